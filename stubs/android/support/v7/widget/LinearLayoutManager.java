// Stand-in for the support library's LinearLayoutManager: the RecyclerView stand-in is always a
// vertical list, so this only marks the layout that setLayoutManager asks for.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

	public LinearLayoutManager(Context context) {
	}
}
