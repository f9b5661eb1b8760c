/*
 * Displays a checked or unchecked radio button in XML layouts without handling clicks. Setting
 * isChecked writes Compose state, so Content recomposes with the new value.
 */
package com.sc.ui.proton.radiobutton

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.sc.ui.proton.theme.ProtonComposeTheme

/**
 * Read-only compose radio button callable from XML layouts.
 */
class ReadOnlyProtonRadioButtonView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    private val checked = mutableStateOf(false)
    var isChecked: Boolean
        get() = checked.value
        set(value) {
            checked.value = value
        }

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            // A null callback leaves the button without click handling or ripple, and enabled
            // keeps its default of true.
            ProtonRadioButton(selected = isChecked, onClick = null)
        }
    }
}
