/*
 * Hosts ProtonRadioButton inside a classic Android view so XML layouts can use it. The checked and
 * enabled values live in Compose state, so setting isChecked or calling setEnabled recomposes
 * Content inside the theme.
 */
package com.sc.ui.proton.radiobutton

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.sc.ui.proton.theme.ProtonComposeTheme

/**
 * Compose radio button callable from XML layouts.
 */
class ProtonRadioButtonView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    private var onCheckedChangeListener: ((ProtonRadioButtonView, Boolean) -> Unit)? = null
    private val enabledState = mutableStateOf(true)
    private val checked = mutableStateOf(false)
    var isChecked: Boolean
        get() = checked.value
        set(value) {
            checked.value = value
        }
    private var mutableEnabled: Boolean
        get() = enabledState.value
        set(value) {
            enabledState.value = value
        }

    fun setOnCheckedChangeListener(listener: (ProtonRadioButtonView, Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    private fun onValueChange(value: Boolean) {
        // A click only reports the requested value, the inverse of the current one; checked stays
        // unchanged until a caller sets isChecked.
        onCheckedChangeListener?.invoke(this, value)
    }

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            ProtonRadioButton(selected = isChecked,
                onClick = {
                    onValueChange(!isChecked)
                },
                enabled = mutableEnabled)
        }
    }

    // Writes to Compose state so the drawn button switches to its disabled colours and stops
    // accepting clicks on recomposition.
    override fun setEnabled(enabled: Boolean) {
        mutableEnabled = enabled
    }

    override fun isEnabled(): Boolean = mutableEnabled
}
