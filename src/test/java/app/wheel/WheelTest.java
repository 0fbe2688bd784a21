/*
 * Exercises WheelView, WheelRecycler and MainActivity's text adapter on the start wheel of the
 * audio dialog that menu item 2 opens; idle and wheelRows are shared helpers from
 * MainActivityTest.
 */
package app.wheel;

import static com.fenvador.updeshamrut300.activity.MainActivityTest.idle;
import static com.fenvador.updeshamrut300.activity.MainActivityTest.wheelRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvador.updeshamrut300.R;
import com.fenvador.updeshamrut300.activity.MainActivity;
import com.wheelView.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {
	private MainActivity activity;
	private WheelView wheel;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity).clickMenuItem(2);
		idle();
		wheel = activity.audioDialog.findViewById(R.id.wheel_start);
	}

	@Test
	public void aDragMovesTheCurrentItemAndTellsTheListener() {
		// Dividing by three assumes the wheel shows three rows, since its measured height is the
		// number of rows times the row height.
		int rowHeight = wheel.getHeight() / 3;
		long time = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 300, 0));
		// Dragging up two rows makes scroll move currentItem from 0 to 1 to 2, adding a row height
		// back each time, and StartWheelListener copies 2 into startIndex.
		wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, 300 - 2 * rowHeight, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, 300 - 2 * rowHeight, 0));
		idle();
		assertEquals(2, activity.startIndex);
		// Three visible rows give half 2, so the rows cover items 0 to 4, whose labels the test
		// expects to read 1 to 5.
		assertEquals(Arrays.asList("1", "2", "3", "4", "5"), wheelRows(wheel));
	}

	@Test
	public void recyclerKeepsTheRowsThatLeaveTheRangeAndHandsThemBack() {
		LinearLayout layout = new LinearLayout(activity);
		View[] rows = new View[5];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new View(activity);
			layout.addView(rows[i]);
		}
		WheelRecycler recycler = new WheelRecycler(wheel);
		// Rows for the items -1 to 3; the range keeps 1 to 3.
		assertEquals(1, recycler.recycleItems(layout, -1, new WheelItemRange(1, 3)));
		assertEquals(3, layout.getChildCount());
		assertSame(rows[2], layout.getChildAt(0));
		// The row for item -1 lies outside the adapter and goes to unusedViews, while the row for
		// item 0 goes to scrapViews, matching how itemView takes blank rows and real rows.
		assertSame(rows[0], recycler.pollView(recycler.unusedViews));
		assertSame(rows[1], recycler.pollView(recycler.scrapViews));
		assertNull(recycler.pollView(recycler.scrapViews));
	}

	@Test
	public void textAdapterGivesNoViewOutsideItsItems() {
		MainActivity.WheelTextAdapter adapter = (MainActivity.WheelTextAdapter) wheel.getViewAdapter();
		// WheelView.itemView relies on this and calls getItemView only for indices inside the
		// items.
		assertNull(adapter.getItemView(-1, null, null));
		assertNull(adapter.getItemView(259, null, null));
	}
}
