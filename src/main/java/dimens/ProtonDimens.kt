/*
 * Proton component dimensions.
 */
package dimens

import androidx.compose.ui.unit.dp

object ProtonDimens {
    val iconSize = 48.dp
    val topBarIconSize = 24.dp
}

object AppDimens {
    val iconSize = 16.dp
}

/** Icon size and text-area padding of the insight, wealth and relationship-manager screens. */
object Dimens {
    val iconSize = 24.dp
    val textAreaPadding = 16.dp
}

object IconDimens {
    val size = 24.dp
    val iconSize = 24.dp
    val DefaultSize = 24.dp
}
