package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: a requested video is loaded once the
 * main looper runs; a shown one is used up, plays to its end, rewards and closes at once. A test's
 * failNextLoad makes the next load fail with no fill.
 */
public class RewardedVideoAd {
	private static boolean nextLoadFails = false;

	private RewardedVideoAdListener listener = null;
	private boolean loaded = false;

	/** For tests: the next load finds no video. */
	public static void failNextLoad() {
		nextLoadFails = true;
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final String adUnitId, AdRequest request) {
		Log.i("Ads", "RewardedVideoAd.loadAd: unit=" + adUnitId);
		loaded = false;
		final boolean fails = nextLoadFails;
		nextLoadFails = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (fails) {
					Log.w("Ads", "RewardedVideoAd failed to load: no fill, unit=" + adUnitId);
					listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				} else {
					loaded = true;
					Log.i("Ads", "RewardedVideoAd loaded: unit=" + adUnitId);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			Log.w("Ads", "RewardedVideoAd.show: not loaded");
			return;
		}
		Log.i("Ads", "RewardedVideoAd.show");
		loaded = false;
		listener.onRewarded(new RewardItem() {
			public String getType() {
				return "reward";
			}

			public int getAmount() {
				return 1;
			}
		});
		listener.onRewardedVideoAdClosed();
	}

	public void resume(Context context) {
		Log.i("Ads", "RewardedVideoAd.resume");
	}

	public void pause(Context context) {
		Log.i("Ads", "RewardedVideoAd.pause");
	}

	public void destroy(Context context) {
		Log.i("Ads", "RewardedVideoAd.destroy");
	}
}
