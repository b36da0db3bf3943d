package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (no ads service here).
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
