package com.chartboost.sdk.Tracking;

import android.util.Log;

/**
 * Stand-in for the Chartboost SDK's CBAnalytics: records an in-app purchase in the log.
 */
public class CBAnalytics {
	public static void trackInAppGooglePlayPurchaseEvent(String title, String description, String price,
			String currency, String productID, String purchaseData, String purchaseSignature) {
		Log.i("CBAnalytics", "trackInAppGooglePlayPurchaseEvent: " + title + ", " + description + ", " + price
				+ ", " + currency + ", " + productID + ", " + purchaseData + ", " + purchaseSignature);
	}
}
