/*
 * Finishes MainActivity from the full-screen ad's close callback, so the screen stays open behind
 * the ad until the ad is dismissed.
 */
package app.listener;

import com.fenvador.updeshamrut300.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Finishes the main screen once the ad shown on leaving has closed.
 */
public class InterstitialAdListener extends AdListener {
	public final MainActivity activity;

	public InterstitialAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.finish();
	}
}
