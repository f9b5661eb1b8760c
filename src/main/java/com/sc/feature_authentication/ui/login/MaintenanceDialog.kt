/*
 * Composables for the login screen's notices and maintenance state: a modal notice dialog gated by
 * a flag, an inline translucent banner with one clickable link, and a bottom sheet shown only
 * while maintenance is enabled. None of them keeps state of its own. Visibility flags, texts and
 * click handlers all come from the caller, which must recompose with the flag set to false to
 * remove a dialog. Fixed labels and map keys come from an_2.a lookups, some resolved through
 * LocalTranslations.
 */
package com.sc.feature_authentication.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.icons2.IconSizes
import app.theme.ThemeColor.ResourceColor.BlackRes
import app.theme.ThemeColor.ResourceColor.WhiteRes
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.util.drawLineBottom
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.NoticeDialog
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.textview.RichText
import eqwhbtf.an_2
import app.localization.CommonStrings.CommonButtons
import typography.ProtonTypography

@Composable
internal fun ImportanceNoticeDialog(
    isShowImportanceNoticeDialog: Boolean,
    title: String,
    message: String,
    onClickInvoke: () -> Unit,
) {
    // When the flag is false nothing is emitted and the dialog leaves composition. Confirming only
    // forwards to onClickInvoke, so the caller must clear the flag to hide the dialog.
    if (isShowImportanceNoticeDialog) {
        NoticeDialog(
            title = title,
            content = message,
            onDismiss = {
                onClickInvoke()
            }
        )
    }
}

@Composable
internal fun NeedShowImportantNotice(
    title: String,
    message: String,
    onSizeChanged: ((Int) -> Unit),
    onClickInvoke: () -> Unit
) {
    // onSizeChanged comes after the horizontal padding, so it reports the inner width in pixels.
    // For example, a 360 px parent at density 2 loses 2 × 20.dp × 2 = 80 px and reports 280.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(BlackRes.composeColor().copy(alpha = 0.5f), RoundedCornerShape(5.dp))
            .onSizeChanged { size -> onSizeChanged(size.width) }
            .semantics(mergeDescendants = false) {
                // With mergeDescendants = false, the title, message and link stay separate
                // accessibility nodes, and the box itself carries this description.
                contentDescription = an_2.a(18777)
            }
    ) {
        Row(
            modifier = Modifier.padding(17.dp, 11.dp)
        ) {
            ProtonIcon(
                icon = ProtonIcons.Info,
                color = WhiteRes,
                size = IconSizes.medium,
            )
            Spacer(Modifier.width(10.dp))
            Column {
                Text(
                    text = title,
                    style = ProtonTypography.listTitle,
                    color = WhiteRes.composeColor()
                )
                // The message is capped at two lines with an ellipsis, so longer text is cut off
                // in the banner.
                RichText(
                    text = message,
                    modifier = Modifier.padding(top = 3.dp),
                    style = ProtonTypography.bodySmall.copy(
                        color = WhiteRes.composeColor(),
                        lineHeight = 16.sp
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.None,
                    linkClick = {}
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Only this link text is clickable, not the whole banner. Its label is
                    // resolved through LocalTranslations with null as the second argument.
                    Text(
                        text = LocalTranslations.current.resolve(an_2.a(16121), null),
                        modifier = Modifier
                            .clickable {
                                onClickInvoke()
                            }
                            .drawLineBottom(1f, WhiteRes.composeColor(), null),
                        style = ProtonTypography.bodySmall.copy(
                            color = WhiteRes.composeColor(),
                            lineHeight = 16.sp
                        )
                    )
                }
            }
        }
    }

}

@Composable
internal fun NeedShowMaintenanceDialog(
    appMaintenanceEnable: Boolean,
    appMaintenanceMessage: Map<String, String?>,
    canDoGenerateOfflinePin: Boolean,
    onIconClick: () -> Unit,
    onPrimaryButtonClick: (() -> Unit),
    onSecondaryButtonClick: (() -> Unit),

    ) {
    // With maintenance disabled nothing is emitted, so every argument, including the message map,
    // is ignored.
    if (appMaintenanceEnable) {

        // The same fallback string is used as the primary label and as the title and description
        // when their keys are absent. An empty map with canDoGenerateOfflinePin false therefore
        // shows the same text three times.
        val fallback = an_2.a(16126)
        // Without offline PIN generation the primary button shows the fallback text instead of a
        // translated label. The button and onPrimaryButtonClick are passed either way.
        val primaryLabel = if (canDoGenerateOfflinePin) {
            LocalTranslations.current.resolve(
                an_2.a(16127),
                null
            )
        } else {
            fallback
        }

        // Title and description are looked up by key in appMaintenanceMessage. The icon is marked
        // clickable, and icon, primary and secondary clicks are forwarded to the caller unchanged.
        ProtonBottomSheetDialog(
            title = appMaintenanceMessage[an_2.a(16128)]
                ?: fallback,
            message = appMaintenanceMessage[an_2.a(16129)]
                ?: fallback,
            icon = ProtonIcons.WarningCircle,
            secondaryButtonText = CommonButtons.closeButton(),
            primaryButtonText = primaryLabel,
            iconClickEnable = true,
            onIconClick = onIconClick,
            mode = DialogMode.Info,
            onPrimaryButtonClick = onPrimaryButtonClick,
            onSecondaryButtonClick = onSecondaryButtonClick,

            )
    }
}
