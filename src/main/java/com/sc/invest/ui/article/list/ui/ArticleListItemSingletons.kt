/*
 * Holds the share icon as a single composable lambda, using ProtonIcons.Share with no content
 * description.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sc.ui.proton.icon.ProtonIcons

internal object ArticleListItemSingletons {
  // Share icon of an article item
  val shareIcon: @Composable () -> Unit = {
    Icon(painterResource(ProtonIcons.Share.id), null)
  }
}
