/*
 * Stand-in for the ad service's listener (stubs/, not the real SDK): no ad is ever filled, so
 * these callbacks are only called by the code that overrides them.
 */
package com.google.android.gms.ads;

/**
 * Only two of the real listener's callbacks exist here.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
