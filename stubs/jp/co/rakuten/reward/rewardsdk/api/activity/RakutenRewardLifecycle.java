package jp.co.rakuten.reward.rewardsdk.api.activity;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Rakuten Reward SDK's RakutenRewardLifecycle: logs the host activity's lifecycle
 * calls it is handed.
 */
public class RakutenRewardLifecycle {
	public static void onStart(Activity activity) {
		Log.i("RakutenReward", "onStart: " + activity.getClass().getSimpleName());
	}

	public static void onResume(Activity activity) {
		Log.i("RakutenReward", "onResume: " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.i("RakutenReward", "onPause: " + activity.getClass().getSimpleName());
	}

	public static void onDestroy() {
		Log.i("RakutenReward", "onDestroy");
	}
}
