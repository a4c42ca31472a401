/*
 * init must run before show, hide, resume or pause, because each of them uses the AdView it
 * creates. The ad starts loading at once, whether shown or not.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob rectangle ad in the given root, hidden until show().
 */
public class AdmobNativeHelper {
	private Activity activity;

	private AdView mAdView = null;

	public AdmobNativeHelper(Activity activity) {
		this.activity = activity;
	}

	public void init(String unitId, LinearLayout root) {
		Log.i("AdmobNativeHelper::", "init: unit_id = " + unitId);
		mAdView = new AdView(activity);
		mAdView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		mAdView.setAdUnitId(unitId);
		// It starts GONE, so until show it takes no space in root while it loads.
		mAdView.setVisibility(View.GONE);
		root.addView(mAdView);
		mAdView.loadAd(new AdRequest.Builder().build());
	}

	public void show() {
		mAdView.setVisibility(View.VISIBLE);
	}

	public void hide() {
		mAdView.setVisibility(View.GONE);
	}

	// ライフサイクル系の対応
	public void resume() {
		mAdView.resume();
	}

	public void pause() {
		mAdView.pause();
	}
}
