package jp.maio.sdk.android;

import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the maio SDK's MaioAds: init starts the media, and once the main looper runs every
 * zone it is asked for has a video (no zone, null, has none). show plays the zone's video to its
 * end at once; the zone's next video is ready once the main looper runs.
 */
public class MaioAds {
	private static MaioAdsListener listener = null;
	private static boolean initialized = false;
	private static final Set<String> loadingZones = new HashSet<String>();

	public static void init(Activity activity, String mediaId, MaioAdsListener maioAdsListener) {
		Log.i("Maio", "init: " + mediaId);
		listener = maioAdsListener;
		initialized = false;
		loadingZones.clear();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				initialized = true;
				Log.i("Maio", "initialized");
			}
		});
	}

	public static boolean canShow(String zoneId) {
		return initialized && zoneId != null && !loadingZones.contains(zoneId);
	}

	public static void show(final String zoneId) {
		Log.i("Maio", "show: " + zoneId);
		if (!canShow(zoneId)) {
			return;
		}
		loadingZones.add(zoneId);
		listener.onFinishedAd(30, false, 30, zoneId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loadingZones.remove(zoneId);
				Log.i("Maio", "ready: " + zoneId);
			}
		});
	}
}
