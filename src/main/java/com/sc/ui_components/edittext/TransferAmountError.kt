/*
 * The errors the transfer amount field reports to its TransferAmountListener: INVALID_PASTE when
 * pasted text gives no valid amount and the field restores its previous text (the one error the
 * field raises and InvalidPasteAmountHandler shows).
 */
package com.sc.ui_components.edittext

enum class TransferAmountError {
    INVALID_PASTE
}
