/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.network;

import android.content.Context;

public class AdConfigLoader {
	public static AdConfigLoader getInstance(Context context) {
		return new AdConfigLoader();
	}

	/** no config server here: reports the load finished at once, on the caller's (main) thread */
	public void load(final ConfigCallback callback) {
		callback.onFinish();
	}
}
