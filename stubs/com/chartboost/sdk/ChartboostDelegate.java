package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost SDK's ChartboostDelegate: hears an interstitial dismissed, and a
 * rewarded video completed (with its reward) and dismissed. Each does nothing unless overridden.
 */
public abstract class ChartboostDelegate {
	public void didDismissInterstitial(String location) {
	}

	public void didCompleteRewardedVideo(String location, int reward) {
	}

	public void didDismissRewardedVideo(String location) {
	}
}
