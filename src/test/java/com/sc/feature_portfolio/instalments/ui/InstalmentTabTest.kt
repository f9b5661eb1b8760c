/*
 * A credit card's instalment tab as the app draws it. InstalmentTab asks holdingsModule's
 * InstalmentsBaseViewModel for the card's plans (the remote source answers here) and lists them
 * above the plan-options row, whose tap hands on the instalment-options link of the card. The
 * tab's host, ProductDetailPagerContent, is in compiled form and stays out, so the test hosts the
 * tab itself; the translator gives each key back.
 */
package com.sc.feature_portfolio.instalments.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.cards.repository.AccountRemoteDataSource
import app.i18n.Translator
import app.network.response.ApiResult
import app.session2.SessionCallbackState
import app.session2.SessionManager
import com.sc.clickable
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.InstalmentEntity
import com.sc.core_model.entities.InstalmentSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.OnGoingInstalments
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.R
import com.sc.feature_portfolio.di.holdingsModule
import com.sc.semanticsRoot
import com.sc.texts
import java.math.BigDecimal
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstalmentTabTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theTabListsTheCardsPlansAndItsOptionsRowHandsOnTheCardsLink() {
        val asked = mutableListOf<Any?>()
        val plans = InstalmentSection(OnGoingInstalments(arrayListOf(
            InstalmentEntity(null, "Phone", null, "HKD", null, null, null, null, null, null, null, null))))
        val viewModel = startKoin {
            modules(holdingsModule, module {
                single<AccountRemoteDataSource> {
                    stub { name, args -> if (name == "getInstalmentSection") { asked.addAll(args.toList()); ApiResult.SuccessResult(plans) } else null }
                }
                single<SessionManager> { stub { name, _ -> if (name == "getSessionState") MutableStateFlow(SessionCallbackState(true)) else null } }
                single<Translator> { stub { name, args -> if (name == "get") args[0] else null } }
            })
        }.koin.get<InstalmentsBaseViewModel>()
        val card = CreditCardEntity(
            id = "1", productIndex = "2", type = "CC", typeName = "CC", roles = emptyList(),
            displayBankName = "", displayName = "Gold card", displayAccountNumber = "", alerts = emptyList(),
            lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
            displayBalance = MoneyEntity("HKD", BigDecimal.TEN), displayBalanceStatus = BalanceStatusEntity.Normal,
            accountNumber = "4000123412341234", currencyCode = "HKD", productCode = "P", subProductCode = "S",
        )
        val links = mutableListOf<String>()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { InstalmentTab(viewModel, card, onInstalmentClicked = {}, onInstalmentOptionClicked = { links += it }) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(asked.toString(), asked.containsAll(listOf("2", "4000123412341234")))
        val root = semanticsRoot(view)!!
        val title = activity.getString(R.string.instalment_plan_options_title)
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Phone", title)))
        clickable(root, title)!!.config[SemanticsActions.OnClick].action!!()
        assertEquals(1, links.size)
        assertTrue(links[0], links[0].startsWith("android-app://com.sc/instalment_options?") &&
            links[0].contains("accountNumber=4000123412341234") && links[0].contains("productIndex=2"))
    }

    @Test
    fun aPlanWithoutACurrencyShowsItsTotalWithoutTheWordNull() {
        val plans = InstalmentSection(OnGoingInstalments(arrayListOf(
            InstalmentEntity(null, "Laptop", null, null, null, null, null, null, null, null, null, null))))
        val viewModel = startKoin {
            modules(holdingsModule, module {
                single<AccountRemoteDataSource> {
                    stub { name, _ -> if (name == "getInstalmentSection") ApiResult.SuccessResult(plans) else null }
                }
                single<SessionManager> { stub { name, _ -> if (name == "getSessionState") MutableStateFlow(SessionCallbackState(true)) else null } }
                single<Translator> { stub { name, args -> if (name == "get") args[0] else null } }
            })
        }.koin.get<InstalmentsBaseViewModel>()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { InstalmentTab(viewModel, null, onInstalmentClicked = {}, onInstalmentOptionClicked = {}) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val shown = texts(semanticsRoot(view)!!)
        assertTrue(shown.toString(), "Laptop" in shown && shown.none { it.startsWith("null") })
    }
}
