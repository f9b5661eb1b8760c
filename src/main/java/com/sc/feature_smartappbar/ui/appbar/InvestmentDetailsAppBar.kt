/*
 * Draws an investment details header: a full-width box with the module action pinned to the
 * top-right and, below it, a back arrow followed by the page title. The back arrow comes from a
 * private helper that sets a click handler on a sized, tinted Icon. The title row is kept narrower
 * than the box so it stays clear of the action area on the right.
 */
package com.sc.feature_smartappbar.ui.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.AppBarAction
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import app.icons2.IconSizes
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun InvestmentDetailsAppBar(
  backButtonCallback: () -> Unit,
  title: String,
  moduleName: ModuleName = ModuleName.Invest,
) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.color())
  ) {
    // AppBarAction sits in the top-right corner, and the title row's 40dp top padding places that
    // row below this area.
    Row(modifier = Modifier.align(Alignment.TopEnd)) {
      AppBarAction(moduleName = moduleName)
    }

    // fillMaxWidth(0.7f) limits the row to 70% of the box, so on a 400dp-wide screen a long title
    // wraps within 280dp, less the back arrow and its padding.
    Row(
      modifier = Modifier
        .padding(top = 40.dp)
        .align(Alignment.BottomStart)
        .fillMaxWidth(0.7f)
    ) {
      TopBarIconButton(
        click = backButtonCallback,
        icons = ProtonIcons.ArrowLeftOverride,
        size = IconSizes.small,
        modifier = Modifier
          .testTagAndContentDescription(StringLookup.get(32859))
          .padding(start = 11.dp, end = 5.dp),
        iconColor = ThemeColor.ResourceColor.BlackRes,
      )

      // At most two lines are shown, and a longer title ends with an ellipsis.
      Text(
        text = title,
        modifier = Modifier.testTag(StringLookup.get(32860)),
        color = ThemeColor.ResourceColor.BlackRes.color(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = Typography.buttonSmall,
      )
    }
  }
}

@Composable
private fun TopBarIconButton(
  click: (() -> Unit)?,
  icons: ProtonIcons,
  size: Dp,
  modifier: Modifier = Modifier,
  iconColor: ThemeColor = ThemeColor.UnspecifiedColor,
) {
  // The icon is clickable even when click is null, in which case a tap does nothing.
  Icon(
    painter = painterResource(icons.id),
    contentDescription = StringLookup.get(32861),
    modifier = modifier
      .size(size)
      .clickable { click?.invoke() },
    tint = iconColor.color(),
  )
}
