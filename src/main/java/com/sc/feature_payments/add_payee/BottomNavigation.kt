/*
 * Lays out a footer bar with a one-dp divider across the top, a back control at the start and a
 * save button filling the remaining width. Both controls are centred vertically in the bar. The
 * caller supplies both actions, the save label and whether save is enabled, and this function
 * keeps no state of its own.
 */
package com.sc.feature_payments.add_payee

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import app.theme.ThemeColor
import typography.ProtonTypography
import com.sc.core_config.LocalStringResolver

@Composable
fun BottomNavigation(
  isButtonEnable: Boolean,
  onBackAction: () -> Unit = {},
  onSaveAction: () -> Unit = {},
  saveButtonLabel: String
) {
  ConstraintLayout {
    // Each reference is bound to one child through constrainAs, and the save button is placed
    // relative to the back reference.
    val (divider, back, save) = createRefs()

    Divider(
      modifier = Modifier
        .constrainAs(divider) {
          top.linkTo(parent.top)
        }
        .fillMaxWidth()
        .height(1.dp),
      color = ThemeColor.ResourceColor.WhiteLighterRes.color()
    )

    // Because clickable comes before padding, the 8dp padding lies inside the clickable area and
    // enlarges the touch target around the icon and label.
    Row(
      modifier = Modifier
        .wrapContentSize()
        .constrainAs(back) {
          centerVerticallyTo(parent)
          start.linkTo(anchor = parent.start, margin = 12.dp)
        }
        .clickable(onClick = onBackAction)
        .padding(8.dp)
    ) {
      ProtonIcon(
        icon = ProtonIcons.CaretLeft,
        color = ThemeColor.ResourceColor.ThemeLightBlueRes,
        size = 24.dp
      )

      Spacer(modifier = Modifier.width(12.dp))

      Text(
        LocalStringResolver.current.resolve(an_2.a(30327), null),
        color = ThemeColor.ResourceColor.ThemeLightBlueRes.color(),
        style = ProtonTypography.labelMedium
      )
    }

    ProtonButton(
      onClick = onSaveAction,
      modifier = Modifier
        .constrainAs(save) {
          centerVerticallyTo(parent)
          // The start edge sits 45dp after the back row ends and the end edge sits 15dp before the
          // parent's end.
          start.linkTo(anchor = back.end, margin = 45.dp)
          end.linkTo(anchor = parent.end, margin = 15.dp)
          // With fillToConstraints the button spans the gap between its two links; for example, a
          // 360dp parent with the back row ending at 100dp gives a button from 145dp to 345dp, so
          // 200dp wide.
          width = Dimension.fillToConstraints
        },
      enabled = isButtonEnable
    ) {
      Text(saveButtonLabel)
    }
  }
}
