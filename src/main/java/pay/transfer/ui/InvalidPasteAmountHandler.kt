/*
 * Shows a translated wrong-format message on the currency field when a paste is rejected. Every
 * other TransferAmountError is ignored.
 */
package pay.transfer.ui

import app.i18n.Translations
import com.sc.ui_components.edittext.RdcuiCurrencyEditText
import com.sc.ui_components.edittext.TransferAmountError

class InvalidPasteAmountHandler(
    private val editText: RdcuiCurrencyEditText,
) : TransferAmountListener {

    override fun onAmountError(errorType: TransferAmountError) {
        if (errorType == TransferAmountError.INVALID_PASTE) {
            // The message text comes from Translations for this key each time the error fires.
            val errorMessage = Translations.translate("pay.transfer.amount.in.wrong.format")
            editText.toggleAmountError(errorMessage, false)
        }
    }
}
