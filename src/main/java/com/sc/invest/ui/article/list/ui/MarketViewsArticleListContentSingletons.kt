/*
 * Holds no-op composable lambdas for slots that must render nothing, one of which takes a list of
 * TabPosition.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.TabPosition

internal object MarketViewsArticleListContentSingletons {
  // Empty slot content
  val emptyContent: @Composable () -> Unit = {}

  // Empty slot content that ignores the given list
  val emptyListContent: @Composable (List<TabPosition>) -> Unit = {}
}
