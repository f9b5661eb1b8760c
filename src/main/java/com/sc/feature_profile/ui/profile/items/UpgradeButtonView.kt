/*
 * Hosts a Compose button inside a classic Android view so it can be placed by layouts or view code
 * like any other View. Content builds the button on each composition, and the overridden
 * setOnClickListener stores the listener that the button's onClick forwards to, passing this view
 * as the clicked view.
 */
package com.sc.feature_profile.ui.profile.items

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.v
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sc.feature_profile.R
import com.sc.ui.proton.button.ProtonButton
import app.theme.ThemeColor

class UpgradeButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractComposeView(context, attrs, defStyleAttr) {
    @Composable
    override fun Content() {
        val textColor = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()
        val backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor()
        // PaddingValues takes start, top, end and bottom in that order, so this is 12.5dp on each
        // side and 3dp above and below.
        val contentPadding = PaddingValues(12.5.dp, 3.dp, 12.5.dp, 3.dp)
        val modifier = Modifier.height(27.dp).v()
        val border = BorderStroke(1.dp, ThemeColor.ResourceColor.ThemeLightGreenRes.composeColor())

        // clickListener is read when the button is tapped, not when it is composed, so a listener
        // set after the view is shown still gets clicks; if none is set, a tap does nothing.
        ProtonButton(
            onClick = { clickListener?.onClick(this@UpgradeButtonView) },
            modifier = modifier,
            contentPadding = contentPadding,
            backgroundColor = backgroundColor,
            contentColor = textColor,
            border = border,
            content = { Text(text = stringResource(id = R.string.upgrade)) },
        )
    }

    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * The listener is kept for the Compose button and never passed to the base View, so the host
     * view does not handle clicks on its own area.
     */
    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }
}
