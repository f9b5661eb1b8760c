/*
 * The onboarding's enable-biometrics step after the prompt succeeds, on the view model
 * as the manifest's modules build it: the ECID goes out RSA-encrypted with the sign-up init key
 * and nonce, and a refused registration opens the error sheet with its code. (The accepted path
 * decrypts the answer with the Android Keystore's key, which Robolectric does not provide.)
 */
package com.sc.feature_authentication.ui.onboarding

import android.app.Application
import app.auth.SignUpInitResponseEntity
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.platform2.AppContext
import auth.login.QueryDataSource
import com.sc.core_config.plainFeatures
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingEnableBiometricTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aRefusedRegistrationOpensTheErrorSheet() = runBlocking {
        val sent = mutableListOf<Map<*, *>>()
        AppContext.application = RuntimeEnvironment.getApplication()
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            // As in OnBoardingViewModelKoinTest: what hidden strings stop in the app.
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            single(named(StringLookup.get(43043))) { OkHttpClient() }
            single<SecureStorage> { stub() }
            single { MobileKeyClient(null, get(), get<MelvaVoSession>(), get()) }
            single<Translator> { stub() }
            // The enable-biometric endpoint (CSLAuthClient's UnifiedEnableBiometric) refuses.
            single<QueryDataSource> {
                stub { name, args ->
                    if (name == "queryStatements") ApiResult.ErrorResult(Exception("refused")).also { sent += args[0] as Map<*, *> } else null
                }
            }
        })
        val viewModel = koin.get<OnBoardingViewModel>()
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val public = keys.public as RSAPublicKey
        viewModel.signUpInitState.value =
            SignUpInitResponseEntity("sid", "n0nce", public.modulus.toString(16), public.publicExponent.toString(16), null)
        viewModel.ecidState.value = "ecid-1"
        viewModel.setLoading(true)

        OnBoardingEnableBiometricSuccess(viewModel).invoke()

        val fields = sent.single()[StringLookup.lookup(31058)] as Map<*, *>
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        val clientData = fields[StringLookup.lookup(31065)] as String
        assertEquals("n0nceecid-1", String(cipher.doFinal(clientData.chunked(2).map { it.toInt(16).toByte() }.toByteArray())))
        assertEquals("n0nce", fields[StringLookup.lookup(31066)])
        assertEquals(false, viewModel.showLoadingAnimation.value)
        assertEquals(
            OnBoardingAction.Open(app.auth.EnableBiometricExceptionEntity(code = StringLookup.lookup(31074))),
            viewModel.actionState.value
        )
    }
}
