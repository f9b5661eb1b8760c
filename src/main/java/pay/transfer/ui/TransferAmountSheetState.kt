/*
 * Holds the callbacks and amount format for a transfer amount sheet.
 */
package pay.transfer.ui

import ui.format.AmountFormat

class TransferAmountSheetState(
    val onConfirm: (() -> Unit)?,
) {
    /**
     * Starts as AmountFormat.DEFAULT. Only onConfirm is fixed at construction, and the other
     * callbacks start null.
     */
    var format: AmountFormat = AmountFormat.DEFAULT
    var onCancel: (() -> Unit)? = null
    var onClear: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
}
