/*
 * The label and fill colours of a button in one state.
 */
package colors

import androidx.compose.ui.graphics.Color

data class ButtonColorPair(val textColor: Color, val backgroundColor: Color)
