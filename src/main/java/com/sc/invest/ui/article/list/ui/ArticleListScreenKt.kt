/*
 * Builds the article list screen in Compose. The outer screen wraps the page in the app theme and
 * an insets provider, then passes its callbacks down to the page content. The page fills the whole
 * area with the list and, only when the user is not logged in, overlays a login notice along the
 * bottom edge. The view model defaults to one resolved through Koin.
 */
package com.sc.invest.ui.article.list.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.systemBarsPadding
import com.sc.analytics.StandardAnalytics
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.common.PreLoginNoticeComponent
import com.sc.ui.proton.theme.ProtonComposeTheme
import invest.ui.SearchCallbacks
import org.koin.androidx.compose.getViewModel
import org.koin.core.context.GlobalContext

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ArticleListScreen(
    navigationBar: SearchCallbacks,
    isUserLogin: Boolean,
    viewModel: ArticleListViewModel = getViewModel(),
    onClickLogin: () -> Unit = {},
    onClickFilters: (Int) -> Unit = {},
    onClickBackButton: () -> Unit = { },
    onClickMsgButton: () -> Unit = { },
    onListPageBackProcess: () -> Unit = { },
    onClickArticleItem: (ArticleItemEntity) -> Unit,
){
    // remember keeps the analytics instance from the global Koin container across recompositions
    // rather than looking it up again each time.
    val analytics = remember { GlobalContext.get().get<StandardAnalytics>() }
    ProtonComposeTheme {
        // With consumeWindowInsets false, the insets stay available to other views in the
        // hierarchy instead of being consumed here.
        ProvideWindowInsets(
            consumeWindowInsets = false
        ) {
            ArticleListPageContent(
                navigationBar = navigationBar,
                isUserLogin = isUserLogin,
                viewModel = viewModel,
                onClickLogin = onClickLogin,
                onClickFilters = onClickFilters,
                onClickBackButton = onClickBackButton,
                onClickMsgButton = onClickMsgButton,
                onShowShareSheet = { },
                onClickArticleItem = onClickArticleItem
            )
        }
    }
}

@Composable
fun ArticleListPageContent(
    navigationBar: SearchCallbacks,
    isUserLogin: Boolean,
    withSystemBarsPadding: Boolean = true,
    viewModel: ArticleListViewModel = getViewModel(),
    onClickLogin: () -> Unit = {},
    onClickFilters: (Int) -> Unit = {},
    onClickBackButton: () -> Unit = { },
    onClickMsgButton: () -> Unit = { },
    onClickArticleItem: (ArticleItemEntity) -> Unit,
    onShowShareSheet: (ArticleItemEntity) -> Unit
){
    // Padding for the system bars is applied only when withSystemBarsPadding is true, so a host
    // that already handles the bars can pass false.
    ConstraintLayout(
        modifier = Modifier.fillMaxSize().systemBarsPadding(withSystemBarsPadding)
    ){
        val (content, login) = createRefs()
        Column(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(parent.top)
            }.fillMaxSize()
        ) {
            // The first six arguments are positional, so their order must match the inner
            // content's parameter list.
            ArticleListPageInnerContent(
                navigationBar,
                isUserLogin,
                viewModel,
                onClickFilters,
                onClickBackButton,
                onClickMsgButton,
                onClickShare = onShowShareSheet,
                onClickArticleItem = onClickArticleItem
            )
        }
        // Guests see a login notice pinned over the list
        if (!isUserLogin) {
            // Declared after the list column, so it draws on top of the list rather than shrinking
            // it.
            Box(
                modifier = Modifier.constrainAs(login) {
                    // Linking bottom, start and end pins the notice to the bottom edge and centers
                    // it horizontally.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                PreLoginNoticeComponent(onClickLogin = onClickLogin)
            }
        }
    }
}
