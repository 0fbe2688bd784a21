/*
 * Keeps item views of a WheelView for reuse: recycleItems strips the layout children whose item
 * index falls outside a WheelItemRange and files them in one of two lists, and pollView hands a
 * kept view back, oldest first. Both lists stay null until keepView first adds to them.
 */
package app.wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.wheelView.WheelView;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {

    public WheelView wheelView;
    public List<View> scrapViews;
    public List<View> unusedViews;
    
    public WheelRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }
    
    // Removes the children outside the given range and keeps them for reuse; returns the new first item.
    public int recycleItems(LinearLayout layout, int firstItem, WheelItemRange wheelItemRange) {
        int index = firstItem;
        // i advances only when a child stays, since removeViewAt shifts the later children down
        // one slot; index advances every pass and tracks the item number of the child at slot i.
        for (int i = 0; i < layout.getChildCount();) {
            if (wheelItemRange.first > index || index > wheelItemRange.getLast()) {
                View view = layout.getChildAt(i);
                int count = wheelView.getViewAdapter().getItemCount();

                // Views outside 0..count-1 go to unusedViews unless the wheel is cyclic. All other
                // views go to scrapViews.
                if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
                    // keepView may return a newly created list, hence the assignment back to the
                    // field.
                    unusedViews = keepView(view, unusedViews);
                } else {
                  scrapViews = keepView(view, scrapViews);              
                }
                      
                layout.removeViewAt(i);
                // Trace: firstItem 5, range 7..9, children for items 5..9: items 5 and 6 are each
                // removed from slot 0, raising firstItem to 7, items 7..9 stay, and 7 is returned.
                if (i == 0) {
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }       
        return firstItem;
    }
    
    /**
     * Returns null when the list is null or empty; otherwise removes and returns the front entry.
     */
    public final View pollView(List<View> list) {
        if (list != null && list.size() > 0) {
            View view = list.get(0);
            list.remove(0);
            return view;
        }
        return null;
    }

    public final List<View> keepView(View view, List<View> list) {
        if (list == null) {
            list = new LinkedList<View>();
        }
        list.add(view);
        return list;
    }
}
