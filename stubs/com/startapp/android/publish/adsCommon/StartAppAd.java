// Stand-in for the StartApp ad SDK's ad: there is no ad network here, so nothing is shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void showAd() {
    }
}
