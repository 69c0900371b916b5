/*
 * Stand-in for Material 1.8's SideSheetBehavior (the build's Material 1.4.0 has no side sheets):
 * only the deferred "settle to state" step (settleToState) that DeferredTask kind 1 runs.
 */
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int state;

    public static void settleToState(SideSheetBehavior behavior, int state) {
        behavior.state = state;
    }
}
