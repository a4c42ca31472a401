package jp.co.welrovan.ad;

import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;

import jp.co.welrovan.adv.slg.temptationpastry.R;

/**
 * Wraps AdColony's reward videos for the zones in resources and reports each result to
 * mFinishListener on the UI thread.
 */
public class AdColonyHelper extends BaseHelper {
	private Activity activity;

	public MovieAdFinishListener mFinishListener = null;

	/**
	 * Configures AdColony with the app id and every zone, and returns the zone ids (read them with
	 * getZoneIdByReqCode).
	 */
	public List<String> init(Activity activity, MovieAdFinishListener finishListener) {
		this.activity = activity;
		this.mFinishListener = finishListener;

		String[] zoneIds = activity.getResources().getStringArray(R.array.adcolony_zone_ids);
		AdColony.configure(activity, "store:google", activity.getString(R.string.adcolony_app_id), zoneIds);
		Log.i("AdColonyHelper::", "init: app_id = " + activity.getString(R.string.adcolony_app_id));
		return Arrays.asList(zoneIds);
	}

	// ライフサイクル系の対応
	public void resume() {
		AdColony.resume(activity);
	}

	public void pause() {
		AdColony.pause();
	}

	public int getState(String zone) {
		if(!this.isReady(zone)){
			return 1;
		}
		return 0;
	}

	public boolean isReady(String zone) {
		return new AdColonyV4VCAd(zone).isReady();
	}

	/**
	 * AdColony reports every attempt, so a zone that is unknown or not ready reaches the listener
	 * as not shown.
	 */
	public void show(String zone, int req_code) {
		mMovieAdReqCode = req_code;
		new AdColonyV4VCAd(zone).withListener(m_adColonyAdListener).show();
	}

	public AdColonyAdListener m_adColonyAdListener = new AdColonyAdListener() {
		@Override
		public void onAdColonyAdStarted(AdColonyAd ad) {
			Log.d("AdColony::", "onAdColonyAdStarted()");
		}

		@Override
		public void onAdColonyAdAttemptFinished(final AdColonyAd ad) {
			Log.d("AdColony::", "onAdColonyAdAttemptFinished(): shown=" + ad.shown());
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if(mFinishListener != null){
						mFinishListener.onAdFinished(ad.shown(), mMovieAdReqCode);
					}
				}
			});
		}
	};
}
