package crashinfo;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

/**
 * Stateless singleton whose only job is to pass on the value of CommonUtils.getDeviceState().
 */
public final class CrashlyticsDeviceInfo {
    public static final CrashlyticsDeviceInfo INSTANCE = new CrashlyticsDeviceInfo();

    public final int getDeviceInfo() {
        return CommonUtils.getDeviceState();
    }
}
