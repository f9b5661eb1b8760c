/*
 * Draws one text link centred vertically in the space it is given, inside a full-width, 40dp-tall
 * box with a 1dp border. A tap calls the caller's onClick. The isScreenClickEventLocked flag
 * switches the link between its enabled and disabled look and behaviour.
 */
package com.sc.feature_authentication.ui.login.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.link.ProtonLink
import androidx.compose.foundation.border
import crypto.StringLookup
import app.theme.ThemeColor

/**
 * render the login screen bottom link
 * @param modifier the modifier
 * @param isScreenClickEventLocked disables the link while screen clicks are locked
 * @param onClick the click listener
 */
@Composable
fun LoginScreenBottomLink(
    modifier: Modifier = Modifier,
    isScreenClickEventLocked: Boolean,
    onClick: () -> Unit
) {
    // Because of fillMaxSize, the column takes all the space the caller's modifier allows. The
    // centre arrangement then places the bordered box in the vertical middle of that space.
    Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
        // 1dp border around the link
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .size(40.dp)
                .border(1.dp, ThemeColor.ResourceColor.WhiteLighter20Res.composeColor()),
            contentAlignment = Alignment.Center
        ) {
            // The enabled flag is the inverse of the lock flag. While clicks are locked, the link
            // ignores taps and uses the dimmer disabled colour. The label comes from the current
            // translations, using a key from StringLookup with null as the second argument.
            ProtonLink(
                onClick = onClick,
                text = LocalTranslations.current.getString(StringLookup.get(22856), null),
                enabled = !isScreenClickEventLocked,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                    disabledContentColor = ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
                ),
                style = MaterialTheme.typography.h5
            )
        }
    }
}
