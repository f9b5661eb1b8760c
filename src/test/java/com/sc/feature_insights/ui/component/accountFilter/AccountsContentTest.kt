/*
 * The account filter sheet over the repository that holds the user's edits: ticking a
 * category row off unticks every account of that category (matched by the row's type) and leaves
 * the other categories' accounts as they were, so the filter state then names only those.
 */
package com.sc.feature_insights.ui.component.accountFilter

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.insights.filter.AccountFilterRepository
import app.i18n.Translator
import app.insights.filter.CategoryKey
import com.sc.analytics.di.analyticsModule
import com.sc.clickable
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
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
class AccountsContentTest {

    @Before
    fun start() {
        startKoin { modules(analyticsModule, module { single<Translator> { stub { name, args -> if (name == "get") args[0] else null } } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun tickingACategoryOffUnticksItsAccountsOnly() {
        val manager = AccountFilterRepository(
            mapOf(
                CategoryKey("Credit cards", "CARD") to listOf(Account("1", "Card 1", "CARD", true), Account("3", "Card 3", "CARD", true)),
                CategoryKey("Accounts", "CURRENT") to listOf(Account("2", "Account 2", "CURRENT", true)),
            )
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val compose = ComposeView(activity).apply { setContent { AccountsContent(title = "Filter", manager = manager) } }
        activity.setContentView(compose)
        shadowOf(Looper.getMainLooper()).idle()

        clickable(semanticsRoot(compose)!!, "Credit cards")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val state = manager.buildFilterState()
        assertFalse(state.isSelectedAllAccounts)
        assertEquals(listOf("2"), state.selectedAccounts.map { it.accountKey })
    }
}
