/*
 * Hosts the Compose link inside a classic Android View so XML layouts and view code can use it.
 * Each property backed by mutableStateOf recomposes Content when set, so changes made after
 * inflation still show up. The plain properties are read only when Content composes, except
 * listener, which is read when a click happens. Clicks are passed to listener with this view as
 * the argument.
 */
package com.sc.ui.proton.link

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.TextStyle
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import eqwhbtf.an_2
import androidx.compose.material.ButtonColors
import app.theme.ThemeColor
import app.theme.ThemeColor.ResourceColor

class ProtonLinkView : AbstractComposeView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    var text by mutableStateOf(an_2.a(36468))
    var enable by mutableStateOf(true)
    var colors: ButtonColors? = null
    var style by mutableStateOf<TextStyle?>(null)
    var noUnderline by mutableStateOf(false)
    var trailingIcon by mutableStateOf<ProtonIcons?>(null)
    var onTrailingIconClick: () -> Unit = { }
    var isGrayedOut by mutableStateOf(true)
    /**
     * Read inside the click lambda at click time, so it can be swapped at any moment without
     * recomposing; while it is null, clicks do nothing.
     */
    var listener: View.OnClickListener? = null // onClick callback

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            ProtonLink(
                onClick = {
                    listener?.onClick(this)
                },
                text = text,
                enabled = enable,
                colors = colors ?: if (isGrayedOut) {
                    ButtonDefaults.textButtonColors(
                        contentColor = ResourceColor.WhiteLightestRes.color(),
                        disabledContentColor = ResourceColor.WhiteLighterRes.color()
                    )
                } else {
                    ButtonDefaults.textButtonColors(
                        contentColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.color(),
                        disabledContentColor = ResourceColor.WhiteLighterRes.color()
                    )
                },
                style = style ?: LocalTextStyle.current,
                noUnderline = noUnderline,
                trailingIcon = trailingIcon,
                onTrailingIconClick = onTrailingIconClick
            )
        }

    }

}
