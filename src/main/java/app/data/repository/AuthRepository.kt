/*
 * Authentication backend calls, each a suspend function wrapping its typed response in an
 * ApiResult. The pre-login, login, password-change and pre-login-disable calls each take a request
 * entity and return a matching result entity. The code, challenge and profile lookups take at most
 * one string.
 */
package app.data.repository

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

interface AuthRepository {
    suspend fun disablePreLogin(payload: PreLoginDisableEntity): ApiResult<PreLoginDisableResultEntity>
    /**
     * All three arguments are nullable, so a check may be requested with no reference, target or
     * data.
     */
    suspend fun checkTmx(reference: String?, target: String?, data: JSONObject?): ApiResult<CheckTMXResultEntity>
    suspend fun login(payload: LoginEntity): ApiResult<LoginResultEntity>
    suspend fun sendVerificationCode(code: String): ApiResult<String>
    suspend fun getFpsProfile(): ApiResult<FpsProfileEntity>
    suspend fun preLogin(payload: PreLoginEntity): ApiResult<PreLoginResultEntity>
    suspend fun changePassword(payload: ChangePasswordEntity): ApiResult<ChangePasswordResultEntity>
    suspend fun fetchChallenge(key: String): ApiResult<String?>
    /**
     * Despite its name this is the init-login call (BSOIAuthClient sends INIT_LOGIN);
     * AuthRepositoryImpl.initLogin returns its result.
     */
    suspend fun logout(): ApiResult<InitLoginResultEntity>

    /**
     * The calls the login's BCP-mode step makes (BCPModeHandler).
     */
    val service: AuthService
}
