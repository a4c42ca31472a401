package jp.co.rakuten.reward.rewardsdk.api.data;

/**
 * Stand-in for the Rakuten Reward SDK's MissionAchievementData: the mission achieved, by the action
 * that achieved it.
 */
public class MissionAchievementData {
	private final String action;

	public MissionAchievementData(String action) {
		this.action = action;
	}
}
