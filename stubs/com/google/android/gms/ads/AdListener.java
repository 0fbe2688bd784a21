// Stand-in for the ad service's listener type: told when an ad has loaded and when a shown ad closed.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
