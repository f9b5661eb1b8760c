/*
 * Draws the wallet management top bar: a full-width white box with a chat action group in its top
 * end corner, over a row holding a back button and a single-line title. The caller handles
 * navigation through backButtonCallback.
 */
package com.sc.feature_portfolio.wallets.wallet_management

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dimens.Dimens
import app.theme.ThemeColor
import app.theme3.Typography
import androidx.compose.ui.text.font.FontWeight
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.AppBarChatActionGroup
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.topbar.TopBarIconButton
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2

/**
 * moduleName defaults to ModuleName.Holdings and is passed unchanged to AppBarChatActionGroup.
 */
@Composable
fun WalletManagementAppBar(
    backButtonCallback: () -> Unit,
    title: String,
    moduleName: ModuleName = ModuleName.Holdings
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
    ) {
        // Chat actions pinned to the top end corner, above the title row
        Row(modifier = Modifier.align(Alignment.TopEnd)) {
            AppBarChatActionGroup(moduleName = moduleName)
        }
        // Box stacks its children, so the 22 dp top padding is what keeps the back button and
        // title below the chat actions instead of overlapping them.
        Row(
            modifier = Modifier.padding(top = 22.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the arrow only calls backButtonCallback. One string supplies both the test
            // tag and the content description.
            TopBarIconButton(
                click = backButtonCallback,
                icons = ProtonIcons.ArrowLeftOverride,
                size = Dimens.iconSize.value,
                modifier = Modifier.testTagAndContentDescription(an_2.a(22994)),
                iconColor = ThemeColor.ResourceColor.BlackRes
            )
            // Turning off softWrap, together with maxLines 1 and Ellipsis, keeps a long title on
            // one truncated line rather than making the bar taller.
            Text(
                text = title,
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = Typography.cardTitle.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}
