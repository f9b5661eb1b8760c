/*
 * Supplies two small composable slots: a close icon drawn with the solid X Proton icon, and a
 * column-scoped text showing CommonText.CommonButtonText.done().
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import ui.text.CommonText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.systemBarsPadding
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_resources.R
import app.common.dialPhoneNumber
import eqwhbtf.an_2
import palette.AppColors
import status.StatusContent
import typography.AppTypography
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

val otpCloseIconLambda: @Composable (() -> Unit) =  {
    ProtonIcon(ProtonIcons.XSolid)
}

val otpPlaceholderLambda: @Composable (ColumnScope.() -> Unit) =  {
    Text(CommonText.CommonButtonText.done())
}

/*
 * Shows the result of generating an offline key. OfflineOTPScreen chooses between a success layout
 * and a failure layout, based only on whether the key string is empty. The success path shows a
 * close button, a body holding an icon, a translated heading and the key, and an OK button pinned
 * to the bottom. The failure path places translated text and a call link inside the shared
 * ConfirmationScreen. Both paths record a screen view and a navigation operation, and every user
 * action goes back to the caller through the onClose and onDoneButtonClick lambdas.
 */
/**
 * Only the failure branch reads contactNumber, and it force-unwraps it there, so the value must be
 * non-null whenever offlineMobileKey is empty; when the key is non-empty, contactNumber is
 * ignored.
 */
@Composable
fun OfflineOTPScreen(
    offlineMobileKey: String,
    contactNumber: String? = an_2.a(38088),
    onClose: () -> Unit,
    onDoneButtonClick: () -> Unit,
) {
    // An empty key means generation failed
    if (offlineMobileKey.isEmpty()) {
        OfflineFailureScreen(
            contactNumber = contactNumber!!,
            onDoneButtonClick = onDoneButtonClick
        )
    } else {
        OfflineSuccessScreen(offlineMobileKey, onClose, onDoneButtonClick)
    }
}

@Composable
fun OfflineSuccessScreen(
    offlineMobileKey: String,
    onClose: () -> Unit,
    onDoneButtonClick: () -> Unit,
) {
    // These tracking calls sit directly in the composable body rather than in an effect, so they
    // fire on every recomposition of this screen, not just when it first appears.
    StandardAnalytics.getInstance().trackScreen(AppKey.LoginGenerateOfflinePinResult.value)
    OperationAnalyticsID.navigation.trackOperationFields()

    Column(
        modifier = Modifier
            .semantics { contentDescription = an_2.a(40920) }
            .fillMaxSize()
            .background(AppColors.Base.Background.color())
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // As the first child aligned to End, the close control sits in the top trailing corner.
        // The inner Icon passes a null contentDescription because the semantics on the IconButton
        // already supply the spoken label.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.End)
                .semantics { contentDescription = an_2.a(6387) },
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }

        // weight(1f) gives Body all the height left after the close button and DoneButton are
        // measured, which pushes the OK button to the bottom edge.
        Body(Modifier.weight(1f), offlineMobileKey = offlineMobileKey)

        DoneButton(onClick = { onDoneButtonClick() })
    }
}

@Composable
private fun DoneButton(
    onClick: () -> Unit,
) {
    // The Box draws the full-width shadowed surface strip behind the button. This is why every
    // ProtonButton elevation below is zero: the button adds no second shadow on top of this one.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .shadow(8.dp)
            .background(AppColors.Semantic.Surface.color()),
    ) {
        ProtonButton(
            onClick = onClick,
            modifier = Modifier
                .semantics { contentDescription = an_2.a(11202) }
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 24.dp),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
            ),
            content = {
                Text(text = stringResource(android.R.string.ok))
            }
        )
    }
}

@Composable
private fun Body(
    modifier: Modifier = Modifier, offlineMobileKey: String
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The shield image has its own accessibility description, so screen readers announce it
        // even though it is decorative.
        Image(
            painter = painterResource(R.drawable.ic_circle_shield),
            contentDescription = an_2.a(38081),
            modifier = Modifier.padding(top = 54.dp)
        )

        Text(
            text = LocalTranslations.current.translate(an_2.a(38082), null),
            modifier = Modifier.padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 10.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.headline.copy(color = AppColors.Semantic.TextPrimary.color())
        )

        // The key is shown exactly as passed, with no grouping or formatting. The wide 25.sp
        // letterSpacing keeps each character visually separate so the user can copy it by hand.
        Text(
            text = offlineMobileKey,
            modifier = Modifier.padding(top = 30.dp),
            letterSpacing = 25.sp,
            style = AppTypography.display.copy(color = AppColors.Semantic.TextPrimary.color())
        )
    }
}

@Composable
fun OfflineFailureScreen(
    contactNumber: String,
    onDoneButtonClick: () -> Unit,
) {
    // The context is read during composition because the link's click lambda runs later, outside
    // composition, where LocalContext cannot be accessed.
    val context = LocalContext.current
    // The same per-recomposition tracking as the success path applies here, but it uses the error
    // page key so the two outcomes are counted separately.
    StandardAnalytics.getInstance().trackScreen(AppKey.AuthResultErrorPage.value)
    OperationAnalyticsID.navigation.trackOperationFields()
    // ConfirmationScreen supplies the failure title, message and main button. Its button reports
    // to the same onDoneButtonClick as the success OK button, so the caller handles both outcomes
    // in one place.
    ConfirmationScreen(
        title = StatusContent.title(),
        message = StatusContent.Failure.message(),
        onPrimaryButtonClick = onDoneButtonClick,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 33.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = LocalTranslations.current.translate(an_2.a(21540), null),
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .semantics { contentDescription = an_2.a(40491) },
                    color = AppColors.Semantic.TextPrimary.color(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.headline
                )

                Text(
                    text = LocalTranslations.current.translate(an_2.a(21541), null),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = 24.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypography.body
                )

                // Tapping the link opens the phone dialer with contactNumber filled in; the link's
                // label comes from StatusContent, not the translator.
                ProtonLink(
                    onClick = { context.dialPhoneNumber(contactNumber) },
                    text = StatusContent.linkLabel(),
                    style = AppTypography.link,
                    noUnderline = true,
                )
            }
        },
    )
}
