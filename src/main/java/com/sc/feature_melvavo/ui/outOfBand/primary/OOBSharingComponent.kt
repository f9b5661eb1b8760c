/*
 * Compose UI pieces: three bottom-sheet dialogs built on ProtonBottomSheetDialogContent, a success
 * screen built on ConfirmationScreen, and two text helpers that draw nothing for null or empty
 * text. None of them hold state. Every button action comes in as a lambda, so the caller decides
 * what happens on a click and when a dialog or screen goes away. Dialog test tags, titles and
 * messages are read from StringLookup by numeric key when the UI is composed. Text the user sees
 * goes through LocalTranslations.current.translate, while common button labels come from
 * CommonText.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.textview.HtmlText
import com.sc.ui_resources.R
import crypto.StringLookup
import ui.text.CommonText

@Composable
internal fun TimeoutDialog(
    onPrimaryClick: () -> Unit
) {
    // Only a primary close button is set, wired to onPrimaryClick, and the dialog has no title.
    ProtonBottomSheetDialogContent(
        modifier = Modifier.semantics { testTag = StringLookup.lookup(13027) },
        icon = ProtonIcons.AlarmClock,
        message = LocalTranslations.current.translate(StringLookup.lookup(37877)
        ),
        dialogMode = DialogMode.Default,
        primaryButtonText = CommonText.CommonButtonText.close(),
        onPrimaryButtonClick = onPrimaryClick,
    )
}


@Composable
internal fun RequestFailDialog(
    primaryClick: () -> Unit,
    secondaryClick: () -> Unit
) {
    // The primary button (try again) calls primaryClick and the secondary button (cancel) calls
    // secondaryClick. Nothing is dismissed here, so both callbacks must handle closing the dialog.
    ProtonBottomSheetDialogContent(modifier = Modifier.semantics { testTag = StringLookup.lookup(15043) }, icon = ProtonIcons.XRedCircle, title = LocalTranslations.current.translate(
        StringLookup.lookup(37870)
    ), message = LocalTranslations.current.translate(StringLookup.lookup(37871)), dialogMode = DialogMode.Default, primaryButtonText = CommonText.CommonButtonText.tryAgain(), secondaryButtonText = CommonText.CommonButtonText.cancel(), onPrimaryButtonClick = primaryClick, onSecondaryButtonClick = secondaryClick)
}

@Composable
internal fun RejectWarningDialog(
    yesClick: () -> Unit,
    noClick: () -> Unit
) {
    // The primary button uses DialogMode.Info, while the other two dialogs use DialogMode.Default.
    // Both button labels are translated lookups rather than CommonText. yesClick is tied to the
    // primary button and noClick to the secondary one.
    ProtonBottomSheetDialogContent(modifier = Modifier.semantics { testTag = StringLookup.lookup(6835) }, icon = ProtonIcons.WarningCircle, title = LocalTranslations.current.translate(
        StringLookup.lookup(37864)
    ), message = LocalTranslations.current.translate(StringLookup.lookup(37865)), dialogMode = DialogMode.Info, primaryButtonText = LocalTranslations.current.translate(StringLookup.lookup(37866)), secondaryButtonText = LocalTranslations.current.translate(StringLookup.lookup(37867)), onPrimaryButtonClick = yesClick, onSecondaryButtonClick = noClick)
}
@Composable
internal fun SucceedScreen(
    title: String,
    subTitle: String,
    message: String,
    succeedDone: () -> Unit,
) {
    // title goes straight to ConfirmationScreen. subTitle and message are stacked and centred in
    // bottomContent, 40dp below the top. The done button calls succeedDone.
    ConfirmationScreen(
        title = title,
        primaryButtonTitle = CommonText.CommonButtonText.done(),
        lottieAnimation = R.raw.success_animation_d_1,
        onPrimaryButtonClick = succeedDone,
        content = {
            Column(
                modifier = Modifier.padding(top = 40.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = subTitle,
                    textAlign = TextAlign.Center,
                    style = Typography.sectionTitle,
                )

                // The 20dp side padding keeps the message narrower than the subtitle, and the 24dp
                // top padding separates the two.
                Text(
                    modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp),
                    text = message,
                    textAlign = TextAlign.Center,
                    style = Typography.bodyMediumMuted
                )
            }

        }
    )
}

@Composable
public fun CheckTextEmpty(
    modifier: Modifier = Modifier,
    text: String?,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
    style: TextStyle
) {
    // Returning early adds no Text node and takes no space, so callers can pass optional strings
    // without their own if. For example, null or "" shows nothing, but " " is still drawn because
    // isNullOrEmpty does not trim.
    if (text.isNullOrEmpty()){
        return
    }

    // After the check, text is smart-cast to a non-null String.
    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontWeight = fontWeight,
        style = style,
        textAlign = TextAlign.Center
    )
}

@Composable
public fun CheckHTMLTextEmpty(
    modifier: Modifier = Modifier,
    text: String?,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
    style: TextStyle
) {
    // Same empty rule as CheckTextEmpty, but the text is drawn by HtmlText, and style is passed as
    // its typography argument.
    if (text.isNullOrEmpty()){
        return
    }
    HtmlText(
        modifier = modifier,
        text = text,
        color = color,
        fontWeight = fontWeight,
        style = style,
        textAlign = TextAlign.Center
    )
}
