/*
 * Returns the dashboard repository's refreshed transfers ordered by transferId from largest to
 * smallest, which puts remittances newest first because their id is their timestamp.
 */
package com.sc.feature_payments.dashboard.domain

import app.domain.payments.DashboardRepository
import java.util.Comparator

class GetScheduledTransactionsHistoryUseCase(
    val repository: DashboardRepository,
) {

    suspend fun execute(): List<TransferDetails> =
        repository.getScheduledTransactionsHistory().sortedWith(TransactionDateComparator())

    private class TransactionDateComparator : Comparator<TransferDetails> {
        // The arguments are swapped so larger ids sort first, and sortedWith is stable, so equal
        // ids keep repository order.
        override fun compare(o1: TransferDetails, o2: TransferDetails): Int = compareValues(o2.transferId, o1.transferId)
    }
}
