package jp.co.rakuten.reward.rewardsdk.api;

import android.util.Log;

import jp.co.rakuten.reward.rewardsdk.api.data.MissionAchievementData;
import jp.co.rakuten.reward.rewardsdk.api.data.RakutenRewardUser;
import jp.co.rakuten.reward.rewardsdk.api.listener.RakutenRewardListener;

/**
 * Stand-in for the Rakuten Reward SDK's RakutenReward: one instance a process. logAction achieves
 * the mission of that action: the user's unclaimed count goes up and the listener hears
 * onUnclaimedAchievement. openPortal logs the portal's opening with the user's unclaimed count.
 */
public class RakutenReward {
	private static final RakutenReward instance = new RakutenReward();
	private final RakutenRewardUser user = new RakutenRewardUser();
	private RakutenRewardListener listener = null;

	public static RakutenReward getInstance() {
		return instance;
	}

	public void setListener(RakutenRewardListener listener) {
		this.listener = listener;
	}

	public RakutenRewardUser getUser() {
		return user;
	}

	public void logAction(String actionCode) {
		Log.i("RakutenReward", "logAction: " + actionCode);
		user.addUnclaimed();
		if (listener != null) {
			listener.onUnclaimedAchievement(new MissionAchievementData(actionCode));
		}
	}

	public void openPortal() {
		Log.i("RakutenReward", "openPortal: unclaimed=" + user.getUnclaimed());
	}
}
