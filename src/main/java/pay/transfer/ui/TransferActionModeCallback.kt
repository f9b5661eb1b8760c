/*
 * The floating text menu that TransferTextToolbar starts: it offers copy, paste, cut and select all
 * for each callback the toolbar set on the state (copy is onCancel, paste onClear, cut onDismiss,
 * select all onRetry), runs the chosen one and closes the menu, and places the menu at the state's
 * anchor rect.
 */
package pay.transfer.ui

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class TransferActionModeCallback(private val state: TransferAmountSheetState) : ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        addItems(menu)
        return true
    }

    // TransferTextToolbar invalidates the running mode on each showMenu, so the items are rebuilt
    // from the callbacks it set last.
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.clear()
        addItems(menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.copy -> state.onCancel?.invoke()
            android.R.id.paste -> state.onClear?.invoke()
            android.R.id.cut -> state.onDismiss?.invoke()
            android.R.id.selectAll -> state.onRetry?.invoke()
            else -> return false
        }
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
        val anchor = state.format
        outRect.set(anchor.left.toInt(), anchor.top.toInt(), anchor.right.toInt(), anchor.bottom.toInt())
    }

    private fun addItems(menu: Menu) {
        if (state.onCancel != null) menu.add(0, android.R.id.copy, 0, android.R.string.copy)
        if (state.onClear != null) menu.add(0, android.R.id.paste, 1, android.R.string.paste)
        if (state.onDismiss != null) menu.add(0, android.R.id.cut, 2, android.R.string.cut)
        if (state.onRetry != null) menu.add(0, android.R.id.selectAll, 3, android.R.string.selectAll)
    }
}
