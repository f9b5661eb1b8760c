/*
 * Size of a top bar's icons, the standard icon size.
 */
package tokens

import androidx.compose.ui.unit.Dp
import app.dimens.Dimens

object TopBarIconStyle {
    val size: Dp get() = Dimens.iconSize
}
