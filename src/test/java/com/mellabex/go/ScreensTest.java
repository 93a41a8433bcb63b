/*
 * Robolectric tests for the two splash screens and the privacy page. Each one advances the paused
 * main looper's clock in exact steps, so timed hand-offs can be checked on both sides of their
 * deadline.
 */
package com.mellabex.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void splashHandsOffToMainAfter100ms() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        // At 99 ms nothing has happened. One more millisecond reaches 100 ms, when ActivityMain is
        // started and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(ActivityMain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerSplashShowsEnterAfter5sThenOpensMainAndShowsReadyInterstitial() {
        ActivitySplashBanner splash = Robolectric.buildActivity(ActivitySplashBanner.class).create().get();
        View enter = splash.findViewById(R.id.btnMasuk);
        // The enter button stays GONE through 4999 ms and appears at 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(View.GONE, enter.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, enter.getVisibility());
        // interstitialAd is private, so it is read by name. After the enter tap it is expected to
        // report not loaded.
        InterstitialAd interstitial = ReflectionHelpers.getField(splash, "interstitialAd");
        assertTrue(interstitial.isLoaded());
        enter.performClick();
        assertEquals(ActivityMain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void privacyLoadsPolicyInWebViewWithLoadingDialogAndKeepsLinksInside() {
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class).setup().get();
        WebView webView = privacy.findViewById(R.id.webView);
        assertEquals("http://policy.example/2018/10/privacy-policy.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Reporting 100 percent progress through the chrome client closes the loading dialog. The
        // web client returns true for a link and loads it itself in the same WebView.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://policy.example/terms"));
        assertEquals("http://policy.example/terms", shadowOf(webView).getLastLoadedUrl());
    }
}
