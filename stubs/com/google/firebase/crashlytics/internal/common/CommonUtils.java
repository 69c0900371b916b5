/*
 * Stand-in for Firebase Crashlytics' device-state helper CommonUtils (not available here):
 * getDeviceState() gives the device-state bit mask, here only the "debugger attached" bit (4).
 */
package com.google.firebase.crashlytics.internal.common;

import android.os.Debug;

public final class CommonUtils {
    public static int getDeviceState() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger() ? 4 : 0;
    }
}
