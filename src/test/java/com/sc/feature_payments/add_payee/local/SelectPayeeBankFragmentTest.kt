/*
 * Adding a local payee, its bank step as the app joins it: SelectPayeeBankFragment (a
 * nav_payments destination) with PaymentInitializer's paymentsModule opens the bank picker, whose
 * view model loads the FPS banks through PayeeSyncUseCase, BankListRepoImpl and PayeeBankApi from
 * a MockWebServer on loopback. (Typing into the picker's search field leaves a focused text field
 * whose cursor keeps later tests' screens from redrawing, so the search is not typed here.) The
 * module's bank source asks Koin
 * for its ApolloClient under hidden qualifier 20908 (registered under 22723), so the test gives
 * the source over the loopback server (BankListRepoImpl names a bank by its short name and keeps
 * its full name as the code, which the row shows first). The query's field names are hidden strings: the answer
 * names them by their neutral tokens (s39914 the list; s31101 code, s31102 name, s31103 short name).
 * Translations, the app config and secure storage are plain stand-ins, as in the other screen tests.
 */
package com.sc.feature_payments.add_payee.local

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.belridor.FpsBankListSource
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_payments.add_payee.local.data.PayeeBankApi
import com.sc.feature_melvavo.stub
import com.sc.feature_payments.domain.entities.Bank
import com.sc.feature_payments.ui.common.BaseScreenState
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.texts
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
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectPayeeBankFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theFpsBanksAreLoadedIntoThePicker() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s39914":[{"s31101":"024","s31102":"Hang Seng Bank","s31103":"HSB"},
            {"s31101":"003","s31102":"Standard Bank","s31103":"SCB"}]}}"""))
        server.start(InetAddress.getLoopbackAddress(), 0)
        startManifestKoin(app, module {
            factory<FpsBankListSource> { PayeeBankApi(server.graphQLApi()) }
            single { OkHttpClient() }
            single<AppConfig2> { stub() }
            single<SecureStorage> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val fragment = SelectPayeeBankFragment().apply {
            arguments = bundleOf("selectedBank" to Bank("SCB", "Standard Bank"))
        }
        showFragment(fragment)
        // The page's view model, as koinViewModel gives it to the page in this fragment.
        val model = ViewModelProvider(fragment)[SelectPayeeBankViewModel::class.java]

        val root = waitFor(fragment) { model.state.value is BaseScreenState.Success }
        assertEquals(1, server.requestCount)
        assertTrue("t:s44230" in texts(root)) // the picker's title
        assertEquals(listOf("HSB", "SCB"), banks(model).map { it.name })
    }

    private fun waitFor(fragment: SelectPayeeBankFragment, done: (SemanticsNode) -> Boolean): SemanticsNode {
        val deadline = System.currentTimeMillis() + 5_000
        var root = semanticsRoot(fragment.requireView())!!
        while (!done(root) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            layOut(fragment)
            root = semanticsRoot(fragment.requireView())!!
        }
        return root
    }



    private fun banks(model: SelectPayeeBankViewModel): List<Bank> =
        (model.state.value as? BaseScreenState.Success)?.data?.filtered.orEmpty()
}
