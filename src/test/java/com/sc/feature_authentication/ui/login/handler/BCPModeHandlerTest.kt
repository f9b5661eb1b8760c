/*
 * The login's BCP-mode step, built by BCPModeHandlerDefinition over the manifest's modules: in BCP
 * mode (AuthManager.isInForeground) it asks AuthRepository.service for the one-time-code type; the
 * BSOI error code that asks for OTP validation leaves the login unauthenticated (the OTP screen
 * opens on the current activity), any other answer authenticates. The BSOI client cannot send
 * (LocaleConfig's hidden time zone, see PasswordLoginTest), so the repository answers here.
 */
package com.sc.feature_authentication.ui.login.handler

import com.sc.feature_authentication.ui.login.loginTestModule
import android.app.Application
import androidx.fragment.app.Fragment
import app.data.repository.AuthRepository
import app.data.repository.AuthService
import app.network.response.ApiResult
import app.platform2.AppContext
import app.session3.AuthManager
import com.sc.core_network.util.BSOIException
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.di.BCPModeHandlerDefinition
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import login.LoginContext
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BCPModeHandlerTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun loginAfter(answer: ApiResult<*>): LoginState = runBlocking {
        AppContext.application = RuntimeEnvironment.getApplication()
        val service = stub<AuthService> { name, _ -> if (name == "getOtcType") answer else null }
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), loginTestModule(server), module {
            single<AuthManager> { stub { name, _ -> if (name == "isInForeground") true else null } }
            single<AuthRepository> { stub { name, _ -> if (name == "getService") service else null } }
            factory(definition = BCPModeHandlerDefinition)
        })
        val model = LoginViewModel()
        koin.get<BCPModeHandler>().handle(LoginContext(model, Fragment(), null, null, false, false))
        model.loginState.value
    }

    @Test
    fun theOtpValidationCodeLeavesTheLoginUnauthenticated() {
        assertEquals(LoginState.Unauthenticated, loginAfter(ApiResult.ErrorResult(BSOIException(code = StringLookup.get(11606)))))
    }

    @Test
    fun anyOtherAnswerAuthenticates() {
        assertEquals(LoginState.Authenticated, loginAfter(ApiResult.ErrorResult(BSOIException(code = "OTHER"))))
    }
}
