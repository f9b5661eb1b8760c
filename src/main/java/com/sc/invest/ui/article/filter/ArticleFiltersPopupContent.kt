/*
 * Renders the article filter popup inside a full-screen ConstraintLayout and ties it to
 * ArticleListViewModel. When it first composes, it asks the view model to set up the filter state
 * for the page, then redraws from the filterPageState flow. From the groups in that state it works
 * out how many filters are selected, and so whether Reset is enabled. The filter list is drawn
 * between a top divider and FilterBottomBar. Reset sends an analytics event and asks the view
 * model to reset the filters. Apply builds a summary string for analytics, reloads the article
 * list and calls onBackPressed.
 */
package com.sc.invest.ui.article.filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import articlefilter.FilterAnalytics
import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.StringUtils2
import com.sc.invest.R
import com.sc.invest.adobe.InvestSection
import com.sc.invest.ui.ArticleFilterKey
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.article.list.viewmodel.GetArticleListFrom
import com.sc.invest.ui.article.list.viewmodel.UpdateFilterIdScene
import eqwhbtf.an_2
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID

/**
 * Goes from opaque white to a gray at 20% alpha, left to right. It paints the 6dp strip drawn just
 * above the bottom bar's divider.
 */
private val gradientBrush = Brush.horizontalGradient(
    listOf(Color.White, Color.Gray.copy(alpha = .2f))
)

/**
 * selectIndex is passed unchanged to whichever filter list is shown. onBackPressed is called only
 * after Apply, once the article list reload has been requested.
 */
@Composable
fun ArticleFiltersPopupContent(
    selectIndex: Int,
    viewModel: ArticleListViewModel = getViewModel(),
    onBackPressed: () -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val standardAnalytics = get<StandardAnalytics>()
    // Keyed on viewModel and lifecycle, so a new view model or owner starts the effect again.
    // repeatOnLifecycle(CREATED) runs the block while the owner is at least CREATED, so
    // FILTER_PAGE_INIT is sent when the popup opens rather than on every recomposition.
    LaunchedEffect(viewModel, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.updateFilterState(UpdateFilterIdScene.FILTER_PAGE_INIT)
        }
    }

    val filterUiList by viewModel.filterPageState.collectAsState()
    // Nothing is drawn, not even the background or buttons, until the view model publishes a
    // non-null filter map.
    if (filterUiList == null) return

    // Both values are recomputed on every recomposition. selectNum adds up each group's own
    // selectNum count, while matchingFilterSelected is true if any group has a selected item whose
    // id equals an_2.a(27285).
    var matchingFilterSelected = false
    var selectNum = 0
    filterUiList?.forEach { entry ->
        entry.value.filter.forEach { item ->
            if (an_2.a(27285) == item.id && item.isSelect) {
                matchingFilterSelected = true
            }
        }
        selectNum += entry.value.selectNum
    }

    // Enabled for more than one selection, or for a single selection that is not the matched filter
    val resetBtnEnable = (!matchingFilterSelected && selectNum == 1) || selectNum > 1
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
    ) {
        // A vertical guideline at 39% of the width. Reset sits to its left, ending 14dp before it,
        // and Apply runs from it to 24dp before the end.
        val guideline = createGuidelineFromStart(0.39f)
        val (topDividerRef, contentRef, bottomDividerRef, shadowRef, resetBtnRef, applyBtnRef) = createRefs()

        Divider(
            modifier = Modifier
                .constrainAs(topDividerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .wrapContentHeight(),
            color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
            thickness = 1.dp
        )

        // FilterBottomBar has no layout of its own, so its divider and two buttons are placed
        // straight into this ConstraintLayout. That is why each one takes its own constrainAs
        // modifier. The divider sits 97dp above the bottom, and both buttons are 25dp below it,
        // aligned by their tops.
        FilterBottomBar(
            Modifier.constrainAs(bottomDividerRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom, margin = 97.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            Modifier.constrainAs(resetBtnRef) {
                top.linkTo(bottomDividerRef.bottom, margin = 25.dp)
                start.linkTo(parent.start, margin = 24.dp)
                end.linkTo(guideline, margin = 14.dp)
            },
            Modifier.constrainAs(applyBtnRef) {
                top.linkTo(resetBtnRef.top)
                start.linkTo(guideline)
                end.linkTo(parent.end, margin = 24.dp)
            },
            resetBtnEnable = resetBtnEnable,
            onClickReset = {
                val section = viewModel.currentType
                if (section == InvestSection.MVOG.key) {
                    StandardAnalytics.getInstance().trackAction(
                        OperationAnalyticsID.MVOGFilterReset.value,
                        LinkedHashMap<String, String>().apply {
                            put(an_2.a(44434), FilterAnalytics.PAGE_NAME)
                        }
                    )
                } else if (section == InvestSection.WEALTH_NEEDS.key) {
                    StandardAnalytics.getInstance().trackAction(
                        OperationAnalyticsID.WealthNeedsFilterReset.value,
                        LinkedHashMap<String, String>().apply {
                            put(an_2.a(44434), FilterAnalytics.PAGE_NAME)
                        }
                    )
                }
                viewModel.updateFilterState(UpdateFilterIdScene.FILTER_PAGE_RESET)
            },
            onClickApply = {
                var filterString = an_2.a(44412)
                for (entry in filterUiList!!.entries) {
                    // Selected titles are appended to the running filterString, each followed by
                    // an_2.a(44413). The last character is then cut off, and the result is
                    // prefixed with the key and an_2.a(44415). With titles A and B selected, the
                    // list reads A, separator, B, separator before the cut. Any text already in
                    // filterString ends up after the prefix.
                    if (entry.key == ArticleFilterKey.CATEGORIES.key) {
                        for (item in entry.value.filter) {
                            if (item.isSelect) {
                                filterString = filterString + item.title + an_2.a(44413)
                            }
                        }
                        filterString = if (StringUtils2.isNotNullOrEmpty(filterString)) {
                            entry.key + an_2.a(44415) + filterString.substring(0, filterString.length - 1)
                        } else {
                            entry.key + an_2.a(44415)
                        }
                    }
                    // Same steps as for CATEGORIES, again working on the running filterString
                    // itself.
                    if (entry.key == ArticleFilterKey.WEALTH_NEEDS.key) {
                        for (item in entry.value.filter) {
                            if (item.isSelect) {
                                filterString = filterString + item.title + an_2.a(44413)
                            }
                        }
                        filterString = if (StringUtils2.isNotNullOrEmpty(filterString)) {
                            entry.key + an_2.a(44415) + filterString.substring(0, filterString.length - 1)
                        } else {
                            entry.key + an_2.a(44415)
                        }
                    }
                    // Unlike the two branches above, titles build up in a separate local string.
                    // The result is appended after an_2.a(44416) and the key, so text from earlier
                    // keys stays ahead of it.
                    if (entry.key == ArticleFilterKey.TAGS.key) {
                        var selected = an_2.a(44412)
                        for (item in entry.value.filter) {
                            if (item.isSelect) {
                                selected = selected + item.title + an_2.a(44413)
                            }
                        }
                        filterString = if (StringUtils2.isNotNullOrEmpty(selected)) {
                            filterString + an_2.a(44416) + entry.key + an_2.a(44415) +
                                selected.substring(0, selected.length - 1)
                        } else {
                            filterString + an_2.a(44416) + entry.key + an_2.a(44415)
                        }
                    }
                    // Built the same way as TAGS: an_2.a(44416), then the key, then the selected
                    // titles with the last character cut off.
                    if (entry.key == ArticleFilterKey.TYPES.key) {
                        var selected = an_2.a(44412)
                        for (item in entry.value.filter) {
                            if (item.isSelect) {
                                selected = selected + item.title + an_2.a(44413)
                            }
                        }
                        filterString = if (StringUtils2.isNotNullOrEmpty(selected)) {
                            filterString + an_2.a(44416) + entry.key + an_2.a(44415) +
                                selected.substring(0, selected.length - 1)
                        } else {
                            filterString + an_2.a(44416) + entry.key + an_2.a(44415)
                        }
                    }
                }

                val section = viewModel.currentType
                if (section == InvestSection.MVOG.key) {
                    standardAnalytics.trackAction(
                        OperationAnalyticsID.MVOGFilterApply.value,
                        LinkedHashMap<String, String>().apply {
                            put(an_2.a(44421), FilterAnalytics.PAGE_NAME)
                            put(an_2.a(44420), filterString)
                        }
                    )
                } else if (section == InvestSection.WEALTH_NEEDS.key) {
                    standardAnalytics.trackAction(
                        OperationAnalyticsID.WealthNeedsFilterApply.value,
                        LinkedHashMap<String, String>().apply {
                            put(an_2.a(44421), FilterAnalytics.PAGE_NAME)
                            put(an_2.a(44420), filterString)
                        }
                    )
                }

                viewModel.applyFilterFrom(GetArticleListFrom.FILTER_PAGE)
                onBackPressed()
            },
        )

        // The section key picks which list to show: WealthNeedsFilterList when it equals
        // an_2.a(21649), otherwise MarketViewsFilterList. Both get the same constraints, data and
        // selectIndex.
        if (viewModel.currentType == an_2.a(21649)) {
            WealthNeedsFilterList(
                Modifier
                    .fillMaxSize()
                    .constrainAs(contentRef) {
                        top.linkTo(topDividerRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(bottomDividerRef.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                viewModel,
                filterUiList!!,
                selectIndex
            )
        } else {
            MarketViewsFilterList(
                Modifier
                    .fillMaxSize()
                    .constrainAs(contentRef) {
                        top.linkTo(topDividerRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(bottomDividerRef.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                viewModel,
                filterUiList!!,
                selectIndex
            )
        }

        // Drawn after the list so that it paints over the list's lower edge, just above the bottom
        // divider.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(gradientBrush)
                .constrainAs(shadowRef) {
                    bottom.linkTo(bottomDividerRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
    }
}

/**
 * Draws the divider and buttons without a container, so the caller's modifiers alone decide where
 * they go.
 */
@Composable
fun FilterBottomBar(
    modifier: Modifier,
    resetBtnModifier: Modifier,
    applyBtnModifier: Modifier,
    resetBtnEnable: Boolean,
    onClickReset: () -> Unit,
    onClickApply: () -> Unit,
) {
    Divider(modifier.fillMaxWidth(), ThemeColor.ResourceColor.WhiteLighterRes.composeColor(), thickness = 1.dp)
    Button(
        onClick = onClickReset,
        resetBtnModifier,
        enabled = resetBtnEnable,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(27.dp),
        border = if (resetBtnEnable) BorderStroke(1.dp, ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()) else BorderStroke(
            1.dp,
            ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor()
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            contentColor = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
            disabledBackgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            disabledContentColor = ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor()
        ),
        content = {
            Text(
                text = stringResource(R.string.bottom_reset),
                color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()
            )
        }
    )
    // Apply is always enabled, so filters can be applied even when none are selected.
    Button(
        onClick = onClickApply,
        applyBtnModifier,
        enabled = true,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(27.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
            contentColor = ThemeColor.ResourceColor.WhiteRes.composeColor()
        ),
        content = {
            Text(
                text = stringResource(R.string.bottom_apply),
                color = ThemeColor.ResourceColor.WhiteRes.composeColor()
            )
        }
    )
}
