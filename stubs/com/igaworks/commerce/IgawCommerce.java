package com.igaworks.commerce;

/**
 * Stand-in for the Igaworks commerce SDK's IgawCommerce: the currency and payment method names a
 * purchase is recorded with.
 */
public class IgawCommerce {
	public enum Currency {
		JP_JPY
	}

	public enum IgawPaymentMethod {
		MobilePayment
	}
}
