// Stand-in for the support library's activity base, under the shortened name the code calls.
package a.b.d.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class m extends Activity {

	/**
	 * Makes the toolbar this activity's action bar, so the options menu and navigation show in it.
	 */
	public void a(Toolbar toolbar) {
		setActionBar(toolbar);
	}
}
