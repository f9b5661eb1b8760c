/*
 * Declares loading and refreshing of dashboard data, plus lookup of one item by id, all with
 * nullable results.
 */
package app.domain.payments

import com.sc.feature_payments.dashboard.domain.TransferDetails
import java.io.Serializable

interface DashboardRepository {
    suspend fun loadDashboard(): Serializable?

    suspend fun refreshDashboard(): Serializable?

    fun findDashboardItem(id: String): TransferDetails?
}
