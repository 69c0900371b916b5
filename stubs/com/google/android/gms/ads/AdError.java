/*
 * Stand-in for Google Mobile Ads (not available here): no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdError {
}
