/*
 * Job 108 (the profile hub): ProfileViewModel as the app's Koin builds it loads the hub's popular
 * services through DigitalServicesRepoImpl from the configured UDP address (a MockWebServer on
 * loopback), first the loading state, then the loaded section.
 */
package com.sc.feature_profile.ui.profile

import android.app.Application
import android.os.Looper
import app.cards.repository.AccountRemoteDataSource
import app.domain.fields.PopularServicesState
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.URL
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import eqwhbtf.an_2
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileHubTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theHubLoadsItsPopularServicesFromTheConfiguredAddress() {
        server.enqueue(MockResponse().setBody(
            """{"popularServices":{"section":{"title":"Popular","subtitle":null,"serviceCategories":[]}}}"""))
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub { name, _ -> if (name == "getPrimaryUrl") URL(udpUrl = server.url("/udp/services").toString()) else null } }
            // The popular services' client is asked for under a hidden qualifier (ProfileModule.kt, id 30161).
            single(named(an_2.a(30161))) { OkHttpClient() }
            // The Allianz policy repository behind PolicyUseCase needs the accounts' data source, which no
            // module of the app binds yet.
            single<AccountRemoteDataSource> { stub() }
        })
        val viewModel = koin.get<ProfileViewModel>()
        val seen = mutableListOf<PopularServicesState>()
        viewModel.digitalServicesData.observeForever { seen += it }

        viewModel.loadDigitalServicesFromUDP()
        repeat(50) { if (seen.none { it is PopularServicesState.LoadedState }) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(PopularServicesState.LoadingState, seen.first())
        val loaded = seen.last() as PopularServicesState.LoadedState
        assertEquals("Popular", loaded.popularServicesSectionEntity.popularServices!!.section.title)
        assertEquals("/udp/services", server.takeRequest().path)
    }
}
