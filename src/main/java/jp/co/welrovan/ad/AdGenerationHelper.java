/*
 * Keeps each tag's ADG view and its container in two maps that init fills together, so a tag found
 * in one map is always in the other. The three public init methods differ only in the frame size
 * they pass, and the header and footer both use SP. showRectangle reads only the container map,
 * while resume, pause and clean walk the ADG map.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

import java.util.HashMap;

/**
 * Places one AdGeneration ad a tag in that tag's container; showRectangle shows or hides the
 * container.
 */
public class AdGenerationHelper {
	private Activity activity;

	private HashMap<Integer, ADG> mAdgMap = new HashMap<Integer, ADG>();
	private HashMap<Integer, RelativeLayout> mContainerMap = new HashMap<Integer, RelativeLayout>();

	public AdGenerationHelper(Activity activity) {
		this.activity = activity;
	}

	public void initRectangle(String locationId, RelativeLayout container, int tag) {
		init(locationId, container, tag, ADG.AdFrameSize.RECT);
	}

	public void initBannerHeader(String locationId, RelativeLayout container, int tag) {
		init(locationId, container, tag, ADG.AdFrameSize.SP);
	}

	public void initBannerFooter(String locationId, RelativeLayout container, int tag) {
		init(locationId, container, tag, ADG.AdFrameSize.SP);
	}

	/**
	 * A tag initialised again drops its old ad, so its container holds one.
	 */
	private void init(final String locationId, RelativeLayout container, int tag, ADG.AdFrameSize size) {
		Log.i("AdGenerationHelper::", "init: location_id = " + locationId + " tag = " + tag + " size = " + size);
		ADG old = mAdgMap.get(tag);
		if (old != null) {
			old.stop();
			// The container lookup cannot be null here, because init always stores a tag's
			// container alongside its ad.
			mContainerMap.get(tag).removeView(old);
		}

		ADG adg = new ADG(activity);
		adg.setLocationId(locationId);
		adg.setAdFrameSize(size);
		// The listener only logs, so a failed load leaves the container as it is and nothing
		// retries from here.
		adg.setAdListener(new ADGListener() {
			@Override
			public void onReceiveAd() {
				Log.i("AdGenerationHelper::", "onReceiveAd: location_id = " + locationId);
			}

			@Override
			public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
				Log.w("AdGenerationHelper::", "onFailedToReceiveAd: location_id = " + locationId + " code = " + code);
			}
		});
		container.addView(adg);
		mAdgMap.put(tag, adg);
		mContainerMap.put(tag, container);
		// The ad is started only after it has its listener and its place in the view tree, so the
		// first receive or failure is logged.
		adg.start();
	}

	/**
	 * Does nothing for a tag not initialised yet.
	 */
	public void showRectangle(boolean isShow, String locationId, int tag) {
		// The locationId parameter is used only in this log line.
		Log.i("AdGenerationHelper::", "showRectangle: isShow = " + isShow + " location_id = " + locationId + " tag = " + tag);
		RelativeLayout container = mContainerMap.get(tag);
		if (container == null) {
			return;
		}
		if (isShow) {
			container.setVisibility(View.VISIBLE);
		} else {
			// GONE also drops the container from layout, so the space it took is freed, unlike
			// INVISIBLE.
			container.setVisibility(View.GONE);
		}
	}

	// ライフサイクル系の対応
	public void resume() {
		for (ADG adg : mAdgMap.values()) {
			adg.start();
		}
	}

	public void pause() {
		for (ADG adg : mAdgMap.values()) {
			adg.stop();
		}
	}

	/**
	 * Stops the ads exactly as pause does; the views stay in their containers and in the map.
	 */
	public void clean() {
		for (ADG adg : mAdgMap.values()) {
			adg.stop();
		}
	}
}
