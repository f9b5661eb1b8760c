/*
 * Composes an article list page inside a modal bottom sheet that offers sharing of a chosen
 * article. A nullable state holds the article picked for sharing, and the sheet's change callback,
 * the dismiss, WeChat and back paths each reset it to null as the sheet hides. Back presses close
 * an open sheet first and reach the page-back callback only when the sheet is hidden. The list's
 * share action logs a section-specific analytics page with the article's type, title,
 * joined categories and segment code, then picks the article for the share sheet.
 */
package com.sc.invest.ui.article.list.ui

import analytics.section.SectionAnalyticsHelper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.sc.analytics.StandardAnalytics
import com.sc.invest.adobe.InvestSection
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.share.ui.shareMenuContent
import com.sc.invest.ui.article.detail.shareToWeChat
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import invest.ui.SearchCallbacks
import unnamed.OperationAnalyticsID
import app.filter.ui.WealthStateHolder

/**
 * Most callbacks pass straight through to ArticleListPageContent, while onListPageBackProcess and
 * standardAnalytics are used here directly.
 */
@Composable
internal fun ArticleListScreenContent(
    onListPageBackProcess: () -> Unit,
    navigationBar: SearchCallbacks,
    isUserLogin: Boolean,
    viewModel: ArticleListViewModel,
    onClickLogin: () -> Unit,
    onClickFilters: (Int) -> Unit,
    onClickBackButton: () -> Unit,
    onClickMsgButton: () -> Unit,
    onClickArticleItem: (ArticleItemEntity) -> Unit,
    standardAnalytics: StandardAnalytics,
) {
    // Null means no article is pending in the share sheet, and remember keeps the value across
    // recompositions but not across configuration changes.
    var shareArticle by remember { mutableStateOf<ArticleItemEntity?>(null) }
    val scope = rememberCoroutineScope()
    // Closing the sheet also drops the article that was picked for sharing.
    val shareSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { if (it == ModalBottomSheetValue.Hidden) shareArticle = null; true },
    )
    // An article picked for sharing opens the share sheet.
    if (shareArticle != null) {
        scope.launch { shareSheetState.show() }
    }
    // Enabled unconditionally, so this handler takes every back press while the screen is
    // composed, and the choice runs in a coroutine because hide() suspends.
    BackHandler(enabled = true, onBack = {
        scope.launch {
            // Both visible sheet values are treated alike, so the pending article is cleared
            // before hiding, and only a Hidden sheet passes the back press on to
            // onListPageBackProcess.
            when (shareSheetState.currentValue) {
                ModalBottomSheetValue.Expanded, ModalBottomSheetValue.HalfExpanded -> {
                    shareArticle = null
                    shareSheetState.hide()
                }

                else -> onListPageBackProcess()
            }
        }
    })
    ModalBottomSheetLayout(
        sheetContent = {
            shareMenuContent(
                onDismissRequest = {
                    scope.launch {
                        // Clearing first leaves nothing for confirmValueChange to reset once the
                        // hide settles.
                        shareArticle = null
                        shareSheetState.hide()
                    }
                },
                onShareToWeChat = {
                    scope.launch {
                        // Reads the pending article's fields before it is cleared below, and a
                        // null article gives null arguments rather than skipping the call.
                        shareToWeChat(
                            shareArticle?.articleUrl,
                            shareArticle?.title,
                            shareArticle?.description,
                            shareArticle?.bannerImage,
                            isArticle = true,
                        )
                        shareArticle = null
                        shareSheetState.hide()
                    }
                },
            )
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = shareSheetState,
        sheetShape = RoundedCornerShape(32),
    ) {
        // The list page fills the layout behind the sheet and receives its own share handler
        // defined below.
        ArticleListPageContent(
            navigationBar,
            isUserLogin,
            viewModel = viewModel,
            onClickLogin = onClickLogin,
            onClickFilters = onClickFilters,
            onClickBackButton = onClickBackButton,
            onClickMsgButton = onClickMsgButton,
            onClickArticleItem = onClickArticleItem,
            onClickShare = { article ->
                val joinedCategories =
                    SectionAnalyticsHelper.joinCategories(article.categories)
                when (viewModel.currentType) {
                    // Only the MVOG and WEALTH_NEEDS section keys send analytics, with the same
                    // four-entry payload under different page IDs, and any other currentType sends
                    // nothing but still opens the share sheet.
                    InvestSection.MVOG.key -> {
                        // Map keys come from an_2.a lookups, and the segment code is read from the
                        // shared WealthStateHolder at click time.
                        standardAnalytics.sendPageWithData(
                            OperationAnalyticsID.MVOGArticleShare.value, mapOf(
                                an_2.a(37126) to WealthStateHolder.segmentCode,
                                an_2.a(37122) to article.type,
                                an_2.a(37121) to article.title,
                                an_2.a(37125) to joinedCategories,
                            )
                        )
                    }

                    InvestSection.WEALTH_NEEDS.key -> {
                        standardAnalytics.sendPageWithData(
                            OperationAnalyticsID.WealthNeedsArticleShare.value,
                            mapOf(
                                an_2.a(37126) to WealthStateHolder.segmentCode,
                                an_2.a(37122) to article.type,
                                an_2.a(37121) to article.title,
                                an_2.a(37125) to joinedCategories,
                            )
                        )
                    }
                }
                shareArticle = article
            },
        )
    }
}
