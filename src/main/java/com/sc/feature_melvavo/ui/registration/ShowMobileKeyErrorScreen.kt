/*
 * The mobile-key failure screen with its analytics, and the error-analytics helper the
 * registration screens share. Moved out of MobileKeyRegistrationContainer.kt unchanged, so the
 * login screen's status dialogs can use the error screen on their own.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.compose.runtime.Composable
import app.localization.CommonStrings
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.ui_components.LocalTranslator
import eqwhbtf.an_2
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * Uses the StandardAnalytics singleton rather than Koin, so it can be called from non-composable
 * callbacks such as validateCb. The error info is set first, and then the event named by errorType
 * is tracked.
 */
fun sendErrorAnalytics(
    errorType: String,
    errorDetails: String,
    pagination: String,
    relatedErrorInfo: String
) {
    val analytics = StandardAnalytics.getInstance()
    analytics.setDataValue("errorDetails", errorDetails)
    analytics.setDataValue("pagination", pagination)
    analytics.setDataValue("relatedErrorInfo", relatedErrorInfo)
    analytics.sendPage(errorType)
}

/**
 * Full-screen failure view with analytics. The unsuccessful page view and an error event are sent
 * while composing, before anything is drawn. A null title or body falls back to translated
 * defaults, while a null buttonText is passed through unchanged. The primary button runs the
 * caller's action first and then tracks the try-again event.
 */
@Composable
fun showMobileKeyErrorScreen(
    title: String? = null,
    body: String? = null,
    buttonText: String? = null,
    isCustomerServiceTextRequired: Boolean = true,
    onButtonClick: () -> Unit,
    secondaryButtonTitle: String? = null,
    buttonsWidthSame: Boolean = true,
    onSecondaryButtonClick: () -> Unit = {}
) {
    StandardAnalytics.getInstance().trackScreen(AppKey.MobileKeyActivationUnSuccess.value)
    StandardAnalytics.getInstance().firePageLoaded()
    sendErrorAnalytics(
        OperationAnalyticsID.navigation.value,
        an_2.a(17778),
        an_2.a(17779),
        an_2.a(17780)
    )

    val finalTitle = title ?: LocalTranslator.current.translate(an_2.a(17781), null)
    val finalBody = body ?: CommonStrings.CommonErrors.errorMessageBody()

    MobileKeyErrorScreen(
        buttonText = buttonText,
        isCustomerServiceTextRequired = isCustomerServiceTextRequired,
        title = finalTitle,
        body = finalBody,
        onRetryButtonClick = {
            onButtonClick()

            OperationAnalyticsID.MobileKeyRegisterUnSuccessTryAgainCTA.trackOperationFields()
        },
        secondaryButtonTitle = secondaryButtonTitle,
        buttonsWidthSame = buttonsWidthSame,
        onSecondaryButtonClick = onSecondaryButtonClick
    )
}
