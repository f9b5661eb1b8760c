/*
 * Renders the failure screens for a one-time-password step, picking a layout from the
 * OtpErrorState subtype. OtpErrorSummaryScreen gets OtpConfig and CommonConfigProvider from Koin.
 * It sends each state either to InternalErrorSummaryPage or to OtpOopsScreen.
 * InternalErrorSummaryPage packs a title, subtitle and one primary button into a UISummaryEntity
 * for UISummaryFailureScreen, while OtpOopsScreen builds its own body with an optional dial link.
 * Every branch passes the caller's onContinueClick as the only button action, so the caller
 * decides what happens after dismissal. Text comes from translation keys returned by
 * StringDecoder, with config values filled into some messages.
 */
package com.sc.feature_melvavo.otp.impl

import ui.actionbutton.UIActionButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.bottom_container.UIButtonAction
import com.sc.ui_components.bottom_container.UIButtonBar
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_components.confirmationscreen.FailureConfirmationScreen
import com.sc.ui_components.summary.UISummaryFailureScreen
import com.sc.ui_resources.R
import ui.text.CommonText
import app.config5.CommonConfigProvider
import org.koin.androidx.compose.get
import auth.otp.OtpErrorState
import display.OperationType
import crypto.StringLookup
import app.summary.UISummaryEntity
import app.i18n.Translations
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackEvent
import app.common.dialPhoneNumber

/**
 * Shows a failure summary with a fixed oops heading and a single primary button in a horizontal
 * bar, and a button click always ends in onContinueClick. actionText defaults to a TextResolver
 * translation, but every caller in this file passes its own label.
 */
@Composable
fun InternalErrorSummaryPage(
    title: String,
    subtitle: String?,
    contactInfo: String?,
    actionText: String = Translations.translate(StringLookup.get(36355), null, null),
    onContinueClick: () -> Unit,
) {
    // UISummaryEntity takes positional arguments, so they must stay in its constructor's order.
    // Reordering the nullable strings here would still compile but would swap title, subtitle and
    // contactInfo on screen.
    UISummaryFailureScreen(
        summaryEntity = UISummaryEntity(
            false,
            CommonText.oops(),
            title,
            subtitle,
            contactInfo,
            null,
            UIButtonBar(
                UIButtonBar.UIButtonLayout.HStack,
                listOf(
                    UIActionButton(
                        StringLookup.get(36356),
                        actionText,
                        ButtonTypeStyle.PRIMARY,
                        null,
                        true,
                        true,
                        UIButtonAction.NEXT,
                    ),
                ),
            ),
            R.raw.failed_animation,
            false,
        ),
        onPrimaryButtonClick = {
            onContinueClick()
        },
    )
}

@Composable
fun OtpErrorSummaryScreen(
    state: OtpErrorState,
    onContinueClick: () -> Unit,
) {
    // Both dependencies are fetched from Koin on every composition, before the state is checked,
    // so they must be registered even for states that never read them.
    val otpConfig: OperationType = get()
    val configProvider: CommonConfigProvider = get()

    // Invalid and Suspending show plain text with an OK button. Suspending puts
    // otpConfig.suspensionDuration() into its subtitle as a string, so a duration of 30 fills the
    // placeholder with "30".
    when (state) {
        is OtpErrorState.Invalid -> InternalErrorSummaryPage(
            title = LocalTranslations.current.translate(
                key = StringLookup.get(36360),
                params = null,
            ),
            subtitle = LocalTranslations.current.translate(
                key = StringLookup.get(36361),
                params = null,
            ),
            contactInfo = null,
            actionText = CommonText.CommonButtonText.ok(),
            onContinueClick = onContinueClick,
        )

        is OtpErrorState.Suspending -> InternalErrorSummaryPage(
            title = LocalTranslations.current.translate(
                key = StringLookup.get(36362),
                params = null,
            ),
            subtitle = Translations.translate(
                StringLookup.get(36364),
                null,
                mapOf(
                    StringLookup.get(36363) to otpConfig.suspensionDuration().toString(),
                ),
            ),
            contactInfo = null,
            actionText = CommonText.CommonButtonText.ok(),
            onContinueClick = onContinueClick,
        )

        is OtpErrorState.Success -> {
            // Tracks the expired OTP screen view
            val analytics = StandardAnalytics.getInstance()
            // The analytics calls run in a fixed order: screen name, event data, prepare, then
            // trackOperation with the navigation ID.
            analytics.trackScreen(AppKey.ExpiredOTPScreen.value)
            analytics.addAnalyticsField(
                StringLookup.get(36365),
                StringLookup.get(36366),
                StringLookup.get(36367),
            )
            analytics.firePageLoaded()
            analytics.sendPage(OperationAnalyticsID.navigation.value)
            // The subtitle fills two placeholders from OtpConfig, maxAttempts and expiration, each
            // turned into a string, so values 3 and 5 appear as "3" and "5". The click handler
            // calls the caller's callback first and only then records the ExpiredSMSOtpOkCTA
            // action.
            InternalErrorSummaryPage(
                title = LocalTranslations.current.translate(
                    key = StringLookup.get(36368),
                    params = null,
                ),
                subtitle = Translations.translate(
                    StringLookup.get(36371),
                    null,
                    mapOf(
                        StringLookup.get(36369) to otpConfig.maxResendTimes().toString(),
                        StringLookup.get(36370) to otpConfig.otpExpiredDuration().toString(),
                    ),
                ),
                contactInfo = null,
                actionText = CommonText.CommonButtonText.ok(),
                onContinueClick = {
                    onContinueClick()
                    trackEvent(OperationAnalyticsID.ExpiredSMSOtpOkCTA)
                },
            )
        }

        is OtpErrorState.Idle -> {
            // Idle uses the custom layout so it can show the contact phone number from
            // CommonConfigProvider, and a null number leaves the dial link out.
            OtpOopsScreen(
                title = LocalTranslations.current.translate(
                    key = StringLookup.get(36372),
                    params = null,
                ),
                description = LocalTranslations.current.translate(
                    key = StringLookup.get(36373),
                    params = null,
                ),
                actionText = CommonText.CommonButtonText.ok(),
                phoneNumber = configProvider.brand,
                onContinueClick = onContinueClick,
            )
        }

        is OtpErrorState.Server -> {
            // Unlike the other branches, the subtitle here is the StringDecoder result itself
            // rather than a translated key. The button carries a resend label but still only calls
            // onContinueClick.
            InternalErrorSummaryPage(
                title = Translations.translate(StringLookup.get(36374), null, null),
                subtitle = StringLookup.get(36375),
                contactInfo = null,
                actionText = CommonText.CommonButtonText.continueButton(),
                onContinueClick = onContinueClick,
            )
        }

        // Remaining states show nothing
        else -> {}
    }
}

/**
 * Places a centered title, a muted full-width description and, when a phone number is given, a
 * customer-service link inside a FailureConfirmationScreen whose heading is always the oops text.
 */
@Composable
fun OtpOopsScreen(
    title: String,
    description: String,
    actionText: String,
    phoneNumber: String? = null,
    onContinueClick: () -> Unit,
) {
    FailureConfirmationScreen(
        title = CommonText.oops(),
        primaryButtonTitle = actionText,
        onPrimaryButtonClick = onContinueClick,
    ) {
        // The context is read in composable scope because the link's onClick lambda runs outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(top = 20.dp),
                textAlign = TextAlign.Center,
                style = Typography.sectionTitle,
            )
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                textAlign = TextAlign.Center,
                style = Typography.bodyMediumMuted,
            )
            // With a null phoneNumber the link is not composed at all, so the screen offers no way
            // to dial.
            if (phoneNumber != null) {
                ProtonLink(
                    style = Typography.bodySmallBold,
                    onClick = { context.dialPhoneNumber(phoneNumber) },
                    text = CommonText.contactCustomerService(),
                    noUnderline = true,
                )
            }
        }
    }
}
