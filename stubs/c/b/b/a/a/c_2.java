// Stand-in for the ad service's request, under the shortened names the code calls.
package c.b.b.a.a;

import android.os.Bundle;

public class c_2 {
	/** The form an ad loads: the request's targeting, none here. */
	public final Bundle a = new Bundle();

	/** The builder. */
	public static class a_2 {
		public c_2 a() {
			return new c_2();
		}
	}
}
