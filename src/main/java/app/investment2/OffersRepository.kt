/*
 * Offers for the customer (banners, quick actions) by campaign or location, and the feedback on
 * them.
 */
package app.investment2

import app.network.response.ApiResult
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.OutcomeType
import kotlinx.coroutines.flow.Flow

interface OffersRepository {
    suspend fun fetchOffers(campaignTypes: String, customerId: String?, isAuthenticated: Boolean): ApiResult<OffersEntity>
    suspend fun fetchOffersByLocation(awsLocationId: String): ApiResult<OffersEntity>
    fun observeOffers(location: String, customerId: String?, isAuthenticated: Boolean): Flow<OffersEntity>
    suspend fun submitFeedback(customerFeedbackEntity: CustomerFeedbackEntity, outcomeType: OutcomeType)
}
