/*
 * Declares loading of the transfer history and of the scheduled transfers, plus lookup of one
 * item by id (null when none matches).
 */
package app.domain.payments

import com.sc.feature_payments.dashboard.domain.TransferDetails

interface DashboardRepository {
    suspend fun getTransactionsHistory(): List<TransferDetails>

    suspend fun getScheduledTransactionsHistory(): List<TransferDetails>

    fun findDashboardItem(id: String): TransferDetails?
}
