/*
 * Turns a list of GalleryItems into ViewPager pages: each page is inflated from page_full when the
 * pager asks for a position, then filled with that item's title and description. The page view
 * itself is the key returned to the pager, which is why isViewFromObject compares identity and
 * destroyItem removes that same view.
 */
package app.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.GalleryItem;

import com.fenvador.updeshamrut300.R;
import com.fenvador.updeshamrut300.activity.FullActivity;

import java.util.ArrayList;

/**
 * One scrollable page a row, showing its title and whole text.
 */
public class FullPagerAdapter extends PagerAdapter {
	public final FullActivity activity;
	public final ArrayList<GalleryItem> items;

	public FullPagerAdapter(FullActivity activity, ArrayList<GalleryItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup pager, int position) {
		// Inflated without attaching, so that the explicit addView below adds it exactly once.
		View page = activity.getLayoutInflater().inflate(R.layout.page_full, pager, false);
		((TextView) page.findViewById(R.id.tv_page_title)).setText(items.get(position).title);
		((TextView) page.findViewById(R.id.tv_page_text)).setText(items.get(position).description);
		pager.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup pager, int position, Object page) {
		pager.removeView((View) page);
	}

	@Override
	public boolean isViewFromObject(View view, Object page) {
		return view == page;
	}
}
