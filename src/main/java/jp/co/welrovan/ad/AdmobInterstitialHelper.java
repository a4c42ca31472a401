/*
 * initAdmobInterstatial must run before any other method, since each of them uses the
 * InterstitialAd it creates. Loads start at init, after every close and on
 * forceReloadAdmobInterstatial.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One AdMob interstitial for one ad unit; once a shown ad closes, the next one loads.
 */
public class AdmobInterstitialHelper {
	private Activity activity;

	private InterstitialAd mInterstitialAd = null;

	public AdmobInterstitialHelper(Activity activity) {
		this.activity = activity;
	}

	public void initAdmobInterstatial(String unitId) {
		Log.i("AdmobInterstitialHelper::", "init: unit_id = " + unitId);
		mInterstitialAd = new InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(unitId);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.i("AdmobInterstitialHelper::", "onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load is not retried here; the next try comes only from a later close or
				// forceReloadAdmobInterstatial.
				Log.w("AdmobInterstitialHelper::", "onAdFailedToLoad: errorCode = " + errorCode);
			}

			@Override
			public void onAdClosed() {
				Log.i("AdmobInterstitialHelper::", "onAdClosed");
				// The ad just closed has been used, so a fresh load readies the next show.
				load();
			}
		});
		load();
	}

	private void load() {
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public boolean isReadyAdmobInterstatial() {
		return mInterstitialAd.isLoaded();
	}

	public void forceReloadAdmobInterstatial() {
		Log.i("AdmobInterstitialHelper::", "forceReload");
		load();
	}

	/**
	 * Does nothing but log while no ad is loaded.
	 */
	public void showAdmobInterstatial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			Log.i("AdmobInterstitialHelper::", "show: not loaded");
		}
	}
}
