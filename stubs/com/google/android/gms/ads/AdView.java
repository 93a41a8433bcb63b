// Stand-in for the ad SDK's banner view: an empty View, 50 dp high like a banner; a load, with no ad
// network, reports AdListener.onAdLoaded() on the main looper, so a listener set right after loadAd
// hears it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always reports onAdLoaded, unlike the SDK, which may call onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }
}
