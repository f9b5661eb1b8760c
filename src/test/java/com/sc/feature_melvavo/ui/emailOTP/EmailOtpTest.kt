/*
 * Email OTP during mobile-key registration as the app joins it: the manifest's modules
 * build the email OTP screen's view model (melvaVoModule) over EmailOtpUseCase, the app's session
 * end (SessionEndTracker) and the config repository that melvaVoModule feeds from its email OTP
 * source. Asking for a code shows the address the answer names and keeps the answer's session
 * tokens in the auth manager; a code is put in the session store (the BSOI session's code, read
 * back as authCode) for that one fetch only. Standing apart: the email OTP source itself
 * (EmailOtpClient posts through BaseBSOIClient, whose request content type is hidden string 41420,
 * so no BSOI post leaves; here it answers as the BSOI server would) and the configuration service.
 */
package com.sc.feature_melvavo.ui.emailOTP

import android.app.Application
import app.common.AppInfoProvider
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.remote3.ConfigSource
import app.session3.AuthManager
import app.session3.SessionStore
import com.sc.core_network.util.BSOIException
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
import emailotp.EmailOtpSession
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import strings.StringLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailOtpTest {

    private val app = RuntimeEnvironment.getApplication()

    private lateinit var koin: Koin

    private val answers = ArrayDeque<ApiResult<EmailOtpSession>>()
    private val sentWithToken = mutableListOf<String?>()

    @After
    fun stop() {
        if (::koin.isInitialized) koin.close()
    }

    private fun viewModel(): EmailOTPViewModel {
        koin = manifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<AppInfoProvider> { stub() }
            single<ConfigSource> {
                object : ConfigSource {
                    override suspend fun fetchConfig(): ApiResult<EmailOtpSession> {
                        sentWithToken += koin.get<SessionStore>().authCode
                        return answers.removeFirst()
                    }
                }
            }
        })
        return koin.get()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done() || System.currentTimeMillis() > end) break
            Thread.sleep(10)
        }
    }

    @Test
    fun askingForACodeShowsTheAnswersAddressAndKeepsItsSession() {
        val viewModel = viewModel()
        answers += ApiResult.SuccessResult(EmailOtpSession("me@example.invalid", "access-1", "refresh-1"), null)

        viewModel.performOtpOperation(OtpOperation.RequestOtp)
        settle { !viewModel.loading.value && viewModel.uiState.value != OtpUiState.Editing() }

        assertEquals(OtpUiState.Editing("me@example.invalid"), viewModel.uiState.value)
        assertEquals(listOf<String?>(null), sentWithToken)
        val session = koin.get<AuthManager>()
        assertEquals("access-1", session.path)
        assertEquals("refresh-1", session.deviceName)
    }

    @Test
    fun aCodeGoesWithItsOneFetchAndAnAcceptedCodeEndsTheScreen() {
        val viewModel = viewModel()
        answers += ApiResult.SuccessResult(EmailOtpSession("me@example.invalid", null, null), null)

        viewModel.performOtpOperation(OtpOperation.Verify("123456"))
        settle { viewModel.resultEvent.value != null }

        assertEquals(listOf("123456"), sentWithToken)
        assertEquals("", koin.get<SessionStore>().authCode)
        assertEquals(true, viewModel.resultEvent.value?.take())
    }

    @Test
    fun aCodeThatCannotBeSentShowsTheFailure() {
        val viewModel = viewModel()
        answers += ApiResult.ErrorResult(IOException("no connection"))

        viewModel.performOtpOperation(OtpOperation.Verify("123456"))
        settle { viewModel.uiState.value is OtpUiState.Navigate }

        assertEquals(OtpUiState.Navigate(OtpEffect.Failure), viewModel.uiState.value)
    }

    // A refused code while a retry is left asks for a retry; once a code was sent (the retry spent)
    // the same answer locks the user out.
    @Test
    fun aRefusedCodeIsRetriedOnceThenLocksOut() {
        val viewModel = viewModel()
        val refused = ApiResult.ErrorResult(BSOIException(StringLookup.get(5426)))
        answers += refused
        viewModel.performOtpOperation(OtpOperation.Verify("111111"))
        settle { viewModel.showRetry.value }
        assertTrue(viewModel.showRetry.value)

        answers += ApiResult.SuccessResult(EmailOtpSession("me@example.invalid", null, null), null)
        viewModel.performOtpOperation(OtpOperation.RequestOtp)
        settle { viewModel.uiState.value == OtpUiState.Editing("me@example.invalid") }
        answers += refused
        viewModel.performOtpOperation(OtpOperation.Verify("222222"))
        settle { viewModel.uiState.value is OtpUiState.Navigate }

        assertEquals(OtpUiState.Navigate(OtpEffect.Lockout), viewModel.uiState.value)
    }
}
