/*
 * Robolectric tests that build MainActivity fresh for each test, drive it by clicks, menu items
 * and main-looper idling, and then check its views, the intents it starts, the static MediaPlayer
 * and the ad stubs. setUp fixes how long every audio clip lasts, and the playback test relies on
 * that length to step through clips. The public static helpers (idle, iconOf, wheelRows,
 * pauseResumeAndDestroy) need no test instance, so other tests can call them.
 */
package com.fenvador.updeshamrut300.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvador.updeshamrut300.R;
import com.google.android.gms.ads.AdView;
import com.wheelView.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// Every audio source reports a 1000 ms length and prepares with no delay, so each 1100 ms
		// step in the playback test outlasts exactly one clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Runs the work the activity posted to the main looper during setup, before any test reads
		// its views.
		idle();
	}

	public static void idle() {
		// Runs every task already due on the main looper, while delayed tasks stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static int iconOf(ImageView view) {
		// Robolectric records which resource a drawable was created from, so icons are compared by
		// that id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	public static List<String> wheelRows(WheelView wheel) {
		List<String> texts = new ArrayList<>();
		// The wheel's first child holds one TextView per visible row, which are read from top to
		// bottom.
		ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
		for (int i = 0; i < rows.getChildCount(); i++) {
			texts.add(((TextView) rows.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	/** Runs the activity through pause, resume and destroy; each must reach the banner. */
	public static void pauseResumeAndDestroy(ActivityController<?> controller, AdView adView) {
		controller.pause();
		assertTrue(adView.paused);
		controller.resume();
		assertFalse(adView.paused);
		// Destroy is reached through pause and stop, so the banner is paused again before it is
		// destroyed.
		controller.pause().stop().destroy();
		assertTrue(adView.destroyed);
	}

	Dialog openAudioDialog() {
		// Idling lets the dialog opened by the menu item with id 2 be shown before the field is
		// read.
		shadowOf(activity).clickMenuItem(2);
		idle();
		return activity.audioDialog;
	}

	@Test
	public void mainListShowsTheDatabaseRows() {
		RecyclerView list = activity.findViewById(R.id.rec_tab1);
		assertEquals(5, list.getAdapter().getItemCount());
		View row = list.getChildAt(1);
		// Index 1 is the second of the five rows, so its number reads "2".
		assertEquals("2", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
		assertEquals("Text of vat 2.", ((TextView) row.findViewById(R.id.tv_vat_start)).getText().toString());
		TextView title = activity.findViewById(R.id.toolbar_title);
		assertEquals("300 उपदेशामृत", title.getText().toString());
		assertEquals(MainActivity.typeface, title.getTypeface());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void tappingARowOpensItInFullActivity() {
		RecyclerView list = activity.findViewById(R.id.rec_tab1);
		list.getChildAt(3).findViewById(R.id.ll_number).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullActivity.class.getName(), intent.getComponent().getClassName());
		// The row at index 3 gives position 3, and the gallery extra carries all five rows.
		assertEquals(3, intent.getIntExtra("position", -1));
		assertEquals(5, ((List<?>) intent.getSerializableExtra("gallery")).size());
		assertEquals(R.anim.right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void shareSendsTheShareText() {
		shadowOf(activity).clickMenuItem(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.fenvador.updeshamrut300"));
	}

	@Test
	public void audioDialogShowsBothWheelsAtTheFirstLabel() {
		Dialog dialog = openAudioDialog();
		assertTrue(dialog.isShowing());
		for (int id : new int[] {R.id.wheel_start, R.id.wheel_end}) {
			WheelView wheel = dialog.findViewById(id);
			assertEquals(259, wheel.getViewAdapter().getItemCount());
			// Both wheels start at item 0, whose label "1" is shown below two empty rows.
			assertEquals(Arrays.asList("", "", "1", "2", "3"), wheelRows(wheel));
		}
	}

	@Test
	public void playPlaysTheRangeTheGivenNumberOfTimes() {
		Dialog dialog = openAudioDialog();
		((WheelView) dialog.findViewById(R.id.wheel_start)).setCurrentItem(217);
		((WheelView) dialog.findViewById(R.id.wheel_end)).setCurrentItem(218);
		((EditText) dialog.findViewById(R.id.nooftimes_text)).setText("2");
		// Items 217 and 218 mark the start and end of the range, and the count of 2 plays that
		// range twice.
		ImageView play = dialog.findViewById(R.id.play);
		play.performClick();
		assertEquals(R.drawable.btn_pause_, iconOf(play));
		List<Integer> played = new ArrayList<>();
		// Each pass records the current source and then advances 1100 ms, past one clip, so two
		// clips played twice give four entries; the cap of 10 ends the loop if playback never
		// stops.
		while (activity.isPlaying && played.size() < 10) {
			played.add(shadowOf(MainActivity.mediaPlayer).getSourceResId());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		}
		assertEquals(Arrays.asList(R.raw.sw_218, R.raw.sw_219_220, R.raw.sw_218, R.raw.sw_219_220), played);
		assertEquals(R.drawable.btn_play_, iconOf(play));

		// The first click starts playback and the second stops it, and stopping must also clear
		// the static player.
		play.performClick();
		play.performClick();
		assertFalse(activity.isPlaying);
		assertNull(MainActivity.mediaPlayer);

		((EditText) dialog.findViewById(R.id.nooftimes_text)).setText("");
		// An empty count only shows a toast, and no player is created.
		play.performClick();
		assertEquals(activity.getString(R.string.enter_times), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isPlaying);
		assertNull(MainActivity.mediaPlayer);
	}

	@Test
	public void cancelStopsTheAudioAndClosesTheDialog() {
		Dialog dialog = openAudioDialog();
		dialog.findViewById(R.id.play).performClick();
		// The shadow is taken before cancel so that the player's END state can still be checked
		// afterwards.
		ShadowMediaPlayer player = shadowOf(MainActivity.mediaPlayer);
		dialog.findViewById(R.id.tv_cancel).performClick();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertFalse(activity.isPlaying);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backShowsTheLoadedAdAndLeavesWhenItCloses() {
		// With an ad loaded, back shows it instead of finishing; the activity only finishes once
		// idling delivers the ad's close.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		idle();
		assertTrue(activity.isFinishing());

		// The ad is shown and closed before back is pressed, and back must still leave this second
		// activity finishing.
		MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		second.interstitialAd.show();
		idle();
		second.onBackPressed();
		assertTrue(second.isFinishing());
	}

	@Test
	public void lifecycleReachesTheBannerAndReleasesThePlayer() {
		// Playback is started first, so destroy has a live player to release.
		openAudioDialog().findViewById(R.id.play).performClick();
		pauseResumeAndDestroy(controller, activity.adView);
		assertNull(MainActivity.mediaPlayer);
	}
}
