/*
 * Composables for the out-of-band transaction flow: a bottom-sheet prompt to approve or reject, a
 * PIN step that validates the mobile key, result screens for rejection and success, and a
 * confirmation sheet shown before rejecting. None of them hold state. Every tap goes back to the
 * caller through a lambda, so the caller decides which screen comes next. The Payment, CEMS and
 * CCMS variants change only the default texts and title colour. They then delegate to
 * TransactionRejectScreen or ApproveSucceedScreen, which in turn wrap the shared RejectedScreen
 * and succeedScreen.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary.transaction

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.formatWithFallback
import com.sc.feature_melvavo.ui.outOfBand.common.RejectedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.CheckTextEmpty
import com.sc.feature_melvavo.ui.outOfBand.primary.SucceedScreen
import com.sc.feature_melvavo.ui.pin.CheckOldMobileKeyCorrectlyScreen
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.textview.LinkText
import app.config5.CommonConfigProvider
import eqwhbtf.an_2
import app.common.getLocalizedString
import org.koin.androidx.compose.get
import mobilekey.MobileKeyScreenProperties
import ui.text.CommonText
import ui.text.MelvaVoForgotPinText
import ui.text.OutOfBandSucceedText
import typography.TextStyles
import mobilekey.MobileKeyValidationResponse

@Composable
fun TransactionValidatePromptDialog(
    language: String? = null,
    title: String,
    body: String,
    time: String,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The provider is resolved from Koin during composition. It is read twice below: the app name
    // decides whether the brand line is shown, and the brand fills that line's placeholder.
    val commonConfigProvider = get<CommonConfigProvider>()
    // Both button labels pass the optional language through to getLocalizedString together with
    // the resource id, so the sheet's buttons follow whatever language the caller supplies.
    val approve =
        LocalContext.current.getLocalizedString(com.sc.feature_melvavo.R.string.common_button_approve, language)
    val reject =
        LocalContext.current.getLocalizedString(com.sc.feature_melvavo.R.string.common_button_reject, language)

    // The three caller callbacks map one-to-one onto the sheet. onDismiss is wired to the sheet's
    // dismissal, which keeps closing the sheet distinct from an explicit reject.
    ProtonBottomSheetDialog(
        modifier = Modifier.semantics { testTag = an_2.a(13921) },
        icon = ProtonIcons.ShieldWarning,
        mode = DialogMode.Info,
        primaryButtonText = approve,
        secondaryButtonText = reject,
        onPrimaryButtonClick = onApprove,
        onSecondaryButtonClick = onReject,
        onDismiss = onDismiss,
        content = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is centred and blue, with 12dp below it to separate it from the body.
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 12.dp),
                    color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1,
                )
                // The body's weight depends on whether a time is given. For example, with time =
                // "" the body is Normal weight, and with time = "10:30" it is Bold, matching the
                // bold time text under it.
                CheckTextEmpty(
                    text = body,
                    fontWeight = if (time.isEmpty()) FontWeight.Normal else FontWeight.Bold,
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    style = TextStyles.headline
                )
                // The time is always passed, even when empty; CheckTextEmpty draws nothing for an
                // empty string.
                CheckTextEmpty(
                    text = time,
                    fontWeight = FontWeight.Bold,
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    style = TextStyles.headline
                )

                // Hong Kong gets a plain spacer instead of the brand line
                if (commonConfigProvider.appName != Country.HK.name) {
                    // The translated template gets one substitution, keyed by the placeholder
                    // name, whose value is the configured brand after formatWithFallback. The 30dp
                    // bottom padding matches the Spacer in the else branch, so the sheet ends with
                    // the same gap either way.
                    LinkText(
                        text = LocalTranslator.current.translate(
                            an_2.a(13957),
                            mapOf(
                                an_2.a(13956) to formatWithFallback(commonConfigProvider.brand)
                            )
                        ),
                        modifier = Modifier.padding(top = 12.dp, bottom = 30.dp),
                        style = TextStyle(
                            color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                            fontSize = FontSize.S.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = ProtonFontFamily,
                            textAlign = TextAlign.Center,
                        )
                    )
                } else {
                    // This is 30dp, the same as the LinkText bottom padding, so layout height only
                    // loses the brand text itself.
                    Spacer(Modifier.height(30.dp))
                }
            }
        }
    )
}

/**
 * The default title and subtitle are translated when the caller composes this screen, and either
 * can be passed as null. The third line is always the contact-customer-service text and the button
 * is always labelled done, running succeedDone.
 */
@Composable
fun TransactionRejectScreen(
    succeedDone: () -> Unit,
    title: String? = LocalTranslator.current.translate(an_2.a(34766), null),
    subTitle: String? = LocalTranslator.current.translate(an_2.a(34767), null),
    titleColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor()
) {
    RejectedScreen(
        titleColor = titleColor,
        title = title.orEmpty(),
        subTitle1 = subTitle.orEmpty(),
        subTitle2 = CommonText.contactCustomerService(),
        succeedDone = succeedDone,
        bottomButtonTitle = CommonText.CommonButtonText.done()
    )
}

/**
 * Uses every default of TransactionRejectScreen, so it shows the generic title, subtitle and
 * BlackRes colour.
 */
@Composable
fun PaymentRejectScreen(succeedDone: () -> Unit) = TransactionRejectScreen(succeedDone)

/**
 * Hosts the PIN entry screen. The caller gets username, master key and PIN on success, the raw
 * validation response through validationResult, and separate cancel and forgot-PIN actions.
 */
@Composable
fun MobileKeyValidateComponent(
    onMobileKeyValidated: (String, String, String) -> Unit,
    cancelAction: () -> Unit,
    forgotPinAction: () -> Unit,
    validationResult: (MobileKeyValidationResponse) -> Unit,
) {
    // The onMobileKeyEntered lambda is remembered with onMobileKeyValidated as its key. The config
    // therefore receives the same instance across recompositions until the caller passes a
    // different callback. The lambda forwards the three strings unchanged and in the same order.
    CheckOldMobileKeyCorrectlyScreen(
        MobileKeyScreenProperties(
            title = LocalTranslator.current.translate(an_2.a(34763), null),
            linkText = MelvaVoForgotPinText.forgotPin(),
            backgroundImg = com.sc.ui_resources.R.drawable.bg_pin_code,
            onLinkClick = forgotPinAction,
            onMobileKeyEntered = remember(onMobileKeyValidated) {
                { username: String, masterKey: String, pin: String ->
                    onMobileKeyValidated(
                        username,
                        masterKey,
                        pin
                    )
                }
            },
            onPinValidated = validationResult,
        ),
        modifier = Modifier.semantics { testTag = an_2.a(39141) },
        continueAction = cancelAction,
    )
}

/**
 * Same layout as the transaction reject screen, but with its own title and subtitle, and with
 * BlackOpacity0Res as the title colour instead of the default BlackRes.
 */
@Composable
fun CEMSRejectScreen(succeedDone: () -> Unit) = TransactionRejectScreen(
    succeedDone,
    LocalTranslator.current.translate(an_2.a(34757), null),
    LocalTranslator.current.translate(an_2.a(34758), null),
    ThemeColor.ResourceColor.BlackOpacity0Res.composeColor()
)

/**
 * Overrides only the title and content; the succeed heading still comes from ApproveSucceedScreen.
 */
@Composable
fun CEMSApproveSucceedScreen(succeedDone: () -> Unit) = ApproveSucceedScreen(
    title = LocalTranslator.current.translate(an_2.a(34754), null),
    content = LocalTranslator.current.translate(an_2.a(34755), null),
    succeedDone = succeedDone
)

/**
 * Same as CEMSRejectScreen apart from its two translation keys, including the BlackOpacity0Res
 * title colour.
 */
@Composable
fun CCMSRejectScreen(succeedDone: () -> Unit) = TransactionRejectScreen(
    succeedDone,
    LocalTranslator.current.translate(an_2.a(34751), null),
    LocalTranslator.current.translate(an_2.a(34752), null),
    ThemeColor.ResourceColor.BlackOpacity0Res.composeColor()
)

/**
 * succeedTitle is fixed to outOfBandSucceedTitle(), while title and content fall back to generic
 * translated texts when the caller omits them.
 */
@Composable
fun ApproveSucceedScreen(
    succeedDone: () -> Unit,
    title: String? = LocalTranslator.current.translate(an_2.a(34748), null),
    content: String? = LocalTranslator.current.translate(an_2.a(34749), null),
) {
    SucceedScreen(
        title = OutOfBandSucceedText.outOfBandSucceedTitle(),
        subTitle = title.orEmpty(),
        message = content.orEmpty(),
        succeedDone = succeedDone
    )
}

/**
 * yesClick is bound to the approval button and noClick to the reject button. No onCancel or
 * showCloseIcon is passed, so those take ProtonBottomSheetDialog's own defaults, unlike the
 * validate prompt above.
 */
@Composable
fun ApprovalRejectWarningDialog(
    yesClick: () -> Unit,
    noClick: () -> Unit,
) = ProtonBottomSheetDialog(
    modifier = Modifier.semantics { testTag = an_2.a(20511) },
    icon = ProtonIcons.WarningCircle,
    mode = DialogMode.Info,
    title = LocalTranslator.current.translate(an_2.a(34743), null),
    message = LocalTranslator.current.translate(an_2.a(34744), null),
    primaryButtonText = LocalTranslator.current.translate(an_2.a(34745), null),
    secondaryButtonText = LocalTranslator.current.translate(an_2.a(34746), null),
    onPrimaryButtonClick = yesClick,
    onSecondaryButtonClick = noClick
)
