package jp.co.welrovan.game;

import android.content.Context;

/**
 * Holds the context that MainActivity hands over for the permission screen.
 */
public class PermissionActivity {
	private static Context context = null;

	public static void setContext(Context c) {
		context = c;
	}
}
