/*
 * Live Bank as the app joins it: the app bar's route (LiveBankRoute, what
 * AppBarRouterImpl.goToPelviTor navigates to) opens PelviTorFragment in nav_notification through
 * its deep link, the manifest's modules build the fragment's view model, and the ZalvaLor token
 * that the view model asks its holder for is the getZalvaLorSSOUrl answer of a MockWebServer on
 * loopback.
 */
package com.sc.feature_notifications.ui.pelvitor

import android.app.Application
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import app.common.AppInfoProvider
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.remote.PelviTorRemoteDataSource
import app.session3.AuthManager
import app.ui.callbacks.WealthNavigator
import com.sc.core_config.domain.entities.URL
import com.sc.core_model.entities.PelviTorRequestDataEntity
import app.notify.ZalvaLorRepositoryHolder
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.stub
import com.sc.feature_notifications.R
import crypto.StringLookup
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import routes.LiveBankRoute

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveBankTest {

    private val app = RuntimeEnvironment.getApplication()

    private val server = MockWebServer()

    private lateinit var koin: Koin

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun stop() {
        if (::koin.isInitialized) koin.close()
        server.shutdown()
    }

    @Test
    fun theAppBarRouteOpensLiveBankWhoseTokenIsTheZalvaLorAnswer() = runBlocking {
        koin = manifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<AppInfoProvider> { stub() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<BaseCSLClient> { cslClient(server) }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_notification)
        }

        host.navigate(LiveBankRoute().buildUri(app))

        assertEquals(R.id.pelviTorFragment, host.currentDestination?.id)
        assertEquals(
            PelviTorFragment::class.java.name,
            (host.currentDestination as FragmentNavigator.Destination).className
        )
        koin.get<PelviTorViewModel>()

        server.enqueue(MockResponse().setBody("""{"data":{"zalvaLorSSOUrl":"zalvalor-token-1"}}"""))
        val token = koin.get<ZalvaLorRepositoryHolder>().zalvaLorRepository.getSessionId()

        assertEquals("zalvalor-token-1", (token as ApiResult.SuccessResult).data)
        assertTrue(server.takeRequest().body.readUtf8().contains("getZalvaLorSSOUrl"))
    }

    // The user-info and SSO-link posts stop at hidden string 7000 (the CSL request's content type,
    // CSLManagerImpl.toRequestBody), so no post is sent; the remote source answers as that leaves it.
    @Test
    fun aMissingStacyLinkIsBuiltFromTheTokenAndTheUserInfoAskedWithIt() {
        val base = server.url("/").toString()
        val asked = mutableListOf<PelviTorRequestDataEntity>()
        val opened = mutableListOf<String>()
        koin = manifestKoin(app, module {
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getPrimaryUrl" -> URL(baseUrl = base.removeSuffix("/"), stacyUrl = base + "stacy?t=")
                        "getVersionName" -> "en"
                        else -> null
                    }
                }
            }
            single<AppInfoProvider> { stub() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<PelviTorRemoteDataSource> {
                stub { name, args ->
                    if (name == "queryPelviTor") asked += args[2] as PelviTorRequestDataEntity
                    ApiResult.ErrorResult(Exception("not sent"))
                }
            }
            single<WealthNavigator> {
                stub { name, args -> if (name == "openSsoPage") opened += args[0] as String; null }
            }
        })
        server.enqueue(MockResponse().setBody("""{"data":{"zalvaLorSSOUrl":"zalvalor-token-2"}}"""))

        koin.get<PelviTorViewModel>().getPelviTorToken()
        val until = System.currentTimeMillis() + 20_000
        while (opened.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val session = koin.get<AuthManager>()
        assertEquals(base + "stacy?t=zalvalor-token-2", session.subtitle)
        assertEquals("zalvalor-token-2", session.errorMessage)
        assertEquals(listOf(mapOf(StringLookup.get(12073) to StringLookup.get(12074), StringLookup.get(12075) to "zalvalor-token-2")),
            asked.single().payload.meta_fields)
        // With no answer the SSO link stays the use case's default, which is still opened.
        assertEquals(listOf(StringLookup.get(12045)), opened)
    }
}
