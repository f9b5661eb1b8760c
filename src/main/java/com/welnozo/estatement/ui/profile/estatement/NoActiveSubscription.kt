/*
 * The no-active-subscription prompt: a white, rounded, bordered card holding an illustration, the
 * translated "no subscriptions" title and a redirect line with an arrow. Tapping the card runs
 * onAction (the item's action, which leads to the statement subscription settings).
 */
package com.welnozo.estatement.ui.profile.estatement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.i18n.Translations
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun NoActiveSubscription(onAction: () -> Unit) {
    val shape = RoundedCornerShape(9.dp)
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
            .height(276.dp)
            .background(ThemeColor.ResourceColor.WhiteRes.composeColor(), shape)
            .border(1.dp, ThemeColor.ResourceColor.BorderRes.composeColor(), shape)
            .clickable(onClick = onAction),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(com.welnozo.estatement.R.drawable.no_active_statement_subscription),
            contentDescription = null,
            modifier = Modifier
                .height(170.dp)
                .padding(horizontal = 60.dp, vertical = 15.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = Translations.translate("eStatements.eAdvices.screen.noSubscriptions.error", null, null),
            modifier = Modifier.padding(horizontal = 33.dp),
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            textAlign = TextAlign.Center,
            style = Typography.listTitle
        )
        Spacer(modifier = Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = Translations.translate("eStatements.eAdvices.screen.noSubscriptions.error.reDirection", null, null),
                color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                style = Typography.bodySmallBold
            )
            Spacer(modifier = Modifier.width(7.dp))
            Image(
                painter = painterResource(com.sc.ui.proton.R.drawable.arrow_circle_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor())
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
    }
}
