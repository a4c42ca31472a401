package com.amoad;

import android.util.Log;

/**
 * Stand-in for the AMoAd SDK's AMoAdLogger: logs each line of the SDK under "AMoAd" and, while
 * enabled, hands it to the listener that is set.
 */
public class AMoAdLogger {
	private static final AMoAdLogger instance = new AMoAdLogger();
	private boolean enabled = false;
	private AMoAdLoggerListener listener = null;

	public static AMoAdLogger getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setAMoAdLoggerListener(AMoAdLoggerListener listener) {
		this.listener = listener;
	}

	void log(String tag, String msg) {
		Log.i("AMoAd", tag + ": " + msg);
		if (enabled && listener != null) {
			listener.onLog(Log.INFO, tag, msg, null);
		}
	}
}
