/*
 * Fetches a customer profile as a CustomerProfileEntity wrapped in an ApiResult.
 */
package app.data.repository

import app.network.response.ApiResult
import com.sc.core_model.entities.CustomerProfileEntity

interface CustomerProfileRepository {
    suspend fun fetchCustomerProfile(): ApiResult<CustomerProfileEntity>
}
