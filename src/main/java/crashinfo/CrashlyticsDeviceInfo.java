package crashinfo;

import com.google.firebase.crashlytics.internal.common.d_2;

/**
 * Stateless singleton whose only job is to pass on the value of d_2.a().
 */
public final class CrashlyticsDeviceInfo {
    public static final CrashlyticsDeviceInfo INSTANCE = new CrashlyticsDeviceInfo();

    public final int getDeviceInfo() {
        return d_2.a();
    }
}
