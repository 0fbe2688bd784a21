// Stand-in for the ad service's interstitial, under the shortened names the code calls, with no
// network: a load succeeds at once with a blank ad; showing uses it up and the ad closes on the
// next turn of the main loop.
package c.b.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class g_2 {
	public final b_2 a = new b_2();
	public String adUnitId;
	private AdListener listener;

	public g_2(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** The ad itself. */
	public class b_2 {
		private boolean loaded;

		/** Whether an ad is loaded and not yet shown. */
		public boolean a() {
			return loaded;
		}

		/** Shows the loaded ad, which closes on the next turn of the main loop. */
		public void b() {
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

		/** Loads an ad for the request's form and tells the listener. */
		public void a(Bundle request) {
			loaded = true;
			if (listener != null) {
				listener.onAdLoaded();
			}
		}
	}
}
