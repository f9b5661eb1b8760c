/*
 * Job 36: the product detail screen's tab row over its pager (ProductDetailTabsSection). A tap on
 * another tab scrolls the pager to it and tells the caller; a tap on the tab already shown does
 * neither. Only the current page gets content; the titles go through the translator (here it gives
 * each key back). The host, ProductDetailPagerContent, is in compiled
 * form and stays out, so the test hosts the section itself.
 */
package com.sc.feature_portfolio.product_details.ui

import android.app.Application
import android.os.Looper
import androidx.compose.material.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.sc.clickable
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.texts
import java.time.Duration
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

@OptIn(ExperimentalPagerApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailTabsSectionTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aTapOnAnotherTabScrollsToItAndATapOnTheShownTabDoesNothing() {
        startKoin { modules(module { single<Translator> { stub { name, args -> if (name == "get") args[0] else null } } }) }
        val selected = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            ProductDetailTabsSection(
                tabs = listOf("Details", "Transactions"),
                pagerState = rememberPagerState(),
                onTabSelected = { selected += it },
            ) { page, _ -> Text("page $page") }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(texts(semanticsRoot(view)!!).toString(), "page 0" in texts(semanticsRoot(view)!!))

        clickable(semanticsRoot(view)!!, "Details")!!.config[SemanticsActions.OnClick].action!!()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<Int>(), selected)

        clickable(semanticsRoot(view)!!, "Transactions")!!.config[SemanticsActions.OnClick].action!!()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(1), selected)
        val shown = texts(semanticsRoot(view)!!)
        assertTrue(shown.toString(), "page 1" in shown && "page 0" !in shown)
    }
}
