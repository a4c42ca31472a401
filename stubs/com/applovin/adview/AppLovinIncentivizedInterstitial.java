package com.applovin.adview;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the AppLovin SDK's AppLovinIncentivizedInterstitial: a preloaded reward video is
 * received once the main looper runs (none while the SDK is not initialised); a shown one is used
 * up, plays to its end, has its reward verified and hides at once.
 */
public class AppLovinIncentivizedInterstitial {
	private final Context context;
	private AppLovinAd ad = null;

	private AppLovinIncentivizedInterstitial(Context context) {
		this.context = context;
	}

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial(context);
	}

	public void preload(final AppLovinAdLoadListener listener) {
		Log.i("AppLovinSdk", "AppLovinIncentivizedInterstitial.preload");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (AppLovinSdk.getInstance(context).isInitialized()) {
					ad = new AppLovinAd() {
					};
					Log.i("AppLovinSdk", "AppLovinIncentivizedInterstitial received ad");
					listener.adReceived(ad);
				} else {
					Log.w("AppLovinSdk", "AppLovinIncentivizedInterstitial failed to receive ad: SDK not initialised");
				}
			}
		});
	}

	public boolean isAdReadyToDisplay() {
		return ad != null;
	}

	public void show(Activity activity, AppLovinAdRewardListener rewardListener,
			AppLovinAdVideoPlaybackListener videoPlaybackListener, AppLovinAdDisplayListener displayListener) {
		Log.i("AppLovinSdk", "AppLovinIncentivizedInterstitial.show");
		AppLovinAd shown = ad;
		if (shown == null) {
			return;
		}
		ad = null;
		Map<String, String> response = new HashMap<String, String>();
		response.put("amount", "1");
		rewardListener.userRewardVerified(shown, response);
		displayListener.adHidden(shown);
	}
}
