/*
 * Contract for reading FX membership and FX plan data; each call suspends and returns an
 * ApiResult.
 */
package app.brivilor.repository

import app.entity.PersonalizedInsightEntity
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.FxMembershipResult

interface FxMembershipRepository {

    /**
     * The payload is nullable, so a successful result may carry no membership.
     */
    suspend fun getFxMembership(): ApiResult<FxMembershipResult?>
    /**
     * Plans come doubly wrapped: an Outcome inside the ApiResult.
     */
    suspend fun getFxPlans(): ApiResult<Outcome<PersonalizedInsightEntity>>
}
