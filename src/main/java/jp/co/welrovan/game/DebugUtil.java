package jp.co.welrovan.game;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import jp.co.welrovan.ad.SmaADHelper;
import jp.co.welrovan.ad.VungleHelper;

/**
 * Debug output at start. A release build (not debuggable) logs nothing.
 */
public class DebugUtil {
	public static void init(Activity activity) {
		if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
			return;
		}
		Log.d("DebugUtil::", "ad ids:\n" + SmaADHelper.getIdStrings(activity) + VungleHelper.getIdStrings(activity));
	}
}
