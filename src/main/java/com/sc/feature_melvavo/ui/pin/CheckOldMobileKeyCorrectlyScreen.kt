/*
 * Shows the mobile key PIN screen wired to validation: each entered pin is checked by the injected
 * MobileKeyAuthenticator, and the result goes to the optional callback.
 */
package com.sc.feature_melvavo.ui.pin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eqwhbtf.an_2
import app.i18n.Translations
import mobilekey.MobileKeyScreenProperties
import mobilekeyscreen.MobileKeyScreenState
import org.koin.androidx.compose.get
import app.melvavo.session.MobileKeyAuthenticator

@Composable
fun CheckOldMobileKeyCorrectlyScreen(
    properties: MobileKeyScreenProperties,
    modifier: Modifier = Modifier,
    commonValidateErrorTips: String = an_2.a(25676),
    continueAction: () -> Unit
) {
    val pinValidationUseCase: MobileKeyAuthenticator = get()
    MobileKeyScreen(properties, modifier, { pin ->
        val result = pinValidationUseCase.validateMobileKey(pin)
        properties.onPinValidated?.invoke(result)
        // Timeout is tested before validity, so a timed-out result gets the timeout tip even if
        // also marked valid.
        val tips = when {
            result.isTimeout -> an_2.a(28240)
            result.isValid -> an_2.a(28241)
            else -> commonValidateErrorTips
        }
        Translations.translate(tips)
    }, continueAction)
}

/**
 * The old-key check as the mobile key validation screen calls it, with a MobileKeyScreenState: the
 * key screen shows its message as the title, the lock picture, and the forgot-PIN link with its
 * confirmation; an entered key and the check's answer go to the state's actions.
 */
@Composable
fun CheckOldMobileKeyCorrectlyScreen(
    state: MobileKeyScreenState,
    modifier: Modifier = Modifier,
    continueAction: () -> Unit
) {
    // By what the one caller (MobileKeyValidateFragment) passes: the screen's message under
    // errorMessage, the forgot-PIN text under deviceId.
    CheckOldMobileKeyCorrectlyScreen(
        properties = MobileKeyScreenProperties(
            title = state.errorMessage,
            backgroundImg = state.deviceIcon,
            linkText = state.deviceId,
            onLinkClick = state.onConfirmationRequest,
            onMobileKeyEntered = state.onSubmit,
            onPinValidated = state.onValidationResponse,
        ),
        modifier = modifier,
        continueAction = continueAction
    )
}
