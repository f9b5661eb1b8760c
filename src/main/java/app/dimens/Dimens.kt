/*
 * Icon size of the wallet management app bar.
 */
package app.dimens

import androidx.compose.ui.unit.dp

object Dimens {
    val iconSize = 24.dp
}
