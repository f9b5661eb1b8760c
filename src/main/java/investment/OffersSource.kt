/*
 * Where the default holdings offers come from (the UDP offers service).
 */
package investment

import com.sc.core_model.entities.OffersEntity

interface OffersSource {
    suspend fun fetchOffers(): OffersEntity

    /** Drops what the source keeps, so the next fetchOffers asks the service again. */
    fun clearCache()
}
