/*
 * Runs the app inside Robolectric as a text-driven session. One test method opens the launcher
 * activity, reads commands, acts on the topmost screen or the showing dialog, and after each
 * command runs queued work, follows started and finished activities and prints the visible views.
 * screens holds the activity controllers as a stack with the current screen on top, and every
 * method goes through it.
 */
package com.fenvador.updeshamrut300;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start: Robolectric stands in for the phone. It opens the manifest's launcher activity,
 * prints what the screen shows, and then takes one action a line from standard input:
 * click WORD (a view showing that text, description, id or drawable name), type ID TEXT,
 * swipe ID DX DY (in pixels), back, wait MS. Each recording lasts one second on this host.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * The top controller is the screen in front; the session ends once the stack is empty.
	 */
	private final Deque<ActivityController<?>> screens = new ArrayDeque<>();
	/**
	 * Remembered so that a toast is printed once and not again after each later command.
	 */
	private Toast lastToast;

	public static void main(String[] args) {
		// Running through JUnitCore gives the test its Robolectric environment; the exit status is
		// 0 only if the test passed.
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// Every media source reports a 1000 ms duration and no preparation delay, so playback
		// completes after a second of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Application app = RuntimeEnvironment.getApplication();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		settle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; !screens.isEmpty() && (line = in.readLine()) != null; ) {
			System.out.println("> " + line);
			String[] words = line.trim().split("\\s+");
			try {
				act(words);
			} catch (RuntimeException e) {
				System.out.println("(cannot: " + e + ")");
			}
			settle();
		}
	}

	private void open(Intent intent) throws ClassNotFoundException {
		if (!screens.isEmpty()) {
			// The old screen is paused first, as when a real screen goes behind a new one; setup
			// then creates, starts and resumes the new activity.
			screens.peek().pause();
		}
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		screens.push(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup());
	}

	private Activity current() {
		return (Activity) screens.peek().get();
	}

	private View window() {
		// A showing dialog takes the commands and the printing in place of the activity.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return current().getWindow().getDecorView();
	}

	private void act(String[] words) {
		View view = words.length > 1 ? find(window(), words[1]) : null;
		switch (words[0]) {
			case "click":
				// Climbs from the matched view, often a text or an icon, to the nearest clickable
				// ancestor.
				while (!view.isClickable()) {
					view = (View) view.getParent();
				}
				view.performClick();
				break;
			case "type":
				((TextView) view).setText(words.length > 2 ? words[2] : "");
				break;
			case "swipe":
				float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
				float dx = Float.parseFloat(words[2]), dy = Float.parseFloat(words[3]);
				long time = SystemClock.uptimeMillis();
				view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
				view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
				view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
				// The frames let a pager's scroll animation reach its page before the screen is
				// printed.
				drawFrames(window(), 600);
				break;
			case "back":
				current().onBackPressed();
				break;
			case "wait":
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
				break;
			default:
				System.out.println("(commands: click WORD, type ID TEXT, swipe ID DX DY, back, wait MS)");
		}
	}

	/** Draws the screen as the display would for ms, so that a view scrolling to its place gets there. */
	public static void drawFrames(View root, int ms) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// 600 ms runs 38 frames of 16 ms, each advancing the looper and then drawing, which moves
		// along animations that step on draw.
		for (int time = 0; time < ms; time += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(canvas);
		}
	}

	// Runs what the action queued, follows the activities it started or finished, prints the screen.
	private void settle() throws ClassNotFoundException {
		shadowOf(Looper.getMainLooper()).idle();
		// An intent with a component is opened as a new screen; one without a component, such as a
		// share, is only printed.
		Intent next = shadowOf(current()).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			open(next);
		} else if (next != null) {
			System.out.println("(sent " + next.getAction() + ": " + next.getStringExtra(Intent.EXTRA_TEXT) + ")");
		}
		// Finished screens are torn down one by one and the screen underneath is resumed, until a
		// live screen or nothing remains.
		while (!screens.isEmpty() && current().isFinishing()) {
			screens.pop().pause().stop().destroy();
			if (!screens.isEmpty()) {
				screens.peek().resume();
			}
		}
		// This second pass runs what resuming or opening queued.
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.getLatestToast() != lastToast) {
			lastToast = ShadowToast.getLatestToast();
			System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
		}
		if (screens.isEmpty()) {
			System.out.println("(the app has closed)");
		} else {
			print(window());
		}
	}

	// The resource name of an id, or null for none.
	private static String entryName(View view, int id) {
		try {
			// Ids of 0 and below name no resource, and ids with no entry throw; both give null.
			return id > 0 ? view.getResources().getResourceEntryName(id) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String name(View view) {
		// For an ImageView, this is the resource its drawable was created from, shown in brackets,
		// so that icons without text still get a name.
		int id = view instanceof ImageView && ((ImageView) view).getDrawable() != null
				? shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() : 0;
		String entry = entryName(view, id);
		return entry != null ? "[" + entry + "]" : null;
	}

	private static View find(View view, String word) {
		// Hidden subtrees are skipped, so commands reach only what print shows.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Matches on one view in this order: id name, drawable name, text, content description;
		// the search is depth-first and returns the first hit in child order.
		if (word.equals(entryName(view, view.getId())) || ("[" + word + "]").equals(name(view))
				|| view instanceof TextView && word.equals(((TextView) view).getText().toString())
				|| view.getContentDescription() != null && word.equals(view.getContentDescription().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), word);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void print(View view) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view.getContentDescription() != null) {
			System.out.println("(" + view.getContentDescription() + ")");
		} else if (name(view) != null) {
			System.out.println(name(view));
		}
		// A pager keeps neighbouring pages as children, so only the shown one is printed.
		if (view instanceof ViewPager) {
			print(shownPage((ViewPager) view));
			return;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	/** The page that the pager has scrolled to; it also holds the pages beside it. */
	public static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown page's left edge equals the pager's scroll position; in the middle of a
			// scroll none may match, and the null returned is ignored by print.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}
}
