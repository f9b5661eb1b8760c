/*
 * Proton component dimensions.
 */
package dimens

import androidx.compose.ui.unit.dp

object ProtonDimens {
    val iconSize = 48.dp
    val topBarIconSize = 24.dp
}
