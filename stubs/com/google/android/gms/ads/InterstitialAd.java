// Stand-in for the ad SDK's interstitial: a load, with no ad network, reports AdListener.k() on the
// main looper and makes it ready (b()); i() shows nothing and reports f(), as a closed ad would.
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
            listener.k();
        });
    }

    public boolean b() {
        return loaded;
    }

    public void i() {
        loaded = false;
        listener.f();
    }
}
