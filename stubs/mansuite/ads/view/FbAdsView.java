/* Stand-in for the ad SDK (not rebuilt): no ads. */
package mansuite.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.facebook.ads.m;

public class FbAdsView extends TextView {
	public FbAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** shows a plain placeholder banner */
	public void loadAd(m.a_2 size, String placementId) {
		setBackgroundColor(Color.LTGRAY);
		setPadding(16, 16, 16, 16);
		setText("Ad");
	}
}
