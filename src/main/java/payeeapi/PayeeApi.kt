/*
 * Written from its callers (no file declared it): the payee source that BasePayeeApi implements and
 * BasePayeeRepositoryImpl reads.
 */
package payeeapi

import app.network.response.ApiResult
import com.sc.feature_payments.domain.entities.PayeeEntity

interface PayeeApi {
    suspend fun getPayeeDetails(refinementId: String): ApiResult<PayeeEntity>

    suspend fun getAllPayees(): ApiResult<List<PayeeEntity>>
}
