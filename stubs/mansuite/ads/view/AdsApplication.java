/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.view;

import android.app.Application;

public class AdsApplication extends Application {
}
