package com.sc.feature_portfolio.wallets.ui.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_resources.R
import eqwhbtf.an_2
import androidx.compose.material.MaterialTheme

// Button content: Samsung Pay logo followed by its label.
internal val samsungWalletButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_samsumg_pay),
        contentDescription = null,
        modifier = Modifier.height(24.dp).width(24.dp),
        tint = Color.Unspecified
    )
    Spacer(modifier = Modifier.width(10.dp))
    Text(
        text = LocalTranslations.current.translate(an_2.a(37846), null),
        modifier = Modifier.testTag(an_2.a(37847)),
        style = TextStyle(
            color = MaterialTheme.colors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = ProtonFontFamily
        )
    )
}
