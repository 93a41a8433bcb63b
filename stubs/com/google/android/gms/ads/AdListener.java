// Stand-in for the ad SDK's AdListener (no ad network here): the callbacks the app overrides,
// under the names its callers use: k() loaded, h(k) failed, f() closed.
package com.google.android.gms.ads;

public class AdListener {
    public void k() {
    }

    public void h(k error) {
    }

    public void f() {
    }
}
