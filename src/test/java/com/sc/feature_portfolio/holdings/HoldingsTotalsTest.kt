/*
 * The holdings' total assets: when the investments answer comes in, HoldingsFlowCombiner
 * adds the deposits' total to the investments' total (a Debit amount counts as negative) for the
 * screen the app builds (HoldingsViewModel from countryHoldingsModule); a negative sum is shown as
 * its size with Debit, and a failed investments total makes the whole total a failure. (A side
 * without an amount falls back to BigDecimal(an_2.a(6928)), a hidden string, so that case is not
 * run.) The collaborators below are what building the view model asks for; combining consults none.
 */
package com.sc.feature_portfolio.holdings

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.cards.repository.AccountRemoteDataSource
import app.investment2.OffersRepository
import app.investment2.UserRepository
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.network.response.Outcome
import app.session2.SessionCallbackState
import app.session2.SessionManager
import app.session3.SessionStore
import app.shell.EncryptedDataStoreManager
import app.shell.MaintenanceManager
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.TotalAssetsEntity
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.countryHoldingsModule
import com.sc.feature_portfolio.di.holdingsModule
import crypto.StringLookup
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.nio.file.Files
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routing.NavigationRouter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HoldingsTotalsTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun combiner(): HoldingsFlowCombiner {
        val dir = Files.createTempDirectory("holdings").toFile()
        server.start(InetAddress.getLoopbackAddress(), 0)
        val koin = startKoin {
            modules(holdingsModule, countryHoldingsModule, module {
                single<EncryptedDataStoreManager> {
                    stub { name, args ->
                        if (name == "createDataStore") PreferenceDataStoreFactory.create { File(dir, "${args[0]}.preferences_pb") } else null
                    }
                }
                single<SessionStore> { stub() }
                single<NavigationRouter> { stub() }
                single<MaintenanceManager> { stub() }
                single<OffersRepository> { stub() }
                single<app.ui.SessionStore> { stub() }
                single<AppConfig2> { stub() }
                single<UserRepository> { stub() }
                single<AccountRemoteDataSource> { stub() }
                single<SessionManager> { stub { name, _ -> if (name == "getSessionState") MutableStateFlow(SessionCallbackState(true)) else null } }
                single(named(StringLookup.decode(43972))) { OkHttpClient() }
                single<BaseGraphQLApi> { server.graphQLApi() }
            })
        }.koin
        return HoldingsFlowCombiner(koin.get<HoldingsBehavior>() as HoldingsBaseViewModel)
    }

    private fun total(amount: String, type: CreditDebit = CreditDebit.Credit) =
        Outcome.Success(TotalAssetsEntity("Total", MoneyEntity("HKD", BigDecimal(amount), type)))

    private fun portfolio(total: Outcome<TotalAssetsEntity?>) =
        PortfolioEntity("Portfolio", "p1", "Main", total, emptyList())

    @Test
    fun depositsAndInvestmentsAddUpToTheTotal() {
        val combined = combiner().combine(portfolio(total("1200.50")), ApiResult.SuccessResult(listOf(portfolio(total("1500.00", CreditDebit.Debit)))))

        val expected = TotalAssetsEntity("Total", MoneyEntity("HKD", BigDecimal("299.50"), CreditDebit.Debit))
        assertEquals(Outcome.Success(expected), combined.totalAssets)
    }

    @Test
    fun failedInvestmentsTotalFailsTheTotal() {
        val error = NGError("E1", "Investments unavailable")
        val combined = combiner().combine(portfolio(total("1200.50")), ApiResult.SuccessResult(listOf(portfolio(Outcome.Failure(error)))))

        assertEquals(Outcome.Failure(error), combined.totalAssets)
    }
}
