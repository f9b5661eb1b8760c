/*
 * Draws two styles of tap target that show the Samsung wallet icon and pass the tap straight to
 * the caller's lambda. AddSamsungWalletButton is a full-width black ProtonButton on a white
 * rectangular backdrop. AddSamsungWalletManagementButton is a compact black pill row with a white
 * icon and a localized label, sized by the caller's font size. Neither keeps any state.
 */
package com.sc.feature_portfolio.wallets.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.core_config.LocalStringProvider
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_resources.R
import strings.StringLookup

/**
 * With the default empty onClick, the button still renders but taps do nothing unless a handler is
 * passed.
 */
@Composable
fun AddSamsungWalletButton(
    onClick: () -> Unit = {}
) {
    // The white background sits under the button's padding, so the 15dp side margins and 25dp
    // vertical margins show as white instead of the parent's color.
    Box(
        modifier = Modifier
            .background(ThemeColor.ResourceColor.WhiteRes.composeColor(), RectangleShape)
    ) {
        // The only content is the icon, and its contentDescription is null, so the button carries
        // no text label.
        ProtonButton(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 25.dp)
                .fillMaxWidth()
                .height(40.dp),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_samsumg_pay),
                    contentDescription = null
                )
            },
            backgroundColor = ThemeColor.ResourceColor.BlackRes.composeColor()
        )
    }
}

@Composable
fun AddSamsungWalletManagementButton(
    androidOrder: () -> Unit, fontSize: TextUnit
) {
    // RoundedCornerShape(50) rounds each corner by half the smaller side, turning the 30dp-high
    // row into a pill. Because clickable follows background and fillMaxWidth, the whole pill is
    // the tap area.
    Row(
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth()
            .background(ThemeColor.ResourceColor.BlackRes.composeColor(), RoundedCornerShape(50))
            .clickable(onClick = { androidOrder() }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_samsumg_pay),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp),
            tint = Color.White
        )
        // The 7.5dp gap separates the 16dp icon from the label inside the centred row.
        Spacer(modifier = Modifier.width(7.5.dp))
        // The label is read from the current LocalStringProvider with a StringLookup key, so it
        // has to be resolved during composition. Its size comes from the caller, which lets the
        // same pill fit tighter or looser layouts.
        Text(
            text = LocalStringProvider.current.getString(StringLookup.get(12706), null),
            style = TextStyle(
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                fontSize = fontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = ProtonFontFamily
            )
        )
    }
}
