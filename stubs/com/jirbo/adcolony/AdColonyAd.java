package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony SDK's AdColonyAd: an ad, which tells its listener whether it was shown.
 */
public class AdColonyAd {
	boolean shown = false;

	public boolean shown() {
		return shown;
	}
}
