package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import jp.co.welrovan.adv.slg.temptationpastry.R;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

/**
 * Wraps Adfurikun's movie reward for the app id in resources and reports each result to
 * mFinishListener on the UI thread.
 */
public class AdfurikunHelper extends BaseHelper {
	private Activity activity;

	private AdfurikunMovieReward mMovieReward = null;

	public MovieAdFinishListener mFinishListener = null;

	/**
	 * The activity has already started, so its start and resume are handed on here.
	 */
	public void init(Activity activity, MovieAdFinishListener finishListener) {
		this.activity = activity;
		this.mFinishListener = finishListener;

		mMovieReward = new AdfurikunMovieReward(activity.getString(R.string.adfurikun_app_id), activity);
		mMovieReward.setAdfurikunMovieRewardListener(m_movieRewardListener);
		Log.i("AdfurikunHelper::", "init: app_id = " + activity.getString(R.string.adfurikun_app_id));
		start();
		resume();
	}

	// ライフサイクル系の対応
	public void start() {
		mMovieReward.onStart();
	}

	public void resume() {
		mMovieReward.onResume();
	}

	public void pause() {
		mMovieReward.onPause();
	}

	public void destroy() {
		mMovieReward.onDestroy();
	}

	public int getState() {
		if(!this.isReady()){
			return 1;
		}
		return 0;
	}

	public boolean isReady() {
		return mMovieReward.isPrepared();
	}

	/**
	 * Adfurikun reports a play that cannot start as failed, so the listener hears every show.
	 */
	public void show(int req_code) {
		mMovieAdReqCode = req_code;
		mMovieReward.play();
	}

	public AdfurikunMovieRewardListener m_movieRewardListener = new AdfurikunMovieRewardListener() {
		@Override
		public void onFinishedPlaying(MovieRewardData data) {
			Log.d("Adfurikun::", "onFinishedPlaying()");
			finish(true);
		}

		@Override
		public void onFailedPlaying(MovieRewardData data) {
			Log.d("Adfurikun::", "onFailedPlaying()");
			finish(false);
		}
	};

	private void finish(final boolean isShown) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(mFinishListener != null){
					mFinishListener.onAdFinished(isShown, mMovieAdReqCode);
				}
			}
		});
	}
}
