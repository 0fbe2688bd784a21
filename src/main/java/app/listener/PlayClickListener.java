/*
 * Starts the dialog's playlist: it reads the times field, resets currentIndex to startIndex, marks
 * playback as running and hands over to playAudio, after which AudioCompletionListener walks the
 * range.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import com.fenvador.updeshamrut300.R;
import com.fenvador.updeshamrut300.activity.MainActivity;

/**
 * Plays the recordings from startIndex through endIndex, the whole range as many times as the
 * field says; pressed while playing, it stops.
 */
public class PlayClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public PlayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isPlaying) {
			CancelClickListener.stopAudio(activity);
			return;
		}
		String times = activity.noOfTimesEdit.getText().toString().trim();
		// An empty field is a harmless mistake: the user is told and nothing plays.
		if (times.isEmpty()) {
			Toast.makeText(activity, R.string.enter_times, Toast.LENGTH_SHORT).show();
			return;
		}
		// Text that is not a whole number throws NumberFormatException here; 0 or a negative count
		// still plays the range once, because the completion listener stops when its decrement is
		// not above zero.
		activity.timesLeft = Integer.parseInt(times);
		activity.isPlaying = true;
		activity.currentIndex = activity.startIndex;
		activity.playButton.setImageResource(R.drawable.btn_pause_);
		activity.playAudio(activity.currentIndex);
	}
}
