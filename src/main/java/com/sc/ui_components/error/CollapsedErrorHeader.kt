/*
 * Builds a 65dp collapsed section header with a title on the left, an optional leading icon, and
 * an optional muted subtitle on the right. SystemMessage draws the subtitle by pairing small muted
 * text with an info icon, and it can also be used on its own.
 */
package com.sc.ui_components.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_utils.hasContent
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.icons2.IconSizes
import app.theme.ThemeColor
import typography.TextStyles

@Composable
fun CollapseHeaderWithError(message: String,
                            showIcon: Boolean = false,
                            subtitle: String? = StringLookup.get(48017),
                            icons: ProtonIcons? = null) {
  // SpaceBetween pushes the title group to the start of the full-width row and the subtitle to its
  // end.
  Row(horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier.height(65.dp).fillMaxWidth().testTag(StringLookup.get(48018))) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
      if(showIcon) {
        // If showIcon is true but icons is null, ProductMpf is shown instead.
        ProtonIcon(icons ?: ProtonIcons.ProductMpf, modifier = Modifier.testTag(StringLookup.get(48019)), size = IconSizes.large)
        Spacer(modifier = Modifier.width(7.dp))
      }
      Text(text = message, color = ThemeColor.ResourceColor.BlackRes.composeColor(), style = TextStyles.bodyLargeRelaxed)
    }
    // The subtitle is drawn only when hasContent() accepts it. The !! then assumes that check has
    // already excluded null.
    if (subtitle.hasContent()) SystemMessage(message = subtitle!!)
  }

}

@Composable
fun SystemMessage(modifier: Modifier = Modifier, message: String = StringLookup.get(48020)) {
  Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
    Text(text = message, color = ThemeColor.ResourceColor.BlackLightestRes.composeColor(), style = TextStyles.bodyMediumMuted)
    Spacer(modifier = Modifier.width(2.dp))
    // The icon uses the same tint as the text at hint size, so the two read as a single hint. The
    // modifier parameter is applied only to the outer row.
    ProtonIcon(icon = ProtonIcons.Info, color = ThemeColor.ResourceColor.BlackLightestRes, size = IconSizes.small)
  }
}
