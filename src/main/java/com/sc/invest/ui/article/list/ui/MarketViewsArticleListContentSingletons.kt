/*
 * Holds no-op composable lambdas for slots that must render nothing, one of which takes a list of
 * g1_2.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.runtime.Composable
import app.ui.theme.g1_2

internal object MarketViewsArticleListContentSingletons {
  // Empty slot content
  val emptyContent: @Composable () -> Unit = {}

  // Empty slot content that ignores the given list
  val emptyListContent: @Composable (List<g1_2>) -> Unit = {}
}
