/*
 * Shows ProtonGrowthIndicator inside a classic Android View so that XML layouts and View-based
 * code can host it. Each public property reads and writes a private Compose state holder. Content
 * reads those properties during composition, so setting any of them recomposes the view with the
 * new value. Properties may be set before or after the view is attached, and the indicator always
 * renders inside ProtonComposeTheme.
 */
package com.sc.ui.proton.growthindicator

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.style.TextAlign
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonComposeTheme
import crypto.StringLookup

class ProtonGrowthIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * The three text states all start from the same StringLookup entry, so value, percentage and
     * currency code share one initial string until each is set.
     */
    private val valueState = mutableStateOf(StringLookup.get(12510))
    private val percentageState = mutableStateOf(StringLookup.get(12510))
    private val currencyCodeState = mutableStateOf(StringLookup.get(12510))
    /**
     * Color and text alignment start as null and are passed through unchanged when they are never
     * set.
     */
    private val colorState = mutableStateOf<ProtonGrowthIndicatorColor?>(null)
    private val indicatorState = mutableStateOf(ProtonGrowthIndicatorType.NONE)
    private val sizeState = mutableStateOf(FontSize.L)
    private val textAlignState = mutableStateOf<TextAlign?>(null)

    /**
     * Each setter writes into its state holder through let, which has the same effect as assigning
     * valueState.value directly; the write is what schedules recomposition.
     */
    var value: String
        get() = valueState.value
        set(value) = valueState.let { it.value = value }

    var percentage: String
        get() = percentageState.value
        set(value) = percentageState.let { it.value = value }

    var currencyCode: String
        get() = currencyCodeState.value
        set(value) = currencyCodeState.let { it.value = value }

    var color: ProtonGrowthIndicatorColor?
        get() = colorState.value
        set(value) = colorState.let { it.value = value }

    var indicator: ProtonGrowthIndicatorType
        get() = indicatorState.value
        set(value) = indicatorState.let { it.value = value }

    var size: FontSize
        get() = sizeState.value
        set(value) = sizeState.let { it.value = value }

    var textAlign: TextAlign?
        get() = textAlignState.value
        set(value) = textAlignState.let { it.value = value }

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            // The bare Modifier adds no padding, size or other constraints of its own.
            ProtonGrowthIndicator(
                modifier = Modifier,
                value = value,
                percentage = percentage,
                color = color,
                indicator = indicator,
                size = size,
                currency = currencyCode,
                textAlign = textAlign
            )
        }
    }
}
