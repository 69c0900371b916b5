/*
 * Stand-in for Google Mobile Ads (not available here): no ad ever loads.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
