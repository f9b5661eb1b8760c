/*
 * The spend analysis (job 93) as the app joins it: the insights module gives Koin the
 * SpendAnalysisViewModel over GetSpendAnalysisUseCase and the insights repository, which asks the
 * server (a MockWebServer on loopback) for the no-budgets status and then the spend analysis.
 */
package com.sc.feature_insights.ui.spendanalysis

import android.app.Application
import android.os.Looper
import com.sc.core_network.graphQLApi
import com.sc.core_starter.manifestKoin
import app.shell.ConfigStrings
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.sc.feature_melvavo.stub
import com.sc.feature_insights.ui.spendanalysis.state.SpendContentState
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpendAnalysisViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        if (::koin.isInitialized) koin.close()
        server.shutdown()
    }

    @Test
    fun aFailedSpendAnalysisShowsTheRetryState() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(500))
        // The no-budget animations' client and properties are named by hidden strings that no module
        // matches; only an empty analysis reads them.
        koin = manifestKoin(app, module {
            single { server.graphQLApi() }
            single<ConfigStrings> { stub() }
        })
        val viewModel = koin.get<SpendAnalysisViewModel>()

        viewModel.loadSpendAnalysis()

        var state = viewModel.spendFlow.value
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = viewModel.spendFlow.value
            if (state is SpendContentState.SimpleToggleState && !state.isEnabled) return@repeat
            Thread.sleep(50)
        }
        assertTrue(state.toString(), state is SpendContentState.SimpleToggleState)
        assertFalse(state.isEnabled)
        server.takeRequest()
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains(GetSpendAnalysisQuery().name().name()))
    }
}
