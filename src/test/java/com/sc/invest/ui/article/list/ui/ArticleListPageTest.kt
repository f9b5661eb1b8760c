/*
 * The market-view article list as ArticleNavigation's list destination draws it:
 * ArticleListScreen with the invest bridge as its navigation bar and the list's view model set up as
 * ArticleListFragment sets it (the market-views type, then the filter map with the destination's
 * category chosen) shows the chosen category's articles from the market-views document the Invest
 * screen hands to WealthStateHolder; a category tab chooses another category and the list follows. (ArticleListFragment itself stops on hidden strings: its
 * graph's start destination, ArticleNavigation.kt:89 id 33548, is not the list's route, id 30284.)
 */
package com.sc.invest.ui.article.list.ui

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.filter.ui.WealthStateHolder
import app.i18n.Translator
import app.localization.AppConfig2
import app.marketing.api.MarketingPreferencesSource
import app.session3.SessionStore
import app.shell.ConfigStrings
import com.sc.core_config.plainFeatures
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.invest.domain.entities.ArticleCtaEntity
import com.sc.invest.domain.entities.ArticleFilterItemEntity
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.domain.entities.HouseViewsTileEntity
import com.sc.invest.domain.entities.MarketViewsEntity
import com.sc.invest.domain.entities.MarketViewsTileEntity
import com.sc.invest.ui.ArticleFilterKey
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.clickable
import com.sc.semanticsRoot
import com.sc.texts
import crypto.StringLookup
import invest.ui.SearchCallbacks
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
class ArticleListPageTest {

    private var activity: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        activity?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        WealthStateHolder.setMarketViews(null)
    }

    private fun article(title: String, category: String) = ArticleItemEntity(
        title = title, categories = listOf(category), tags = emptyList(), cta = ArticleCtaEntity()
    )

    @Test
    fun theChosenCategorysArticlesAreListed() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "translate" || name == "get") args[0] else null } }
            // The bridge's bar is the app bar's chat group, which reads the features, the country,
            // the session and the marketing preferences; its configuration texts' only source needs
            // a client no module gives.
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getFeatures" -> plainFeatures
                        "getSelectedCountry" -> MutableStateFlow(Country.HK)
                        else -> null
                    }
                }
            }
            single<SessionStore> { stub() }
            single<MarketingPreferencesSource> { stub() }
            single { OkHttpClient() }
            single<ConfigStrings> { stub() }
        })
        WealthStateHolder.setMarketViews(
            MarketViewsEntity(
                marketView = MarketViewsTileEntity(
                    filter = mapOf(
                        ArticleFilterKey.CATEGORIES.key to listOf(
                            ArticleFilterItemEntity("equity", "Equity"), ArticleFilterItemEntity("bond", "Bond")
                        )
                    ),
                    articles = listOf(article("Asian equities", "equity"), article("Bond yields", "bond"))
                ),
                houseView = HouseViewsTileEntity(filter = null, articles = null)
            )
        )
        val viewModel = ArticleListViewModel().apply {
            currentType = StringLookup.decode(6025)
            initFilterMap("bond")
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { activity = it }
        val page = ComposeView(controller.get()).apply {
            setContent {
                ArticleListScreen(
                    navigationBar = GlobalContext.get().get<SearchCallbacks>(),
                    isUserLogin = true,
                    viewModel = viewModel,
                    onClickArticleItem = {},
                )
            }
        }
        controller.get().setContentView(page)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val shown = texts(semanticsRoot(page)!!)
        assertTrue(shown.toString(), "Bond yields" in shown && "Bond" in shown && "Equity" in shown)
        assertFalse(shown.toString(), "Asian equities" in shown)

        // A category tab chooses that category and reloads the list.
        val equity = clickable(semanticsRoot(page)!!, "Equity")!!
        Snapshot.withMutableSnapshot { equity.config[SemanticsActions.OnClick].action!!() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val after = texts(semanticsRoot(page)!!)
        assertTrue(after.toString(), "Asian equities" in after)
        assertFalse(after.toString(), "Bond yields" in after)
    }
}
