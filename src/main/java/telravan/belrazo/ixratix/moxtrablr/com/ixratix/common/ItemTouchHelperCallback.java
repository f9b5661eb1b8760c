/*
 * The swipe callback of the shell's lists with row actions (the timeline, the contact list): only
 * rows that implement the swipe helper's Extension (those with an action container) are swiped,
 * towards START; no row is dragged or moved, and a swipe removes nothing. Declared nowhere in the
 * tree; written from its callers and the trigger list's SwipeCallback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.loopeer.itemtouchhelperextension.Extension;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

public class ItemTouchHelperCallback extends ItemTouchHelperExtension.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof Extension ? makeMovementFlags(0, ItemTouchHelper.START) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
