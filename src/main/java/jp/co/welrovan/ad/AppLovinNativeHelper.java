package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;

/**
 * An AppLovin rectangle ad in the given root, hidden until show(). init again (after setContext
 * for a rebuilt view) puts a new ad in the new root and drops the old one.
 */
public class AppLovinNativeHelper {
	private Activity activity;

	private AppLovinAdView mAdView = null;

	public AppLovinNativeHelper(Activity activity) {
		this.activity = activity;
	}

	public void setContext(Activity activity) {
		this.activity = activity;
	}

	public void init(LinearLayout root) {
		Log.i("AppLovinNativeHelper::", "init");
		if (mAdView != null) {
			// The old view leaves its root, so only the new one is shown.
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
			mAdView.destroy();
		}
		mAdView = new AppLovinAdView(AppLovinAdSize.MREC, activity);
		mAdView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mAdView.setVisibility(View.GONE);
		root.addView(mAdView);
		mAdView.loadNextAd();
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
