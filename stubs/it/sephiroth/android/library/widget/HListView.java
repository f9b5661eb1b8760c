/*
 * Stand-in for sephiroth's HListView (it.sephiroth.android.library.widget), which no registry
 * serves: the list of page thumbnails, on the platform's ListView.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HListView extends ListView {
    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
