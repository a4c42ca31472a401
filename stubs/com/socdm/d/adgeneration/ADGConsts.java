package com.socdm.d.adgeneration;

/**
 * Stand-in for the AdGeneration SDK's ADGConsts: the error code handed to a failed request.
 */
public class ADGConsts {
	public enum ADGErrorCode {
		NO_AD
	}
}
