/*
 * Renders a bottom-sheet dialog that lists register options. RegisterDialog wraps a
 * ProtonBottomSheetDialogContent and emits one DialogOption per RegisterDialogOptionConfig, in list
 * order. A null title or subtitle is replaced with the same looked-up fallback string.
 * DialogOption draws an icon beside a title and subtitle, and a hairline divider below when one is
 * asked for. Dismissal is passed through to the sheet, and each row's click goes straight to its
 * config's onClick.
 */
package com.sc.feature_authentication.ui.welcome.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import crypto.StringLookup
import app.ui4.RegisterDialogOptionConfig
import typography.AppTypography

@Composable
fun RegisterDialog(
    optionConfigList: List<RegisterDialogOptionConfig>,
    onDismiss: () -> Unit = {},
) {
    ProtonBottomSheetDialogContent(
        Modifier.semantics {
            contentDescription = StringLookup.lookup(37654)
        },
        onDismiss = onDismiss,
    ) {
        Column(Modifier.padding(horizontal = 15.dp, vertical = 10.dp)) {
            // An empty list leaves only the padded column, with no rows or dividers.
            for (optionConfig in optionConfigList) {
                DialogOption(
                    optionConfig.title ?: StringLookup.lookup(37644),
                    optionConfig.subtitle ?: StringLookup.lookup(37644),
                    optionConfig.icon,
                    optionConfig.hasDivider,
                    optionConfig.onClick)
            }
        }
    }
}

@Composable
fun DialogOption(
    title: String,
    subtitle: String,
    icon: ProtonIcons,
    hasDivider: Boolean,
    onClick: () -> Unit) {
    // The clickable modifier comes after the vertical padding, so the 10dp padding lies outside
    // the touch area.
    Row(
        Modifier
            .padding(vertical = 10.dp)
            .clickable(onClick = onClick)
            .semantics {
                contentDescription = StringLookup.lookup(22804)
            }) {
        ProtonIcon(
            icon,
            Modifier.padding(end = 20.dp),
            size = 40.dp)
        Column(horizontalAlignment = Alignment.Start) {
            Text(text =
                title,
                modifier = Modifier.padding(bottom = 8.dp),
                color = ThemeColor.Global.Text.composeColor(),
                style = AppTypography.bodyLargeRelaxed
            )
            Text(text =
                subtitle,
                style = AppTypography.bodyMediumMuted
            )
        }
    }
    // The divider is emitted after the Row, so it lands below the row in the caller's Column. Its
    // own 10dp vertical padding separates it from the neighbouring rows.
    if (hasDivider) {
        Column(Modifier.padding(vertical = 10.dp)) {
            // Hairline full-width separator below the option
            Spacer(
                Modifier
                    .height(0.5.dp)
                    .background(ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor())
                    .fillMaxWidth()
                    .semantics {
                        contentDescription = StringLookup.lookup(42836)
                    })
        }
    }
}
