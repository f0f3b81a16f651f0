/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.network;

public interface AdListener {
	void onAdClicked();

	void onAdFailed();

	void onAdLoaded();

	void onBackgroundClicked();
}
