/*
 * Declares fetching a CipEntity, wrapped in both ApiResult and Outcome, plus a reset call.
 */
package app.sso.repository

import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.CipEntity

interface CipRepository {
    fun reset()

    suspend fun fetchCip(refresh: Boolean): ApiResult<Outcome<CipEntity>>
}
