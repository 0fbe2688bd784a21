/*
 * Base for WheelView's adapters: subclasses give the item count and a view for each index, and
 * this class supplies the row-building helpers, including the blank rows WheelView makes from
 * itemResourceId for indices outside the items.
 */
package app.wheel;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes a wheel's item views from a layout resource, or plain TextViews for the resource -1.
 */
public abstract class AbstractWheelAdapter {
	public final Context context;
	public int itemResourceId;
	public int textViewResourceId;

	public AbstractWheelAdapter(Context context, int itemResourceId, int textViewResourceId) {
		this.context = context;
		this.itemResourceId = itemResourceId;
		this.textViewResourceId = textViewResourceId;
	}

	public abstract View getItemView(int index, View convertView, ViewGroup parent);

	public abstract int getItemCount();

	public View createItemView(int resource, ViewGroup parent) {
		// -1 is the sentinel for no layout: a bare TextView is returned, which configureText can
		// then style.
		if (resource == -1) {
			return new TextView(context);
		}
		// Not attached, because WheelView adds each row to its own layout.
		return LayoutInflater.from(context).inflate(resource, parent, false);
	}

	/**
	 * The default look of a plain TextView item.
	 */
	public void configureText(TextView view) {
		view.setGravity(Gravity.CENTER);
		view.setTextSize(18);
		view.setLines(1);
	}
}
