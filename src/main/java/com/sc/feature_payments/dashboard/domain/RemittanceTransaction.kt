/*
 * Holds a remittance transfer and adapts it to TransferDetails by mapping its own fields onto the
 * shared names. Payer and payee become the source and target accounts, the timestamp serves as the
 * transfer id, total serves as the limit, and approved serves as enabled.
 */
package com.sc.feature_payments.dashboard.domain

import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.RemittanceFee
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.feature_payments.domain.entities.account.Account
import app.transfer.history.AdditionalInfo

/**
 * As a data class, equals, hashCode and copy use every constructor value, and the overriding
 * getters only read them.
 */
data class RemittanceTransaction(
    val payerAccount: Account,
    val payeeAccount: Account,
    val timestamp: Long,
    override val fee: Money,
    override val amount: Money,
    val remittanceFee: RemittanceFee,
    val reference: String,
    override val state: Transfer.State,
    override val description: String,
    val memo: String,
    val code: String,
    override val recurrence: TransactionRecurrence,
    override val additionalInfo: AdditionalInfo?,
    val approved: Boolean?,
    val total: Money,
) : TransferDetails {
    override val sourceAccount: Account
        get() = payerAccount
    override val targetAccount: Account
        get() = payeeAccount
    /**
     * The use cases sort by transferId descending, so remittances appear newest first, and two
     * with the same timestamp tie.
     */
    override val transferId: Long
        get() = timestamp
    /**
     * Derived from recurrence rather than stored, so the two can never disagree.
     */
    override val isRecurring: Boolean
        get() = recurrence is TransactionRecurrence.Recurring
    override val limit: Money
        get() = total
    override val enabled: Boolean?
        get() = approved
}
