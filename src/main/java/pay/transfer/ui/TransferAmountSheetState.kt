/*
 * Holds the anchor rect and the callbacks of TransferTextToolbar's floating text menu.
 */
package pay.transfer.ui

import androidx.compose.ui.geometry.Rect

class TransferAmountSheetState(
    val onConfirm: (() -> Unit)?,
) {
    /**
     * The menu's anchor rect, set by TransferTextToolbar.showMenu; starts as Rect.Zero. Only
     * onConfirm is fixed at construction, and the other callbacks start null.
     */
    var format: Rect = Rect.Zero
    var onCancel: (() -> Unit)? = null
    var onClear: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
}
