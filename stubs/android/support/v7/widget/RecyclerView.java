// Stand-in for the support library's RecyclerView, under the shortened names the code calls: a
// ListView that makes and binds rows through an a_2 adapter as they scroll into view.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayoutManager(LinearLayoutManager layoutManager) {
	}

	public <VH extends x> void setAdapter(final a_2<VH> adapter) {
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return adapter.a();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			@SuppressWarnings("unchecked")
			public View getView(int position, View convertView, ViewGroup parent) {
				VH holder = convertView == null ? adapter.b(parent, 0) : (VH) convertView.getTag();
				holder.itemView.setTag(holder);
				adapter.a(holder, position);
				return holder.itemView;
			}
		});
	}

	/** The adapter: a() is the item count, b() makes a row holder, a(holder, position) binds it. */
	public abstract static class a_2<VH extends x> {
		public abstract int a();

		public abstract VH b(ViewGroup parent, int viewType);

		public abstract void a(VH holder, int position);
	}

	/** A row holder, made from its row view. */
	public abstract static class x {
		public final View itemView;

		public x(View itemView) {
			this.itemView = itemView;
		}
	}
}
