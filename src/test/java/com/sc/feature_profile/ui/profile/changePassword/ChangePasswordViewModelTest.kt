/*
 * Change password: the view model encrypts the three fields with the key that the
 * login's init step left in the session (nonce, RSA exponent and modulus) and sends them through
 * the BSOI data source; with no key in the session nothing is sent and the change fails.
 */
package com.sc.feature_profile.ui.profile.changePassword

import android.app.Application
import app.auth.ChangePasswordEntity
import app.common.AppInfoProvider
import app.feature.onboarding.BsoiDependencies
import app.feature.onboarding.BsoiStatusUseCase
import app.navigation.NavigationDispatcher
import app.network.response.ApiResult
import app.platform2.AppContext
import auth.login.LoginRemoteDataSource
import com.sc.core_model.entities.InitLoginResultEntity
import com.sc.core_model.entities.bsoi.ChangePasswordResultEntity
import com.sc.core_network.util.UserAgentUtil
import com.sc.feature_authentication.domain.manager.CountryBSOISessionManagerImpl
import com.sc.feature_authentication.ui.login.handler.CheckTMXHandler
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import crypto2.AesKeystoreCipher
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordViewModelTest {

    // The session copies its id into LoggingConfig, which reads the application that
    // MainApplication sets at the start.
    private val context = RuntimeEnvironment.getApplication().also { AppContext.application = it }
    private val session = CountryBSOISessionManagerImpl(context, AesKeystoreCipher(context), UserAgentUtil())
    private val sent = mutableListOf<ChangePasswordEntity>()
    private val bsoi = stub<LoginRemoteDataSource> { name, args ->
        if (name == "changePassword") {
            sent += args[0] as ChangePasswordEntity
            ApiResult.SuccessResult(ChangePasswordResultEntity(null, null, null))
        } else null
    }
    private val statusUseCase = BsoiStatusUseCase(bsoi)
    private val viewModel = ChangePasswordViewModel(
        BsoiDependencies(bsoi, session),
        statusUseCase,
        CheckTMXHandler(statusUseCase, stub(), stub(), stub()),
        stub(),
        stub(),
        ProfileInnerNavigationActions(context, NavigationDispatcher(), stub()),
        stub<AppInfoProvider> { name, _ -> if (name == "getPackageName") "com.sc" else null },
        stub(),
        AesKeystoreCipher(context),
        stub(),
        stub(),
        stub(),
        stub(),
    )

    @Test
    fun theFieldsGoOutEncryptedWithTheSessionsKeyAndNonce() = runBlocking {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val public = keys.public as RSAPublicKey
        session.saveInitLoginResult(
            InitLoginResultEntity("n0nce", "sid", public.publicExponent.toString(16), public.modulus.toString(16))
        )
        viewModel.oldPassword.value = "Old-pass1"
        viewModel.newPassword.value = "New-pass2"
        viewModel.confirmPassword.value = "New-pass2"

        viewModel.changePassword()

        val request = sent.single()
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        fun open(hex: String) = String(cipher.doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
        assertEquals("com.sc", request.identifier)
        assertEquals("n0nceOld-pass1", open(request.oldPassword))
        assertEquals("n0nceNew-pass2", open(request.newPassword))
        assertEquals("n0nceNew-pass2", open(request.confirmPassword))
        assertEquals(ChangePasswordState.SUCCESS, viewModel.state.value)
    }

    @Test
    fun withoutTheLoginsKeyNothingIsSent() = runBlocking {
        viewModel.oldPassword.value = "Old-pass1"

        viewModel.changePassword()

        assertTrue(sent.isEmpty())
        assertEquals(ChangePasswordState.FAIL, viewModel.state.value)
    }
}
