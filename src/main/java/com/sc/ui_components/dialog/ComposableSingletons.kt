/*
 * Holds composable lambdas for several dialog screens as single shared values, grouped in nested
 * objects by screen, so each screen reuses one instance instead of building a new one. Most are
 * empty no-op slots. The notice text and the bottom-sheet title row draw content, and both read
 * LocalTranslations.current, so they need a composition that provides that local.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import app.icons2.IconSizes
import eqwhbtf.an_2
import app.theme.ThemeColor
import app.theme3.Typography

internal object DialogComposableSingletons {
  object NoticeDialogScreenKt {
    /**
     * Runs in a RowScope (the close button's label) and draws text with 20 dp side padding in the global blue theme color,
     * translated from the key an_2.a(25849).
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
      val ColorBlue = ThemeColor.Global.Blue.composeColor()
      Text(
          text = LocalTranslations.current.translate(an_2.a(25849), null),
          modifier = Modifier.padding(horizontal = 20.dp),
          color = ColorBlue,
      )
    }
  }

  object BottomSheetSelectionFragmentKt {
    internal val `lambda-1`: @Composable () -> Unit = {}
  }

  object FullScreenDialogFragmentKt {
    internal val `lambda-1`: @Composable () -> Unit = {}
  }

  object NitroBottomSheetDialogKt {
    internal val `lambda-1`: @Composable () -> Unit = {}

    /**
     * Takes a content lambda but never calls it, so nothing is drawn.
     */
    internal val `lambda-2`: @Composable (() -> Unit) -> Unit = {}

    internal val `lambda-3`: @Composable () -> Unit = {
      Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
        ProtonIcon(icon = ProtonIcons.TrustpointWhite, color = ThemeColor.Unspecified, size = IconSizes.defaultSize)
        Text(text = LocalTranslations.current.translate(an_2.a(12586), null), modifier = Modifier.padding(start = 10.dp), color = Color.White, style = Typography.cardTitle)
      }
    }
  }

  object ProtonBottomSheetDialogKt {
    internal val `lambda-1`: @Composable () -> Unit = {}

    internal val `lambda-2`: @Composable () -> Unit = {}
  }
}
