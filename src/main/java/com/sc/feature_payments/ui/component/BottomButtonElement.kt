/*
 * Draws a full-width white bottom bar, 96dp high with slight elevation, holding one button whose
 * content is either a small spinner or a text label. The default label is resolved from the
 * current core config local during composition. Callers pass text only to override that label.
 * isEnabled and isLoading are separate. A button with isEnabled true and isLoading true still
 * looks enabled, but the click wrapper drops its presses.
 */
package com.sc.feature_payments.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui_utils.extensions.qaTag
import eqwhbtf.an_2
import app.core.locals.CoreConfigLocals
import app.theme.ThemeColor
import app.theme3.Typography

@NoCoverageGenerated
@Composable
fun BottomButtonElement(
    modifier : Modifier = Modifier,
    text : String = CoreConfigLocals.LocalCoreConfig.current.resolve(an_2.a(39350), null),
    textStyle : TextStyle = Typography.bodyLargeRelaxed,
    isLoading : Boolean, isEnabled : Boolean, onClick : () -> Unit
) {
    // The caller's modifier comes first, and the fixed width, height and background are chained
    // after it, so a caller cannot remove them.
    Surface(
            modifier = modifier
                .fillMaxWidth()
                .height(96.dp)
                .background(ThemeColor.ResourceColor.WhiteRes.composeColor()),
            elevation = 2.dp
        ) {
        // Clicks are ignored while loading.
        ProtonButton(onClick = {
            if(!isLoading)
                onClick()
        },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 24.dp, end = 15.dp, bottom = 32.dp)
                    .qaTag(an_2.a(11591)),
                enabled = isEnabled) {
            // With isLoading true, only the 22dp spinner shows and the label is hidden until
            // loading ends.
            if (isLoading) {
                CircularProgressIndicator(
                        modifier = Modifier
                            .size(22.dp)
                            .testTag(an_2.a(8563)),
                        color = ThemeColor.ResourceColor.WhiteRes.composeColor())
            } else {
                Text(text = text,
                        style = textStyle)
            }
        }
    }
}
