/*
 * Stand-in for loopeer's ItemTouchHelperExtension (com.loopeer:itemtouchhelperextension), the
 * swipe-to-reveal row helper of the telravan shell's lists, which no registry serves. Only the
 * members its callers use. It is androidx's ItemTouchHelper: rows are dragged and swiped as there,
 * but a swipe does not stop at the row's action width (Extension.getActionWidth), so no row is held
 * open and closeOpened has nothing to close.
 */
package com.loopeer.itemtouchhelperextension;

import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchHelperExtension extends ItemTouchHelper {

    public ItemTouchHelperExtension(Callback callback) {
        super(callback);
    }

    public void closeOpened() {
    }

    public abstract static class Callback extends ItemTouchHelper.Callback {
    }
}
