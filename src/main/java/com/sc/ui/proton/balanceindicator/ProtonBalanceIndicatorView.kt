/*
 * Lets the Compose BalanceIndicator sit in a classic View layout. Each property is backed by
 * Compose snapshot state, so assigning one from View code recomposes Content with the new values.
 * Content wraps the indicator in ProtonComposeTheme, so theme locals are provided before
 * BalanceIndicator or the style fallback read them.
 */
package com.sc.ui.proton.balanceindicator

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.theme.ThemeColor
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonComposeTheme
import crypto.StringLookup
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

class ProtonBalanceIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * amount, currencyCode and tag all start from the same StringLookup value until a caller
     * assigns them.
     */
    var amount by mutableStateOf(StringLookup.decode(22747))
    var currencyCode by mutableStateOf(StringLookup.decode(22747))
    var type by mutableStateOf(ProtonBalanceIndicatorType.DEFAULT)
    var size by mutableStateOf(FontSize.L)
    var color by mutableStateOf<ThemeColor>(ThemeColor.ThemeAttrColor.GlobalTextColorAttr)
    var textAlign by mutableStateOf<TextAlign?>(null)
    var tag by mutableStateOf(StringLookup.decode(22747))
    /**
     * When style is null, Content falls back to LocalTextStyle.current, read inside
     * ProtonComposeTheme, so the theme's text style applies unless a caller sets one.
     */
    var style by mutableStateOf<TextStyle?>(null)
    var currencySize by mutableStateOf(FontSize.L)
    var amountSize by mutableStateOf(FontSize.L)

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            ProtonBalanceIndicator(
                amount = amount,
                currencyCode = currencyCode,
                type = type,
                size = size,
                currencySize = currencySize,
                amountSize = amountSize,
                color = color,
                textAlign = textAlign,
                tag = tag,
                style = style ?: LocalTextStyle.current,
            )
        }
    }
}
