/*
 * A payee's details, its host as the app joins it: PayeeDetailFragment (nav_payments'
 * payee details destination) with paymentsModule's view model finds the payee in the list the
 * dashboard fetched (BasePayeeRepositoryImpl over BasePayeeApi, answered by a MockWebServer on
 * loopback, the list's field names by their neutral tokens as in PayeeDetailsViewModelTest) and
 * shows the details popup with its transfer button; a payee the list lacks gets no button. Labels
 * are hidden strings, shown by their neutral tokens; translations, the app config and secure
 * storage are plain stand-ins, as in the other screen tests.
 */
package com.sc.feature_payments.ui.payee_details

import android.app.Application
import androidx.core.os.bundleOf
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_payments.data.csl.BasePayeeApi
import com.sc.feature_payments.data.repositories.BasePayeeRepositoryImpl
import com.sc.layOut
import com.sc.showFragment
import com.sc.shownTexts
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payee.PayeeRepository
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayeeDetailFragmentTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aListedPayeeShowsItsDetailsWithTheTransferButton() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub() }
            single<SecureStorage> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
            single<PayeeRepository> { BasePayeeRepositoryImpl(BasePayeeApi(server.graphQLApi())) }
        })
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"s23789":[{"s6572":"Payee","s6573":"p1","s6574":"Ann Tan","s6608":"IBPAYEE"}]}}"""))
        runBlocking { koin.get<PayeeRepository>().fetchPayees(true) }

        val listed = PayeeDetailFragment().apply { arguments = bundleOf("payeeId" to "p1") }
        showFragment(listed)
        layOut(listed)
        val texts = shownTexts(listed.requireView())
        assertTrue("t:s2433" in texts) // the popup's title
        assertTrue("t:s2439" in texts) // transfer to this payee

        val unlisted = PayeeDetailFragment().apply { arguments = bundleOf("payeeId" to "p2") }
        showFragment(unlisted)
        assertFalse("t:s2439" in shownTexts(unlisted.requireView()))
    }
}
