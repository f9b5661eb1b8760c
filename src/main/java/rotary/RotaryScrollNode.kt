/*
 * Adapts optional lambdas to RotaryScrollHandler: each pass calls its lambda if one is set and
 * returns false when it is null.
 */
package rotary

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class RotaryScrollNode(
    var onRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?
) : androidx.compose.ui.Modifier.Node(), RotaryScrollHandler {

    /**
     * Starts as null, so the pre pass returns false until a lambda is assigned.
     */
    var onPreRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)? = null

    override fun onPreRotaryScrollEvent(
        event: RotaryScrollEvent
    ): Boolean {
        return onPreRotaryScrollEvent?.invoke(event) ?:false
    }

    override fun onRotaryScrollEvent(
        event: RotaryScrollEvent
    ): Boolean {
        return onRotaryScrollEvent?.invoke(event) ?:false
    }
}
