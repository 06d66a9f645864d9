// Stand-in for the Facebook ads service, which is not rebuilt here (see README).
package com.facebook.ads;

import android.content.Context;

/** Loading marks the ad loaded at once; showing it reports it displayed and uses it up. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored here, whereas the SDK requests its ad by the placement ID.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Sets loaded and calls back synchronously, whereas the SDK loads asynchronously over the
     * network.
     */
    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
