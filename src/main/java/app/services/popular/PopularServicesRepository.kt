/*
 * Declares a suspending source of popular-services data keyed by customer number.
 */
package app.services.popular

import com.sc.feature_profile.domain.entities.PopularServicesEntity

interface PopularServicesRepository {
    suspend fun fetchPopularServices(customerNumber: String): PopularServicesEntity
}
