/*
 * An article's web page as ArticleDetailPopupContent draws it: the page's address loads in
 * its web view, and the bottom bar's call-to-action button hands its link to the deep-link callback.
 * (ArticleDetailScreen draws it for the article list's ArticleNavigation, whose graph stops on hidden
 * route strings; see the README.)
 */
package com.sc.invest.ui.article.detail

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import com.sc.clickable
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.shownWebView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
class ArticlePageTest {

    private var activity: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        // Closed and run dry before the test ends (see TransactionPagesTest).
        activity?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun thePageLoadsItsAddressAndTheButtonOpensItsLink() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val opened = mutableListOf<String>()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { activity = it }
        val page = ComposeView(controller.get()).apply {
            setContent {
                ArticleDetailPopupContent(
                    pageUrl = "https://articles.example.invalid/market-view/42",
                    primaryCtaLabel = "Invest now",
                    primaryCtaUrl = "app://invest/funds/42",
                    isLogin = true,
                    isVideoArticle = false,
                    loadCtaUrlStatus = false,
                    onClickDeeplink = { opened += it },
                )
            }
        }
        controller.get().setContentView(page)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("https://articles.example.invalid/market-view/42", shadowOf(shownWebView(page)).lastLoadedUrl)
        val button = clickable(semanticsRoot(page)!!, "Invest now")!!
        Snapshot.withMutableSnapshot { button.config[SemanticsActions.OnClick].action!!() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("app://invest/funds/42"), opened)
    }
}
