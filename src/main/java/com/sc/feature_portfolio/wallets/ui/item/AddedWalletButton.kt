/*
 * Two composables render a confirmation row showing that a wallet has already been added: a tick
 * icon, a 5dp spacer, then a translated label. The label's translation key is picked by checking
 * whether walletType is SAMSUNG_PAY. AddedWalletButton wraps the row in a primary-coloured box
 * with fixed grey text and a test tag. AddedWalletManagementButton is a smaller row with green
 * text whose size the caller sets. Neither holds state; both read LocalTranslations at
 * composition.
 */
package com.sc.feature_portfolio.wallets.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_config.LocalTranslations
import com.sc.feature_portfolio.domain.entities.WalletType
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_resources.R
import eqwhbtf.an_2
import androidx.compose.material.MaterialTheme

/**
 * Banner variant: padding is applied before height, so the 40dp row plus 25dp above and below
 * gives a 90dp tall strip on the theme primary background.
 */
@Composable
internal fun AddedWalletButton(walletType: WalletType) {
    Box(modifier = Modifier.background(color = MaterialTheme.colors.primary, shape = RectangleShape)) {
        Row(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 25.dp).fillMaxWidth().height(40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colours, and the null contentDescription
            // leaves the label as the only text accessibility services read.
            Icon(
                painter = painterResource(R.drawable.ic_added_card_tick),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(5.dp))
            // Every wallet type other than SAMSUNG_PAY takes the second key, so new enum values
            // get that label too. The test tag lets UI tests find the label.
            Text(
                text = if (walletType == WalletType.SAMSUNG_PAY)
                    LocalTranslations.current.translate(an_2.a(23291), null)
                else
                    LocalTranslations.current.translate(an_2.a(23292), null),
                modifier = Modifier.testTag(an_2.a(23293)),
                style = TextStyle(
                    color = Color(0xFFB8B8B8),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = ProtonFontFamily
                )
            )
        }
    }
}

/**
 * Smaller variant with a 16dp icon, a 30dp height and no background or padding. The caller sets
 * the font size through textSize.
 */
@Composable
internal fun AddedWalletManagementButton(walletType: WalletType, textSize: TextUnit) {
    Row(
        modifier = Modifier.height(30.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_added_card_tick),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(5.dp))
        // This uses the same SAMSUNG_PAY check as the banner but with its own keys, so the two
        // variants can show different wording.
        Text(
            text = if (walletType == WalletType.SAMSUNG_PAY)
                LocalTranslations.current.translate(an_2.a(23295), null)
            else
                LocalTranslations.current.translate(an_2.a(23296), null),
            style = TextStyle(
                color = Color(0xFF1F8845),
                fontSize = textSize,
                fontWeight = FontWeight.Medium,
                fontFamily = ProtonFontFamily
            )
        )
    }
}
