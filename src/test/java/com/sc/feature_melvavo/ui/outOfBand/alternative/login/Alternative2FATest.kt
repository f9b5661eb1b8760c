/*
 * Alternative 2FA at login: the login view model's Alternative2FASubViewModel, whose
 * collaborators melvaVoModule provides, sends the push to the registered device on the page's
 * bottom button (OutOfBandUseCase.repository: OOBRepositoryImpl over OobRemoteDataSourceImpl and
 * the CSL client), closes the page's loading and polls the verification with the transaction id the
 * push answered; a refused push marks the notification closed and polls nothing. The answers come
 * from a MockWebServer on loopback; the transaction id's key is a hidden string (its token here).
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.login

import android.app.Application
import android.os.Looper
import app.config5.CommonConfigProvider
import app.i18n.Translator
import app.session3.AuthManager
import com.sc.core_network.util.BaseCSLClient
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.di.melvaVoModule
import com.sc.feature_melvavo.stub
import eqwhbtf.an_2
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Alternative2FATest {

    private val server = MockWebServer()
    private var closes = 0

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        startKoin {
            modules(
                melvaVoModule,
                module {
                    single<BaseCSLClient> { cslClient(server) }
                    single<AuthManager> { stub() }
                    single<Translator> { stub() }
                    single<CommonConfigProvider> { stub { name, _ -> if (name == "getCountryCode") "HK" else null } }
                    single(named(an_2.a(19095))) { OkHttpClient() }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    // As LoginViewModel builds it: loading on, loading off, postpone the login.
    private fun pressTheBottomButton(): Alternative2FASubViewModel =
        Alternative2FASubViewModel({}, { closes++ }, {}).also {
            it.handleClickBottomButton()
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun thePushIsSentAndItsTransactionPolled() {
        server.enqueue(MockResponse().setBody("""{"${an_2.a(41102)}":"T9"}"""))
        server.enqueue(MockResponse().setResponseCode(404))

        pressTheBottomButton()

        assertEquals("/OutOfBandPush", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        val poll = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/OutOfBandVerification", poll.path)
        assertTrue(poll.body.readUtf8().contains("T9"))
        assertEquals(1, closes)
    }

    @Test
    fun aRefusedPushClosesTheNotificationAndPollsNothing() {
        server.enqueue(MockResponse().setResponseCode(500))

        val model = pressTheBottomButton()

        assertEquals("/OutOfBandPush", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        val deadline = System.currentTimeMillis() + 5000
        while (model.retryState.value != ScreenState.ClosedState && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(ScreenState.ClosedState, model.retryState.value)
        assertEquals(1, closes)
        assertEquals(null, server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
