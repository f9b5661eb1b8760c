/*
 * Two composables draw an "add to Google Pay" badge and pick an English or localized drawable from
 * the configured language. Each one collects AppConfig.language as Compose state and compares it,
 * uppercased, with Language.EN.name. The first composable wraps a full-width ProtonButton on a
 * white backdrop. The second is a pill-shaped clickable row whose icon size follows textSize. Both
 * resolve configService through Koin's get() when the caller passes none.
 */
package com.sc.feature_portfolio.wallets.ui.item

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_starter.i18n.Language
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui_resources.R
import app.localization.AppConfig2
import crypto.StringLookup
import org.koin.androidx.compose.get
import app.theme.ThemeColor

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun AddGoogleWalletButton(
    addClick: () -> Unit = {},
    configService: AppConfig2 = get()
) {
    // The state starts as the English name, so the first frame shows the English badge until the
    // flow emits. A later emission recomposes the button and may swap the drawable.
    val language by configService.language.collectAsState(initial = Language.EN.name)
    Box(
        modifier = Modifier.background(ThemeColor.WhiteRes.composeColor())
    ) {
        // The padding is applied before the height, so the 40dp button sits inside a box that is
        // 40 + 2×25 = 90dp tall.
        ProtonButton(
            onClick = addClick,
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 25.dp)
                .fillMaxWidth()
                .height(40.dp),
            backgroundColor = ThemeColor.BlackRes.composeColor()
        ) {
            Icon(
                painter = painterResource(
                    when(language.uppercase()) {
                        // The match ignores case, so "en" uppercases to "EN" and matches. Every
                        // other value, including an unrecognized one, falls through to the zh_hk
                        // badge.
                        Language.EN.name -> R.drawable.ic_add_to_googlepay
                        else -> R.drawable.ic_add_to_googlepay_zh_hk
                    }
                ),
                contentDescription = StringLookup.lookup(41867),
                modifier = Modifier.width(120.dp).height(24.dp),
                tint = Color.White
            )
        }
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun AddGoogleWalletManagementButton(
    addWalletClick: () -> Unit,
    textSize: TextUnit,
    configService: AppConfig2 = get()
) {
    val language by configService.language.collectAsState(initial = Language.EN.name)
    // RoundedCornerShape(50) means 50 percent corners, which turn the 30dp-tall row into a pill.
    // The whole row is the click target.
    Row(
        Modifier
            .height(30.dp)
            .fillMaxWidth()
            .background(ThemeColor.BlackRes.composeColor(), RoundedCornerShape(50))
            .clickable{
                addWalletClick()
            },
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(
                when(language.uppercase()) {
                    // This uses the same case-insensitive rule as the first button, and anything
                    // that is not "EN" shows the zh_hk drawable.
                    Language.EN.name -> R.drawable.ic_add_to_googlepay
                    else -> R.drawable.ic_add_to_googlepay_zh_hk
                }
            ),
            contentDescription = StringLookup.lookup(11102),
            modifier =
            if(textSize == 11.sp) {
                // Only a textSize of exactly 11.sp gets the smaller 80×16dp icon. Any other size,
                // such as 12.sp, gets 90×18dp.
                Modifier.size(width = 80.dp, height = 16.dp)
            } else {
                Modifier.size(width = 90.dp, height = 18.dp)
            },
            tint = Color.White
        )
    }
}
