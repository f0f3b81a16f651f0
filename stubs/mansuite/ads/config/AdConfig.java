/* Stand-in for the ad SDK, not rebuilt here: no ad server, no ads. */
package mansuite.ads.config;

public class AdConfig {
    public static boolean debug;
}
