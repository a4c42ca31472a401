package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony SDK's AdColonyAdListener: hears an ad start, and the end of every
 * attempt to show one.
 */
public interface AdColonyAdListener {
	public void onAdColonyAdStarted(AdColonyAd ad);

	public void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
