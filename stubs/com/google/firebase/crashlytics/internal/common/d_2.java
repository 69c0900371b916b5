/*
 * Stand-in for Firebase Crashlytics' device-state helper (CommonUtils, R8 name d_2; not available
 * here): a() gives the device-state bit mask, here only the "debugger attached" bit (4).
 */
package com.google.firebase.crashlytics.internal.common;

import android.os.Debug;

public final class d_2 {
    public static int a() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger() ? 4 : 0;
    }
}
