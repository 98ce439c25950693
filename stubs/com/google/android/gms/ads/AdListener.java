// Stand-in for the Google Mobile Ads SDK (no ad network here): see AdRequest.
package com.google.android.gms.ads;

/**
 * Receives the answers to an ad request. Each callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
