/*
 * Opens FullActivity for a tapped row, passing the row position and the adapter's whole item list
 * as extras.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.fenvador.updeshamrut300.R;
import com.fenvador.updeshamrut300.activity.FullActivity;

public class PageClickListener implements View.OnClickListener {
	public final NumberAdapter adapter;
	public final int position;

	public PageClickListener(NumberAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, FullActivity.class);
		intent.putExtra("position",position);
		// The list goes in as a Serializable extra; FullActivity reads it back under the same key
		// with getSerializableExtra.
		intent.putExtra("gallery",adapter.items);
		// The transition call must follow startActivity to apply.
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
