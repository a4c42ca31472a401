package jp.co.welrovan.ad;

import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.util.Log;

import jp.co.welrovan.adv.slg.temptationpastry.R;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListener;

/**
 * Wraps maio's videos for the media id and zones in resources and reports each result to
 * mFinishListener on the UI thread.
 */
public class MaioHelper extends BaseHelper {
	private Activity activity;

	public MovieAdFinishListener mFinishListener = null;

	/**
	 * Starts maio with the media id and returns the zone ids (read them with getZoneIdByReqCode).
	 */
	public List<String> init(Activity activity, MovieAdFinishListener finishListener) {
		this.activity = activity;
		this.mFinishListener = finishListener;

		MaioAds.init(activity, activity.getString(R.string.maio_media_id), m_maioAdsListener);
		Log.i("MaioHelper::", "init: media_id = " + activity.getString(R.string.maio_media_id));
		return Arrays.asList(activity.getResources().getStringArray(R.array.maio_zone_ids));
	}

	// ライフサイクル系の対応: maio follows the activity by itself, so there is nothing to hand on.
	public void resume() {
	}

	public void pause() {
	}

	public int getState(String zone) {
		if(!this.isReady(zone)){
			return 1;
		}
		return 0;
	}

	public boolean isReady(String zone) {
		return MaioAds.canShow(zone);
	}

	public void show(String zone, int req_code) {
		mMovieAdReqCode = req_code;
		MaioAds.show(zone);
	}

	// A skipped video reports failure.
	public MaioAdsListener m_maioAdsListener = new MaioAdsListener() {
		@Override
		public void onFinishedAd(int playtime, final boolean skipped, int duration, String zoneId) {
			Log.d("Maio::", "onFinishedAd(): zoneId=" + zoneId + " skipped=" + skipped + " playtime=" + playtime + "/" + duration);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if(mFinishListener != null){
						mFinishListener.onAdFinished(!skipped, mMovieAdReqCode);
					}
				}
			});
		}
	};
}
