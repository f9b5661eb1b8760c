/*
 * Declares the suspend remote calls of the login flow, from the first login-id step through
 * credential login, token and profile retrieval, password change and message lookup. Every call
 * hands back its typed result inside ApiResult, so callers branch on that wrapper instead of
 * catching results directly.
 */
package auth.login

import app.auth.ChangePasswordEntity
import app.auth.PreLoginDisableEntity
import app.auth.PreLoginEntity
import org.json.JSONObject
import app.network.response.ApiResult
import com.sc.core_model.entities.CheckTMXResultEntity
import com.sc.core_model.entities.FpsProfileEntity
import com.sc.core_model.entities.InitLoginResultEntity
import com.sc.core_model.entities.LoginEntity
import com.sc.core_model.entities.LoginResultEntity
import com.sc.core_model.entities.PreLoginDisableResultEntity
import com.sc.core_model.entities.PreLoginResultEntity
import com.sc.core_model.entities.bsoi.ChangePasswordResultEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface LoginRemoteDataSource {

    suspend fun initLogin(loginId: String): ApiResult<InitLoginResultEntity>

    suspend fun preLoginDisable(input: PreLoginDisableEntity): ApiResult<PreLoginDisableResultEntity>

    /**
     * All three arguments are nullable, so callers can invoke this without an account, group or
     * token.
     */
    suspend fun checkTmx(
        account: String?,
        groupId: String?,
        token: JSONObject?,
    ): ApiResult<CheckTMXResultEntity>

    suspend fun login(input: LoginEntity): ApiResult<LoginResultEntity>

    /**
     * Unlike the other calls, this returns a bare String instead of an entity.
     */
    suspend fun fetchToken(userSpecialVal: String): ApiResult<String>

    suspend fun fetchFpsProfile(): ApiResult<FpsProfileEntity>

    suspend fun preLogin(input: PreLoginEntity): ApiResult<PreLoginResultEntity>

    suspend fun changePassword(input: ChangePasswordEntity): ApiResult<ChangePasswordResultEntity>

    /**
     * Looks up text by its code and returns it as a plain String inside ApiResult.
     */
    suspend fun fetchMessage(code: String): ApiResult<String?>
}
