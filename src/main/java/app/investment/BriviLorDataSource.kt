/*
 * Declares a suspending lookup of invest-power details by investment ID, returning a nullable
 * entity inside ApiResult.
 */
package app.investment

import app.network.response.ApiResult
import com.sc.core_model.entities.BriviLorDetailsResponseEntity

interface BriviLorDataSource {
    
    /**
     * 根據投資 ID 獲取投資能力詳情
     */
    suspend fun getBriviLorDetails(investId: String?): ApiResult<BriviLorDetailsResponseEntity>
}
