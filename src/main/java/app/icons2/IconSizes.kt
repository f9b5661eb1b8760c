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

    val Default get() = defaultSize

    /** The portfolio report link's icon and the warning icon are of the standard size. */
    val report get() = defaultSize
    val warning get() = defaultSize
    @get:JvmName("getSmallUpper")
    val Small get() = small
    @get:JvmName("getStandardUpper")
    val Standard get() = defaultSize
    val Regular get() = defaultSize
    @get:JvmName("getMediumUpper")
    val Medium get() = medium
}

/** Start indent of a transaction history row that shows no icon: the icon's width and its gap. */
object Dimens {
    val startPadding = 40.dp
}
