/*
 * Declares the read-only view of a transfer that transaction history presentation relies on,
 * generic over the TransferDetails type it describes. Every member is an abstract property, so
 * each implementation decides how its values are derived. details and recurrenceItems are
 * star-projected lists whose element types the interface leaves open.
 */
package app.transfer.detail

import com.sc.feature_payments.dashboard.domain.TransferDetails
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.ui.proton.icon.ProtonIcons
import java.util.ArrayList

/**
 * Interface representing a generic contract for presentation transaction history items.
 */
interface TransactionHistory<T : TransferDetails> {

    /**
     * Returns the timestamp of a transaction
     */
    val timestamp: Long

    /**
     * Returns a list of details
     */
    val details: ArrayList<*>

    /**
     * Like details, this is star-projected, so callers can only read its elements as Any? and
     * cannot add to it through this type.
     */
    val recurrenceItems: ArrayList<*>

    /**
     * Returns the reference identifier of a transaction
     */
    val refId: String

    /**
     * Returns the state of a transaction
     */
    val state: Transfer.State

    /**
     * Returns the [ProtonIcons] representing a transaction
     */
    val icon: ProtonIcons

    /**
     * Returns the formatted amount
     */
    val formattedAmount: String

    val nextTransactionDate: String

    /**
     * Returns the translation key of the next-transaction title
     */
    val nextTransactionTitleKey: String

    val isHighlighted: Boolean

    /**
     * Returns whether the current transaction is internal transaction between own accounts
     */
    val isSelfTransfer: Boolean

    /**
     * Returns true if the transaction recurs
     */
    val isRecurring: Boolean

    /**
     * Returns true if the transaction is pending
     */
    val isPending: Boolean

    /**
     * Returns true if the transaction is scheduled
     */
    val isScheduled: Boolean

    /**
     * Return true if the transaction repeats daily, weekly or monthly
     */
    fun isDaily(): Boolean

    fun isWeekly(): Boolean

    fun isMonthly(): Boolean
}
