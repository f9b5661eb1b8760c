/*
 * Common payee contract exposing identity, display number, currency, favourite flag and status.
 */
package payee3

import com.sc.feature_payments.ui.pay_and_transfer.data.PayeeStatus

interface Payee {

    val id: String
    val name: String
    val number: String
    val currentCurrencyCode: String
    val isFavourite: Boolean
    val status: PayeeStatus

    /**
     * True only for ACTIVE status.
     */
    val isActive: Boolean
        get() = status == PayeeStatus.ACTIVE
}
