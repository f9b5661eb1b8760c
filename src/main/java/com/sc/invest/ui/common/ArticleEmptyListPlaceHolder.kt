/*
 * Draws a card with a border and rounded corners that is shown for an empty article list: an
 * illustration followed by centred messages. Whether onClickLogin is supplied chooses between two
 * layouts. With a callback, it shows a title, a grey subtitle and a full-width button that calls
 * it. Without one, it shows a single message. Message keys come from StringLookup and pass through
 * the translations from LocalTranslations.
 */
package com.sc.invest.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.R
import com.sc.ui_components.compose.LocalTranslations
import app.theme.ThemeColor
import app.theme3.Typography
import strings.StringLookup

@Composable
fun ArticleEmptyListPlaceHolder(
    modifier: Modifier = Modifier,
    onClickLogin: (() -> Unit)? = null
) {
    val translations = LocalTranslations.current
    // The order of modifiers matters here. The top padding comes first, so the 20dp gap sits
    // outside the card. The clip comes before the background, so the fill keeps the 9dp rounded
    // corners.
    Column(
        modifier = modifier
            .padding(top = 20.dp)
            .clip(RoundedCornerShape(9.dp))
            .border(1.dp, ThemeColor.ResourceColor.BorderRes.composeColor(), RoundedCornerShape(9.dp))
            .background(ThemeColor.ResourceColor.CardBackgroundRes.composeColor())
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crop fills the fixed 107 by 122 dp box, so the drawable is trimmed if its aspect ratio
        // differs. The description is not passed through translate the way the texts are.
        Image(
            painter = painterResource(R.drawable.icon_info_search),
            contentDescription = StringLookup.get(2088),
            modifier = Modifier
                .padding(top = 39.dp)
                .size(width = 107.dp, height = 122.dp),
            contentScale = ContentScale.Crop
        )

        // A null callback is the only thing that selects the single-message layout below.
        if (onClickLogin != null) {
            Text(
                text = translations.translate(StringLookup.get(2089), null),
                modifier = Modifier
                    .padding(start = 42.dp, top = 34.dp, end = 42.dp, bottom = 3.dp)
                    .fillMaxWidth(),
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                textAlign = TextAlign.Center,
                style = Typography.bodyMedium
            )

            // Its 3dp top padding plus the title's 3dp bottom padding leave 6dp between the two
            // lines.
            Text(
                text = translations.translate(StringLookup.get(2090), null),
                modifier = Modifier
                    .padding(start = 42.dp, top = 3.dp, end = 42.dp, bottom = 3.dp)
                    .fillMaxWidth(),
                color = ThemeColor.ResourceColor.GreyTextRes.composeColor(),
                textAlign = TextAlign.Center,
                style = Typography.bodySmall
            )

            // remember keyed on onClickLogin keeps the same click lambda across recompositions
            // until a different callback is passed. In the modifier chain, the top padding is
            // applied before fillMaxWidth and the side and bottom padding after it, so all insets
            // sit outside the 40dp-high button.
            Button(
                onClick = remember(onClickLogin) { { onClickLogin() } },
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                    .height(40.dp),
                enabled = true,
                shape = RoundedCornerShape(27.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                    contentColor = ThemeColor.ResourceColor.CardBackgroundRes.composeColor()
                )
            ) {
                // The label key is LoginHint rather than a StringLookup entry.
                // LocalTranslations.current here gives the same value as translations above.
                Text(
                    text = LocalTranslations.current.translate(LoginHint, null),
                    style = Typography.bodyMedium
                )
            }
        } else {
            // The bottom padding is 15dp instead of 3dp because this text is the last child of the
            // card.
            Text(
                text = translations.translate(StringLookup.get(2091), null),
                modifier = Modifier
                    .padding(start = 42.dp, top = 34.dp, end = 42.dp, bottom = 15.dp)
                    .fillMaxWidth(),
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                textAlign = TextAlign.Center,
                style = Typography.bodyMedium
            )
        }
    }
}
