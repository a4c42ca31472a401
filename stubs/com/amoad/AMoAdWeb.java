package com.amoad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Stand-in for the AMoAd SDK's AMoAdWeb, which serves ads shown in a WebView: a link the user taps
 * in the ad opens in the browser.
 */
public class AMoAdWeb {
	public static void prepareAd(Context context) {
		AMoAdLogger.getInstance().log("AMoAdWeb", "prepareAd: " + context.getPackageName());
	}

	public static boolean shouldOverrideUrlLoading(WebView view, String url) {
		AMoAdLogger.getInstance().log("AMoAdWeb", "shouldOverrideUrlLoading: " + url);
		view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}
}
