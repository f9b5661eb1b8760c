/*
 * Declares suspending payee lookups, either all payees or one by id, each returning a nullable
 * ApiResult.
 */
package app.payee4

import app.network.response.ApiResult
import com.sc.feature_payments.domain.entities.PayeeEntity

interface PayeeRepository {

    suspend fun fetchPayees(): ApiResult<List<PayeeEntity>>?

    suspend fun fetchPayee(id: String): ApiResult<PayeeEntity>?
}
