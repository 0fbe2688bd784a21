/*
 * Clears FullActivity's playing flag and shows the play icon when its player finishes a sound; the
 * player is not released here, and PageChangeListener releases it on the next page change.
 */
package app.listener;

import android.media.MediaPlayer;

import com.fenvador.updeshamrut300.R;
import com.fenvador.updeshamrut300.activity.FullActivity;

/**
 * When the page's sound ends, the button shows play again.
 */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
	public final FullActivity activity;

	public CompletionListener(FullActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.playing = false;
		activity.playButton.setImageResource(R.drawable.btn_play_);
	}
}
