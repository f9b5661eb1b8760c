/*
 * Describes one transfer: its accounts, amounts, fee, limit, state and schedule. The three helpers
 * read only recurrence, so any recurrence that is not Scheduled makes all of them false.
 */
package com.sc.feature_payments.dashboard.domain

import app.model.BankAccount
import app.transfer.history.AdditionalInfo
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer

interface TransferDetails {
    val transferId: Long
    val description: String
    val sourceAccount: BankAccount
    val targetAccount: BankAccount
    val state: Transfer.State
    val enabled: Boolean?
    val additionalInfo: AdditionalInfo?
    val recurrence: TransactionRecurrence
    val amount: Money
    val fee: Money
    val limit: Money

    val isUpcoming: Boolean get() =
        (recurrence as? TransactionRecurrence.Scheduled)?.status == TransactionRecurrence.ScheduleStatus.Upcoming
    /**
     * Executed and Upcoming are two values of the same status, so for a given transfer at most one
     * of isUpcoming and isExecuted is true.
     */
    val isExecuted: Boolean get() =
        (recurrence as? TransactionRecurrence.Scheduled)?.status == TransactionRecurrence.ScheduleStatus.Executed
    /**
     * True for any Scheduled recurrence, whatever its status is.
     */
    val isRecurring: Boolean get() = recurrence is TransactionRecurrence.Scheduled
}
