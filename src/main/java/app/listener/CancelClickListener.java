/*
 * Handles the dialog's cancel button by stopping playback through stopAudio, then dismissing the
 * dialog that MainActivity.getAudioDialog returns.
 */
package app.listener;

import android.view.View;

import com.fenvador.updeshamrut300.R;
import com.fenvador.updeshamrut300.activity.MainActivity;

/**
 * Stops the dialog's audio and closes the dialog.
 */
public class CancelClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public CancelClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		stopAudio(activity);
		MainActivity.getAudioDialog(activity).dismiss();
	}

	/**
	 * Releases the playing recording, if any, and shows the play icon.
	 */
	public static void stopAudio(MainActivity activity) {
		if (MainActivity.mediaPlayer != null) {
			MainActivity.mediaPlayer.release();
			// Nulling the static player makes repeated stops, whether from PlayClickListener,
			// AudioCompletionListener or this button, skip a second release.
			MainActivity.mediaPlayer = null;
		}
		activity.isPlaying = false;
		activity.playButton.setImageResource(R.drawable.btn_play_);
	}
}
