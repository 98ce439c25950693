// Stand-in for the Google Mobile Ads SDK's full-screen ad: showing it draws nothing and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements AdRequest.Ad {

    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.send(this);
    }

    @Override
    public AdListener answer(boolean filled) {
        loaded = filled;
        return listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses up the loaded ad; it is reported closed later, as when the user closes it. */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
