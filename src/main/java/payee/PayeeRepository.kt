/*
 * Declares payee access: a plain synchronous list read, plus suspending calls for a single-payee
 * lookup and a fetch that can force a refresh.
 */
package payee

import app.network.response.ApiResult
import com.sc.feature_payments.domain.entities.PayeeEntity

interface PayeeRepository {
    fun getPayees(): List<PayeeEntity>
    suspend fun getPayee(payeeId: String): ApiResult<PayeeEntity>
    suspend fun fetchPayees(forceRefresh: Boolean): ApiResult<List<PayeeEntity>>
}
