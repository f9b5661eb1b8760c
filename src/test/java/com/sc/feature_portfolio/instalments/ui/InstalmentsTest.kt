/*
 * A credit card's instalment plans as holdingsModule joins them: InstalmentsBaseViewModel
 * over PortfolioRepositoryImpl, whose remote source answers here (the app's, PortfolioApi, has no
 * query for the instalment section and answers with an error). Plans are listed newest set-up date
 * first, undated ones last; a failed call leaves its message as the error state.
 */
package com.sc.feature_portfolio.instalments.ui

import android.app.Application
import app.cards.repository.AccountRemoteDataSource
import app.network.response.ApiResult
import app.session2.SessionCallbackState
import app.session2.SessionManager
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.InstalmentEntity
import com.sc.core_model.entities.InstalmentSection
import com.sc.core_model.entities.OnGoingInstalments
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.holdingsModule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstalmentsTest {

    @After
    fun stop() {
        stopKoin()
    }

    private fun plan(name: String, setUp: Long?) =
        InstalmentEntity(null, name, null, "HKD", null, null, null, null, null, null, null, setUp?.let { DateEntity(it) })

    private fun viewModel(answer: ApiResult<InstalmentSection>): InstalmentsBaseViewModel {
        val koin = startKoin {
            modules(holdingsModule, module {
                single<AccountRemoteDataSource> { stub { name, _ -> if (name == "getInstalmentSection") answer else null } }
                single<SessionManager> { stub { name, _ -> if (name == "getSessionState") MutableStateFlow(SessionCallbackState(true)) else null } }
            })
        }.koin
        return koin.get()
    }

    @Test
    fun plansAreListedNewestSetUpFirst() {
        val section = InstalmentSection(OnGoingInstalments(arrayListOf(
            plan("TV", 1_600_000_000_000), plan("Undated", null), plan("Phone", 1_700_000_000_000))))
        val viewModel = viewModel(ApiResult.SuccessResult(section))

        runBlocking { viewModel.loadCreditCardInstalments("0", "4000123412341234") }

        val loaded = viewModel.uiState.value as InstalmentsState.LoadedState
        assertEquals(listOf("Phone", "TV", "Undated"), loaded.instalments.map { it.displayName })
    }

    @Test
    fun failedCallShowsItsMessage() {
        val viewModel = viewModel(ApiResult.ErrorResult(IllegalStateException("service down")))

        runBlocking { viewModel.loadCreditCardInstalments("0", "4000123412341234") }

        assertEquals(InstalmentsState.ErrorState("service down"), viewModel.uiState.value)
    }
}
