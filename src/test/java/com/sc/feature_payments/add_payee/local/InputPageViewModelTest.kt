/*
 * Adding a local payee (InputPageViewModel, the add-payee input page): after the step-up, the
 * answer it hands on goes through the repository that paymentsModule binds (PayeeUseCase over
 * PayeeRepoImpl) and becomes the added payee's summary; a step-up answer without the payee's token
 * shows the failure summary; a failed step-up shows the server's message only when the error is
 * of the type meant for display. The mutation's response fields are hidden strings (23132-23141,
 * 23157), so the answer names them by their neutral tokens; so does the display type (2080).
 */
package com.sc.feature_payments.add_payee.local

import android.app.Application
import android.os.Looper
import app.network.response.ApiResult
import app.payee6.PayeeRepository
import com.sc.core_network.exception.UnknownException
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_payments.add_payee.local.data.PayeeApi
import com.sc.feature_payments.add_payee.local.data.PayeeRepoImpl
import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputPageViewModelTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<PayeeRepository> { PayeeRepoImpl(PayeeApi(server.graphQLApi())) }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun InputPageViewModel.awaitSummary(): PayeeSummary {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val summary = state.value.summary
            if (summary != PayeeSummary.PayeeSummaryNone) return summary
            Thread.sleep(20)
        }
        return state.value.summary
    }

    @Test
    fun theStepUpAnswerBecomesTheAddedPayeesSummary() {
        val answer = """{"data":{"s23157":{"s23132":"CreatePayee","s23133":"p-1","s23134":"Ann","s23135":"ann@example.com",
            "s23136":"91234567","s23137":"tok-1","s23138":"LOCAL","s23139":"004","s23140":"123456","s23141":"s27421"}}}"""
        val viewModel = InputPageViewModel()

        viewModel.handleHrtResponse(ApiResult.SuccessResult(answer))

        val summary = viewModel.awaitSummary() as PayeeSummary.PayeeSummaryInput
        assertEquals("tok-1", summary.title)
        assertEquals("Ann", summary.details.nickName)
        assertEquals("91234567", summary.details.account.number)
        assertEquals("123456", summary.details.account.bank?.code)
    }

    @Test
    fun aStepUpAnswerWithoutTheTokenShowsTheFailureSummary() {
        val answer = """{"data":{"s23157":{"s23132":"CreatePayee","s23133":"p-1","s23136":"91234567","s23138":"LOCAL","s23139":"004"}}}"""
        val viewModel = InputPageViewModel()

        viewModel.handleHrtResponse(ApiResult.SuccessResult(answer))

        assertEquals(PayeeSummary.PayeeSummaryBuilder, viewModel.awaitSummary())
    }

    @Test
    fun aFailedStepUpShowsTheServersMessageOfTheDisplayType() {
        val viewModel = InputPageViewModel()

        viewModel.handleHrtResponse(ApiResult.ErrorResult(UnknownException("Account number not valid", type = "s2080")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Account number not valid", viewModel.errorMessage.value)
        assertEquals(PayeeSummary.PayeeSummaryNone, viewModel.state.value.summary)
    }
}
