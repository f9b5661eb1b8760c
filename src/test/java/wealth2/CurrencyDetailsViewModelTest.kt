/*
 * Holdings by currency: CurrencyDetailsViewModel, as wealthModule builds it, asks the
 * currency holder that baseWealthModule registers for its DetailsRepository's answer and publishes
 * it; a failed call leaves the details empty and raises loadFailed. The repository is the app's
 * (InvestmentRepositoryImpl over WealthApi), its BaseGraphQLApi a MockWebServer on loopback; field
 * names are the hidden strings' tokens, as the app sends them.
 */
package wealth2

import android.app.Application
import app.network.response.Outcome
import com.di.awaitOnMain
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_wealth.di.baseWealthModule
import com.sc.feature_wealth.di.wealthModule
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyDetailsViewModelTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun load(answer: String): CurrencyDetailsViewModel {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(answer))
        startKoin {
            modules(baseWealthModule, wealthModule, module { single<BaseGraphQLApi> { server.graphQLApi() } })
        }
        return GlobalContext.get().get<CurrencyDetailsViewModel>().apply {
            loadCurrencyDetails("p1", "USD")
            awaitOnMain({ "no answer published" }) { loadFailed.value == true || currencyDetailsState.value is Outcome.Success }
        }
    }

    @Test
    fun detailsOfTheCurrencyArePublished() {
        val viewModel = load("""{"data":{"s589":{"s578":"USD","s9885":"InvestmentCurrencyDetails","s42822":"CurrencyDetails",
            "__typename":"s42823","s10345":"CurrencyDetails","s10346":"USD","s10347":"US Dollar","s10348":null,
            "s10349":{"s10478":"Amount","s29782":"Amount","s13728":"Amount","s13729":"1200.50","s13730":"USD","s13731":"CREDIT"},
            "s10350":{"s10470":"Amount","s43094":"Amount","s13728":"Amount","s13729":"9360.00","s13730":"HKD","s13731":"CREDIT"},
            "s10351":["Main"],"s10352":[]}}}""")

        val details = (viewModel.currencyDetailsState.value as Outcome.Success).data
        assertEquals(listOf("USD", "US Dollar"), listOf(details.currencyCode, details.currencyCodeName))
        assertEquals(false, viewModel.loadFailed.value)
    }

    @Test
    fun failedCallRaisesLoadFailed() {
        val viewModel = load("""{"errors":[{"message":"down"}],"data":null}""")

        assertEquals(Outcome.Empty, viewModel.currencyDetailsState.value)
        assertEquals(true, viewModel.loadFailed.value)
    }
}
