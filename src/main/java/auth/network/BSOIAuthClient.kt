/*
 * Implements AuthRepository against BSOI endpoints by handing every operation to the inherited
 * performCall. Each method picks a BSOIEndpoint and builds a request payload from its arguments,
 * or passes null. It also supplies a freshly built empty response object of the expected shape and
 * a mapper specific to that call. The resulting ApiResult is returned untouched, with no retries
 * or error handling here. The class keeps no state of its own beyond the OkHttpClient passed to the
 * base class.
 */
package auth.network

import app.auth.ChangePasswordEntity
import app.auth.PreLoginDisableEntity
import app.auth.PreLoginEntity
import app.data.repository.AuthRepository
import app.data.repository.AuthService
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.core_network.util.BaseBSOIResponseMapper
import app.mapper.ChangePasswordMapper
import app.mapper.DisabledMapper
import app.mapper.FpsProfileMapper
import app.mapper.InitLoginMapper
import app.mapper.LoginMapper
import app.mapper.PreLoginDisableMapper
import app.mapper.PreLoginResultMapper
import app.mapper.PreLoginStatusMapper
import app.mapper.TmxResultMapper
import app.network.response.ApiResult
import com.sc.core_model.entities.BSOIPreLoginConfigureResponse
import com.sc.core_model.entities.BSOIPreLoginDisableResponse
import com.sc.core_model.entities.CheckTMXResultEntity
import com.sc.core_model.entities.FpsProfileEntity
import com.sc.core_model.entities.FpsProfileResponse
import com.sc.core_model.entities.LoginEntity
import com.sc.core_model.entities.LoginResultEntity
import com.sc.core_model.entities.PreLoginConfigureResponse
import com.sc.core_model.entities.PreLoginDisableResponse
import com.sc.core_model.entities.PreLoginDisableResultEntity
import com.sc.core_model.entities.PreLoginResultEntity
import com.sc.core_model.entities.bsoi.ChangePasswordResultEntity
import com.sc.core_model.entities.InitLoginResultEntity
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.util.BaseBSOIClient
import com.sc.feature_authentication.data.payload.BSOILoginResponse
import com.sc.feature_authentication.data.payload.InitLogin
import com.sc.feature_authentication.data.payload.InitLoginResponse
import com.sc.feature_authentication.data.payload.LoginRequest
import com.sc.feature_authentication.data.payload.LoginResponse
import com.sc.feature_authentication.data.payload.PasswordVO
import com.sc.feature_authentication.data.payload.PreLogin
import com.sc.feature_authentication.data.payload.UpdateUserPassResponse
import com.google.gson.JsonParser
import com.sc.feature_melvavo.data.payload.ThreatMetrixResponse
import okhttp3.OkHttpClient
import org.json.JSONObject as JsonObjectWrapper

class BSOIAuthClient(
    httpClient: OkHttpClient
) : BaseBSOIClient(httpClient), AuthRepository {
    /**
     * Asks the backend for the customer's one-time-code type (OTC_TYPE); the answer is the plain
     * BSOI response, and a BSOI error comes back as its code in a BSOIException.
     */
    override val service: AuthService = object : AuthService {
        override suspend fun getOtcType(): ApiResult<BaseBSOIResponseEntity> =
            performCall(
                requestBody = null,
                endpoint = BSOIEndpoint.OTC_TYPE,
                responseBody = BaseBSOIResponse(),
                responseMapper = BaseBSOIResponseMapper(),
            )
    }

    /**
     * Sends no request body. The call goes
     * to INIT_LOGIN and InitLoginMapper shapes the result.
     */
    override suspend fun logout(): ApiResult<InitLoginResultEntity> {
        return performCall(
            BSOIEndpoint.INIT_LOGIN,
            requestBody = null,
            responseBody = InitLoginResponse(InitLogin()),
            responseMapper = InitLoginMapper()
        )
    }

    /**
     * Wraps only the identifier in a PreLogin payload and leaves every other PreLogin field at its
     * constructor default. DisabledMapper turns the configure-shaped response into the String?
     * result.
     */
    override suspend fun fetchChallenge(identifier: String): ApiResult<String?> {
        return performCall(
            BSOIEndpoint.REST_OTHER_DEVICE_BIOMETRIC,
            requestBody = PreLogin(identifier = identifier),
            responseBody = PreLoginConfigureResponse(BSOIPreLoginConfigureResponse()),
            responseMapper = DisabledMapper()
        )
    }

    /**
     * Sends userId and identifier only. The rest of PreLogin keeps its defaults, as in
     * fetchChallenge.
     */
    override suspend fun disablePreLogin(entity: PreLoginDisableEntity): ApiResult<PreLoginDisableResultEntity> {
        return performCall(
            BSOIEndpoint.BIOMETRIC_DISABLE,
            requestBody = PreLogin(
                userId = entity.userId,
                identifier = entity.identifier
            ),
            responseBody = PreLoginDisableResponse(BSOIPreLoginDisableResponse()),
            responseMapper = PreLoginDisableMapper()
        )
    }

    /**
     * Sends all four pre-login fields. The response uses the same configure shape as
     * fetchChallenge and sendVerificationCode, but PreLoginResultMapper yields a
     * PreLoginResultEntity instead of a string.
     */
    override suspend fun preLogin(entity: PreLoginEntity): ApiResult<PreLoginResultEntity> {
        return performCall(
            BSOIEndpoint.BIOMETRIC_REGISTER,
            requestBody = PreLogin(
                identifier = entity.identifier,
                securityNonce = entity.securityNonce,
                userId = entity.userId,
                encryptedPassword = entity.encryptedPassword
            ),
            responseBody = PreLoginConfigureResponse(BSOIPreLoginConfigureResponse()),
            responseMapper = PreLoginResultMapper()
        )
    }

    /**
     * Passes an explicit null payload, so no body object is supplied from this side.
     */
    override suspend fun getFpsProfile(): ApiResult<FpsProfileEntity> {
        return performCall(
            BSOIEndpoint.FPS_PROFILE_LOGIN,
            requestBody = null,
            responseBody = FpsProfileResponse(),
            responseMapper = FpsProfileMapper()
        )
    }

    /**
     * The three values go to the request header's tmx context as module, apiCallFunCode and
     * apiCallParam (dfpInBody re-parsed as a Gson object). Any of the three may be null and is
     * passed through unchecked.
     */
    override suspend fun checkTmx(
        sessionId: String?,
        orgId: String?,
        dfpInBody: JsonObjectWrapper?
    ): ApiResult<CheckTMXResultEntity> {
        return performCall(
            BSOIEndpoint.CHECK_TMX,
            requestBody = null,
            responseBody = ThreatMetrixResponse(),
            responseMapper = TmxResultMapper(),
            module = sessionId,
            apiCallFunCode = orgId,
            apiCallParam = dfpInBody?.let { JsonParser.parseString(it.toString()).asJsonObject }
        )
    }

    /**
     * Uses the same payload and response shape as fetchChallenge, but targets BIOMETRIC_STATUS and
     * maps through PreLoginStatusMapper.
     */
    override suspend fun sendVerificationCode(identifier: String): ApiResult<String> {
        return performCall(
            BSOIEndpoint.BIOMETRIC_STATUS,
            requestBody = PreLogin(identifier = identifier),
            responseBody = PreLoginConfigureResponse(BSOIPreLoginConfigureResponse()),
            responseMapper = PreLoginStatusMapper()
        )
    }

    override suspend fun login(entity: LoginEntity): ApiResult<LoginResultEntity> {
        // LoginRequest is built positionally, so this argument order must match its constructor's
        // parameter order. Where adjacent fields share a type, swapping them would still compile
        // but send the values under the wrong fields.
        val request = LoginRequest(
            entity.securityNonce,
            entity.userId,
            entity.password,
            entity.language,
            entity.captcha,
            entity.typeOfAuth,
            entity.appVersion,
            entity.touchIDSupportFlag,
            entity.preLoginIdentifier,
            entity.key,
            entity.deviceType,
            entity.isInfo,
            entity.appName,
            entity.platform
        )
        return performCall(
            BSOIEndpoint.LOGIN,
            requestBody = request,
            responseBody = LoginResponse(BSOILoginResponse()),
            responseMapper = LoginMapper()
        )
    }

    override suspend fun changePassword(entity: ChangePasswordEntity): ApiResult<ChangePasswordResultEntity> {
        // The entity's identifier becomes the payload's userId. The old, new and confirm passwords
        // are sent as given, with no comparison between new and confirm done here.
        val request = PasswordVO(
            userId = entity.identifier,
            oldPassword = entity.oldPassword,
            newPassword = entity.newPassword,
            confirmPassword = entity.confirmPassword
        )
        // The response template wraps an empty PreLogin object rather than a dedicated payload
        // type. ChangePasswordMapper converts it to ChangePasswordResultEntity.
        return performCall(
            BSOIEndpoint.CHANGE_E2E_PASSWORD,
            requestBody = request,
            responseBody = UpdateUserPassResponse(PreLogin()),
            responseMapper = ChangePasswordMapper()
        )
    }
}
