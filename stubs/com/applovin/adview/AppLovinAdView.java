package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the AppLovin SDK's AppLovinAdView: a view showing an ad of its size. The next ad is
 * received once the main looper runs, and fails while the SDK is not initialised.
 */
public class AppLovinAdView extends FrameLayout {
	private final AppLovinAdSize adSize;

	public AppLovinAdView(AppLovinAdSize adSize, Context context) {
		super(context);
		this.adSize = adSize;
	}

	public void loadNextAd() {
		Log.i("AppLovinSdk", "AppLovinAdView.loadNextAd: size=" + adSize);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (AppLovinSdk.getInstance(getContext()).isInitialized()) {
					Log.i("AppLovinSdk", "AppLovinAdView received ad: size=" + adSize);
				} else {
					Log.w("AppLovinSdk", "AppLovinAdView failed to receive ad: SDK not initialised");
				}
			}
		});
	}

	public void pause() {
		Log.i("AppLovinSdk", "AppLovinAdView.pause: size=" + adSize);
	}

	public void resume() {
		Log.i("AppLovinSdk", "AppLovinAdView.resume: size=" + adSize);
	}

	public void destroy() {
		Log.i("AppLovinSdk", "AppLovinAdView.destroy: size=" + adSize);
	}
}
