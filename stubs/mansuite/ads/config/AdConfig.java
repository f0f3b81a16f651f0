/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.config;

public class AdConfig {
	public static boolean debug;
}
