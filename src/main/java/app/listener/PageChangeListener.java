/*
 * Keeps FullActivity's player in step with the pager: each newly selected page releases the old
 * player, resets the play state and icon, records the position, and asks playSound to prepare that
 * page's sound.
 */
package app.listener;

import android.support.v4.view.ViewPager;

import com.fenvador.updeshamrut300.R;
import com.fenvador.updeshamrut300.activity.FullActivity;

/**
 * On a newly selected page, releases the last page's sound and prepares the new page's.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	public final FullActivity activity;

	public PageChangeListener(FullActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (activity.player != null) {
			activity.player.release();
		}
		activity.playing = false;
		activity.playButton.setImageResource(R.drawable.btn_play_);
		activity.position = position;
		activity.playSound(position);
	}
}
