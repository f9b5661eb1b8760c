/*
 * Renders a market-views article screen: a category tab bar above a scrolling article list, both
 * fed by flows on ArticleListViewModel. MarketViewsArticleListContent collects articleList and
 * hands it to showArticleList, while MarketViewsTabBar collects filterUiMap and turns its
 * categories entry into tabs. Tapping a tab sends an analytics event, stores the chosen category
 * through updateFilterState and then calls applyFilterFrom, so the selection is recorded before
 * the list is requested again. The refreshed articleList then recomposes the list.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.filter.ui.WealthStateHolder
import com.sc.analytics.StandardAnalytics
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.ui.ArticleFilterKey
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.article.list.viewmodel.GetArticleListFrom
import com.sc.invest.ui.article.list.viewmodel.UpdateFilterIdScene
import crypto.StringDecryptor
import app.theme.ThemeColor.ResourceColor
import app.theme3.highlightTextStyle
import app.theme3.normalTextStyle
import unnamed.OperationAnalyticsID
import java.util.LinkedHashMap

/**
 * Puts the tab bar above the article list. onClickFilters goes only to the tab bar; login state
 * and the share and item callbacks go to the rows built by showArticleList.
 */
@Composable
fun MarketViewsArticleListContent(
    model: ArticleListViewModel,
    isUserLogin: Boolean,
    onClickFilters: (mask: Int) -> Unit = {},
    onClickShare: (ArticleItemEntity) -> Unit = {},
    onClickArticleItem: (ArticleItemEntity) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        MarketViewsTabBar(model = model, onClickFilters = onClickFilters)
        Box(modifier = Modifier.fillMaxWidth(fraction = 1f)) {
            // Collection is tied to the lifecycle, so updates pause while the screen is below the
            // started state, and each new value recomposes the LazyColumn.
            val data = model.articleListState.collectAsStateWithLifecycle()
            LazyColumn(
                state = rememberLazyListState(),
                modifier = Modifier.fillMaxSize()
                    .background(color = ResourceColor.WhiteLight.composeColor())
                    .padding(top = 20.dp)
            ) {
                // The LazyListScope receiver is passed explicitly so that showArticleList can add
                // its item rows to this column.
                showArticleList(
                    this,
                    model,
                    data.value,
                    isUserLogin,
                    onClickShare,
                    onClickArticleItem
                )
            }
            // Box stacks its children, so this 6dp strip is drawn over the top edge of the list,
            // not below it.
            Spacer(
                modifier = Modifier.fillMaxWidth(fraction = 1f).height(6.dp)
                    .background(brush = backgroundBrush)
            )
        }
    }
}

@Composable
fun MarketViewsTabBar(model: ArticleListViewModel, onClickFilters: (mask: Int) -> Unit) {
    // Keyed on Unit, so the reflection runs once when the tab bar enters composition, not on every
    // recomposition. A failed lookup or write is caught and only printed, and the tab row is left
    // as it was.
    LaunchedEffect(key1 = Unit){
        try {
            //通过反射把 TabRowKt 中的一个静态字段置为 0
            val dividerField = Class.forName("androidx.compose.material.TabRowKt")
                .getDeclaredField(StringDecryptor.decryptString(40522))
            // This lets a non-public field be written; the null receiver in set works only because
            // the field is static.
            dividerField.isAccessible = true
            dividerField.set(null, 0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    val filterUiMap by model.listFilterState.collectAsStateWithLifecycle()
    // Until the view model publishes a filter map, this composable draws nothing, so the list
    // appears without a tab bar.
    if (filterUiMap == null) {
        return
    }
    ConditionFilterBar(
        filterEntityMap = filterUiMap!!,
        onClickFilters = onClickFilters,
        barBackGroundColor = ResourceColor.White.composeColor()
    ) {
        //从数据中获取分类选项
        val tabList = filterUiMap!![ArticleFilterKey.CATEGORIES.key]?.filter
        //tab 当前选中位置
        var selectIndex = tabList?.indexOfFirst { it.isSelect }
        // With no categories entry or an empty filter list, no tabs are drawn, but
        // ConditionFilterBar itself still renders.
        if (tabList.isNullOrEmpty()) return@ConditionFilterBar

        ScrollableTabRow(
            selectedTabIndex = selectIndex?:0,
            modifier = Modifier.wrapContentWidth(),
            backgroundColor = ResourceColor.White.composeColor(),
            edgePadding = 0.dp,
            indicator = {},
            divider = { } // Hide the divider
        ) {
            // There is one Tab per category, and its list position is the index that the selected
            // styling compares with selectIndex.
            tabList.forEachIndexed { index, filterTabItem ->
                Tab(
                    selected = selectIndex == index,
                    onClick = {
                        StandardAnalytics.getInstance().sendPageWithData(OperationAnalyticsID.MVOGFilterTab.value
                            , LinkedHashMap<String, String>().apply {
                            // The event parameters are the current segment code from
                            // WealthStateHolder and the id of the tapped category, under keys
                            // obtained from StringDecryptor.
                            put(StringDecryptor.decryptString(36422), WealthStateHolder.segmentCode)
                            put(StringDecryptor.decryptString(36423), tabList[index].id)
                        })
                        selectIndex = index
                        model.updateFilterState(
                            from = UpdateFilterIdScene.LIST_PAGE_UPDATE,
                            updateFilterId = tabList[index].id,
                            updateFilterSelect = true,
                            updateFilterKey = ArticleFilterKey.CATEGORIES.key
                        )
                        model.applyFilterFrom(from = GetArticleListFrom.LIST_PAG)
                    }
                ) {
                    // A selected tab gets theme-blue text, a light-blue rounded background and the
                    // highlight style; the others get grey text on white. The end padding comes
                    // before the background, so the 5dp gap lies outside the pill, and the last
                    // tab drops it.
                    Text(
                        text = filterTabItem.name,
                        color = if (index == selectIndex)
                            ResourceColor.ThemeLightBlue.composeColor()
                        else
                            ResourceColor.GreyText2.composeColor(),
                        modifier = Modifier
                            .padding(end = if (tabList.lastIndex == index) 0.dp else 5.dp)
                            .background(
                                color = if (index == selectIndex)
                                    ResourceColor.ThemeLightBlueLightest3.composeColor()
                                else ResourceColor.White.composeColor(),
                                shape = RoundedCornerShape(24.dp)
                            ).padding(vertical = 4.dp, horizontal = 15.dp),
                        textAlign = TextAlign.Center,
                        style = if (index == selectIndex)
                            highlightTextStyle else normalTextStyle
                    )
                }
            }
        }
    }
}
