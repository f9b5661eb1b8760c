/*
 * App bar item whose content is always a composable holder; it is visible only inside its module.
 */
package app.appbar

internal data class ComposableAppBarElement(
    override val element: ComposableContentHolder,
    override val enabled: Boolean
) : AppBarElement
