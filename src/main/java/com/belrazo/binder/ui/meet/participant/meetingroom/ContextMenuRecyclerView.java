/*
 * Records which adapter row a long-press came from, so context-menu handlers can read that item's
 * position and id. When a child asks for a context menu, the view looks up the child's adapter
 * position and id and stores them. It then lets the normal menu flow run, which calls
 * getContextMenuInfo and gets the stored value back.
 */
package com.belrazo.binder.ui.meet.participant.meetingroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ContextMenuRecyclerView extends RecyclerView {

    /**
     * Null until the first long-press, then overwritten by each later one.
     */
    private AdapterContextInfo menuInfo;

    public ContextMenuRecyclerView(Context context) {
        super(context);
    }

    public ContextMenuRecyclerView(
            Context context, @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
    }

    public ContextMenuRecyclerView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return menuInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean showContextMenuForChild(View originalView) {
        final int longPressPosition = getChildPosition(originalView);

        // A negative position means the child isn't bound to an adapter item, so no menu is shown
        // and the previous info is kept.
        if (longPressPosition >= 0) {
            final long longPressId = getAdapter().getItemId(longPressPosition);
            // Must be set before calling super, because the menu built there reads it through
            // getContextMenuInfo.
            menuInfo = new AdapterContextInfo(longPressPosition, longPressId);
            return super.showContextMenuForChild(originalView);
        }

        return false;
    }

    public static class AdapterContextInfo implements ContextMenu.ContextMenuInfo {
        /**
         * The position in the adapter for which the context menu is being
         * displayed.
         */
        final public int position;
        /**
         * The row id of the item for which the context menu is being displayed.
         */
        final public long itemId;

        /**
         * Helper class for creating the context menu info
         *
         * @param position The position for the context menu to be displayed
         * @param id       The row id of the item for which the context menu is being
         *                 displayed
         */
        public AdapterContextInfo(int position, long id) {
            this.position = position;
            itemId = id;
        }
    }
}
