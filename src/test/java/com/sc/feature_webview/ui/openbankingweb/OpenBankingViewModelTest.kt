/*
 * Open-banking (IADS) consent as HkIADSOpenBankingWebViewFragment opens it:
 * OpenBankingViewModel.getUrl asks SsoUrlUseCase for the SSO URL of the destination's system with
 * the destination's action path as a dynamic parameter; CountrySSORepositoryImpl requests it through
 * CountrySSOApi's SsoApplicationQuery (answered by a MockWebServer on loopback). The answer's label
 * is the page the screen loads (state Ready); a failed request leaves the Default state. Keys and
 * values are the neutral tokens of the hidden strings.
 */
package com.sc.feature_webview.ui.openbankingweb

import android.app.Application
import app.navigation.NavigationDispatcher
import app.params.SsoUrlUseCase
import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.core_network.csl.CountrySSOApi
import com.sc.core_network.graphQLApi
import com.sc.core_network.repositories.CountrySSORepositoryImpl
import crypto.StringLookup
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenBankingViewModelTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun viewModel() = OpenBankingViewModel(
        SsoUrlUseCase(CountrySSORepositoryImpl(CountrySSOApi(server.graphQLApi()))),
        NavigationDispatcher()
    )

    private fun answer(json: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
    }

    @Test
    fun manageConsentLoadsTheUrlOfTheOpenBankingSsoRequest() {
        answer("""{"data":{"s45358":{"s45389":"SsoApplication","s45390":"ob-key","s45391":"https://iads.example/manage?token=t1","s45392":"refresh-1"}}}""")
        val model = viewModel()

        runBlocking { model.getUrl(HkIADSOpenBankingWebViewDestinationEnum.MANAGE) }

        val state = model.state.value
        assertTrue(state.toString(), state is OpenBankingViewModel.OpenBankingState.Ready)
        assertEquals("https://iads.example/manage?token=t1", state.entity.ssoUrl)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("OPEN_BANKING"))
        assertTrue(body, body.contains(StringLookup.get(25666)))
    }

    @Test
    fun aFailedRequestLeavesTheDefaultState() {
        answer("""{"errors":[{"message":"Service down","extensions":{"code":"GQL-XX-999"}}],"data":null}""")
        val model = viewModel()

        runBlocking { model.getUrl(HkIADSOpenBankingWebViewDestinationEnum.THANKS) }

        assertSame(OpenBankingViewModel.OpenBankingState.Default, model.state.value)
    }
}
