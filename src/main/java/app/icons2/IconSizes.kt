/*
 * Standard icon sizes.
 */
package app.icons2

import androidx.compose.ui.unit.dp

object IconSizes {
    val small = 16.dp
    val defaultSize = 24.dp
    val medium = 24.dp
    val large = 32.dp

    /** The standard icon size is the default one. */
    val standard get() = defaultSize
}
