/*
 * Draws a full-width, clickable card with a shadow and 9dp rounded corners. A left group holds a
 * green check icon and a label, and a right group holds a label and a small double-caret icon.
 * Each label takes its key from StringLookup and resolves it through the current translations with
 * null arguments. A tap anywhere on the card calls onClickLogin, and the card keeps no state.
 */
package com.sc.invest.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * 登录前提示。
 */
@Composable
fun PreLoginNoticeComponent(onClickLogin: () -> Unit = {}) {
  // The shadow is applied before the clip, so it draws outside the rounded shape. Clipping before
  // the background and clickable rounds the fill and the ripple. SpaceBetween pushes the two
  // groups to opposite edges.
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .shadow(4.dp, RoundedCornerShape(9.dp))
        .clip(RoundedCornerShape(9.dp))
        .background(ThemeColor.ResourceColor.CardBackgroundRes.composeColor())
        .clickable(onClick = { onClickLogin() }),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // This group has no end padding because SpaceBetween supplies the gap on that side.
    Row(
      modifier =
        Modifier.padding(
          start = 8.dp,
          top = 7.dp,
          bottom = 7.dp,
        ),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The tint is passed as the resource color itself, while the Text calls take its
      // composeColor().
      ProtonIcon(
        icon = ProtonIcons.CheckCircle,
        modifier = Modifier.width(24.dp).height(24.dp),
        color = ThemeColor.ResourceColor.ThemeLightGreenRes,
        contentDescription = StringLookup.lookup(2069),
      )
      Text(
        LocalTranslations.current.translate(StringLookup.lookup(2070), null),
        modifier = Modifier.padding(start = 8.dp),
        color = ThemeColor.ResourceColor.ThemeLightGreenRes.composeColor(),
        style = Typography.bodyMediumMuted,
      )
    }
    // This group has no padding of its own, so its 8dp right inset comes from the trailing icon.
    Row(
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        LocalTranslations.current.translate(StringLookup.lookup(2071), null),
        modifier = Modifier.padding(end = 4.dp, bottom = 2.dp),
        color = ThemeColor.ResourceColor.ThemeLightGreenRes.composeColor(),
        style = Typography.bodyMediumMuted,
      )
      // Padding comes before the size, so the icon takes 8+8 = 16dp of width and draws at 8dp.
      ProtonIcon(
        icon = ProtonIcons.CaretDoubleRight,
        modifier = Modifier.padding(end = 8.dp).width(8.dp).height(8.dp),
        color = ThemeColor.ResourceColor.ThemeLightGreenRes,
        contentDescription = StringLookup.lookup(2072),
      )
    }
  }
}
