/*
 * Wraps the Vungle publisher singleton: init fetches it, initializes it with the app id from
 * resources, registers m_vungleAdsListener and calls resume. isReady asks the SDK whether an ad is
 * playable, falling back to old_isReady only while vunglePub is null, and getState maps that to 0
 * when ready and 1 otherwise. show plays an ad or reports failure at once, while onAdEnd and
 * onAdUnavailable report results to mFinishListener on the UI thread. mState and old_isReady are
 * static, so every instance shares them.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import jp.co.welrovan.adv.slg.temptationpastry.R;

public class VungleHelper extends BaseHelper {
	private Activity activity;
	
	private VunglePub vunglePub = null;
	/**
	 * Static, so shared by every instance; 0 means playable and 1 means not.
	 */
	private static int mState = 1;
	private static boolean old_isReady = false;
	private static boolean is_finish = false;

	public MovieAdFinishListener mFinishListener = null; 
	
	public static String getIdStrings(Activity activity) {
		String result = "Vungle:\n"
				+ "  app_id=" + activity.getString(R.string.vungle_app_id)
				+ "\n";
		return result;
	}

	public void init(Activity activity, MovieAdFinishListener finishListener) {
		this.activity = activity;
		this.mFinishListener = finishListener;
		
		vunglePub = VunglePub.getInstance();
		vunglePub.init(activity, activity.getString(R.string.vungle_app_id));
		vunglePub.setEventListeners(m_vungleAdsListener);
		Log.i("VungleHelper::", "init: version:VungleDroid/4.0.3 app_id = " + activity.getString(R.string.vungle_app_id));
		resume();
	}

	// ライフサイクル系の対応
	public void resume(){
		// vunglePub stays null until init, so lifecycle calls made before init do nothing.
		if(vunglePub!=null){
			vunglePub.onResume();
			Log.i("VungleHelper::", "init: isAdPlayable: "+vunglePub.isAdPlayable());
		}
	}

	public void pause(){
		if(vunglePub!=null){
			vunglePub.onPause();
		}
	}
	
	/**
	 * Drops the listener but keeps vunglePub, so isReady and show still reach the SDK afterwards.
	 */
	public void destroy(){
		if(vunglePub!=null){
			vunglePub.clearEventListeners();
		}
	}
	
	/**
	 * When no ad is playable, the listener hears failure at once.
	 */
	public void show(int req_code) {
		if(isReady()){
			// Stored only when an ad plays; the failure branch passes req_code straight to the
			// listener and leaves the stored code unchanged.
			mMovieAdReqCode = req_code;
			is_finish = false;
			vunglePub.playAd();
		}else{
			if(mFinishListener != null){
				mFinishListener.onAdFinished(false, req_code);
			}
		}
	}

	public boolean isReady() {
		boolean is_ready = old_isReady;
		if(vunglePub!=null){
			is_ready = vunglePub.isAdPlayable(); 
		}
		return is_ready;
	}

	public void setState(int state) {
		mState = state;
	}
	
	public int getState() {
		if(!this.isReady()){
			mState = 1;
		}else{
			mState = 0;
		}
		return mState;
	}
	
	public EventListener m_vungleAdsListener = new EventListener(){
		public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
			Log.w("Vungle::", "onVideoView(): isCompletedView="+isCompletedView+" watchedMillis="+watchedMillis+" videoDurationMillis="+videoDurationMillis);
		}
		// wasSuccessfulView alone decides the reported result; wasCallToActionClicked is only
		// logged.
		public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
			Log.i("Vungle::", "onAdEnd(): skipped="+wasCallToActionClicked+"  wasSuccessfulView="+wasSuccessfulView);
			if(wasSuccessfulView){
				activity.runOnUiThread(new Runnable() {
					public void run() {	
						if(mFinishListener != null){	
							mFinishListener.onAdFinished(true, mMovieAdReqCode);
						}
					}
				});
			}else{
				activity.runOnUiThread(new Runnable() {
					public void run() {	
						if(mFinishListener != null){	
							mFinishListener.onAdFinished(false, mMovieAdReqCode);
						}
					}
				});
			}
		}
		public void onAdStart() {
		}
		// Trace: ready before and now false sets mState to 1; now true sets 0; false to false
		// leaves it unchanged. old_isReady then takes the new value.
		public void onAdPlayableChanged(boolean isAdPlayable) {
			Log.d("Vungle::", "onAdPlayableChanged: "+isAdPlayable );
			// 再生状態にする
			if(old_isReady == true && isAdPlayable == false){
				mState = 1;
			}else{
				if(isAdPlayable){
					mState = 0;
				}				
			}
			old_isReady = isAdPlayable;
		}
		@Override
		public void onAdUnavailable(String reason) {
			Log.d("Vungle::", "onAdUnavailable: "+reason );
			activity.runOnUiThread(new Runnable() {
				public void run() {	
					if(mFinishListener != null){	
						mFinishListener.onAdFinished(false, mMovieAdReqCode);
					}
				}
			});
		}
	};
}
