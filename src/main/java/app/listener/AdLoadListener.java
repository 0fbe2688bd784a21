/*
 * Reveals FullActivity's adView when the ad library reports that an ad has loaded; it only changes
 * visibility and never loads or hides anything.
 */
package app.listener;

import android.view.View;

import com.fenvador.updeshamrut300.activity.FullActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Shows the reading screen's banner once its ad has loaded.
 */
public class AdLoadListener extends AdListener {
	public final FullActivity activity;

	public AdLoadListener(FullActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}
