package jp.gmotech.smaad.video.ad;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the SmaAD video SDK's SmaAdVideo: initialize starts a zone, whose video can play
 * once the main looper runs (until then none can). playVideo plays it to its end and closes its
 * end card at once; the zone's next video is ready once the main looper runs.
 */
public class SmaAdVideo {
	private static final Map<String, SmaAdVideoListener> listeners = new HashMap<String, SmaAdVideoListener>();
	private static final Set<String> readyZones = new HashSet<String>();

	public static void initialize(Activity activity, String zoneId, String userId, boolean testMode,
			final SmaAdVideoListener listener) {
		Log.i("SmaAdVideo", "initialize: " + zoneId + ", " + userId + ", test=" + testMode);
		listeners.put(zoneId, listener);
		readyZones.remove(zoneId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onSmaAdVideoInitEnd();
			}
		});
		prepare(zoneId);
	}

	private static void prepare(final String zoneId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				readyZones.add(zoneId);
				listeners.get(zoneId).onSmaAdVideoReady();
			}
		});
	}

	public static void onResume(String zoneId) {
		Log.i("SmaAdVideo", "onResume: " + zoneId);
	}

	public static void onPause(String zoneId) {
		Log.i("SmaAdVideo", "onPause: " + zoneId);
	}

	public static boolean canPlayVideo(String zoneId) {
		return readyZones.contains(zoneId);
	}

	public static void playVideo(Activity activity, String zoneId) {
		Log.i("SmaAdVideo", "playVideo: " + zoneId);
		if (!readyZones.remove(zoneId)) {
			return;
		}
		SmaAdVideoListener listener = listeners.get(zoneId);
		listener.onSmaAdVideoStart();
		listener.onSmaAdVideoComplete("1");
		listener.onSmaAdEndcardClosed();
		prepare(zoneId);
	}
}
