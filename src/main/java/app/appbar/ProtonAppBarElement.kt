/*
 * App bar item with any holder or none, a click action that can be replaced after construction, a
 * size that defaults to ProtonDimens.topBarIconSize, and a test tag.
 */
package app.appbar

import androidx.compose.ui.unit.Dp
import dimens.ProtonDimens

data class ProtonAppBarElement(
    override val element: ElementHolder<*>?,
    var action: (() -> Unit)?,
    val size: Dp = ProtonDimens.topBarIconSize,
    val TestTag: String,
    override val enabled: Boolean = true
) : AppBarElement
