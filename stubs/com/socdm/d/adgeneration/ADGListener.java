package com.socdm.d.adgeneration;

/**
 * Stand-in for the AdGeneration SDK's ADGListener: told when an ADG view received its ad or failed.
 */
public abstract class ADGListener {
	public abstract void onReceiveAd();

	public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
	}
}
