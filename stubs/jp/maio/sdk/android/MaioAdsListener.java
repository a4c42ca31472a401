package jp.maio.sdk.android;

/**
 * Stand-in for the maio SDK's MaioAdsListener: hears a video end, with its play time and duration
 * in seconds and whether it was skipped.
 */
public abstract class MaioAdsListener {
	public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
	}
}
