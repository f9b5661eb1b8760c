/*
 * The find-more page as the app opens it: insightsFindMore of nav_insights, under a
 * NavHostFragment, takes the page's title key and its Base64-encoded address as arguments; the
 * page loads the decoded address in its web view under an app bar showing the translated title,
 * and the app bar's back leaves the page.
 */
package com.sc.feature_insights.ui.fimdmore

import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.i18n.Translator
import com.sc.clickables
import com.sc.core_starter.startManifestKoin
import com.sc.feature_insights.R
import com.sc.feature_melvavo.stub
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.shownTexts
import com.sc.shownWebView
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindMorePageTest {

    private var activity: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
    }

    @After
    fun tearDown() {
        // Closed and run dry before the test ends (see TransactionPagesTest).
        activity?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun thePageLoadsItsAddressUnderItsTitleAndBackLeavesIt() {
        val address = "https://insights.example.invalid/find-more?id=7"
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { activity = it }
        val host = NavHostFragment.create(R.navigation.nav_insights)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        host.navController.navigate(R.id.insightsFindMore, bundleOf(
            "title" to "insights.findMore.title",
            "url" to Base64.encodeToString(address.toByteArray(), Base64.NO_WRAP),
        ))
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment!!
        layOut(page)

        assertEquals(address, shadowOf(shownWebView(page.requireView())).lastLoadedUrl)
        assertTrue(shownTexts(page.requireView()).toString(), "t:insights.findMore.title" in shownTexts(page.requireView()))

        clickables(semanticsRoot(page.requireView())!!).first().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(R.id.insightsFindMore, host.navController.currentDestination?.id)
    }
}
