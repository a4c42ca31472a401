package com.vungle.publisher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Vungle SDK's VunglePub: one instance a process. After init an ad is playable
 * once the main looper runs; playAd plays it to its end at once, and the next ad is playable once
 * the main looper runs. Each change of playability is reported to the listeners.
 */
public class VunglePub {
	private static final VunglePub instance = new VunglePub();

	private final List<EventListener> listeners = new ArrayList<EventListener>();
	private boolean playable = false;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		Log.i("Vungle", "init: " + appId);
		playable = false;
		cacheAd();
	}

	private void cacheAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				playable = true;
				Log.i("Vungle", "ad playable");
				for (EventListener listener : new ArrayList<EventListener>(listeners)) {
					listener.onAdPlayableChanged(true);
				}
			}
		});
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners.clear();
		listeners.addAll(Arrays.asList(eventListeners));
	}

	public void clearEventListeners() {
		listeners.clear();
	}

	public void onResume() {
		Log.i("Vungle", "onResume");
	}

	public void onPause() {
		Log.i("Vungle", "onPause");
	}

	public boolean isAdPlayable() {
		return playable;
	}

	public void playAd() {
		Log.i("Vungle", "playAd");
		List<EventListener> current = new ArrayList<EventListener>(listeners);
		if (!playable) {
			for (EventListener listener : current) {
				listener.onAdUnavailable("no ad playable");
			}
			return;
		}
		playable = false;
		for (EventListener listener : current) {
			listener.onAdPlayableChanged(false);
			listener.onAdStart();
			listener.onVideoView(true, 30000, 30000);
			listener.onAdEnd(true, false);
		}
		cacheAd();
	}
}
