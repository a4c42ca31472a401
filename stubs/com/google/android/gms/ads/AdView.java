package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK's AdView: a view holding a banner of its size for its ad
 * unit. A requested ad is loaded once the main looper runs; a request without an ad unit fails.
 */
public final class AdView extends FrameLayout {
	private AdSize adSize = null;
	private String adUnitId = null;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "AdView.loadAd: unit=" + adUnitId + " size=" + adSize);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adUnitId == null || adUnitId.isEmpty()) {
					Log.w("Ads", "AdView failed to load: no ad unit id");
				} else {
					Log.i("Ads", "AdView loaded: unit=" + adUnitId);
				}
			}
		});
	}

	public void pause() {
		Log.i("Ads", "AdView.pause: unit=" + adUnitId);
	}

	public void resume() {
		Log.i("Ads", "AdView.resume: unit=" + adUnitId);
	}
}
