/*
 * Adapts an AuthRepository to the LoginRemoteDataSource contract by forwarding each suspending
 * call to a single AuthRepository method and returning its ApiResult unchanged. It holds no state
 * and adds no caching or error handling, so results and exceptions come straight from the remote
 * layer. Several calls forward to methods with different names, so the pairing must be kept in
 * mind when either interface changes.
 */
package app.datasource

import com.sc.core_model.entities.CheckTMXResultEntity
import com.sc.core_model.entities.FpsProfileEntity
import com.sc.core_model.entities.InitLoginResultEntity
import com.sc.core_model.entities.LoginEntity
import com.sc.core_model.entities.LoginResultEntity
import com.sc.core_model.entities.PreLoginDisableResultEntity
import com.sc.core_model.entities.PreLoginResultEntity
import com.sc.core_model.entities.bsoi.ChangePasswordResultEntity
import app.auth.ChangePasswordEntity
import app.auth.PreLoginDisableEntity
import app.auth.PreLoginEntity
import app.data.repository.AuthRepository
import org.json.JSONObject
import app.network.response.ApiResult
import auth.login.LoginRemoteDataSource

class AuthRepositoryImpl(private val remoteDataSource: AuthRepository)
: LoginRemoteDataSource {
    override suspend fun initLogin(token: String): ApiResult<InitLoginResultEntity> {
        return this.remoteDataSource.logout()
    }

    override suspend fun changePassword(changePasswordEntity: ChangePasswordEntity): ApiResult<ChangePasswordResultEntity> {
        return remoteDataSource.changePassword(changePasswordEntity)
    }

    /**
     * The nullable os, devicePrint and credentialId values pass through unchecked, so null
     * handling is left to checkTmx.
     */
    override suspend fun checkTmx(
        os: String?,
        devicePrint: String?,
        credentialId: JSONObject?
    ): ApiResult<CheckTMXResultEntity> {
        return remoteDataSource.checkTmx(os, devicePrint, credentialId)
    }

    /**
     * Forwarded under a different name: the user is handed to fetchChallenge.
     */
    override suspend fun fetchMessage(user: String): ApiResult<String?> {
        return remoteDataSource.fetchChallenge(user)
    }

    override suspend fun preLogin(preLoginObj: PreLoginEntity): ApiResult<PreLoginResultEntity> {
        return remoteDataSource.preLogin(preLoginObj)
    }

    override suspend fun login(loginEntity: LoginEntity): ApiResult<LoginResultEntity> {
        return remoteDataSource.login(loginEntity)
    }

    /**
     * Maps to disablePreLogin with the same entity.
     */
    override suspend fun preLoginDisable(preLoginDisableObj: PreLoginDisableEntity): ApiResult<PreLoginDisableResultEntity> {
        return remoteDataSource.disablePreLogin(preLoginDisableObj)
    }

    /**
     * The message becomes the code argument of sendVerificationCode, and the returned string is
     * what callers receive as the token.
     */
    override suspend fun fetchToken(message: String): ApiResult<String> {
        return remoteDataSource.sendVerificationCode(message)
    }
    override suspend fun fetchFpsProfile(): ApiResult<FpsProfileEntity>  {
        return remoteDataSource.getFpsProfile()
    }
}
