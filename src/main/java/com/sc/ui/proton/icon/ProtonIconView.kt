/*
 * Hosts ProtonIcon or ProtonSpinningIcon inside an Android View so that View-based screens can
 * show Proton icons. Each public property is backed by a Compose state holder. Content reads these
 * properties inside ProtonComposeTheme, so changing any of them recomposes the view. isSpinning
 * chooses which of the two composables is shown.
 */
package com.sc.ui.proton.icon

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import app.icons2.IconSizes
import app.theme.ThemeColor
import com.sc.ui.proton.theme.ProtonComposeTheme

class ProtonIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Until icon is set, the view shows ProtonIcons.ArrowDown.
     */
    private val iconState = mutableStateOf(ProtonIcons.ArrowDown)
    private val colorState = mutableStateOf(ThemeColor.UnspecifiedColor)
    private val sizeState = mutableStateOf(IconSizes.defaultSize)
    /**
     * Width and height stay Unspecified by default, so both dimensions follow size.
     */
    private val widthState = mutableStateOf(Dp.Unspecified)
    private val heightState = mutableStateOf(Dp.Unspecified)
    private val spinningState = mutableStateOf(false)

    var icon: ProtonIcons
        get() = iconState.value
        set(value) {
            iconState.value = value
        }

    /**
     * The property's type is ThemeColor.UnspecifiedColor, the type inferred for colorState from
     * its initial value, so only values of that type can be assigned here.
     */
    var color: ThemeColor.UnspecifiedColor
        get() = colorState.value
        set(value) {
            colorState.value = value
        }

    var size: Dp
        get() = sizeState.value
        set(value) {
            sizeState.value = value
        }

    var width: Dp
        get() = widthState.value
        set(value) {
            widthState.value = value
        }

    var height: Dp
        get() = heightState.value
        set(value) {
            heightState.value = value
        }

    var isSpinning: Boolean
        get() = spinningState.value
        set(value) {
            spinningState.value = value
        }

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            // Toggling isSpinning swaps one composable for the other, so the rotation transition
            // is created anew and starts again from 0 degrees each time spinning turns on.
            if (isSpinning) {
                ProtonSpinningIcon(
                    icon = icon,
                    color = color,
                    size = size,
                    width = width,
                    height = height
                )
            } else {
                ProtonIcon(
                    icon = icon,
                    color = color,
                    size = size,
                    width = width,
                    height = height
                )
            }
        }
    }

}
