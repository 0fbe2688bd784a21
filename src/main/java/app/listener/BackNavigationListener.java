/*
 * Routes the toolbar's navigation arrow to FullActivity.onBackPressed, so both ways out take the
 * same path, including any transition that method sets.
 */
package app.listener;

import android.view.View;

import com.fenvador.updeshamrut300.activity.FullActivity;

/**
 * The toolbar's arrow goes back as the back key does.
 */
public class BackNavigationListener implements View.OnClickListener {
	public final FullActivity activity;

	public BackNavigationListener(FullActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
