/*
 * Hosts a themed Compose outline button inside a classic Android View, so view code can place it
 * and attach clicks through the usual setOnClickListener.
 */
package com.sc.feature_profile.ui.profile.items

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.sc.ui.proton.button.ProtonOutlineButton
import com.sc.ui.proton.theme.ProtonComposeTheme

class LogoutButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var clickListener: View.OnClickListener? = null

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            // onClick reads clickListener at tap time, so the most recently set listener receives
            // this view; a null listener makes taps do nothing.
            ProtonOutlineButton(
                onClick = {
                    clickListener?.onClick(this)
                }
            ) {
                logoutButtonContent(this)
            }
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        this.clickListener = l
    }
}
