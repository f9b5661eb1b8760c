/*
 * An SSO web journey as CipWebFragment opens it: SSOWebViewModel.navigate(SSORoutes.CIP) asks
 * SsoUrlUseCase for the CIP system's SSO URL, which CountrySSORepositoryImpl requests through
 * CountrySSOApi's SsoApplicationQuery (GraphQL, answered here by a MockWebServer on loopback); the
 * answer's label becomes the URL the screen loads, and a GraphQL error reaches the screen as
 * SSOUrlState.Error. The answer's field names are the neutral tokens of the query's hidden names.
 */
package com.sc.feature_webview.ui.ssoweb

import android.app.Application
import app.network.response.ApiResult
import app.params.CordovaSsoLoginUseCase
import app.params.SsoUrlUseCase
import app.session3.SessionResult
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_navigation.SSORoutes
import com.sc.core_network.csl.CountrySSOApi
import com.sc.core_network.repositories.CountrySSORepositoryImpl
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_webview.common.SSOUrlState
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import sso2.SsoUrlService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SSOWebViewModelTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    /** The CIP route asks only SsoUrlUseCase; the route-building service is never reached. */
    private val noRouteService = object : SsoUrlService {
        override suspend fun fetchLatestSsoUrl(): ApiResult<SSOUrlEntity>? = null
        override suspend fun fetchSsoUrlForTarget(target: com.sc.core_network.apollo.type.Target): ApiResult<SSOUrlEntity>? = null
        override suspend fun fetchDefaultSsoUrl(): ApiResult<SSOUrlEntity>? = null
        override suspend fun refreshSsoUrl(target: com.sc.core_network.apollo.type.Target): ApiResult<SSOUrlEntity>? = null
        override suspend fun isSsoAvailable(): ApiResult<Boolean>? = null
        override fun getBaseUrl(): String? = null
        override fun getRedirectUrl(): String? = null
        override fun buildRouteUrl(routes: SSORoutes, action: String?): String? = null
        override fun buildQueryUrl(paramName: String, paramValue: String): String? = null
        override fun buildSignedUrl(baseUrl: String, headerKey: String, signature: String, deviceToken: String, message: String): String? = null
        override fun buildSsoUrl(accessToken: String, accountNumber: String, target: String, signature: String): String? = null
        override suspend fun getBtoUrl(): ApiResult<SSOUrlEntity> = ApiResult.ErrorResult(IllegalStateException())
        override suspend fun fetchPiiUrl(): String = ""
        override suspend fun getBancaUrl(keyName: String, param: String): String = ""
        override suspend fun getConcordiaUrl(): String = ""
    }

    private fun viewModel(): SSOWebViewModel {
        val api = server.graphQLApi()
        val ssoUseCase = SsoUrlUseCase(CountrySSORepositoryImpl(CountrySSOApi(api)))
        return SSOWebViewModel(CordovaSsoLoginUseCase(noRouteService), ssoUseCase, SessionResult())
    }

    private fun answer(json: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
    }

    /** The view model resumes on the main looper once the request thread has the answer. */
    private fun settled(model: SSOWebViewModel): SSOUrlState {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val state = model.state.value!!
            if (state !is SSOUrlState.Loading) return state
            Thread.sleep(50)
        }
        return model.state.value!!
    }

    @Test
    fun cipJourneyLoadsTheUrlOfItsSsoTokenRequest() {
        answer("""{"data":{"s45358":{"s45389":"SsoApplication","s45390":"cip-key","s45391":"https://cip.example/start?token=t1","s45392":"refresh-1"}}}""")
        val model = viewModel()

        model.navigate(SSORoutes.CIP)

        val state = settled(model) as SSOUrlState.Success
        assertEquals("https://cip.example/start?token=t1", state.entity.ssoUrl)
        assertEquals(SSORoutes.CIP, model.routes.value)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("CIPPAGE"))
    }

    @Test
    fun aGraphQLErrorReachesTheScreenAsError() {
        answer("""{"errors":[{"message":"Service down","extensions":{"code":"GQL-XX-999"}}],"data":null}""")
        val model = viewModel()

        model.navigate(SSORoutes.CIP)

        assertTrue(settled(model) is SSOUrlState.Error)
    }
}
