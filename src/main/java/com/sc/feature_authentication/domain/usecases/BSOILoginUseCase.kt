/*
 * Runs a two-step login. initLogin fetches session parameters (session id, nonce and RSA exponent
 * and modulus) and stores them in SessionStore only if all are present. login then reads stored
 * values back, builds a LoginEntity with a hex-encoded password digest and an RSA-encrypted
 * secret, and calls the remote login. On success it stores the result and a SHA-256 nonce derived
 * from a signature string. initLogin must therefore succeed before login, and most failures clear
 * the session store and pause the auth manager.
 */
package com.sc.feature_authentication.domain.usecases

import auth.login.LoginRemoteDataSource
import com.sc.core_model.entities.InitLoginResultEntity
import com.sc.core_model.entities.LoginEntity
import com.sc.core_model.entities.LoginResultEntity
import com.sc.feature_authentication.domain.entity.LoginAuthType
import app.common.AppInfoProvider
import crypto.StringLookup
import crypto2.HexUtils
import crypto2.RsaCipher
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.network.response.dataOrNull
import profile.IcmProfileIdManager
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.MaintenanceManager
import java.security.MessageDigest

open class BSOILoginUseCase(
    private val remoteDataSource: LoginRemoteDataSource,
    private val localStorage: SessionStore,
    private val sessionManager: AuthManager,
    private val cacheStore: MaintenanceManager,
    private val deviceInfo: AppConfig2,
    private val authTokenStore: IcmProfileIdManager,
    private val preferences: AppInfoProvider
) {
    /**
     * Clears the session store, the maintenance cache and the stored profile id, and pauses the
     * auth manager, so no earlier login state survives.
     */
    open fun logout(username: String) {
        localStorage.clear()
        sessionManager.pause()
        cacheStore.clear()
        authTokenStore.clear()
    }

    open fun buildAuthSignature(
        password: String,
        authId: String,
        loginResult: LoginResultEntity
    ): String {
        // The layout is authId, separator, sessionId, separator, custEBID, then a second separator
        // and securityCode. For instance, A, S and C with code K give A·S·C, then the second
        // separator and K.
        val secret = (authId + StringLookup.get(36143) + loginResult.sessionId + StringLookup.get(36143) + loginResult.custEBID)
        return secret + StringLookup.get(36144) + loginResult.securityCode
    }

    open fun createLoginEntity(
        username: String,
        password: String,
        secret: String,
        publicKeyModulus: String,
        sessionId: String,
        @LoginAuthType authType: String,
    ): LoginEntity {

        val md = MessageDigest.getInstance(StringLookup.get(36148))
        val digest = md.digest(password.toByteArray())
        // Hex-encode the digest, high nibble first
        val hexChars = CharArray(digest.size * 2)
        var index = 0
        for (byte in digest) {
            val digits = HexUtils.HEX_CHARS
            hexChars[index++] = digits[(byte.toInt() and 0xf0) ushr 4]
            hexChars[index++] = digits[byte.toInt() and 0xf]
        }
        val hashedPassword = String(hexChars)

        // The encrypted secret is sent as accountPassword, and the digest is sent as password.
        val encryptedSecret = RsaCipher.encryptToHex(secret, publicKeyModulus, sessionId, username)

        return LoginEntity(
            username = username,
            password = hashedPassword,
            accountPassword = encryptedSecret,
            loginAuthType = authType
        )
    }

    suspend fun initLogin(username: String): Boolean {
        // Clears any previous session before requesting new parameters.
        logout(username)
        val response = remoteDataSource.initLogin(username)
        val initData: InitLoginResultEntity? = response.dataOrNull()
        if(initData ==null){
            localStorage.clear()
            sessionManager.pause()
            return false
        }
        // A blank or missing field returns false without clearing the store, unlike the null-data
        // case above.
        if (initData.sessionId == null || initData.sessionId.isNullOrBlank()) {
            return false
        }
        if (initData.securityNonce ==null || initData.securityNonce.isNullOrBlank()) {
            return false
        }
        if (initData.e2eRsaExponent == null || initData.e2eRsaExponent.isNullOrBlank()) {
            return false
        }
        if (initData.e2eRsaModulus ==null || initData.e2eRsaModulus.isNullOrBlank()) {
            return false
        }

        localStorage.saveInitLoginResult(initData)
        return true
    }

    suspend fun login(
        password: String,
        secret: String,
        @LoginAuthType authType: String
    ): ApiResult<LoginResultEntity>? {
        // Each read happens only when the previous value is non-null, and a missing value ends in
        // a cleared session and a null return.
        val username = localStorage.issuer
        val sessionId = if (username != null) localStorage.userName else null
        val publicKeyModulus = if (sessionId != null) localStorage.language else null
        var loginEntity: LoginEntity? = null
        if (username != null && sessionId != null && publicKeyModulus != null) {
            loginEntity = createLoginEntity(
                username = username,
                password = password,
                secret = secret,
                publicKeyModulus = publicKeyModulus,
                sessionId = sessionId,
                authType = authType
            )
        }
        if (loginEntity == null) {
            localStorage.clear()
            sessionManager.pause()
            return null
        }
        val loginApiResult = remoteDataSource.login(loginEntity)
        // Non-success results are returned unchanged after clearing, so the caller can inspect the
        // error.
        if (loginApiResult !is ApiResult.SuccessResult) {
            localStorage.clear()
            sessionManager.pause()
            return loginApiResult
        }
        val loginResult: LoginResultEntity = loginApiResult.data
        localStorage.performLogin(password, secret, loginResult)
        // The uppercased build number serves as the authId part of the signature.
        val authenticationId = deviceInfo.buildNumber.uppercase()
        val authSignature = buildAuthSignature(password, authenticationId, loginResult)

        localStorage.setNonce(RsaCipher.hashSha256(authSignature))
        return loginApiResult
    }

}
