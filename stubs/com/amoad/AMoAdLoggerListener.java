package com.amoad;

/**
 * Stand-in for the AMoAd SDK's AMoAdLoggerListener: receives the SDK's log lines.
 */
public interface AMoAdLoggerListener {
	void onLog(int level, String tag, String msg, Throwable throwable);
}
