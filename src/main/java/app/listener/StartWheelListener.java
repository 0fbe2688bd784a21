/*
 * Copies every new index of the start wheel into MainActivity.startIndex, which PlayClickListener
 * and AudioCompletionListener read as the first recording and the one each repeat starts from.
 */
package app.listener;

import com.fenvador.updeshamrut300.activity.MainActivity;
import com.wheelView.OnWheelChangedListener;
import com.wheelView.WheelView;

/**
 * Keeps the start wheel's index as the first recording to play.
 */
public class StartWheelListener implements OnWheelChangedListener {
	public final MainActivity activity;

	public StartWheelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.startIndex = newValue;
	}
}
