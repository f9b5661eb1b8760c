/*
 * Serves the customer profile; isWebCall = true bypasses any cached copy and fetches it again.
 * ProfileRepositoryImpl (feature_authentication) implements it.
 */
package app.investment2

import app.network.response.ApiResult
import com.sc.core_model.entities.CustomerProfileEntity

interface ProfileRepository {
    suspend fun getCustomerProfile(isWebCall: Boolean): ApiResult<CustomerProfileEntity>
}
