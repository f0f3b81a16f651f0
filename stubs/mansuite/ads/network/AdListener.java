/* Stand-in for the ad SDK, not rebuilt here: no ad server, no ads. */
package mansuite.ads.network;

public interface AdListener {
    void onAdClicked();

    void onAdFailed();

    void onAdLoaded();

    void onBackgroundClicked();
}
