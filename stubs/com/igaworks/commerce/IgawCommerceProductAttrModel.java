package com.igaworks.commerce;

import java.util.Map;

/**
 * Stand-in for the Igaworks commerce SDK's IgawCommerceProductAttrModel: a product's extra
 * attributes.
 */
public class IgawCommerceProductAttrModel {
	private Map<String, String> attrs;

	public IgawCommerceProductAttrModel(Map<String, String> attrs) {
		this.attrs = attrs;
	}

	@Override
	public String toString() {
		return String.valueOf(attrs);
	}
}
