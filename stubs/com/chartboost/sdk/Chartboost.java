/*
 * Fakes Chartboost's ad flow: a cache call marks the location ready on the next main-looper pass
 * without a didCache callback, and showing a cached ad reports completion and dismissal at once,
 * where the SDK displays the ad and reports only after the user closes it.
 */
package com.chartboost.sdk;

import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Chartboost SDK's Chartboost: startWithAppId starts a session with nothing
 * cached. A cached location has its ad once the main looper runs; a shown ad is used up, plays to
 * its end and is dismissed at once, reported to the delegate. A location not cached has no ad.
 */
public class Chartboost {
	private static ChartboostDelegate delegate = null;
	private static final Set<String> interstitials = new HashSet<String>();
	private static final Set<String> rewardedVideos = new HashSet<String>();

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i("Chartboost", "startWithAppId: " + appId + ", " + appSignature);
		interstitials.clear();
		rewardedVideos.clear();
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
		Log.i("Chartboost", "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i("Chartboost", "onStart");
	}

	public static void onResume(Activity activity) {
		Log.i("Chartboost", "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i("Chartboost", "onPause");
	}

	public static void onStop(Activity activity) {
		Log.i("Chartboost", "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.i("Chartboost", "onDestroy");
	}

	public static void cacheInterstitial(String location) {
		Log.i("Chartboost", "cacheInterstitial: " + location);
		cache(interstitials, location);
	}

	public static void cacheRewardedVideo(String location) {
		Log.i("Chartboost", "cacheRewardedVideo: " + location);
		cache(rewardedVideos, location);
	}

	private static void cache(final Set<String> cached, final String location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				cached.add(location);
				Log.i("Chartboost", "cached: " + location);
			}
		});
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	public static void showInterstitial(String location) {
		Log.i("Chartboost", "showInterstitial: " + location);
		if (interstitials.remove(location)) {
			delegate.didDismissInterstitial(location);
		}
	}

	public static void showRewardedVideo(String location) {
		Log.i("Chartboost", "showRewardedVideo: " + location);
		if (rewardedVideos.remove(location)) {
			delegate.didCompleteRewardedVideo(location, 1);
			delegate.didDismissRewardedVideo(location);
		}
	}
}
