package com.igaworks.adbrix;

import android.content.Context;
import android.util.Log;

import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductModel;

/**
 * Stand-in for the Igaworks Adbrix SDK's IgawAdbrix: records a purchase in the log.
 */
public class IgawAdbrix {
	public static void purchase(Context context, String orderId, IgawCommerceProductModel product,
			IgawCommerce.IgawPaymentMethod paymentMethod) {
		Log.i("IgawAdbrix", "purchase: orderId=" + orderId + " " + product + " paymentMethod=" + paymentMethod);
	}
}
