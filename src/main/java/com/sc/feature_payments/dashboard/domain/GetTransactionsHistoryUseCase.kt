/*
 * Returns the dashboard repository's loaded transfers ordered by transferId from largest to
 * smallest, the same ordering used for the refreshed list.
 */
package com.sc.feature_payments.dashboard.domain

import app.domain.payments.DashboardRepository
import java.util.Comparator

class GetTransactionsHistoryUseCase(
    val repository: DashboardRepository,
) {

    suspend fun execute(): List<TransferDetails> =
        repository.getTransactionsHistory().sortedWith(TransactionDateComparator())

    private class TransactionDateComparator : Comparator<TransferDetails> {
        // The arguments are reversed for descending order, and ties keep their repository order
        // because sortedWith is stable.
        override fun compare(o1: TransferDetails, o2: TransferDetails): Int = compareValues(o2.transferId, o1.transferId)
    }
}
