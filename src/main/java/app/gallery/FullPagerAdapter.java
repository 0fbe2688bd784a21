package app.gallery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.database.GalleryItem;

import com.fenvador.updeshamrut300.R;
import com.fenvador.updeshamrut300.activity.FullActivity;

import java.util.ArrayList;

/**
 * One scrollable page a row, showing its title and whole text.
 */
public class FullPagerAdapter extends ViewPager.a_2 {
	public final FullActivity activity;
	public final ArrayList<GalleryItem> items;

	public FullPagerAdapter(FullActivity activity, ArrayList<GalleryItem> items) {
		this.activity = activity;
		this.items = items;
	}

	// Page count
	@Override
	public int a() {
		return items.size();
	}

	@Override
	public View a(ViewPager pager, int position) {
		View page = activity.getLayoutInflater().inflate(R.layout.page_full, pager, false);
		((TextView) page.findViewById(R.id.tv_page_title)).setText(items.get(position).title);
		((TextView) page.findViewById(R.id.tv_page_text)).setText(items.get(position).description);
		return page;
	}
}
