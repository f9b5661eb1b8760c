/*
 * Adding a bill payee, its bill-type step as the app joins it: PaymentInitializer's
 * paymentsModule gives the selection sheet's view model, which lists the bill types of the
 * merchant that the module's DalnoToUseCase holds (no request) and filters them by the keyword of
 * the sheet's search field. The module's merchant source asks Koin for its ApolloClient under
 * hidden qualifier 20945, so the test gives it over a MockWebServer on loopback, which this step
 * never calls; a merchant-type load does call it, and a search that cancels that load leaves no
 * error. (The sheet itself is not shown: a bottom sheet left showing keeps later tests' Compose
 * screens from redrawing.)
 */
package com.sc.feature_payments.add_payee.bill

import android.app.Application
import android.os.Looper
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_payments.add_payee.bill.data.BillType
import com.sc.feature_payments.add_payee.bill.data.DalnoToApi
import com.sc.feature_payments.add_payee.bill.data.Merchant
import com.sc.feature_payments.add_payee.bill.data.SelectionItem
import com.sc.feature_payments.add_payee.bill.domain.DalnoToUseCase
import com.sc.feature_payments.ui.common.BaseScreenState
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import merchants.MerchantDataSource
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddBillerSelectionViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun startKoin(): Koin {
        server.start(InetAddress.getLoopbackAddress(), 0)
        return startManifestKoin(app, module {
            factory<MerchantDataSource> { DalnoToApi(server.graphQLApi()) }
            single { OkHttpClient() }
            single<AppConfig2> { stub() }
            single<SecureStorage> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
    }

    @Test
    fun theMerchantsBillTypesAreListedAndAKeywordFiltersThem() {
        val koin = startKoin()
        val water = BillType("W1", "Water")
        val gas = BillType("G1", "Gas")
        koin.get<DalnoToUseCase>().merchant = Merchant("M1", "City Utilities", listOf(water, gas), "CU")
        val model = koin.get<AddBillerSelectionViewModel>()

        model.refreshContent(SelectionType.BILL_TYPE, search = false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(water, gas), items(model))

        model.refreshContent(SelectionType.BILL_TYPE, search = true, keyword = " gas ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(gas), items(model))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aSearchThatCancelsTheLoadDoesNotShowTheError() {
        val koin = startKoin()
        server.enqueue(MockResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS)
            .setHeader("Content-Type", "application/json").setBody("""{"data":null}"""))
        val model = koin.get<AddBillerSelectionViewModel>()

        model.refreshContent(SelectionType.MERCHANT_TYPE, search = false)
        shadowOf(Looper.getMainLooper()).idle()
        server.takeRequest(5, TimeUnit.SECONDS)
        model.refreshContent(SelectionType.MERCHANT_TYPE, search = true)
        val deadline = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertFalse(model.screenState.value is BaseScreenState.Error)
    }

    private fun items(model: AddBillerSelectionViewModel): List<SelectionItem> =
        (model.screenState.value as? BaseScreenState.Success)?.data?.filtered.orEmpty()
}
