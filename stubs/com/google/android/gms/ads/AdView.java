// Stand-in for the ad service's banner, with no network: a load succeeds at once with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener;
	public boolean paused, destroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request and tells the listener. */
	public void loadAd(AdRequest request) {
		// Reported at once; the real banner loads asynchronously and can fail.
		if (!destroyed && listener != null) {
			listener.onAdLoaded();
		}
	}

	public void destroy() {
		destroyed = true;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}
}
