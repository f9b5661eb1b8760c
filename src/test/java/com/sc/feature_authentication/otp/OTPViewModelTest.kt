/*
 * The login OTP screen's resend: its link sends OtpScreenAction.Back, which asks the repository for a
 * new code and, when that succeeds, shows a fresh entry with one more resend counted.
 */
package com.sc.feature_authentication.otp

import android.app.Application
import app.analytics.AnalyticsLogger
import app.network.response.ApiResult
import app.ui.PlaybackController
import auth.otp.OtpCloseAction
import auth.otp.OtpScreenAction
import auth.otp.OtpScreenState
import com.sc.connectivity.authentication.otp.OtpManager
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import otp.OTPDetails
import otp.RequestDetails
import repository.OtpRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OTPViewModelTest {

    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    private class Repository : OtpRepository<Unit> {
        var resends = 0
        override suspend fun resendOTP(): ApiResult<Unit> { resends++; return ApiResult.SuccessResult(Unit, null) }
        override suspend fun submitOTP(function: (ApiResult.ErrorResult) -> Unit, otp: String) = Unit
        override fun handleError(
            action: RequestDetails, result: ApiResult.ErrorResult, onState: (OtpScreenState) -> Unit,
            onFallback: (RequestDetails, ApiResult.ErrorResult) -> Unit, onClose: (OtpCloseAction) -> Unit,
        ) = Unit
    }

    @Test
    fun theResendLinkRequestsANewCodeAndCountsTheResend() {
        val repository = Repository()
        val flow = answering<OtpManager> { if (it == "getCountdown") OTPDetails(otpPrefix = "AB", phoneNumber = "5550100") else null }
        val model = OTPViewModel(repository, flow, FeatureConfig(OtpProperties()), answering<PlaybackController> { null }, answering<AnalyticsLogger> { null })
        fun resend(): OtpScreenState.OtpEntry {
            model.performOtpOperation(OtpScreenAction.Back)
            ShadowLooper.idleMainLooper()
            return model.otpState.value as OtpScreenState.OtpEntry
        }
        val first = resend()
        val second = resend()

        assertEquals(2, repository.resends)
        assertEquals("AB", second.otpPrefix)
        assertEquals(first.otpResendCount + 1, second.otpResendCount)
        assertEquals(false, model._isLoading.value)
    }
}
