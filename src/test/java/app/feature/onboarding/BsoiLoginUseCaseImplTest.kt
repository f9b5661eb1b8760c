/*
 * The login step of the password login, as BsoiLoginUseCaseDefinition builds it over the app's
 * session store (CountryBSOISessionManagerImpl): the session parameters kept by the start of the
 * login give the request its nonce and the RSA key the password is sent under, and the user id
 * goes in capitals with the app's server language. The login service is a recording stand-in that
 * refuses the login, so the session store is left empty again.
 */
package app.feature.onboarding

import android.app.Application
import app.common.AppInfoProvider
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.platform2.AppContext
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.MaintenanceManager
import auth.login.LoginRemoteDataSource
import com.sc.core_model.entities.InitLoginResultEntity
import com.sc.core_model.entities.LoginEntity
import com.sc.core_network.util.UserAgentUtil
import com.sc.feature_authentication.di.BsoiLoginUseCaseDefinition
import com.sc.feature_authentication.domain.manager.CountryBSOISessionManagerImpl
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_melvavo.stub
import crypto2.AesKeystoreCipher
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import profile.IcmProfileIdManager
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BsoiLoginUseCaseImplTest {

    private lateinit var koin: Koin

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (::koin.isInitialized) koin.close()
    }

    @Test
    fun thePasswordGoesEncryptedUnderTheSessionKeyBehindTheNonce() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val key = keys.public as RSAPublicKey
        val parameters = InitLoginResultEntity("n0nce", "session-1", key.publicExponent.toString(16), key.modulus.toString(16))
        val sent = mutableListOf<LoginEntity>()
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        koin = koinApplication {
            modules(module {
                single<LoginRemoteDataSource> {
                    stub { name, args ->
                        when (name) {
                            "initLogin" -> ApiResult.SuccessResult(parameters)
                            "login" -> { sent += args[0] as LoginEntity; ApiResult.ErrorResult(IllegalStateException("refused")) }
                            else -> null
                        }
                    }
                }
                single<SessionStore> { CountryBSOISessionManagerImpl(app, AesKeystoreCipher(app), UserAgentUtil()) }
                single<AuthManager> { stub() }
                single<MaintenanceManager> { stub() }
                single<AppConfig2> { stub { name, _ -> if (name == "getVersionName") "en" else null } }
                single<IcmProfileIdManager> { stub() }
                single<AppInfoProvider> { stub { name, _ -> if (name == "getBuildFlavor") "prod" else null } }
                factory<BSOILoginUseCase> { BsoiLoginUseCaseDefinition(this, it) }
            })
        }.koin
        val useCase = koin.get<BSOILoginUseCase>()

        val answer = runBlocking {
            useCase.initLogin("alice")
            useCase.login("alice", "s3cret", "PASS")
        }

        val request = sent.single()
        assertEquals("n0nce", request.securityNonce)
        assertEquals("ALICE", request.userId)
        assertEquals("en", request.language)
        assertEquals("prod", request.deviceType)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        val password = request.password.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        assertEquals("n0nces3cret", String(cipher.doFinal(password)))
        assertTrue(answer is ApiResult.ErrorResult)
        assertNull(koin.get<SessionStore>().issuer)
    }
}
