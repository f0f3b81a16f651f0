/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.network;

public interface ConfigCallback {
	void onResult(String config);

	void onFinish();
}
