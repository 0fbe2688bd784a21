// Stand-in for the support library's ViewPager, under the shortened names the code calls: shows
// one page of its a_2 adapter at a time, and a horizontal swipe moves to the next or previous page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
	private final List<f> listeners = new ArrayList<f>();
	private final int touchSlop;
	private a_2 adapter;
	private int currentItem;
	private float downX;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(a_2 adapter) {
		this.adapter = adapter;
		showPage(0);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Shows the page at item, kept within the adapter's pages, and tells the listeners if it is new. */
	public void setCurrentItem(int item) {
		item = Math.max(0, Math.min(item, adapter.a() - 1));
		if (item != currentItem) {
			showPage(item);
			for (f listener : listeners) {
				listener.a(item);
			}
		}
	}

	/** Adds a listener told of each newly selected page. */
	public void a(f listener) {
		listeners.add(listener);
	}

	private void showPage(int item) {
		currentItem = item;
		removeAllViews();
		if (item < adapter.a()) {
			addView(adapter.a(this, item));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		return Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - downX;
		if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > touchSlop) {
			setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
		}
		return true;
	}

	/** The pages: a() is the page count, a(pager, position) makes the page's view. */
	public abstract static class a_2 {
		public abstract int a();

		public abstract android.view.View a(ViewPager pager, int position);
	}

	/** Told of each newly selected page. */
	public interface f {
		void a(int position);
	}
}
