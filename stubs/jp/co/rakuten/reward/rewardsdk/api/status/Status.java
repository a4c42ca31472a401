package jp.co.rakuten.reward.rewardsdk.api.status;

/**
 * Stand-in for the Rakuten Reward SDK's Status: the SDK's state, which onSDKStateChanged reports.
 */
public enum Status {
	ONLINE, OFFLINE
}
