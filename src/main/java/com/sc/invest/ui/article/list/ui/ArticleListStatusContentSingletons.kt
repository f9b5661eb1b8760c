/*
 * Holds the loading row that showArticleList adds for the Idle state. Its height is the screen
 * height minus 260dp, which matches the height of the error row.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

internal object ArticleListStatusContentSingletons {
  // Loading placeholder filling the screen height minus 260dp
  val loadingItem: @Composable LazyItemScope.() -> Unit = {
    ArticleListLoading(
      modifier = Modifier.height(LocalConfiguration.current.screenHeightDp.dp - 260.dp),
    )
  }
}
