// Stand-in for the ad SDK's interstitial: a load, with no ad network, reports AdListener.onAdLoaded()
// on the main looper and makes it ready (isLoaded()); show() shows nothing and reports onAdClosed(),
// as a closed ad would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // Reported at once, where the SDK calls onAdClosed only after the user dismisses the
        // full-screen ad.
        listener.onAdClosed();
    }
}
