/*
 * Contract for a suspending fetch of click-to-call tokens, where a successful result may hold
 * null.
 */
package app.datasource2

import app.network.response.ApiResult
import com.sc.core_model.entities.ClickToCallTokensEntity

interface ClickToCallTokenSource {
    suspend fun getClickToCallTokens(): ApiResult<ClickToCallTokensEntity?>
}
