package jp.co.welrovan.ad;

import java.util.Map;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

/**
 * Wraps AppLovin's incentivized (reward) video and reports each result to mFinishListener on the
 * UI thread. The next video is preloaded after each one.
 */
public class AppLovinRewardVideoHelper extends BaseHelper {
	private Activity activity;

	private AppLovinIncentivizedInterstitial mIncentivizedInterstitial = null;
	private boolean is_rewarded = false;

	public MovieAdFinishListener mFinishListener = null;

	public void init(Activity activity, MovieAdFinishListener finishListener) {
		this.activity = activity;
		this.mFinishListener = finishListener;

		mIncentivizedInterstitial = AppLovinIncentivizedInterstitial.create(activity);
		mIncentivizedInterstitial.preload(m_adLoadListener);
		Log.i("AppLovinRewardVideoHelper::", "init");
	}

	// ライフサイクル系の対応: the incentivized video follows the activity by itself, so there is
	// nothing to hand on.
	public void start() {
	}

	public void stop() {
	}

	public void resume() {
	}

	public void pause() {
	}

	public int getState() {
		if(!this.isReady()){
			return 1;
		}
		return 0;
	}

	public boolean isReady() {
		return mIncentivizedInterstitial.isAdReadyToDisplay();
	}

	/**
	 * When no video is ready, the listener hears failure at once.
	 */
	public void show(int req_code) {
		if(isReady()){
			mMovieAdReqCode = req_code;
			is_rewarded = false;
			mIncentivizedInterstitial.show(activity, m_adRewardListener, null, m_adDisplayListener);
		}else{
			if(mFinishListener != null){
				mFinishListener.onAdFinished(false, req_code);
			}
		}
	}

	public AppLovinAdLoadListener m_adLoadListener = new AppLovinAdLoadListener() {
		@Override
		public void adReceived(AppLovinAd ad) {
			Log.d("AppLovinRewardVideo::", "adReceived()");
		}
	};

	public AppLovinAdRewardListener m_adRewardListener = new AppLovinAdRewardListener() {
		@Override
		public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
			Log.d("AppLovinRewardVideo::", "userRewardVerified(): " + response);
			is_rewarded = true;
		}
	};

	// Only a reward verified before the video hides reports success.
	public AppLovinAdDisplayListener m_adDisplayListener = new AppLovinAdDisplayListener() {
		@Override
		public void adHidden(AppLovinAd ad) {
			Log.d("AppLovinRewardVideo::", "adHidden(): rewarded=" + is_rewarded);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if(mFinishListener != null){
						mFinishListener.onAdFinished(is_rewarded, mMovieAdReqCode);
					}
				}
			});
			mIncentivizedInterstitial.preload(m_adLoadListener);
		}
	};
}
