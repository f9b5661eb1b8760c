/*
 * Declares a modifier node that receives rotary scroll events in a pre pass and a main pass, each
 * returning a Boolean.
 */
package rotary

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.DelegatableNode

@ExperimentalComposeUiApi
interface RotaryScrollHandler : DelegatableNode {
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
