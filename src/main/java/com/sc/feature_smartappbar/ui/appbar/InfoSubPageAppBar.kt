/*
 * Builds a sub-page app bar with an info icon and the module's action content, and passes both to
 * the shared AppBar. The two elements go into one list in display order, and AppBarConfig pairs
 * that list with the back callback, so callers supply only callbacks, a title and colours.
 */
package com.sc.feature_smartappbar.ui.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.appbar.AppBarElement
import app.appbar.ComposableAppBarElement
import app.appbar.ComposableContentHolder
import app.appbar.IconElement
import app.appbar.ProtonAppBarElement
import appbarconfig.AppBarConfig
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.AppBarAction
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.common_header.AppBar
import crypto.StringLookup
import app.theme.ThemeColor

@Composable
fun InfoSubPageAppBar(
  backButtonCallback: () -> Unit,
  infoIconCallback: () -> Unit,
  backgroundColor: Long,
  title: String,
  modifier: Modifier = Modifier,
  iconColor: ThemeColor = ThemeColor.ResourceColor.BlackRes,
  moduleName: ModuleName,
) {
  val elements = listOf(
    ProtonAppBarElement(
      IconElement(
        ProtonIcons.Info
      ),
      infoIconCallback,
      TestTag = StringLookup.get(320)
    ),
    ComposableAppBarElement(
      ComposableContentHolder {
        // The caller's modifier and iconColor apply only to this action content, not to the AppBar
        // itself.
        AppBarAction(moduleName = moduleName, modifier = modifier, iconColor = iconColor)
      },
      true
    )
  )

  AppBar(
    appBarConfig = AppBarConfig(elements, backButtonCallback),
    title = title,
    backgroundColor = Color(backgroundColor),
  )
}
