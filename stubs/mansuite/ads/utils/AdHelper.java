/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.utils;

import android.content.Context;

public class AdHelper {
	public static void onAdFinished(Context context) {
	}

	public static void onScreenChanged(Context context) {
	}
}
