/*
 * Renders the full-screen out-of-band alternative authentication page. It shows a header with a
 * close icon, an image with title and body text, a bottom button, and an offline-PIN section. The
 * caller owns the timer and passes its TimerState and count in; this file only maps them to button
 * text and decides when the button is enabled. The close icon and back press both set one local
 * flag that shows a confirmation bottom sheet, and only that sheet's primary button calls
 * onClosePage. riskTransaction switches the header, body and dialog texts between two translation
 * sets.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import android.icu.text.PluralFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import colors.ProtonColors
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.TimerState
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_resources.R
import com.sc.ui_utils.BackPressHandler
import eqwhbtf.an_2
import formatting.formatTitle
import kotlinx.coroutines.delay
import ui.text.CloseDialogText
import ui.text.CommonText
import ui.text.OutOfBandResendText
import unnamed.OperationAnalyticsID
import unnamed.trackEvent

/**
 * @param onBottomButtonClick 底部按鈕點擊事件
 * @param onClosePage 關閉頁面事件
 */
@Composable
fun AlternativeAuthenticationScreen(
    bottomButtonStatus: TimerState,
    onBottomButtonClick: () -> Unit,
    onClosePage: () -> Unit,
    onOfflinePinButtonClick: (() -> Unit)? = {},
    countDownTime: Long,
    visibleOffline: Boolean,
    riskTransaction: Boolean = false
) {
    // Picks the label for each timer state. Running shows the resend text with the live formatted
    // countdown. Expired shows the resend text with a fixed translated phrase. Paused translates a
    // template with the countdown substituted for its placeholder key. Idle shows a plain
    // translation.
    val bottomButtonText = when (bottomButtonStatus) {
        TimerState.RunningTimer -> OutOfBandResendText.resendNotification(formatCountDown(countDownTime))
        TimerState.ExpiredTimer -> OutOfBandResendText.resendNotification(an_2.a(30644))
        TimerState.PausedTimer -> {
            val countDown = formatCountDown(countDownTime)
            LocalTranslations.current.translate(an_2.a(30646), mapOf(an_2.a(30645) to countDown))
        }
        TimerState.ResendingTimer -> LocalTranslations.current.translate(an_2.a(30647), null)
    }
    // The button is enabled only in the expired or idle state, so it cannot be pressed while the
    // countdown is running or paused.
    val bottomButtonEnable = bottomButtonStatus != TimerState.RunningTimer && bottomButtonStatus != TimerState.PausedTimer
    // 取消確認訊息
    val visibleDialog = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.Component.Surface.color())
            .statusBarsPadding()
            .systemBarsPadding()
            .semantics { contentDescription = an_2.a(1659) }
            .composed {
                // 延遲時間內忽略重複點擊
                var clicked by remember { mutableStateOf(false) }
                // Keyed on clicked: when it becomes true, the effect waits 500 ms and then clears
                // it. If clicked changes earlier, the running effect is cancelled and restarted
                // with the new key.
                LaunchedEffect(clicked) {
                    if (clicked) {
                        delay(500L)
                        clicked = false
                    }
                }
                // Taps on the surface that no child consumes land here with no ripple. Each tap
                // only sets clicked, and further taps inside the 500 ms window change nothing.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    if (!clicked) {
                        clicked = true
                    }
                }
            }
    ) {
        // Children stack top to bottom inside 15 dp side padding. BodyContent takes all leftover
        // height, which pushes the bottom button and the offline section to the lower edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp)
        ) {
            HeaderBar(
                riskTransaction = riskTransaction,
                onCloseButtonClick = { visibleDialog.value = true }
            )
            BodyContent(
                riskTransaction = riskTransaction,
                modifier = Modifier.weight(1f)
            )
            BottomButton(
                bottomButtonClick = onBottomButtonClick,
                bottomButtonEnable = bottomButtonEnable,
                bottomButtonText = bottomButtonText
            )
            // Alpha 0 hides the offline section visually while it keeps its space, so nothing
            // above it moves when visibleOffline changes.
            OfflinePinBody(
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 60.dp)
                    .alpha(if (visibleOffline) 1f else 0f),
                onOfflineButtonClick = if (visibleOffline) onOfflinePinButtonClick else null
            )
            // Sits inside the Column but draws nothing unless visibleDialog is true. The primary
            // path tracks, closes the page, then hides the dialog; the secondary path hides first,
            // then tracks.
            CloseConfirmDialog(
                riskTransaction = riskTransaction,
                visible = visibleDialog.value,
                onPrimaryButtonClick = {
                    trackEvent(OperationAnalyticsID.AreYouSureContinue)
                    onClosePage()
                    visibleDialog.value = false
                },
                onSecondaryButtonClick = {
                    visibleDialog.value = false
                    trackEvent(OperationAnalyticsID.AreYouSureCancel)
                }
            )
        }
    }
    // Back press never leaves the page directly; it opens the same confirmation that the close
    // icon opens.
    BackPressHandler {
        visibleDialog.value = true
    }
}

@Composable
private fun formatCountDown(countDownTime: Long): String {
    val firstPart = LocalTranslations.current.translate(an_2.a(30643), null)
    val secondPart = LocalTranslations.current.translate(an_2.a(30642), null)
    val pattern = an_2.a(30641) + firstPart + an_2.a(30640) + secondPart + an_2.a(30639)
    return String.format(
        an_2.a(30638) + PluralFormat(pattern).format(countDownTime) + an_2.a(30637),
        countDownTime
    )
}

@NoCoverageGenerated
@Composable
private fun HeaderBar(
    riskTransaction: Boolean,
    onCloseButtonClick: () -> Unit
) {
    val iconSize = 21.dp
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty box the size of the close button balances the row, so the weighted title is
        // centered on the screen and not just in the space left of the icon.
        Spacer(modifier = Modifier.size(iconSize))
        val title = if (riskTransaction) {
            LocalTranslations.current.translate(an_2.a(30658), null)
        } else {
            LocalTranslations.current.translate(an_2.a(30659), null)
        }
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .semantics { contentDescription = an_2.a(26035) },
            style = Typography.title.copy(textAlign = TextAlign.Center)
        )
        IconButton(
            onClick = onCloseButtonClick,
            modifier = Modifier
                .semantics { contentDescription = an_2.a(25887) }
                .size(iconSize)
        ) {
            // The icon has no description of its own because the surrounding IconButton carries
            // the semantics label.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null
            )
        }
    }
}

@NoCoverageGenerated
@Composable
private fun BodyContent(
    riskTransaction: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the weight from the parent Column applies before the
    // full width and the 62 dp top offset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 62.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.bg_pin_code),
            contentDescription = null
        )
        // riskTransaction picks one of two translation keys here, and again for the body text
        // below.
        val title = if (riskTransaction) {
            LocalTranslations.current.translate(an_2.a(30650), null)
        } else {
            LocalTranslations.current.translate(an_2.a(30651), null)
        }
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 20.dp)
                .semantics { contentDescription = an_2.a(27417) },
            style = Typography.title.copy(textAlign = TextAlign.Center)
        )
        val body = if (riskTransaction) {
            LocalTranslations.current.translate(an_2.a(30652), null)
        } else {
            LocalTranslations.current.translate(an_2.a(30653), null)
        }
        Text(
            text = body,
            modifier = Modifier
                .padding(top = 15.dp)
                .semantics { contentDescription = an_2.a(27438) },
            style = Typography.bodyMedium.copy(
                color = ProtonColors.Token.TextSecondary.color(),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * The defaults leave the button disabled with a no-op action and a fixed label; the screen always
 * passes all three values.
 */
@NoCoverageGenerated
@Composable
private fun BottomButton(
    bottomButtonClick: () -> Unit = {},
    bottomButtonEnable: Boolean = false,
    bottomButtonText: String = an_2.a(30654)
) {
    ProtonButton(
        onClick = bottomButtonClick,
        modifier = Modifier.semantics { contentDescription = an_2.a(27842) },
        enabled = bottomButtonEnable,
        content = {
            Text(
                text = bottomButtonText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
    )
}

/**
 * Uses a Box, not a Column, so its children all anchor at the top center and are separated only by
 * their top padding: 26 dp down to the caption and 58 dp down to the link. The nullable click
 * handler is called through ?.invoke, so a null handler makes the link do nothing.
 */
@NoCoverageGenerated
@Composable
private fun OfflinePinBody(
    modifier: Modifier = Modifier,
    onOfflineButtonClick: (() -> Unit)?
) {
    Constraints()
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The label sits centered on top of the divider. Its surface-colored background and 6 dp
        // side padding mask the line behind the text, so the divider shows a gap around the label.
        Box(contentAlignment = Alignment.Center) {
            Divider(
                modifier = Modifier.height(1.dp),
                color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.color()
            )
            Text(
                text = LocalTranslations.current.translate(an_2.a(30662), null),
                modifier = Modifier
                    .background(ThemeColor.Component.Surface.color(), RectangleShape)
                    .padding(start = 6.dp, end = 6.dp),
                style = Typography.label.copy(color = ThemeColor.Neutral.Muted.color())
            )
        }
        Text(
            text = LocalTranslations.current.translate(an_2.a(30663), null),
            modifier = Modifier.padding(start = 32.dp, top = 26.dp, end = 32.dp),
            style = Typography.caption.copy(
                color = ProtonColors.Token.TextPrimary.color(),
                textAlign = TextAlign.Center
            )
        )
        ProtonLink(
            text = LocalTranslations.current.translate(an_2.a(30664), null),
            modifier = Modifier.padding(top = 58.dp),
            onClick = { onOfflineButtonClick?.invoke() }
        )
    }
}

/**
 * Composes nothing while visible is false. When visible is true, it logs the popup view on each
 * composition and shows an info bottom sheet with fixed leave and cancel labels, a formatted
 * title, and a body chosen by riskTransaction. The caller supplies both button handlers and must
 * reset visible itself.
 */
@NoCoverageGenerated
@Composable
private fun CloseConfirmDialog(
    riskTransaction: Boolean = false,
    visible: Boolean = false,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    if (visible) {
        // 流程中止確認訊息
        trackEvent(OperationAnalyticsID.PopupAreYouSure)
        val primaryButtonText = CloseDialogText.leaveLabel()
        val secondaryButtonText = CommonText.CommonButtonText.cancel()
        // Only the title goes through formatTitle; the body text chosen below is used as
        // translated.
        val title = formatTitle(LocalTranslations.current.translate(an_2.a(30655), null))
        val body = if (riskTransaction) {
            LocalTranslations.current.translate(an_2.a(30656), null)
        } else {
            LocalTranslations.current.translate(an_2.a(30657), null)
        }
        ProtonBottomSheetDialog(
            title = title,
            message = body,
            icon = ProtonIcons.Info,
            mode = DialogMode.Info,
            modifier = Modifier.semantics { contentDescription = an_2.a(20481) },
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            onPrimaryButtonClick = onPrimaryButtonClick,
            onSecondaryButtonClick = onSecondaryButtonClick
        )
    }
}
