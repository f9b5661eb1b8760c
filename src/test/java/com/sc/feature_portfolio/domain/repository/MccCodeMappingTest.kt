/*
 * The transaction details' merchant-category lookup: the TokenSource that
 * TimelineTransactionsDetailUseCase asks holdingsModule for is UpdMccCodeMappingRepositoryImp over
 * MccCodeMappingRemoteDataSourceImp; it reads the MCC mapping text from the configuration's
 * features.portfolio.mccCodeMapping address, here a MockWebServer on loopback, and keeps it until
 * a forced reload.
 */
package com.sc.feature_portfolio.domain.repository

import android.app.Application
import app.auth5.TokenSource
import app.localization.AppConfig2
import app.network.response.ApiResult
import com.sc.core_config.domain.entities.MccCodeMappingConfig
import com.sc.core_config.domain.entities.PortfolioFeatureConfig
import com.sc.core_config.plainFeatures
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.holdingsModule
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import strings.StringLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MccCodeMappingTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val features = plainFeatures.copy(
            portfolio = PortfolioFeatureConfig(MccCodeMappingConfig(url = server.url("/mcc.json").toString()))
        )
        val config = stub<AppConfig2> { name, _ ->
            when (name) {
                "getFeatures" -> features
                "getVersionName" -> "1.0"
                else -> null
            }
        }
        startKoin {
            modules(holdingsModule, module {
                single<AppConfig2> { config }
                // The client TextRepositoryFactory asks for, under its own qualifier.
                single(named(StringLookup.lookup(44432))) { OkHttpClient() }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun mappingComesFromTheConfiguredAddressAndIsKeptUntilAForcedReload() {
        server.enqueue(MockResponse().setBody("""{"5411":"Groceries"}"""))
        server.enqueue(MockResponse().setBody("""{"5812":"Restaurants"}"""))
        val source = GlobalContext.get().get<TokenSource>()

        val first = runBlocking { source.requestToken(false) }
        val cached = runBlocking { source.requestToken(false) }
        assertEquals("""{"5411":"Groceries"}""", (first as ApiResult.SuccessResult).data)
        assertEquals(first, cached)
        assertEquals(1, server.requestCount)
        assertEquals("/mcc.json", server.takeRequest().path)

        val reloaded = runBlocking { source.requestToken(true) }
        assertEquals("""{"5812":"Restaurants"}""", (reloaded as ApiResult.SuccessResult).data)
        assertEquals(2, server.requestCount)
    }
}
