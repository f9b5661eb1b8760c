/*
 * The customer's insurance policy match, as PolicyMatchRepository serves it over the account data
 * source (the portfolio module binds it; PolicyUseCase holds it).
 */
package app.investment2

import app.network.response.ApiResult
import com.sc.core_model.entities.PolicyMatchEntity

interface PolicyRepository {
    suspend fun getPolicyMatch(): ApiResult<PolicyMatchEntity>
}
