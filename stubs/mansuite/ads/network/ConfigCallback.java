/* Stand-in for the ad SDK, not rebuilt here: no ad server, no ads. */
package mansuite.ads.network;

public interface ConfigCallback {
    void onResult(String config);

    void onFinish();
}
