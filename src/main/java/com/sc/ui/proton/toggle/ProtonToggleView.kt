/*
 * Wraps the Compose ProtonToggle in a classic View so layouts and View code can use it. The
 * enabled and checked flags live in Compose state objects, so setting them from View code
 * recomposes Content. Taps only reach the registered listener, and the shown state changes only
 * when isChecked is assigned.
 */
package com.sc.ui.proton.toggle

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.sc.ui.proton.theme.ProtonComposeTheme

public class ProtonToggleView
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var onCheckedChangeListener: ((ProtonToggleView, Boolean) -> Unit)? = null
    private val enabledState = mutableStateOf(true)
    private val checkedState = mutableStateOf(false)

    public override fun isEnabled(): Boolean {
        return mutableEnabled
    }

    // Writes the Compose-backed flag that isEnabled reads and that Content passes to the toggle.
    public override fun setEnabled(enabled: Boolean) {
        mutableEnabled = enabled
    }

    private var mutableEnabled by enabledState

    public var isChecked: Boolean by checkedState

    // Only one listener is held, so a later call replaces the earlier one.
    public fun setOnCheckedChangeListener(listener: (ProtonToggleView, Boolean) -> Unit) {
        this.onCheckedChangeListener = listener
    }

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            ProtonToggle(
                checked = isChecked,
                onCheckedChange = {
                    onCheckedChangeListener?.invoke(this, it)
                },
                enabled = mutableEnabled
            )
        }
    }

}
