/*
 * Contract for a suspending fetch of a CipEntity wrapped in Outcome and ApiResult.
 */
package app.cip

import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.CipEntity

interface CipRepository {
    suspend fun fetchCip(): ApiResult<out Outcome<CipEntity>>
}
