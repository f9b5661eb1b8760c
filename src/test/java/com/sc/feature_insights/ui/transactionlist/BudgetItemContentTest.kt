package com.sc.feature_insights.ui.transactionlist

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import app.theme.ThemeColor
import budget.BudgetItemState
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The transaction list's budget row: the total budget with its currency is always shown, the amount
 * left (or overspent) only when the state says there is spending to describe.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BudgetItemContentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startManifestKoin(app, module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theAmountLeftIsShownOnlyWithADescriptionBesideTheTotalBudget() {
        val withSpending = shownTexts(state(showDescription = true))
        val withoutSpending = shownTexts(state(showDescription = false))

        assertTrue(withSpending.toString(), withSpending.any { it.startsWith("HKD") && it.endsWith("2,000") })
        assertTrue(withSpending.toString(), "150" in withSpending)
        assertTrue(withoutSpending.toString(), withoutSpending.any { it.startsWith("HKD") && it.endsWith("2,000") })
        assertEquals(withoutSpending.toString(), false, "150" in withoutSpending)
    }

    private fun state(showDescription: Boolean) = BudgetItemState(
        "HKD",
        ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
        ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
        "150",
        "insights.moneyOut.amountLeft",
        0.75f,
        "2,000",
        showDescription,
    )

    private fun shownTexts(state: BudgetItemState): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val compose = ComposeView(activity).apply { setContent { BudgetItemContent(state) } }
        activity.setContentView(compose)
        shadowOf(Looper.getMainLooper()).idle()
        return texts(composeRoot(compose)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}
