/*
 * Drives the dialog's playlist from each player's completion callback, sharing currentIndex,
 * endIndex, startIndex and timesLeft with MainActivity and PlayClickListener.
 */
package app.listener;

import android.media.MediaPlayer;

import com.fenvador.updeshamrut300.activity.MainActivity;

/**
 * Moves the dialog's playback on to the next recording of the range, back to the start for the
 * next time round, and after the last one stops.
 */
public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	public final MainActivity activity;

	public AudioCompletionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
		if (activity.currentIndex < activity.endIndex) {
			activity.currentIndex++;
		} else if (--activity.timesLeft > 0) {
			activity.currentIndex = activity.startIndex;
		} else {
			CancelClickListener.stopAudio(activity);
			return;
		}
		activity.playAudio(activity.currentIndex);
	}
}
