/*
 * A house view's page as nav_invest opens it: HouseViewsWebPageFragment, given the five
 * arguments of its destination, composes HouseViewsWebPageScreen, whose popup loads the page's
 * address into its web view; the popup's header (close button hidden) leaves through its back
 * button, which removes the fragment.
 */
package com.sc.feature_invest.ui.house_views

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import app.i18n.Translator
import auth.AuthProvider
import com.sc.clickables
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.shownWebView
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HouseViewsPageTest {

    private val fragment = HouseViewsWebPageFragment()

    // The page is removed and the main looper run dry before Koin stops (see InvestTabTest).
    @After
    fun tearDown() {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun thePageLoadsItsAddressAndBackClosesIt() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
            // The fragment watches the sign-in state (its view model asks the app's provider, whose
            // configuration stops on hidden certificate pins): no change is reported.
            single<AuthProvider> { stub { name, _ -> if (name == "observeAuthState") emptyFlow<Any>() else null } }
        })
        fragment.arguments = bundleOf(
            "pageUrl" to "https://houseviews.example.invalid/outlook",
            "title" to "Outlook",
            "articleType" to "house_view",
            "desc" to "The quarter ahead",
            "imgUrl" to "https://houseviews.example.invalid/outlook.png",
        )
        showFragment(fragment)

        assertEquals("https://houseviews.example.invalid/outlook", shadowOf(shownWebView(fragment.requireView())).lastLoadedUrl)
        // The header is drawn first: its first button is the back button.
        val back = clickables(semanticsRoot(fragment.requireView())!!).first()
        Snapshot.withMutableSnapshot { back.config[SemanticsActions.OnClick].action!!() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isAdded)
    }
}
