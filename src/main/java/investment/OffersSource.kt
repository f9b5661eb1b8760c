/*
 * Where the default holdings offers come from (the UDP offers service).
 */
package investment

import com.sc.core_model.entities.OffersEntity

interface OffersSource {
    suspend fun fetchOffers(): OffersEntity
}
