/*
 * Hosts a Compose button inside the classic View hierarchy, so layouts and View-based code can use
 * it like any other view. The label, the loader flag and the enabled flag are each held in Compose
 * mutable state, so setting them from View code recomposes Content. Taps are handled by the
 * Compose button and passed on to the stored OnClickListener, which receives this view as the
 * clicked view.
 */
package com.sc.ui.proton.button

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.theme.ProtonComposeTheme
import eqwhbtf.an_2
import app.theme.ThemeColor.ResourceColor.ThemeLightBlueRes
import app.theme.ThemeColor.ResourceColor.WhiteRes

class ProtonSecondaryButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AbstractComposeView(context, attributeSet, defStyleAttr) {

    /**
     * Reads the Compose-backed flag, so View callers see the same value the button is drawn with.
     */
    override fun isEnabled(): Boolean {
        return enable
    }

    /**
     * Writes only the state that Content reads, so the change shows on the next recomposition.
     */
    override fun setEnabled(enabled: Boolean) {
        enable = enabled
    }

    /*button text*/
    private val textState = mutableStateOf(an_2.a(19390))
    /**
     * Content reads textState through this getter, so assigning a new string redraws the label.
     */
    var text
        get() = textState.value
        set(value) {
            textState.value = value
        }

    /*show loader*/
    private val showLoaderState = mutableStateOf(false)
    var showLoader: Boolean
        get() = showLoaderState.value
        set(value) {
            showLoaderState.value = value
        }

    /*on click listener*/
    private var clickListener: OnClickListener? = null

    /**
     * Stored rather than handed to the View, because the Compose button receives the tap; with
     * null, the click lambda does nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    /*enable*/
    private val enabledState = mutableStateOf(true)
    private var enable
        get() = enabledState.value
        set(value) {
            enabledState.value = value
        }

    @Composable
    override fun Content() {
        // Content reads enable, showLoader and text, so any of their setters triggers
        // recomposition here.
        ProtonComposeTheme {
            ProtonButton(onClick = {
                clickListener?.onClick(this@ProtonSecondaryButtonView)
            },
                backgroundColor = ThemeLightBlueRes.composeColor(),
                enabled = enable,
                textColor = WhiteRes.composeColor(),
                border = BorderStroke(1.dp, color = ThemeLightBlueRes.composeColor()),
                content = {
                    if (!showLoader) {
                        Text(
                            text = text,
                        )
                    } else {
                        // While showLoader is true, a 22dp white spinner replaces the label, so
                        // the text is hidden until the flag is cleared.
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = WhiteRes.composeColor()
                        )
                    }
                })
        }
    }
}
