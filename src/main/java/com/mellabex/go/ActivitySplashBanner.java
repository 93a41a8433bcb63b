/*
 * A splash screen that starts loading an interstitial ad on creation and reveals the enter button
 * after 5 seconds. Tapping enter starts ActivityMain, finishes this screen, then shows the
 * interstitial only if it has finished loading; otherwise the user simply moves on. The ad must be
 * created before loadInterstitialAd, which uses the field. The listener callbacks are empty, so
 * load failures pass silently.
 */
package com.mellabex.go;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class ActivitySplashBanner extends AppCompatActivity {

	private InterstitialAd interstitialAd;
	TextView partnerText;
	Button btnEnter;

	private void showInterstitialIfReady() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	private InterstitialAd createInterstitialAd() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
			}
		});
		return interstitialAd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_banner);

		// Creation must come before loading, since loadInterstitialAd reads this field.
		interstitialAd = createInterstitialAd();
		loadInterstitialAd();

		btnEnter = (Button) findViewById(R.id.btnMasuk);
		btnEnter.setOnClickListener(v -> {
			startActivity(new Intent(getBaseContext(), ActivityMain.class));
			finish();
			overridePendingTransition(0, 0);
			showInterstitialIfReady();
		});

		partnerText = (TextView) findViewById(R.id.txtPartner);

		// The button appears only after 5000 ms, so the ad has at least that long to load before
		// it can be shown.
		new Handler().postDelayed(() -> btnEnter.setVisibility(View.VISIBLE), 5000);
	}
}
