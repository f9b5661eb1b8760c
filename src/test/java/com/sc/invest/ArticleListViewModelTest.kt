/*
 * The market-view article list with its filters (ArticleListViewModel over the repository that
 * reads the market-views document the Invest screen hands to WealthStateHolder): the first
 * selection and the articles it keeps, a tag picked on the filter page that only counts once it is
 * applied, the reset that leaves the first category, and a list with nothing selected.
 * Market-view articles (list and filters); the list screen itself: ArticleListPageTest.
 */
package com.sc.invest

import android.app.Application
import org.robolectric.annotation.Config
import android.os.Looper
import app.filter.ui.WealthStateHolder
import app.i18n.Translator
import app.invest.state.PortfolioState
import com.sc.invest.domain.entities.ArticleCtaEntity
import com.sc.invest.domain.entities.ArticleFilterItemEntity
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.domain.entities.HouseViewsTileEntity
import com.sc.invest.domain.entities.MarketViewsEntity
import com.sc.invest.domain.entities.MarketViewsTileEntity
import com.sc.invest.ui.ArticleFilterKey
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.article.list.viewmodel.GetArticleListFrom
import com.sc.invest.ui.article.list.viewmodel.UpdateFilterIdScene
import crypto.StringLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.sc.core_starter.startManifestKoin
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ArticleListRepoImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleListViewModelTest {

    private val categories = ArticleFilterKey.CATEGORIES.key
    private val tags = ArticleFilterKey.TAGS.key

    private fun article(title: String, category: String, tag: List<String>) = ArticleItemEntity(
        title = title, categories = listOf(category), tags = tag, cta = ArticleCtaEntity()
    )

    private val equityAsia = article("equity-asia", "equity", listOf("asia"))
    private val bonds = article("bonds", "bond", emptyList())

    @Before
    fun setUp() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { ArticleListRepoImpl() }
            single<Translator> {
                object : Translator {
                    override fun translate(key: String, args: Map<String, Any>) = key
                    override fun reload() {}
                    override fun get(key: String) = key
                }
            }
        })
        WealthStateHolder.setMarketViews(
            MarketViewsEntity(
                marketView = MarketViewsTileEntity(
                    filter = mapOf(
                        categories to listOf(ArticleFilterItemEntity("equity", "Equity"), ArticleFilterItemEntity("bond", "Bond")),
                        tags to listOf(ArticleFilterItemEntity("asia", "Asia"))
                    ),
                    articles = listOf(equityAsia, bonds)
                ),
                houseView = HouseViewsTileEntity(filter = null, articles = null)
            )
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        WealthStateHolder.setMarketViews(null)
    }

    private fun marketViews(selected: String?) = ArticleListViewModel().apply {
        currentType = StringLookup.decode(6025)
        initFilterMap(selected)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ArticleListViewModel.load(from: GetArticleListFrom): PortfolioState.Ready {
        applyFilterFrom(from)
        shadowOf(Looper.getMainLooper()).idle()
        return articleListState.value as PortfolioState.Ready
    }

    @Test
    fun theSelectedCategoryKeepsItsArticles() {
        val viewModel = marketViews("bond")

        val group = viewModel.listFilterState.value!!.getValue(categories)
        assertEquals(1, group.selectNum)
        assertTrue(group.isHighLight)
        val ready = viewModel.load(GetArticleListFrom.LIST_PAG)
        assertEquals(listOf(bonds), ready.data.items)
        assertTrue(ready.data.hasFilterCondition)
    }

    @Test
    fun aTagPickedOnTheFilterPageCountsOnlyOnceApplied() {
        val viewModel = marketViews("equity")
        viewModel.updateFilterState(UpdateFilterIdScene.FILTER_PAGE_INIT)

        viewModel.updateFilterState(UpdateFilterIdScene.FILTER_PAGE_UPDATE, "asia", true, tags)

        assertEquals(0, viewModel.listFilterState.value!!.getValue(tags).selectNum)
        assertEquals(1, viewModel.filterPageState.value!!.getValue(tags).selectNum)
        val ready = viewModel.load(GetArticleListFrom.FILTER_PAGE)
        assertEquals(listOf(equityAsia), ready.data.items)
        assertTrue(viewModel.hasNonCategoryFilter)
    }

    @Test
    fun aResetLeavesTheFirstCategoryWithoutHighlight() {
        val viewModel = marketViews("bond")
        viewModel.updateFilterState(UpdateFilterIdScene.LIST_PAGE_UPDATE, "asia", true, tags, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.hasNonCategoryFilter)

        viewModel.updateFilterState(UpdateFilterIdScene.LIST_PAGE_RESET)

        val state = viewModel.listFilterState.value!!
        assertEquals(listOf(true, false), state.getValue(categories).filter.map { it.isSelect })
        assertEquals(1, state.getValue(categories).selectNum)
        assertFalse(state.getValue(categories).isHighLight)
        assertEquals(0, state.getValue(tags).selectNum)
        assertFalse(viewModel.hasNonCategoryFilter)
    }

    @Test
    fun withNothingSelectedEveryArticleIsListedWithoutCondition() {
        val ready = marketViews(null).load(GetArticleListFrom.LIST_PAG)

        assertEquals(listOf(equityAsia, bonds), ready.data.items)
        assertFalse(ready.data.hasFilterCondition)
    }
}
