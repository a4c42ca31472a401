package com.socdm.d.adgeneration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdGeneration SDK's ADG: a view showing the ad of its location in its frame
 * size. start() requests the ad, received once the main looper runs unless stop() came first; a
 * request without a location id fails.
 */
public class ADG extends FrameLayout {
	public enum AdFrameSize {
		SP, RECT
	}

	private String locationId = null;
	private AdFrameSize adFrameSize = null;
	private ADGListener adListener = null;
	private boolean started = false;

	public ADG(Context context) {
		super(context);
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setAdFrameSize(AdFrameSize adFrameSize) {
		this.adFrameSize = adFrameSize;
	}

	public void setAdListener(ADGListener adListener) {
		this.adListener = adListener;
	}

	public void start() {
		Log.i("ADG", "start: location=" + locationId + " size=" + adFrameSize);
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!started || adListener == null) {
					return;
				}
				if (locationId == null || locationId.isEmpty()) {
					adListener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
				} else {
					adListener.onReceiveAd();
				}
			}
		});
	}

	public void stop() {
		Log.i("ADG", "stop: location=" + locationId);
		started = false;
	}
}
