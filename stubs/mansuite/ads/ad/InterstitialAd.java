/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.ad;

import android.content.Context;

import mansuite.ads.network.AdListener;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	private AdListener listener;

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** no ad is served: reports a failed load */
	public void loadAd() {
		listener.onAdFailed();
	}

	public void destroy() {
	}
}
