/* Stand-in for the ad SDK (not rebuilt): banner sizes. */
package com.facebook.ads;

public class m {
	public enum a_2 {
		HEIGHT_100
	}
}
