package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: a requested ad is loaded once the main
 * looper runs (a request without an ad unit fails); a shown ad is used up, opens and closes at once.
 */
public final class InterstitialAd {
	private String adUnitId = null;
	private AdListener adListener = null;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "InterstitialAd.loadAd: unit=" + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adUnitId == null || adUnitId.isEmpty()) {
					Log.w("Ads", "InterstitialAd failed to load: no ad unit id");
					if (adListener != null) {
						adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
					}
				} else {
					loaded = true;
					Log.i("Ads", "InterstitialAd loaded: unit=" + adUnitId);
					if (adListener != null) {
						adListener.onAdLoaded();
					}
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			Log.w("Ads", "InterstitialAd.show: not loaded, unit=" + adUnitId);
			return;
		}
		Log.i("Ads", "InterstitialAd.show: unit=" + adUnitId);
		loaded = false;
		if (adListener != null) {
			adListener.onAdOpened();
			adListener.onAdClosed();
		}
	}
}
