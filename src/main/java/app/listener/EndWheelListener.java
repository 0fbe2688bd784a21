/*
 * Copies every new index of the end wheel into MainActivity.endIndex. The value is stored as
 * given, even below startIndex, and in that case AudioCompletionListener plays just the start item
 * on each pass.
 */
package app.listener;

import com.fenvador.updeshamrut300.activity.MainActivity;
import com.wheelView.OnWheelChangedListener;
import com.wheelView.WheelView;

/**
 * Keeps the end wheel's index as the last recording to play.
 */
public class EndWheelListener implements OnWheelChangedListener {
	public final MainActivity activity;

	public EndWheelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.endIndex = newValue;
	}
}
