/*
 * The budget get-started page as the app joins it: nav_insights opens BudgetGetStartedFragment,
 * whose screen's bottom button asks the insights navigation actions (from the manifest's modules)
 * to leave the page and open the budget settings; the NavigationDispatcher's commands, followed on
 * the insights graph, end on the settings with the get-started page gone.
 */
package com.sc.feature_insights.ui.settings

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.i18n.Translator
import app.navigation.NavigationDispatcher
import com.sc.clickable
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_insights.R
import com.sc.feature_melvavo.stub
import com.sc.texts
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BudgetGetStartedTest {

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
    fun theButtonLeavesTheGetStartedPageForTheBudgetSettings() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
            graph = navInflater.inflate(R.navigation.nav_insights)
        }
        host.navigate(R.id.action_insights_to_budgetGetStarted)
        val commands = mutableListOf<(NavController) -> Unit>()
        KoinPlatform.getKoin().get<NavigationDispatcher>().commands.observeForever { commands += it }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BudgetGetStartedFragment())
            .commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val root = composeRoot(activity.findViewById<View>(android.R.id.content)!!)!!.semanticsOwner.unmergedRootSemanticsNode
        clickable(root, "t:s39036")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        commands.forEach { it(host) }

        assertEquals(R.id.budgetSetting, host.currentDestination?.id)
        // The get-started page opened over the graph's start is gone; the start one stays below.
        assertEquals(1, host.currentBackStack.value.count { it.destination.id == R.id.budgetGetStarted })
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
