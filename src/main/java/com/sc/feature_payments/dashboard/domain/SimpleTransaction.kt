/*
 * Implements TransferDetails by carrying every shared value directly, with only isRecurring
 * derived from recurrence.
 */
package com.sc.feature_payments.dashboard.domain

import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.feature_payments.domain.entities.account.Account
import app.transfer.history.AdditionalInfo

/**
 * This is not a data class, so equality is by identity. Reference and memo are constructor
 * parameters without val, so the instance keeps no property for them.
 */
class SimpleTransaction(
    override val transferId: Long,
    override val additionalInfo: AdditionalInfo?,
    override val recurrence: TransactionRecurrence,
    override val fee: Money,
    override val limit: Money,
    override val amount: Money,
    override val sourceAccount: Account,
    override val targetAccount: Account,
    override val state: Transfer.State,
    override val enabled: Boolean?,
    reference: String,
    override val description: String,
    memo: String,
) : TransferDetails {
    /**
     * As in RemittanceTransaction, this is true only for a TransactionRecurrence.Recurring value.
     */
    override val isRecurring: Boolean
        get() = recurrence is TransactionRecurrence.Recurring
}
