/*
 * Written from its one call (ArticleNavigation's detail destination; declared nowhere in the
 * tree): the article list's detail page. It draws the article's web page (ArticleDetailPopupContent)
 * in a popup under the article's title, whose back button, like system back, runs onBack; the
 * login flag, the video flag and the login and deep-link callbacks go to the page as they come.
 * The other route values (content type, thumbnail, tag word, headline, media fields) and the list's
 * view model are taken as the route gives them; nothing in the tree says what the page shows of them.
 */
package com.sc.invest.ui.article.detail

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.ui_components.popupscreen.PopupScreen

@Composable
fun ArticleDetailScreen(
    article: String,
    contentType: String,
    thumbnail: String,
    tagWord: String,
    title: String,
    videoUrl: String,
    imageUrl: String,
    mediaType: String,
    caption: String,
    headline: String,
    viewModel: ArticleListViewModel,
    isLoggedIn: Boolean,
    isVideo: Boolean,
    onBack: () -> Unit,
    onClickLogin: () -> Unit,
    onClickDeeplink: (String?) -> Unit,
) {
    BackHandler(true) { onBack() }
    PopupScreen(
        title = title,
        showCloseButton = false,
        onBackPressed = onBack,
        backgroundColor = Color.White,
        content = {
            ArticleDetailPopupContent(
                pageUrl = article,
                isLogin = isLoggedIn,
                isVideoArticle = isVideo,
                onClickLogin = onClickLogin,
                loadCtaUrlStatus = false,
                onClickDeeplink = { onClickDeeplink(it) },
            )
        },
    )
}
