/*
 * Plays videos for one SmaAd zone whose id comes from string resources. init stores the activity
 * and finish listener, initializes the SDK with m_SmaAdVideoListener and then calls resume; show
 * plays a video or reports failure at once. Readiness is kept in old_isReady, set by
 * onSmaAdVideoReady and cleared by onSmaAdVideoStart, and getState maps it to 0 when ready and 1
 * otherwise. Finishing callbacks post to the UI thread and report to mFinishListener with the
 * request code show stored, so init must run before show.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import jp.co.welrovan.adv.slg.temptationpastry.R;
import jp.gmotech.smaad.video.ad.SmaAdVideo;
import jp.gmotech.smaad.video.ad.SmaAdVideoListener;

public class SmaADHelper extends BaseHelper {
	/**
	 * resume and pause check this, so lifecycle calls made before init do nothing.
	 */
	private boolean is_init = false;
	
	private Activity activity;
	/**
	 * 0 when a video is ready, 1 when not; getState rewrites it from old_isReady on each call.
	 */
	private int mState = 1;
	private boolean old_isReady = false;
	private String userId = "userId";
	
	public MovieAdFinishListener mFinishListener = null; 

	public static String getIdStrings(Activity activity) {
		String result = "SmaAD:\n"
				+ "  zone_id=" + activity.getString(R.string.smaad_zone_id)
				+ "\n";
		return result;
	}

	public void setState(int state) {
		mState = state;
	}

	/**
	 * Any value given to setState lasts only until this runs.
	 */
	public int getState() {
		if(!this.isReady()){
			old_isReady = false;
			mState = 1;
		}else{
			old_isReady = true;
			mState = 0;
		}
		return mState;
	}

	public void init(Activity activity, MovieAdFinishListener finishListener) {
		this.activity = activity;
		this.mFinishListener = finishListener;
		old_isReady = false;
		mState = 1;
		
		SmaAdVideo.initialize(activity, activity.getString(R.string.smaad_zone_id), userId, true, m_SmaAdVideoListener);
		Log.d("SmaAD", "SmaAdVideo.initialize(): " + activity.getString(R.string.smaad_zone_id) + " : " + userId);
		is_init = true;
		// Gives the SDK its resume signal right after initialization instead of waiting for the
		// next activity resume.
		resume();
	}

	public void resume() {
		if(is_init){
			SmaAdVideo.onResume(activity.getString(R.string.smaad_zone_id));
		}
	}

	public void pause() {
		if(is_init){
			SmaAdVideo.onPause(activity.getString(R.string.smaad_zone_id));
		}
	}

	public void show(int req_code) {
		// When no video can play, the listener hears failure and end card closed at once. req_code
		// is stored first, so either path reports it.
		mMovieAdReqCode = req_code;
		if(SmaAdVideo.canPlayVideo(activity.getString(R.string.smaad_zone_id))){
			SmaAdVideo.playVideo(activity, activity.getString(R.string.smaad_zone_id));
		}else{
			if(this.mFinishListener != null){
				this.mFinishListener.onAdFinished(false, mMovieAdReqCode);
				this.mFinishListener.onCloseEndCard();
			}
		}
	}

	public boolean isReady() {
		return old_isReady;
	}


	// SmaADのイベントリスナ
	public SmaAdVideoListener m_SmaAdVideoListener = new SmaAdVideoListener() {

		@Override
		public void onSmaAdVideoComplete(String pay) {
			Log.d("SmaAD", "onSmaAdVideoComplete(): " + pay);
			activity.runOnUiThread(new Runnable() {
				public void run() {	
					if(mFinishListener != null){	
						mFinishListener.onAdFinished(true, mMovieAdReqCode);
					}
				}
			});
		}

		// Clears readiness once playback starts, so getState returns 1 until onSmaAdVideoReady
		// fires again.
		@Override
		public void onSmaAdVideoStart() {
			Log.d("SmaAD", "onSmaAdVideoStart()");
			mState = 1;
			old_isReady = false;
		}

		@Override
		public void onSmaAdVideoStop() {
			Log.d("SmaAD", "onSmaAdVideoStop()");
			activity.runOnUiThread(new Runnable() {
				public void run() {	
					if(mFinishListener != null){	
						mFinishListener.onAdFinished(false, mMovieAdReqCode);
						mFinishListener.onCloseEndCard();
					}
				}
			});
		}

		// Reports failure plus a closed end card, the same pair show sends when no video can play.
		@Override
		public void onSmaAdVideoError(int errorCode) {
			Log.d("SmaAD", "onSmaAdVideoError(): errorCode=" + errorCode);

			activity.runOnUiThread(new Runnable() {
				public void run() {	
					if(mFinishListener != null){	
						mFinishListener.onAdFinished(false, mMovieAdReqCode);
						mFinishListener.onCloseEndCard();
					}
				}
			});
		}

		// Only logs; mFinishListener hears nothing and readiness is left as it is.
		@Override
		public void onSmaAdVideoInitError(int initStatus) {
			Log.d("SmaAD", "onSmaAdVideoInitError(): errorCode=" + initStatus);
		}

		@Override
		public void onSmaAdVideoReady() {
			Log.d("SmaAD", "onSmaAdVideoReady()");
			mState = 0;
			old_isReady = true;
		}

		@Override
		public void onSmaAdEndcardClosed() {
			Log.d("SmaAD", "onSmaAdEndcardClosed()");
			activity.runOnUiThread(new Runnable() {
				public void run() {	
					if(mFinishListener != null){	
						mFinishListener.onCloseEndCard();
					}
				}
			});
		}

		@Override
		public void onSmaAdVideoInitEnd() {
			Log.d("SmaAD", "onSmaAdVideoInitEnd()");
		}
	};

}
