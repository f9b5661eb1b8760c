/*
 * A payee's details as the app joins them: PayeeDetailsViewModel finds the payee in the
 * list the dashboard fetched and then asks for its details through the PayeeRepositoryProvider
 * that paymentsModule gives Koin (BasePayeeRepositoryImpl over BasePayeeApi, answered by a
 * MockWebServer on loopback; GetPayeesQuery's field names are hidden strings, so the list answer
 * names them by their neutral tokens, as in BasePayeeApiTest).
 */
package com.sc.feature_payments.ui.payee_details

import android.app.Application
import android.os.Looper
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_payments.data.csl.BasePayeeApi
import com.sc.feature_payments.data.repositories.BasePayeeRepositoryImpl
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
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
import payee.PayeeRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayeeDetailsViewModelTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun answer(json: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aListedPayeeOpensWithTheDetailsTheServerGives() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<PayeeRepository> { BasePayeeRepositoryImpl(BasePayeeApi(server.graphQLApi())) }
        })
        answer("""{"data":{"s23789":[{"s6572":"Payee","s6573":"p1","s6574":"Ann Tan","s6608":"IBPAYEE"}]}}""")
        answer("""{"data":{"paymentDetails":{"__typename":"PaymentDetails","internalIdentifier":"p1",
            "fullName":"Ann Tan","nickname":"Ann","transferType":"IBPAYEE","number":"012-345678-9","active":true}}}""")
        // the dashboard fetched the payee list before a payee is opened
        runBlocking { koin.get<PayeeRepository>().fetchPayees(true) }
        val viewModel = PayeeDetailsViewModel()

        viewModel.loadPayee("p1")
        idleUntil { viewModel.selectedPayee.value != null }
        viewModel.getPayeeDetails()
        idleUntil { viewModel.payeeEffects.value is PayeeDetailsStatus.Success }

        val payee = (viewModel.payeeEffects.value as PayeeDetailsStatus.Success).payee
        assertEquals("Ann", payee.nickName)
        assertEquals("012-345678-9", payee.accountNumber)
        assertEquals(2, server.requestCount)
        server.takeRequest()
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("p1"))
    }
}
