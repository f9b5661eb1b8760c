/*
 * Builds the Compose screens for approving an out-of-band login request.
 * loginValidatePromptDialogForEntity takes an OOBLoginEntity and passes its fields to
 * loginValidatePromptDialog. That bottom sheet shows the request and sends the approve, reject or
 * dismiss choice back through caller-supplied callbacks. The error, rejected and success screens
 * are thin wrappers over the shared RejectedScreen and succeedScreen. None of these functions hold
 * state, and the caller decides which screen follows each callback.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.formatWithFallback
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.data.entities.OOBLoginEntity
import com.sc.feature_melvavo.ui.outOfBand.common.RejectedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.CheckHTMLTextEmpty
import com.sc.feature_melvavo.ui.outOfBand.primary.CheckTextEmpty
import com.sc.feature_melvavo.ui.outOfBand.primary.SucceedScreen
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.textview.NestedOrderedListLinkText
import app.config5.CommonConfigProvider
import crypto.StringDecryptor
import org.koin.core.context.GlobalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.common.getLocalizedString
import ui.text.CommonText
import ui.text.CommonText.CommonButtonText
import ui.text.OutOfBandSucceedText
import app.theme.ThemeColor.ThemeAttrColor.GlobalTextColorAttr
import app.theme.ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
import app.theme.ThemeColor.ResourceColor.BlackRes
import app.theme3.Typography

@Composable
fun loginErrorScreen(onCloseButtonClick: () -> Unit) {
    // The translate calls pass null arguments, so nothing is substituted into these texts. This
    // screen records no analytics, unlike the reject and success screens.
    RejectedScreen(
        titleColor = BlackRes.composeColor(),
        title = LocalTranslations.current.translate(
            StringDecryptor.decrypt(33376), null
        ),
        subTitle1 = LocalTranslations.current.translate(
            StringDecryptor.decrypt(33377), null
        ),
        subTitle2 = CommonText.contactCustomerService(),
        succeedDone = onCloseButtonClick,
        bottomButtonTitle = CommonButtonText.close(),
    )
}

@Composable
fun loginRejectScreen(onDone: () -> Unit) {
    // This runs in the composable body, so a screen view is tracked on every composition of this
    // function, not only the first.
    StandardAnalytics.getInstance().trackScreen(AppKey.AuthResultErrorScreen.value)
    // Only one button is configured, and it calls onDone.
    RejectedScreen(
        titleColor = BlackRes.composeColor(),
        title = LocalTranslations.current.translate(
            StringDecryptor.decrypt(33379), null
        ),
        subTitle1 = LocalTranslations.current.translate(
            StringDecryptor.decrypt(33380), null
        ),
        subTitle2 = CommonText.contactCustomerService(),
        succeedDone = onDone
    )
}

@Composable
fun loginSucceedScreen(onDone: () -> Unit) {
    // Like the reject screen, this tracks a view each time the function composes.
    StandardAnalytics.getInstance().trackScreen(AppKey.AuthResultSuccessPage.value)
    // The title comes from OutOfBandText, while the description and button label come from
    // translation keys.
    SucceedScreen(
        title = OutOfBandSucceedText.outOfBandSucceedTitle(),
        subTitle = LocalTranslations.current.translate(
            StringDecryptor.decrypt(33382), null
        ),
        message = LocalTranslations.current.translate(
            StringDecryptor.decrypt(33383), null
        ),
        succeedDone = onDone,
    )
}

@Composable
fun loginValidatePromptDialogForEntity(
    entity: OOBLoginEntity,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onDismiss: () -> Unit
) {
    // The box fills the available width and height, so its background covers the whole area behind
    // the sheet.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.DarkGray)
    ) {
        // The arguments are positional, so their order must match the parameters: language,
        // device, location, then the message body from computeMessageBody.
        loginValidatePromptDialog(
            entity.language,
            entity.deviceType,
            entity.location,
            entity.computeMessageBody(),
            onApprove,
            onReject,
            onDismiss
        )
    }
}

/**
 * language defaults to null and only reaches getLocalizedString for the title and button labels.
 * Device and location are optional lines, but message is always shown.
 */
@Composable
fun loginValidatePromptDialog(
    language: String? = null,
    device: String?,
    location: String?,
    message: String,
    approveClick: () -> Unit,
    rejectClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Resolved once from the global Koin instance, which must already be started
    val commonConfigProvider: CommonConfigProvider = remember {
        // If Koin has not been started, error throws an IllegalStateException during the first
        // composition, and the dialog never appears.
        val koin = GlobalContext.getOrNull() ?: error(StringDecryptor.decrypt(33392))
        koin.get<CommonConfigProvider>()
    }

    // The approve callback goes to the primary button, reject to the secondary button, and
    // onDismiss to the sheet's dismissal. The sheet can be cancelled.
    ProtonBottomSheetDialogContent(
        modifier = Modifier.semantics(
            mergeDescendants = false
        ) {
            // This fixed test tag lets UI tests find the sheet. Setting mergeDescendants to false
            // keeps the children's semantics separate from the tag.
            testTag = StringDecryptor.decrypt(22699)
        },
        icon = ProtonIcons.ShieldWarning,
        title = LocalContext.current.getLocalizedString(
            R.string.user_login_outOfBand_dialog_title, language
        ),
        dialogMode = DialogMode.Info,
        primaryButtonText = LocalContext.current.getLocalizedString(
            R.string.common_button_approve, language
        ),
        secondaryButtonText = LocalContext.current.getLocalizedString(
            R.string.common_button_reject,
            language
        ),
        isCancelable = true,

        onDismiss = onDismiss,
        onSecondaryButtonClick = rejectClick,
        onPrimaryButtonClick = approveClick,

        ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The message is rendered as HTML, with 15dp padding on each side.
            CheckHTMLTextEmpty(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp),
                text = message,
                color = GlobalTextColorAttr.composeColor(),
                style = Typography.bodyMediumMuted
            )

            // isNullOrBlank skips null, empty and whitespace-only values alike. For example, a
            // device of "  " shows no line, while any non-blank name is substituted into the
            // translated text.
            if (!device.isNullOrBlank()) {
                // The single-entry map pairs a placeholder key with the raw device string for
                // translate to fill in.
                val deviceInfo = mapOf(StringDecryptor.decrypt(22704) to device)
                CheckTextEmpty(
                    text = LocalTranslations.current.translate(
                        StringDecryptor.decrypt(22705),
                        deviceInfo
                    ),
                    fontWeight = FontWeight.Bold,
                    color = GlobalTextColorAttr.composeColor(),
                    style = Typography.bodyMediumMuted
                )
            }

            // The same blank check and placeholder substitution apply to the location line.
            if (!location.isNullOrBlank()) {
                val locationInfo = mapOf(StringDecryptor.decrypt(22706) to location)
                CheckTextEmpty(
                    text = LocalTranslations.current.translate(
                        StringDecryptor.decrypt(22707),
                        locationInfo
                    ),
                    fontWeight = FontWeight.Bold,
                    color = GlobalTextColorAttr.composeColor(),
                    style = Typography.bodyMediumMuted
                )
            }

            // Country.HK.name is the enum constant's name, "HK". A config country code of "HK"
            // therefore gets the spacer, and any other code, such as "SG", gets the note. The
            // comparison is case-sensitive.
            if (commonConfigProvider.countryCode != Country.HK.name) {
                // The brand from config passes through formatWithFallback before it is
                // substituted. The 30dp bottom padding separates the note from the footer.
                NestedOrderedListLinkText(
                    text = LocalTranslations.current.translate(
                        StringDecryptor.decrypt(22709), mapOf(
                            StringDecryptor.decrypt(22708) to formatWithFallback(
                                commonConfigProvider.brand
                            )
                        )
                    ),
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 30.dp),
                    style = TextStyle(
                        color = GlobalTextColorSecondaryAttr.composeColor(),
                        fontSize = FontSize.S.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = ProtonFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
            } else {
                // The 30dp height matches the note's bottom padding, so the gap above the footer
                // stays the same when the note is hidden.
                Spacer(
                    modifier = Modifier
                        .height(30.dp)
                )
            }
        }
    }
}
