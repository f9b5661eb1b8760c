/*
 * Turns an OTP error state into a full-screen failure page the user dismisses with one button.
 * OtpErrorSummaryScreen picks the texts for each state and hands them to one of two layouts:
 * InternalErrorSummaryPage, a summary screen with a failure animation and one primary button, or
 * OtpOopsScreen, a confirmation screen with centred text and an optional dial link. OTP limits
 * come from a Koin-resolved feature config and fill the placeholders in the localized templates.
 * Every button path ends in the caller's onContinueClick, so the caller decides what happens after
 * dismissal.
 */
package com.sc.feature_authentication.otp

import ui.actionbutton.UIActionButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.core_config.LocalTranslations
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.bottom_container.UIButtonAction
import com.sc.ui_components.bottom_container.UIButtonBar
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_components.confirmationscreen.FailureConfirmationScreen
import com.sc.ui_components.summary.UISummaryFailureScreen
import com.sc.ui_resources.R
import eqwhbtf.an_2
import app.localization.CommonStrings
import app.localization.CommonStrings.CommonButtons
import app.localization.OtpSuspendedLabels
import app.config5.CommonConfigProvider
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named
import auth.otp.OtpErrorState
import app.summary.UISummaryEntity
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import app.common.dialPhoneNumber

/**
 * Shows a failure summary page with a single next button.
 */
@Composable
internal fun InternalErrorSummaryPage(
    title: String,
    subtitle: String?,
    contactInfo: String?,
    actionText: String = LocalTranslations.current.translate(an_2.a(46150), null),
    onContinueClick: () -> Unit
) {
    // The entity carries a button bar with one primary button that reports UIButtonAction.NEXT;
    // the trailing lambda ignores what it receives and calls onContinueClick on every callback.
    // The default actionText is translated when the caller leaves it out.
    UISummaryFailureScreen(
        UISummaryEntity(
            false,
            LocalTranslations.current.translate(an_2.a(46151), null),
            title,
            subtitle,
            contactInfo,
            null,
            UIButtonBar(
                UIButtonBar.UIButtonLayout.HStack,
                listOf(
                    UIActionButton(
                        an_2.a(46152),
                        actionText,
                        ButtonTypeStyle.PRIMARY,
                        null,
                        true,
                        true,
                        UIButtonAction.NEXT
                    )
                )
            ),
            R.raw.failed_animation,
            false
        )
    ) { onContinueClick() }
}

/**
 * Shows the error summary for the given OTP error state.
 */
@Composable
fun OtpErrorSummaryScreen(
    state: OtpErrorState,
    onContinueClick: () -> Unit
) {
    // Resolved from Koin by named qualifier on each composition of this screen; a missing
    // definition fails here before any branch renders.
    val featureConfig: FeatureConfig<OtpProperties> = get(named(an_2.a(46155)))
    val supportConfig: CommonConfigProvider = get()
    // builder is the OtpProperties snapshot whose lockDuration, maxLength and digits fill the
    // message templates below.
    val builder: OtpProperties = featureConfig.value

    // Only the five listed states render anything; any other OtpErrorState subtype falls to the
    // else branch and composes no UI.
    when (state) {
        is OtpErrorState.Invalid -> {
            InternalErrorSummaryPage(
                title = OtpSuspendedLabels.suspendedHeading(),
                subtitle = OtpSuspendedLabels.suspendedTitle(),
                contactInfo = null,
                actionText = CommonButtons.okButton(),
                onContinueClick = onContinueClick
            )
        }

        is OtpErrorState.Suspending -> {
            // Chooses the heading and message by API type: CSL and any unlisted type reuse the
            // suspended labels, while TMX and BCP use a translated heading and a template whose
            // placeholder gets lockDuration as text, e.g. a lockDuration of 30 is inserted as
            // "30".
            val (title, subtitle) = when (state.apiType) {
                ApiType.CSL -> {
                    Pair(OtpSuspendedLabels.suspendedHeading(), OtpSuspendedLabels.suspendedTitle())
                }

                ApiType.TMX -> {
                    Pair(
                        LocalTranslations.current.translate(an_2.a(46159), null),
                        LocalTranslations.current.translate(
                            an_2.a(46158),
                            mapOf(Pair(an_2.a(46157), builder.lockDuration.toString()))
                        )
                    )
                }

                ApiType.BCP -> {
                    Pair(
                        LocalTranslations.current.translate(an_2.a(46159), null),
                        LocalTranslations.current.translate(
                            an_2.a(46158),
                            mapOf(Pair(an_2.a(46157), builder.lockDuration.toString()))
                        )
                    )
                }

                else -> {
                    Pair(OtpSuspendedLabels.suspendedHeading(), OtpSuspendedLabels.suspendedTitle())
                }
            }
            InternalErrorSummaryPage(
                title = title,
                subtitle = subtitle,
                contactInfo = null,
                actionText = CommonButtons.okButton(),
                onContinueClick = onContinueClick
            )
        }

        is OtpErrorState.Success -> {
            // These analytics calls sit directly in the composable body, so they run each time
            // this branch composes, in the order screen, hierarchy, page loaded, page.
            val analytics = StandardAnalytics.getInstance()
            analytics.trackScreen(AppKey.ExpiredOTPScreen.value)
            analytics.addAnalyticsField(an_2.a(46160), an_2.a(46161), an_2.a(46162))
            analytics.firePageLoaded()
            analytics.sendPage(OperationAnalyticsID.navigation.value)
            val title = LocalTranslations.current.translate(an_2.a(46163), null)
            // Both template placeholders are filled with plain toString values; with maxLength 6
            // and digits 4 the map holds "6" and "4".
            val description = LocalTranslations.current.translate(
                an_2.a(46166),
                mapOf(
                    Pair(an_2.a(46164), builder.maxLength.toString()),
                    Pair(an_2.a(46165), builder.digits.toString())
                )
            )
            val actionText = CommonButtons.okButton()

            // The wrapper calls the caller's callback first and only then records the
            // ExpiredSMSOtpOkCTA event, so an exception from onContinueClick would skip the
            // tracking.
            InternalErrorSummaryPage(
                title,
                description,
                null,
                actionText,
                onContinueClick = {
                    onContinueClick()
                    OperationAnalyticsID.ExpiredSMSOtpOkCTA.trackOperationFields()
                }
            )
        }

        is OtpErrorState.Idle -> {
            // Only this state uses the oops layout, and it passes the support contact's phone
            // number so the dial link can appear.
            OtpOopsScreen(
                title = LocalTranslations.current.translate(an_2.a(46167), null),
                description = LocalTranslations.current.translate(an_2.a(46168), null),
                actionText = CommonButtons.okButton(),
                phoneNumber = supportConfig.brand,
                onContinueClick = onContinueClick
            )
        }

        is OtpErrorState.Server -> {
            // Unlike the other summary pages, this one labels its button with the continue text
            // instead of OK.
            InternalErrorSummaryPage(
                title = LocalTranslations.current.translate(an_2.a(46169), null),
                subtitle = an_2.a(46170),
                contactInfo = null,
                actionText = CommonButtons.continueButton(),
                onContinueClick = onContinueClick
            )
        }

        else -> Unit // No-op
    }
}

/**
 * Shows the OTP oops screen with a title, description, action and an optional phone link.
 */
@Composable
fun OtpOopsScreen(
    title: String,
    description: String,
    actionText: String,
    phoneNumber: String? = null,
    onContinueClick: () -> Unit
) {
    // The screen's own title is always the common oops text; the caller's title is drawn as a
    // section heading inside customContent instead. The context is read during composition so the
    // link's click handler can use it later.
    FailureConfirmationScreen(
        title = CommonStrings.oopsText(),
        primaryButtonTitle = actionText,
        onPrimaryButtonClick = onContinueClick,
        content = {
            val context = LocalContext.current
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Clip overflow with softWrap lets long headings wrap onto more lines and cuts off
                // only what still doesn't fit, with no ellipsis.
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 20.dp),
                    style = Typography.sectionTitle,
                    color = Color.Unspecified,
                    overflow = TextOverflow.Clip,
                    textAlign = TextAlign.Center,
                    softWrap = true
                )
                // fillMaxWidth lets centred wrapping use the full padded column width, 20.dp inset
                // on each side.
                Text(
                    text = description,
                    style = Typography.bodyMediumMuted,
                    color = Color.Unspecified,
                    overflow = TextOverflow.Clip,
                    textAlign = TextAlign.Center,
                    softWrap = true,
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp)
                )
                // The link is composed only when a phone number is given; tapping it passes that
                // exact string to dialPhoneNumber on the captured context.
                phoneNumber?.let {
                    ProtonLink(
                        onClick = {
                            context.dialPhoneNumber(it)
                        },
                        text = LocalTranslations.current.translate(an_2.a(33936), null),
                        style = Typography.bodySmallBold,
                        noUnderline = true
                    )
                }
            }
        }
    )
}
