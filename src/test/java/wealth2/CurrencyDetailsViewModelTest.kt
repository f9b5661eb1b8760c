/*
 * Holdings by currency (job 52): CurrencyDetailsViewModel asks the currency holder's
 * DetailsRepository (WealthApi, which would implement it, is not in the build, nor is
 * baseWealthModule, which would register the holder; both are given here) and publishes the
 * answer; a failed call leaves the details empty and raises loadFailed.
 */
package wealth2

import android.app.Application
import android.os.Looper
import app.investment2.DetailsRepository
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.InvestmentCurrencyDetailsEntity
import com.sc.feature_melvavo.stub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wealth.WealthRepositoryHolderB

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyDetailsViewModelTest {

    @After
    fun stop() {
        stopKoin()
    }

    private fun load(answer: ApiResult<Outcome<InvestmentCurrencyDetailsEntity>>): CurrencyDetailsViewModel {
        startKoin {
            modules(module {
                factory { WealthRepositoryHolderB(stub<DetailsRepository> { name, _ -> if (name == "getInvestmentCurrencyDetails") answer else null }) }
            })
        }
        return CurrencyDetailsViewModel().apply {
            loadCurrencyDetails("p1", "USD")
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun detailsOfTheCurrencyArePublished() {
        val details = InvestmentCurrencyDetailsEntity("USD", "US Dollar", null, null, null, listOf("Main"), emptyList())

        val viewModel = load(ApiResult.SuccessResult(Outcome.Success(details)))

        assertEquals(Outcome.Success(details), viewModel.currencyDetailsState.value)
        assertEquals(false, viewModel.loadFailed.value)
    }

    @Test
    fun failedCallRaisesLoadFailed() {
        val viewModel = load(ApiResult.ErrorResult(IllegalStateException("down")))

        assertEquals(Outcome.Empty, viewModel.currencyDetailsState.value)
        assertEquals(true, viewModel.loadFailed.value)
    }
}
