/*
 * Runs logout once when the screen appears and shows the result as a confirmation page with an
 * optional card of session times. LogoutSummaryScreen reacts to the view model's logoutState
 * (NpsSurveyEvent). Skipped, the state before logout reports, shows a spinner. Success starts the
 * NPS survey effect and then rewrites the state to Failure, which carries the same SessionInfo and
 * here means "summary shown". Failure shows either the spinner or the confirmation page, and
 * Dismissed (no logout response) shows the page with no session data.
 * SessionSummaryConfirmationScreen wraps the shared ConfirmationScreen around LogoutContent,
 * SessionSummary and the refer-now view, and its primary button leads to endSession (login).
 */
package com.sc.feature_authentication.ui.logout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sc.core_config.LocalAppStrings
import com.sc.core_config.domain.entities.LogoutProperties
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.hasContent
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_resources.R

import eqwhbtf.an_2

import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.qualifier.named

import session.SessionInfo

import app.theme.ThemeColor

import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

@Composable
fun LogoutSummaryScreen(
    viewModel: LogoutSummaryViewModel = koinViewModel(),
) {
    // Every branch below is driven by this collected state, so assigning logoutState.value further
    // down triggers a recomposition into a different branch.
    val npsSurveyEvent by viewModel.logoutState.collectAsState()
    // Remembered so that a value set during the Success pass is still there in the following
    // Summary pass; nothing in this file sets it back to false.
    var goToLoginScreen by remember { mutableStateOf(false) }

    // Keyed on Unit, and the view model logs out only once, so logout starts once per view model
    // rather than on every recomposition or configuration change.
    LaunchedEffect(Unit) {
        viewModel.logout()
    }
    when (npsSurveyEvent) {
        NpsSurveyEvent.Skipped -> TrustmarkSpinner()
        is NpsSurveyEvent.Success -> {
            // Composed only in the Success branch, so its effect is launched during this single
            // pass before the state moves on to Failure (the summary).
            ShowNpsSurveyScreen((npsSurveyEvent as NpsSurveyEvent.Success).result)
            // Sessions with an id keep the spinner instead of the summary
            if ((npsSurveyEvent as NpsSurveyEvent.Success).result.eventId.hasContent()) {
                goToLoginScreen = true
            }
            // Turning Success into Failure (the summary) keeps the survey and flag logic from running again for
            // the same result. For example, a session id of "abc" sets the flag and then lands in
            // Summary, which shows the spinner.
            viewModel.logoutState.value =
                NpsSurveyEvent.Failure((npsSurveyEvent as NpsSurveyEvent.Success).result)
        }
        is NpsSurveyEvent.Failure -> {
            // For example, a null or empty sessionId leaves the flag false, so the confirmation
            // page with its login button is shown.
            if (goToLoginScreen) {
                TrustmarkSpinner()
            } else {
                SessionSummaryConfirmationScreen(
                    sessionInfo = (npsSurveyEvent as NpsSurveyEvent.Failure).error,
                    onPrimaryButtonClick = {
                        OperationAnalyticsID.LogoutPageLoginButton.trackOperationFields()
                        viewModel.endSession()
                    }
                )
            }
        }
        NpsSurveyEvent.Dismissed -> SessionSummaryConfirmationScreen(
            sessionInfo = null,
            onPrimaryButtonClick = {
                viewModel.endSession()
            }
        )
        else -> {}
    }
}

@Composable
fun SessionSummaryConfirmationScreen(
    sessionInfo: SessionInfo? = null,
    logoutProperties: LogoutProperties = get(named(an_2.a(5451))),
    onPrimaryButtonClick: () -> Unit){
    // Only the first key selects success_animation_d_3; the second key and any unknown
    // animationType both fall back to success_animation_d_1.
    val lottieAnimationResId = when (logoutProperties.animationType) {
        an_2.a(5452) -> R.raw.success_animation_d_3
        an_2.a(5453) -> R.raw.success_animation_d_1
        else -> R.raw.success_animation_d_1
    }
    // Because this sits in the composable body, the page view is logged on each composition of
    // this function.
    OperationAnalyticsID.LogoutPageView.trackOperationFields()
    ConfirmationScreen(
                modifier = Modifier.semantics { testTag = an_2.a(22734) },
                title = LocalAppStrings.current.getString(an_2.a(5454), null),
                primaryButtonTitle = LocalAppStrings.current.getString(an_2.a(5455), null),
                lottieAnimation = lottieAnimationResId,
                onPrimaryButtonClick = { onPrimaryButtonClick() },
                content = {
                    Column(modifier = Modifier.padding(15.dp,30.dp)) {
                        LogoutContent(logoutProperties)
                        SessionSummary(sessionInfo)
                        LogoutMgmReferNowView()
                    }
                }
    )
}

@Composable
@NoCoverageGenerated
fun ShowNpsSurveyScreen(sessionInfo: SessionInfo?) {
    val viewModel: LogoutSummaryViewModel = koinViewModel()

    // Runs once per entry into composition. Nothing is called when sessionInfo or its sessionId is
    // null, but an empty id is still passed on because only null is filtered out.
    LaunchedEffect(Unit) {
        sessionInfo?.let {
            sessionInfo.eventId?.let { sessionId ->
                viewModel.showMessage(sessionId)
            }
        }
    }
}

@Composable
fun SessionSummary(sessionInfo: SessionInfo?) {

    // Null session info, as in the Error state, renders nothing.
    sessionInfo ?: return

    val loginTime: String = sessionInfo.loginDateText
    val logoutTime: String = sessionInfo.logoutDateText
    val duration: String = sessionInfo.durationText

    // The card is skipped only when all three values are empty, so a single non-empty value still
    // produces a card holding one row.
    if (loginTime.isEmpty() && logoutTime.isEmpty() && duration.isEmpty()) {
        return
    }

    Card(modifier = Modifier
        .padding(vertical = 30.dp)
        .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color(243, 241, 241),
        contentColor = ThemeColor.Base.Primary.color(),
        border = BorderStroke(
            color = ThemeColor.Base.Border.color(), width = 1.dp,
        )
    ) {
        Column(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth()
        ) {
            // Each row appears on its own condition; the logout-time row gets vertical padding to
            // separate it from the rows above and below.
            if (loginTime.hasContent()) {
                CreateSessionSummaryRow(
                    left = LocalAppStrings.current.getString(an_2.a(5255), null),
                    right = loginTime
                )
            }

            if (logoutTime.hasContent()) {
                CreateSessionSummaryRow(
                    modifier = Modifier
                        .padding(vertical = 3.dp),
                    left = LocalAppStrings.current.getString(an_2.a(5256), null),
                    right = logoutTime
                )
            }

            if (duration.hasContent()) {
                CreateSessionSummaryRow(
                    left = LocalAppStrings.current.getString(an_2.a(5257), null),
                    right = duration
                )
            }
        }

    }
}

@Composable
fun LogoutContent(logoutProperties: LogoutProperties){
    // Text comes from LocalAppStrings for the current composition, and it is centred across the
    // full width.
    val dialogContent = LocalAppStrings.current.getString(an_2.a(5445), null)

    Text(modifier = Modifier
        .fillMaxWidth(1f)
        .semantics {
            testTag = an_2.a(24845)
        }, text = dialogContent, textAlign = TextAlign.Center, style = MaterialTheme.typography.h3)
}

@Composable
fun CreateSessionSummaryRow(
    left: String, right: String, modifier: Modifier = Modifier
) {
    // Both texts share the caption style at Medium weight, and SpaceBetween pushes the label to
    // the start and the value to the end of the row.
    val textStyle = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Medium)
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = left,
            style = textStyle
        )
        Text(
            text = right,
            style = textStyle
        )
    }
}
