/*
 * Holds the back-arrow icon as one composable lambda, drawn at the medium icon size with no tint
 * applied.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.icons2.IconSizes

internal object ArticleListPageInnerContentSingletons {
  // Back arrow icon
  val backIcon: @Composable () -> Unit = {
    ProtonIcon(ProtonIcons.ArrowLeftOverride, size = IconSizes.medium)
  }
}
