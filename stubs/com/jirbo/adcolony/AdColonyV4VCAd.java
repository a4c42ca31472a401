package com.jirbo.adcolony;

import android.util.Log;

/**
 * Stand-in for the AdColony SDK's AdColonyV4VCAd: a reward video of one zone. show plays a ready
 * video to its end at once and loads the zone's next; either way the listener hears the attempt
 * finish, shown or not.
 */
public class AdColonyV4VCAd extends AdColonyAd {
	private final String zoneId;
	private AdColonyAdListener listener = null;

	public AdColonyV4VCAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isReady() {
		return AdColony.readyZones.contains(zoneId);
	}

	public void show() {
		Log.i("AdColony", "show: " + zoneId);
		if (AdColony.readyZones.remove(zoneId)) {
			listener.onAdColonyAdStarted(this);
			shown = true;
			AdColony.load(zoneId);
		}
		listener.onAdColonyAdAttemptFinished(this);
	}
}
