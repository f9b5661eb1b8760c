/*
 * The colour contract of a button, as ButtonColors implements it: each colour is read for the
 * button's current enabled, checked and pressed state and handed back as a Compose State.
 */
package app.ui.theme

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Stable
interface ButtonColorsSpec {

    @Composable
    fun iconColorState(enabled: Boolean, checked: Boolean): State<Color>

    @Composable
    fun borderColor(enabled: Boolean, checked: Boolean): State<Color>

    @Composable
    fun disabledTextColor(): State<Color>

    @Composable
    fun containerColor(enabled: Boolean): State<Color>

    @Composable
    fun selectedColor(enabled: Boolean, checked: Boolean, interactionSource: InteractionSource): State<Color>

    @Composable
    fun unselectedContainerColor(enabled: Boolean): State<Color>

    @Composable
    fun disabledContainerColor(enabled: Boolean): State<Color>

    @Composable
    fun animatedContainerColor(enabled: Boolean, checked: Boolean, interactionSource: InteractionSource): State<Color>
}
