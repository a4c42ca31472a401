package jp.co.rakuten.reward.rewardsdk.api.data;

/**
 * Stand-in for the Rakuten Reward SDK's RakutenRewardUser: the number of achieved missions whose
 * reward the user has not claimed.
 */
public class RakutenRewardUser {
	private int unclaimed = 0;

	public int getUnclaimed() {
		return unclaimed;
	}

	public void addUnclaimed() {
		unclaimed++;
	}
}
