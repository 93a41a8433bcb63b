// Stand-in for the ad SDK's AdSize: with no ad network, a banner of any width is the same.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Ignores context and width, unlike the SDK, whose returned size depends on them.
        return new AdSize();
    }
}
