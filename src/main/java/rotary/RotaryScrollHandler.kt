/*
 * Declares a modifier node that receives rotary scroll events in a pre pass and a main pass, each
 * returning a Boolean.
 */
package rotary

import androidx.compose.ui.ExperimentalComposeUiApi
import node.ModifierNode

@ExperimentalComposeUiApi
interface RotaryScrollHandler : ModifierNode {
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
