// Stand-in for the Google Mobile Ads SDK: there is no ad network here, so a request is not
// filled unless a test has switched fill on.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private static boolean fill;

    /** Off by default; only a test's own call turns it on. */
    public static void setFillForTests(boolean on) {
        fill = on;
    }

    /** An ad that can be requested: it takes the answer and gives the listener to tell. */
    interface Ad {
        AdListener answer(boolean filled);
    }

    /** Answers later, on the main thread, through the listener that the ad holds by then. */
    void send(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = ad.answer(fill);
                if (fill) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
