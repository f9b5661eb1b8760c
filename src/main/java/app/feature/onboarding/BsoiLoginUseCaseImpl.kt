/*
 * Specializes the shared login use case by handing all its dependencies to the superclass and
 * overriding three hooks: how the login request entity is built, how the signature string is
 * formed from a login result, and what logout does. The config and build-info providers supply
 * language, device type and app name for each request, and the session store receives the
 * uppercased user id after logout.
 */
package app.feature.onboarding

import app.common.AppInfoProvider
import app.localization.AppConfig2
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.MaintenanceManager
import auth.login.LoginRemoteDataSource
import com.sc.core_model.entities.LoginEntity
import com.sc.core_model.entities.LoginResultEntity
import com.sc.core_starter.i18n.Language
import com.sc.feature_authentication.domain.entity.LoginAuthType
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import crypto2.RsaCipher
import profile.IcmProfileIdManager
import java.util.Locale

internal class BsoiLoginUseCaseImpl(
    bsoiRepository: LoginRemoteDataSource,
    private val bsoiSessionManager: SessionStore,
    cslSessionManager: AuthManager,
    maintenanceScreenManager: MaintenanceManager,
    private val configService: AppConfig2,
    icmProfileIdManager: IcmProfileIdManager,
    private val buildConfigUtils: AppInfoProvider
) : BSOILoginUseCase(
    remoteDataSource = bsoiRepository,
    localStorage = bsoiSessionManager,
    sessionManager = cslSessionManager,
    cacheStore = maintenanceScreenManager,
    deviceInfo = configService,
    authTokenStore = icmProfileIdManager,
    preferences = buildConfigUtils
) {

    /**
     * Both branches uppercase the user id with Locale.ROOT and map configService.versionName,
     * uppercased, to a Language constant, so valueOf throws if that name matches no constant.
     */
    override fun createLoginEntity(
        nonce: String,
        userId: String,
        password: String,
        rsaModulus: String,
        rsaExponent: String,
        @LoginAuthType authType: String
    ): LoginEntity {
        // With "PASS" the password is RSA-encrypted with the nonce; any other auth type sends an
        // empty password, puts the password argument into platform and adds the package name as
        // appName.
        return if (authType == "PASS") {
            val encryptedPassword = RsaCipher.encryptToHex(
                password, rsaModulus, rsaExponent, nonce
            )
            LoginEntity(
                securityNonce = nonce,
                userId = userId.uppercase(Locale.ROOT),
                password = encryptedPassword,
                language = Language.valueOf(configService.versionName
                    .uppercase(Locale.ROOT)).serverLanguage,
                deviceType = buildConfigUtils.getBuildFlavor(),
                isInfo = true
            )
        } else {
            LoginEntity(
                securityNonce = nonce,
                userId = userId.uppercase(Locale.ROOT),
                password = "",
                language = Language.valueOf(configService.versionName
                    .uppercase(Locale.ROOT)).serverLanguage,
                deviceType = buildConfigUtils.getBuildFlavor(),
                isInfo = true,
                appName = buildConfigUtils.getPackageName(),
                platform = password
            )
        }
    }

    // BSOI use: signature = (nonce + "|" + sessionId + "|" + userId + "|serviceID|" + securityCode)
    override fun buildAuthSignature(userId: String, nonce: String, loginData: LoginResultEntity): String {
        // Example: nonce n1, session s1, user abc and security code 9 give n1|s1|ABC|serviceID|9.
        return "$nonce|${loginData.sessionId}|${userId.uppercase(Locale.ROOT)}" +
            "|serviceID|${loginData.securityCode}"
    }

    override fun logout(userId: String) {
        super.logout(userId)
        // Runs after the parent's logout, so the stored user id is the uppercased one passed in.
        bsoiSessionManager.setUserId(userId.uppercase(Locale.ROOT))
    }
}
