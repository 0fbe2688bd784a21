/*
 * A touch-driven picker that keeps a vertical LinearLayout of rows for the items around
 * currentItem and reuses rows through WheelRecycler. Measuring rebuilds the rows and sizes the
 * view to visibleItems rows. Layout then shifts the column of rows so the current item sits in the
 * centre band, plus any drag offset. A drag changes currentItem row by row and tells the
 * listeners, and releasing zeroes the offset so the wheel settles.
 */
package com.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.wheel.AbstractWheelAdapter;
import app.wheel.DrawableIds;
import app.wheel.WheelItemRange;
import app.wheel.WheelRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: shows visibleItems rows of its adapter around the current item, the centre row
 * marked. A vertical drag scrolls it, and it settles on a whole item when the drag ends.
 */
public class WheelView extends FrameLayout {
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final WheelRecycler recycler = new WheelRecycler(this);
	private final LinearLayout itemsLayout;
	private final Drawable centerDrawable;
	private AbstractWheelAdapter viewAdapter;
	/**
	 * The measured height is this value times one row's height.
	 */
	private int visibleItems = 5;
	private int currentItem;
	// The item shown by the first row of itemsLayout.
	private int firstItem;
	// How far a drag has moved the rows from their settled place, in pixels.
	private int scrollingOffset;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		addView(itemsLayout);
		setBackgroundResource(DrawableIds.wheel_bg);
		centerDrawable = context.getDrawable(DrawableIds.wheel_val);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(AbstractWheelAdapter adapter) {
		viewAdapter = adapter;
		// The old rows came from the previous adapter; emptying the layout also makes buildItems
		// restart firstItem from its range.
		itemsLayout.removeAllViews();
		requestLayout();
	}

	public AbstractWheelAdapter getViewAdapter() {
		return viewAdapter;
	}

	/**
	 * Whether the items go round; nothing here makes a wheel cyclic.
	 */
	public boolean isCyclic() {
		return false;
	}

	/**
	 * Adds a listener told of every change of the current item.
	 */
	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public void setCurrentItem(int index) {
		// Out-of-range and unchanged indices are ignored, so listeners hear only real changes; an
		// adapter must already be set, because the item count is read.
		if (index < 0 || index >= viewAdapter.getItemCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : listeners) {
			listener.onChanged(this, old, index);
		}
		requestLayout();
	}

	private int itemHeight() {
		// Zero until a row exists, which gives a zero measured height and makes scroll ignore
		// drags.
		return itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
	}

	// Keeps rows for the visible items and one more on each side, reusing those that left.
	private void buildItems() {
		// With 5 visible items half is 3, giving the range currentItem - 3 to currentItem + 3.
		int half = visibleItems / 2 + 1;
		WheelItemRange range = new WheelItemRange(currentItem - half, 2 * half + 1);
		// The recycler takes out the rows outside the range and returns the item index of the
		// first row left.
		firstItem = recycler.recycleItems(itemsLayout, firstItem, range);
		// An empty layout has no first row, so counting restarts at the range start and the append
		// loop below fills every row.
		if (itemsLayout.getChildCount() == 0) {
			firstItem = range.first;
		}
		while (firstItem > range.first) {
			itemsLayout.addView(itemView(--firstItem), 0);
		}
		for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getLast(); i++) {
			itemsLayout.addView(itemView(i));
		}
	}

	// Items outside the adapter get an empty row.
	private View itemView(int index) {
		if (index >= 0 && index < viewAdapter.getItemCount()) {
			// The adapter is asked only for indices it holds, and it gets a scrapped row to reuse;
			// blank rows come from unusedViews or a fresh view and never take from scrapViews.
			return viewAdapter.getItemView(index, recycler.pollView(recycler.scrapViews), itemsLayout);
		}
		View view = recycler.pollView(recycler.unusedViews);
		return view != null ? view : viewAdapter.createItemView(viewAdapter.itemResourceId, itemsLayout);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (viewAdapter != null) {
			buildItems();
		}
		// An unspecified height lets every row take its natural height, which itemHeight then
		// reads.
		itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
				itemHeight() * visibleItems);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int height = itemHeight();
		// Worked example: 5 visible rows of height h give getHeight 5h, and after buildItems
		// currentItem - firstItem is 3, so the translation is 2h - 3h = -h plus the drag offset,
		// which puts the current row's top at 2h, the top of the centre band.
		itemsLayout.setTranslationY((getHeight() - height) / 2 + scrollingOffset - (currentItem - firstItem) * height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the rows, so the marker lies over the centre row.
		super.dispatchDraw(canvas);
		int height = itemHeight();
		centerDrawable.setBounds(0, (getHeight() - height) / 2, getWidth(), (getHeight() + height) / 2);
		centerDrawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				scroll((int) (event.getY() - lastY));
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Zeroing the offset snaps the rows back onto currentItem, which the drag has
				// already moved.
				scrollingOffset = 0;
				requestLayout();
				break;
		}
		// Returning true for every event keeps the rest of each gesture coming to this view.
		return true;
	}

	// A drag down brings the items above into the centre, a drag up those below.
	private void scroll(int dy) {
		int height = itemHeight();
		if (height == 0) {
			return;
		}
		scrollingOffset += dy;
		// With h 40, a dy of 50 makes the offset 50, which moves to currentItem - 1 and leaves an
		// offset of 10.
		while (scrollingOffset > height / 2 && currentItem > 0) {
			scrollingOffset -= height;
			setCurrentItem(currentItem - 1);
		}
		while (scrollingOffset < -height / 2 && currentItem < viewAdapter.getItemCount() - 1) {
			scrollingOffset += height;
			setCurrentItem(currentItem + 1);
		}
		// At the first or last item the loops stop, so this clamp keeps the rows from being
		// dragged more than half a row beyond it.
		scrollingOffset = Math.max(-height / 2, Math.min(height / 2, scrollingOffset));
		requestLayout();
	}
}
