/* Stand-in for the ad SDK's banner sizes, not rebuilt here. */
package com.facebook.ads;

public class m {
    public enum a_2 {
        HEIGHT_100
    }
}
