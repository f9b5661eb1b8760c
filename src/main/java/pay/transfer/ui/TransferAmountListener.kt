/*
 * Callback through which the amount field reports a TransferAmountError.
 */
package pay.transfer.ui

import com.sc.ui_components.edittext.TransferAmountError

interface TransferAmountListener {

    fun onAmountError(errorType: TransferAmountError)
}
