package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener: hears the reward, the video
 * closing and a failed load.
 */
public interface RewardedVideoAdListener {
	public void onRewarded(RewardItem reward);

	public void onRewardedVideoAdClosed();

	public void onRewardedVideoAdFailedToLoad(int errorCode);
}
