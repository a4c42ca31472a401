package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Adfurikun SDK's AdfurikunMovieReward: onStart prepares a movie, ready once the
 * main looper runs. play plays a prepared movie to its end at once and prepares the next the same
 * way; with none prepared, the listener hears the play failed.
 */
public class AdfurikunMovieReward {
	private final String appId;
	private AdfurikunMovieRewardListener listener = null;
	private boolean prepared = false;

	public AdfurikunMovieReward(String appId, Activity activity) {
		this.appId = appId;
	}

	public void setAdfurikunMovieRewardListener(AdfurikunMovieRewardListener listener) {
		this.listener = listener;
	}

	private void prepare() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				prepared = true;
				Log.i("Adfurikun", "prepared: " + appId);
			}
		});
	}

	public void onStart() {
		Log.i("Adfurikun", "onStart: " + appId);
		if (!prepared) {
			prepare();
		}
	}

	public void onResume() {
		Log.i("Adfurikun", "onResume: " + appId);
	}

	public void onPause() {
		Log.i("Adfurikun", "onPause: " + appId);
	}

	public void onDestroy() {
		Log.i("Adfurikun", "onDestroy: " + appId);
	}

	public boolean isPrepared() {
		return prepared;
	}

	public void play() {
		Log.i("Adfurikun", "play: " + appId);
		MovieRewardData data = new MovieRewardData();
		if (!prepared) {
			listener.onFailedPlaying(data);
			return;
		}
		prepared = false;
		listener.onFinishedPlaying(data);
		prepare();
	}
}
