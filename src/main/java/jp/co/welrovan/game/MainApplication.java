/*
 * Sets up analytics when the app process starts: IGAWorks session tracking, then Adjust configured
 * from the token and test-mode strings in resources, with verbose logging in either environment.
 */
package jp.co.welrovan.game;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.igaworks.IgawCommon;

import jp.co.welrovan.adv.slg.temptationpastry.R;

public class MainApplication extends MultiDexApplication {
	@Override
	public void onCreate() {
		super.onCreate();

		// 計測タグかますおまじない
		IgawCommon.autoSessionTracking(this);

		String appToken = this.getString(R.string.adjust_token);
		String is_test_mode = this.getString(R.string.adjust_is_test_mode);
		String environment;
		// Only the exact string "false" selects production; "False", "no" or any other value falls
		// to sandbox.
		if (is_test_mode.equals("false")) {
			environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
		} else {
			environment = AdjustConfig.ENVIRONMENT_SANDBOX;
		}

		Log.i("Adjust::", "Adjust: token=" + appToken + " is_test_mode=" + is_test_mode);
		AdjustConfig config = new AdjustConfig(this, appToken, environment);
		config.setLogLevel(LogLevel.VERBOSE); // enable all logging
		Adjust.onCreate(config);
	}
}
