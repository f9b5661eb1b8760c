/*
 * Hosts the Compose ProtonButton inside a View hierarchy by routing the View enable and click API
 * into Compose. The enabled flag, text and showLoader are snapshot state, so changing any of them
 * recomposes Content. Content shows either the label or a spinner.
 */
package com.sc.ui.proton.button

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.ui.proton.theme.ProtonComposeTheme
import crypto.StringLookup

@Suppress("unused")
class ProtonPrimaryButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var enable by mutableStateOf(true)
    var text: String by mutableStateOf(StringLookup.decode(21963))

    var showLoader by mutableStateOf(false)

    private var onClickListener: OnClickListener? = null

    /**
     * isEnabled and setEnabled read and write enable instead of the View's own flag, so enabling
     * or disabling reaches ProtonButton by recomposition.
     */
    override fun isEnabled(): Boolean = enable

    override fun setEnabled(enabled: Boolean) {
        enable = enabled
    }

    /**
     * The listener is stored here, not passed to super, so taps arrive only through ProtonButton's
     * onClick, with this view as the clicked View; a null listener ignores taps.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            ProtonButton(
                onClick = { onClickListener?.onClick(this@ProtonPrimaryButtonView) },
                enabled = enable,
                content = {
                    when (showLoader) {
                        false -> Text(text = text)
                        // While showLoader is true, a 22dp white spinner replaces the label; the
                        // button stays clickable unless it is also disabled.
                        true -> CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = ThemeColor.ResourceColor.WhiteRes.toColor(),
                        )
                    }
                }
            )
        }
    }
}
