package jp.co.welrovan.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Wraps AdMob's rewarded video for the unit id the game hands over and reports each result to
 * mFinishListener on the UI thread. The next video loads after each one; a failed load is tried
 * again after retryTimerExpires seconds.
 */
public class AdmobRewardVideoHelper extends BaseHelper {
	private Activity activity;

	private RewardedVideoAd mRewardedVideoAd = null;
	private String mUnitId;
	private int mRetryTimerExpires;
	private boolean is_rewarded = false;
	/** A failed load waits for its retry; stop cuts the wait off, start begins it again. */
	private boolean is_retry_waiting = false;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public MovieAdFinishListener mFinishListener = null;

	public void init(String unitId, int retryTimerExpires, Activity activity, MovieAdFinishListener finishListener) {
		this.activity = activity;
		this.mFinishListener = finishListener;
		mUnitId = unitId;
		mRetryTimerExpires = retryTimerExpires;

		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
		mRewardedVideoAd.setRewardedVideoAdListener(m_rewardedVideoAdListener);
		Log.i("AdmobRewardVideoHelper::", "init: unit_id = " + unitId + " retry = " + retryTimerExpires + "s");
		loadAd();
	}

	private void loadAd() {
		is_retry_waiting = false;
		mRewardedVideoAd.loadAd(mUnitId, new AdRequest.Builder().build());
	}

	private Runnable mRetryRunnable = new Runnable() {
		public void run() {
			loadAd();
		}
	};

	// ライフサイクル系の対応
	public void start() {
		if(is_retry_waiting){
			mHandler.removeCallbacks(mRetryRunnable);
			mHandler.postDelayed(mRetryRunnable, mRetryTimerExpires * 1000L);
		}
	}

	public void stop() {
		mHandler.removeCallbacks(mRetryRunnable);
	}

	public void resume() {
		mRewardedVideoAd.resume(activity);
	}

	public void pause() {
		mRewardedVideoAd.pause(activity);
	}

	public void destroy() {
		mRewardedVideoAd.destroy(activity);
	}

	public int getState() {
		if(!this.isReady()){
			return 1;
		}
		return 0;
	}

	public boolean isReady() {
		return mRewardedVideoAd.isLoaded();
	}

	/**
	 * When no video is loaded, the listener hears failure at once.
	 */
	public void show(int req_code) {
		if(isReady()){
			mMovieAdReqCode = req_code;
			is_rewarded = false;
			mRewardedVideoAd.show();
		}else{
			if(mFinishListener != null){
				mFinishListener.onAdFinished(false, req_code);
			}
		}
	}

	// Only a reward earned before the video closes reports success.
	public RewardedVideoAdListener m_rewardedVideoAdListener = new RewardedVideoAdListener() {
		@Override
		public void onRewarded(RewardItem reward) {
			Log.d("AdmobRewardVideo::", "onRewarded(): " + reward.getType() + " x" + reward.getAmount());
			is_rewarded = true;
		}

		@Override
		public void onRewardedVideoAdClosed() {
			Log.d("AdmobRewardVideo::", "onRewardedVideoAdClosed(): rewarded=" + is_rewarded);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if(mFinishListener != null){
						mFinishListener.onAdFinished(is_rewarded, mMovieAdReqCode);
					}
				}
			});
			loadAd();
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) {
			Log.d("AdmobRewardVideo::", "onRewardedVideoAdFailedToLoad(): errorCode=" + errorCode + ", retry in " + mRetryTimerExpires + "s");
			is_retry_waiting = true;
			mHandler.postDelayed(mRetryRunnable, mRetryTimerExpires * 1000L);
		}
	};
}
