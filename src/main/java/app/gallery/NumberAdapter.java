/*
 * Shows each GalleryItem of a list as a row_number row in a RecyclerView, with its title and
 * description in two text views. Each bind gives the row a PageClickListener holding this adapter
 * and the row's position, so a tap opens FullActivity at that item.
 */
package app.gallery;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.GalleryItem;

import com.fenvador.updeshamrut300.R;

import java.util.ArrayList;

/**
 * The fields are public because PageClickListener reads them to start FullActivity.
 */
public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberViewHolder> {

	public Activity activity;
	public ArrayList<GalleryItem> items;

	public NumberAdapter(Activity activity, ArrayList<GalleryItem> items) {
		this.activity = activity;
		this.items = items;
	}

	public class NumberViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout llNumber;
		public TextView tvNum;
		public TextView tvVatStart;

		public NumberViewHolder(View v) {
			super(v);
			llNumber = v.findViewById(R.id.ll_number);
			tvNum = v.findViewById(R.id.tv_num);
			tvVatStart = v.findViewById(R.id.tv_vat_start);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		return new NumberViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_number, parent, false));
	}

	@Override
	public void onBindViewHolder(NumberViewHolder holder, int position) {
		holder.tvNum.setText(items.get(position).title);
		holder.tvVatStart.setText(items.get(position).description);
		// The position is fixed when the row is bound, and a fresh listener replaces the old one
		// on every bind.
		holder.llNumber.setOnClickListener(new PageClickListener(this, position));
	}
}
