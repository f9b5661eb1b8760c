/*
 * The shell's two-way list that holds its calendar strip's day cells (CalendarAdapter sizes each
 * cell with its LayoutParams). Declared nowhere in the tree; written from that caller as the
 * platform's ListView, whose cells take AbsListView layout params.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class TwoWayView extends ListView {

    public TwoWayView(Context context) {
        super(context);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends AbsListView.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
