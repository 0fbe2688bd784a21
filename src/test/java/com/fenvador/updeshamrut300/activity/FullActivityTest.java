/*
 * Drives FullActivity with three made-up rows opened at position 1. It checks the page text, the
 * sound prepared for each page, the play button's icon and state, back navigation and cleanup.
 * Sounds last 1000 ms on the shadow media player, so idling past that reaches completion.
 */
package com.fenvador.updeshamrut300.activity;

import static com.fenvador.updeshamrut300.activity.MainActivityTest.iconOf;
import static com.fenvador.updeshamrut300.activity.MainActivityTest.idle;
import static com.fenvador.updeshamrut300.activity.MainActivityTest.pauseResumeAndDestroy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.database.GalleryItem;

import com.fenvador.updeshamrut300.Launcher;
import com.fenvador.updeshamrut300.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FullActivityTest {
	private ActivityController<FullActivity> controller;
	private FullActivity activity;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ArrayList<GalleryItem> items = new ArrayList<>();
		for (int i = 1; i <= 3; i++) {
			GalleryItem item = new GalleryItem();
			item.title = "" + i;
			item.description = "Text " + i;
			items.add(item);
		}
		// The list travels as a Serializable extra, so GalleryItem must stay Serializable.
		Intent intent = new Intent().putExtra("position", 1).putExtra("gallery", items);
		controller = Robolectric.buildActivity(FullActivity.class, intent).setup();
		activity = controller.get();
		idle();
	}

	/**
	 * Moving from 300 to 50 drags left and brings the next page; the reverse goes back.
	 */
	private void swipe(float fromX, float toX) {
		long time = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			float x = action == MotionEvent.ACTION_DOWN ? fromX : toX;
			activity.pager.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100, 0));
		}
		// The frames let the pager finish its settle animation, so shownPage finds the new page.
		Launcher.drawFrames(activity.getWindow().getDecorView(), 600);
	}

	private String pageText() {
		return ((TextView) Launcher.shownPage(activity.pager).findViewById(R.id.tv_page_text)).getText().toString();
	}

	@Test
	public void showsTheRowAndASwipePreparesTheNextPage() {
		assertEquals("Text 2", pageText());
		// Position 1 maps to sw_002; the player is made for the opening page before any press.
		assertEquals(R.raw.sw_002, shadowOf(activity.player).getSourceResId());
		// Pressed before the swipe, so the checks below show the swipe stopping playback and
		// resetting the icon through PageChangeListener.
		activity.playButton.performClick();
		swipe(300, 50);
		assertEquals("Text 3", pageText());
		assertEquals(2, activity.position);
		assertEquals(R.raw.sw_003, shadowOf(activity.player).getSourceResId());
		// Prepared but not playing: a new page waits for the button.
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(activity.player).getState());
		assertFalse(activity.playing);
		assertEquals(R.drawable.btn_play_, iconOf(activity.playButton));
		swipe(50, 300);
		assertEquals("Text 2", pageText());
	}

	@Test
	public void playPausesAndReturnsToPlayWhenTheSoundEnds() {
		activity.playButton.performClick();
		assertTrue(activity.player.isPlaying());
		assertEquals(R.drawable.btn_pause_, iconOf(activity.playButton));
		activity.playButton.performClick();
		assertFalse(activity.player.isPlaying());
		assertEquals(R.drawable.btn_play_, iconOf(activity.playButton));
		activity.playButton.performClick();
		// 1100 ms passes the 1000 ms duration, so CompletionListener runs and resets the flag and
		// the icon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertFalse(activity.playing);
		assertEquals(R.drawable.btn_play_, iconOf(activity.playButton));
	}

	@Test
	public void toolbarArrowGoesBackWithTheTransition() {
		ViewGroup toolbar = activity.findViewById(R.id.toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			View child = toolbar.getChildAt(i);
			// The arrow is found as the toolbar's ImageButton child, and clicking it goes through
			// BackNavigationListener.
			if (child instanceof ImageButton) {
				child.performClick();
			}
		}
		assertTrue(activity.isFinishing());
		// right_in as the enter animation shows that the back press also set the transition.
		assertEquals(R.anim.right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void lifecycleReachesTheBannerAndReleasesThePlayer() {
		// Already visible after setup, which AdLoadListener brings about once the ad reports that
		// it has loaded.
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		pauseResumeAndDestroy(controller, activity.adView);
		// After destruction the activity is expected to have released and dropped its player.
		assertNull(activity.player);
	}
}
