/*
 * The out-of-band transaction verification screen as nav_melvavo opens it: the fragment
 * named by the graph's noticeVerifyFragment destination, given the transaction's arguments, hands
 * them to the view model that melvaVoModule builds, and its first composition (the resend timer
 * still pending) starts polling the transaction's status through OutOfBandUseCase against a
 * MockWebServer on loopback; the session-token answer reaches the view model.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.transaction

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import app.config5.CommonConfigProvider
import app.i18n.Translator
import app.network.response.ApiResult
import app.session3.AuthManager
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.stub
import com.sc.showFragment
import com.sc.ui_components.dialog.DialogManager
import crypto.StringLookup
import eqwhbtf.an_2
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class NoticeVerifyFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun startKoin() {
        startManifestKoin(app, module {
            single<BaseCSLClient> { cslClient(server) }
            single<AuthManager> { stub() }
            single<Translator> { stub() }
            single<CommonConfigProvider> { stub() }
            single<DialogManager> { stub() }
            single(named(an_2.a(19095))) { OkHttpClient() }
        })
    }

    @Test
    fun theScreenPollsTheTransactionItIsOpenedFor() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        server.enqueue(MockResponse().setBody("""{"${StringLookup.get(32316)}":"x${an_2.a(37193)}TOKEN9"}"""))
        startKoin()
        val graph = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
        }.navInflater.inflate(R.navigation.nav_melvavo)
        val destination = graph.findNode(R.id.noticeVerifyFragment) as FragmentNavigator.Destination
        val fragment = FragmentFactory().instantiate(app.classLoader, destination.className).apply {
            arguments = bundleOf("transactionId" to "TX9", "from" to "payment", "stRequestDetails" to "{}")
        }

        showFragment(fragment)

        val poll = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/OutOfBandVerification", poll.path)
        assertTrue(poll.body.readUtf8().contains("TX9"))
        val viewModel = ViewModelProvider(fragment)[NoticeVerifySubViewModel::class.java]
        repeat(50) {
            if (viewModel.transactionStatus.value != VerifyState.SessionReceived) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertEquals(VerifyState.SessionReceived, viewModel.transactionStatus.value)
        assertEquals("TOKEN9", viewModel.sessionToken)
    }

    // Leaving the app and coming back stops and starts the screen again; a result that follows
    // still reaches the caller once.
    @Test
    fun aResultAfterTheScreenIsShownAgainReachesTheCallerOnce() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        server.enqueue(MockResponse().setResponseCode(404))
        startKoin()
        val fragment = NoticeVerifyFragment().apply {
            arguments = bundleOf("transactionId" to "TX9", "from" to "payment", "stRequestDetails" to "{}")
        }
        val activity = showFragment(fragment)
        var results = 0
        activity.supportFragmentManager.setFragmentResultListener("payment", activity) { _, _ -> results++ }

        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()
        ViewModelProvider(fragment)[NoticeVerifySubViewModel::class.java].verificationResult.value = ApiResult.SuccessResult("OK")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, results)
    }
}
