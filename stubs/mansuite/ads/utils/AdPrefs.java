/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.utils;

import android.content.Context;

public class AdPrefs {
	public static int getAdType(Context context) {
		return context.getSharedPreferences("ads", Context.MODE_PRIVATE).getInt("ad_type", 0);
	}

	public static String getAdUnitId(Context context) {
		return context.getSharedPreferences("ads", Context.MODE_PRIVATE).getString("ad_unit_id", "");
	}
}
