/*
 * Renders a full-size, centered error state for payment screens, choosing between the shared
 * InScreenError component and a plain muted message with an optional illustration. The caller's
 * modifier is extended, not replaced, so full size and background are added on top of whatever it
 * already carries.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.error.InScreenError
import com.sc.ui_resources.R
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Full-page error: with [generalError] true, centers [InScreenError] and ignores [showIcon].
 * Otherwise draws [errorText] and, when [showIcon] is true, the no-results illustration above it.
 */
@NoCoverageGenerated
@Composable
fun ErrorTransactionScreen(
    modifier: Modifier = Modifier,
    errorText: String,
    backgroundColor: Color = Color.Transparent,
    showIcon: Boolean = true,
    generalError: Boolean = false,
) {
    // fillMaxSize with centered arrangement and alignment puts either branch in the middle of the
    // available space; backgroundColor is painted here and also passed to InScreenError so both
    // layers match.
    Column(
        modifier = modifier.fillMaxSize().background(backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (generalError) {
            InScreenError(
                modifier = Modifier.padding(15.dp),
                message = errorText,
                backgroundColor = backgroundColor,
            )
        } else {
            // The 15dp bottom padding separates the illustration from the text; when showIcon is
            // false the text sits alone at the vertical center.
            if (showIcon) {
                Image(
                    modifier = Modifier.padding(bottom = 15.dp),
                    painter = painterResource(id = R.drawable.ic_illustrations_no_result),
                    contentDescription = StringLookup.lookup(30760),
                )
            }
            // The explicit color from the theme's black resource takes precedence over any color
            // set in bodyMediumMuted.
            Text(
                text = errorText,
                style = Typography.bodyMediumMuted,
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                textAlign = TextAlign.Center
            )
        }
    }
}
