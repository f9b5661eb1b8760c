/*
 * Draws a row of code-entry slots, each showing a digit or placeholder text above a 25dp
 * underline. DigitInputGroup maps the entered string onto a fixed number of DigitInput slots, and
 * the slot right after the last typed digit gets a flashing underline. Callers pass only the
 * current digits and the slot count, and the group works out each slot's content and highlight
 * from them.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import strings.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun DigitInput(
    value: String?,
    error: Boolean,
    isNextHighlighted: Boolean
) {
    // Underline colour: red on error, light for empty slots, black otherwise
    val color: Color = when {
        // Error is checked first, so a filled or highlighted slot still turns red.
        error -> ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor()
        // An empty slot that is highlighted falls through to black, so its flashing line stays
        // visible.
        value == null && !isNextHighlighted -> ThemeColor.ResourceColor.WhiteLightestRes.composeColor()
        else -> ThemeColor.ResourceColor.BlackRes.composeColor()
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Empty slots show text looked up by id in place of a digit.
        Text(
            value ?: StringLookup.lookup(28143),
            textAlign = TextAlign.Center,
            style = Typography.digit
        )
        // An error turns off the flash, so the else branch draws a steady red line instead.
        if (isNextHighlighted && !error) {
            // The slot awaiting the next digit gets a flashing underline
            val flashAlpha by rememberInfiniteTransition().animateFloat(
                1.0f,
                0.0f,
                infiniteRepeatable(
                    keyframes<Float> {
                        // Each 1000 ms cycle fades alpha from 1.0 to 0.3 at 500 ms and to 0.0 at
                        // the end, then Restart jumps it back to 1.0.
                        durationMillis = 1000
                        0.3f at 500
                    },
                    RepeatMode.Restart
                )
            )
            Box(
                Modifier
                    .width(25.dp)
                    .height(1.dp)
                    .alpha(flashAlpha)
                    .background(color)
            )
        } else {
            Box(
                Modifier
                    .width(25.dp)
                    .height(1.dp)
                    .background(color)
            )
        }
    }
}

@Composable
fun DigitInputGroup(digits: String, count: Int) {
    Row(
        modifier = Modifier.padding(top = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(17.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        val chars: CharArray = digits.toCharArray()
        // Only count slots are drawn, so extra digits are dropped. For digits "12" and count 6,
        // slots 0 and 1 show 1 and 2, slot 2 flashes, and slots 3 to 5 are empty. When digits
        // fills every slot, no slot is highlighted.
        for (index in 0 until count) {
            val digit: String? = if (index < digits.length) chars[index].toString() else null
            // The first empty slot is highlighted as the next one to fill
            DigitInput(digit, error = false, isNextHighlighted = digits.length == index)
        }
    }
}
