/* Stand-in for the ad SDK, not rebuilt here: no ad server, no ads. */
package mansuite.ads.view;

import android.app.Application;

public class AdsApplication extends Application {
}
