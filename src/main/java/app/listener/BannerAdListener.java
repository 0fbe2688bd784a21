/*
 * Reveals MainActivity's adView when the ad library reports a loaded banner ad; it only changes
 * visibility and never requests an ad itself.
 */
package app.listener;

import android.view.View;

import com.fenvador.updeshamrut300.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Shows the main screen's banner once its ad has loaded.
 */
public class BannerAdListener extends AdListener {
	public final MainActivity activity;

	public BannerAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}
