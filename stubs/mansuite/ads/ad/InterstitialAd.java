/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.ad;

import android.content.Context;

import mansuite.ads.network.AdListener;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	/** no ad is served: reports a failed load */
	public void setAdListener(final AdListener listener) {
		listener.onAdFailed();
	}

	public void destroy() {
	}
}
