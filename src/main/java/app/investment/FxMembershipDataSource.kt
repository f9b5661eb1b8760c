/*
 * Declares suspending calls that load FX membership data and personalized insights, each wrapped
 * in ApiResult; the membership result itself may be null.
 */
package app.investment

import app.entity.PersonalizedInsightEntity
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.FxMembershipResult

interface FxMembershipDataSource {
    
    /**
     * 獲取 FX 會員資訊
     */
    suspend fun getFxMembership(): ApiResult<FxMembershipResult?>
    
    /**
     * 獲取個性化洞察
     */
    suspend fun getPersonalizedInsight(): ApiResult<Outcome<PersonalizedInsightEntity>>
}
