/*
 * Shows the shared loading animation for the article list, passing the caller's modifier through
 * unchanged.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.invest.ui.common.InvestUiLoadingAnim

@Composable
fun ArticleListLoading(modifier: Modifier = Modifier) {
    InvestUiLoadingAnim(
        modifier = modifier,
        content = {
        }
    )
}
