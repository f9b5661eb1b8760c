/*
 * The list of binders shared with a contact on the shell's contact profile (contact_profile's
 * share_binder; ContactProfileFragment sets its adapter and item-click listener, nothing more).
 * Declared nowhere in the tree; written from that caller as a plain ListView.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MXListView extends ListView {

    public MXListView(Context context) {
        super(context);
    }

    public MXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MXListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
