package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK's RewardItem: the reward's type and amount.
 */
public interface RewardItem {
	public String getType();

	public int getAmount();
}
