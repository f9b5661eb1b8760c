/*
 * Contract for loading invest-power details for one house id, returned as an ApiResult.
 */
package app.brivilor.repository

import app.network.response.ApiResult
import com.sc.core_model.entities.BriviLorDetailsResponseEntity

interface BriviLorDataSource {
    suspend fun getBriviLorDetails(houseId: String?): ApiResult<BriviLorDetailsResponseEntity>
}
