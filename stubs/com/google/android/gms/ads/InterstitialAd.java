// Stand-in for the ad service's interstitial, with no network: a load succeeds at once with a
// blank ad; showing uses it up and the ad closes on the next turn of the main loop.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	public String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Whether an ad is loaded and not yet shown. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad, which closes on the next turn of the main loop. */
	public void show() {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdClosed();
				}
			}
		});
	}

	/** Loads an ad for the request and tells the listener. */
	public void loadAd(AdRequest request) {
		// Marked loaded and reported at once, whereas the real ad loads asynchronously and may
		// fail.
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded();
		}
	}
}
