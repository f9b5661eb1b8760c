/*
 * The invest power page as the app opens it: BriviLorFragment, with the manifest's modules
 * in Koin, asks its view model for the details (GetBriviLorDetailsQuery through BaseGraphQLApi, to
 * a MockWebServer on loopback) and composes BriviLorScreen from the answer. A refused request
 * leaves the screen in its error state, which raises the error dialog with the app's texts. An
 * answered request stops the page while composing: the outstanding amount is formatted through
 * LocaleConfig, whose default time zone is the hidden string 32038 (LocaleConfig.kt:21).
 */
package com.sc.feature_invest.ui.brivilor

import android.app.Application
import android.os.Looper
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.layOut
import com.sc.showFragment
import com.sc.ui_components.dialog.DialogManager
import dialog.DialogConfig
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
class InvestPowerScreenTest {

    private val server = MockWebServer()
    private val fragment = BriviLorFragment()

    // The page is removed and the main looper run dry before Koin stops (see InvestTabTest).
    @After
    fun tearDown() {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        }
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aRefusedRequestShowsTheErrorDialog() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("unavailable"))
        server.start(InetAddress.getLoopbackAddress(), 0)
        val shown = mutableListOf<DialogConfig>()
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { OkHttpClient() }
            single { server.graphQLApi() }
            single<DialogManager> { stub { name, args -> if (name == "show") shown += args[0] as DialogConfig; null } }
        })

        showFragment(fragment)
        val deadline = System.currentTimeMillis() + 5_000
        while (shown.isEmpty() && System.currentTimeMillis() < deadline) {
            layOut(fragment)
        }

        assertEquals(1, server.requestCount)
        assertEquals("Invest power is not available", shown.first().title)
    }
}
