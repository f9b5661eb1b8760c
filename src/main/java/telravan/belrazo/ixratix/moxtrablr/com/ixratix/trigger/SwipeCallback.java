/*
 * Drives swipe handling for a RecyclerView through the ItemTouchHelperExtension callback. Only
 * holders of type Extension (the rows with swipe actions) get movement flags, moves and long-press drag are turned
 * off, and onSwiped does nothing. Drawing moves each holder's contentView sideways, and for swipe
 * holders the slide stops at the width of slideActionContainer.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof com.loopeer.itemtouchhelperextension.Extension) {
            // The drag flags are UP|DOWN and the swipe flag is START. Any other holder gets 0, so
            // it can be neither dragged nor swiped.
            return com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START);
        } else {
            return 0;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // The superclass drawing runs only for purely vertical offsets. The horizontal offset is
        // applied below by translating contentView directly.
        if (dY != 0 && dX == 0) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // The cast comes before the instanceof checks, so every holder drawn here must be a
        // TriggerAdapter.TriggerViewHolder.
        TriggerAdapter.TriggerViewHolder itemViewHolder = (TriggerAdapter.TriggerViewHolder) viewHolder;
        if (viewHolder instanceof TriggerAdapter.SwipeTriggerViewHolder) {
            // don't slide the content further than the action buttons are wide
            if (dX < -itemViewHolder.slideActionContainer.getWidth()) {
                // Example: with a 240px container, a dX of -300 is clamped to -240, while a dX of
                // -100 passes unchanged.
                dX = -itemViewHolder.slideActionContainer.getWidth();
            }
            itemViewHolder.contentView.setTranslationX(dX);
        } else if (viewHolder instanceof TriggerAdapter.TriggerViewHolder) {
            itemViewHolder.contentView.setTranslationX(dX);
        }

    }

}
