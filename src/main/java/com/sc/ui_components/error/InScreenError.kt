/*
 * Draws an inline error card: a full-width rounded panel with an optional centered image above a
 * centered message. Every color, the message and the icon have defaults, so callers can often pass
 * only a modifier. The default message is translated through LocalTranslations during composition.
 */
package com.sc.ui_components.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import app.theme.ThemeColor
import typography.TextStyles

@Composable
fun InScreenError(modifier: Modifier = Modifier,
                  message: String = LocalTranslations.current.translate(StringLookup.get(35482), null),
                  backgroundColor: Color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                  textColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                  iconResource: Int? = null) {
    // Background comes before padding, so the color and the 6 percent corner rounding also cover
    // the 26dp by 20dp inset. The caller's modifier starts the chain.
    Column(verticalArrangement = Arrangement.Bottom,
           horizontalAlignment = Alignment.Start,
           modifier = modifier.background(color = backgroundColor, shape = RoundedCornerShape(6))
                       .padding(horizontal = 26.dp, vertical = 20.dp)
                       .fillMaxWidth()) {
        // When iconResource is null, neither the image nor the 16dp spacer is emitted, so the
        // message sits alone in the card.
        iconResource?.let {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Image(painter = painterResource(id = iconResource),
                      contentDescription = StringLookup.get(35483))
            }
            Spacer(modifier = Modifier.height(16.dp).fillMaxWidth())
        }
        // The text fills the width and uses centered alignment, so it appears centered even though
        // the column aligns its children to the start. The test tag lets UI tests find the
        // message.
        Text(text = message,
             color = textColor,
             modifier = Modifier.fillMaxWidth().testTag(StringLookup.get(35484)),
             textAlign = TextAlign.Center,
             style = TextStyles.bodyMediumMuted)
    }
}
