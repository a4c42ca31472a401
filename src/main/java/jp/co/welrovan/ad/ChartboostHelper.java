package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import jp.co.welrovan.adv.slg.temptationpastry.R;

/**
 * Wraps Chartboost for the app id and signature in resources. The reward movie location serves a
 * rewarded video, whose result and end card are reported to mFinishListener on the UI thread; any
 * other location serves an interstitial, which reports nothing.
 */
public class ChartboostHelper extends BaseHelper {
	private Activity activity;
	private boolean is_completed = false;

	public MovieAdFinishListener mFinishListener = null;

	public void init(Activity activity, MovieAdFinishListener finishListener) {
		this.activity = activity;
		this.mFinishListener = finishListener;

		Chartboost.startWithAppId(activity, activity.getString(R.string.chartboost_app_id), activity.getString(R.string.chartboost_app_signature));
		Chartboost.setDelegate(m_chartboostDelegate);
		Chartboost.onCreate(activity);
		Log.i("ChartboostHelper::", "init: app_id = " + activity.getString(R.string.chartboost_app_id));
	}

	// ライフサイクル系の対応
	public void start() {
		Chartboost.onStart(activity);
	}

	public void resume() {
		Chartboost.onResume(activity);
	}

	public void pause() {
		Chartboost.onPause(activity);
	}

	public void stop() {
		Chartboost.onStop(activity);
	}

	public void destroy() {
		Chartboost.onDestroy(activity);
	}

	private boolean isRewardMovie(String location) {
		return location.equals(activity.getString(R.string.chartboost_location_reward_movie));
	}

	public void cacheAd(String location) {
		if(isRewardMovie(location)){
			Chartboost.cacheRewardedVideo(location);
		}else{
			Chartboost.cacheInterstitial(location);
		}
	}

	public int getState(String location) {
		if(!this.isReady(location)){
			return 1;
		}
		return 0;
	}

	public boolean isReady(String location) {
		if(isRewardMovie(location)){
			return Chartboost.hasRewardedVideo(location);
		}
		return Chartboost.hasInterstitial(location);
	}

	/**
	 * req_code is reported with the reward movie's result; interstitials ignore it.
	 */
	public void show(String location, int req_code) {
		if(isRewardMovie(location)){
			mMovieAdReqCode = req_code;
			is_completed = false;
			Chartboost.showRewardedVideo(location);
		}else{
			Chartboost.showInterstitial(location);
		}
	}

	// The reward movie reports whether it completed once its screen is dismissed.
	public ChartboostDelegate m_chartboostDelegate = new ChartboostDelegate() {
		@Override
		public void didDismissInterstitial(String location) {
			Log.d("Chartboost::", "didDismissInterstitial(): " + location);
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			Log.d("Chartboost::", "didCompleteRewardedVideo(): " + location + " reward=" + reward);
			is_completed = true;
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			Log.d("Chartboost::", "didDismissRewardedVideo(): " + location + " completed=" + is_completed);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if(mFinishListener != null){
						mFinishListener.onAdFinished(is_completed, mMovieAdReqCode);
						mFinishListener.onCloseEndCard();
					}
				}
			});
		}
	};
}
