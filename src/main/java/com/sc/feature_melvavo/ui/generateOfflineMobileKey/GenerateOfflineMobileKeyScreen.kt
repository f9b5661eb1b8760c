/*
 * Drives the offline mobile key flow by reading the view model's screenState and drawing the
 * matching step. The usual path is intro, then PIN confirmation, then challenge code entry, then
 * the OTP step. The view model's callbacks and the cancel lambdas here move the flow by writing to
 * screenState. Cancelling steps back one stage, and the OTP step leaves by popping the navigation
 * back stack.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.ui.pin.PinValidationResult
import com.sc.feature_melvavo.ui.pin.CheckOldMobileKeyCorrectlyScreen
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_resources.R
import crypto.StringLookup
import mobilekey.MobileKeyScreenProperties
import validation.PinValidationBus
import ui.text.MelvaVoForgotPinText

@Composable
internal fun GenerateOfflineMobileKeyScreen(viewModel: GenerateOfflineMobileKeyViewModel, contactNumber: String? = StringLookup.get(27788)) {
    // collectAsState subscribes to the flow, so any write to screenState recomposes this function
    // and switches the shown step.
    val screenState = viewModel.screenState.collectAsState().value

    when(screenState) {
        GenerateOfflineMobileKeyState.IntroState -> {
            GenerateOfflineMobileKeyIntroScreen(viewModel)
        }
        GenerateOfflineMobileKeyState.ConfirmationState -> {
            // Mode 0 picks one title key; every other mode value falls through to the second key.
            val title =
                if (viewModel.mode == 0) {
                    LocalTranslations.current.translate(StringLookup.get(27789), null)
                } else {
                    LocalTranslations.current.translate(StringLookup.get(27790), null)
                }
            val forgotPinText = MelvaVoForgotPinText.forgotPin()
            val shieldImage = R.drawable.ic_circle_shield

            CheckOldMobileKeyCorrectlyScreen(
                properties = MobileKeyScreenProperties(
                    title = title,
                    linkText = forgotPinText,
                    backgroundImg = shieldImage,
                    onLinkClick = viewModel::showConfirmationDialog,
                    onMobileKeyEntered = { mobileKey, _, _ -> viewModel.mobileKeyValidateSuccessful(mobileKey) },
                    onPinValidated = {
                        if (it.isDeviceBlocked) {
                            // Only device-blocked errors get a reaction here, and other error
                            // responses are ignored by this lambda. Authentication is cleared
                            // first, then the account-locked handler runs, and last ACCOUNT_LOCKED
                            // is posted to PinValidationResults.liveData.
                            viewModel.configProvider.value.clearAuthentication()
                            viewModel.actionHandler.onAccountLocked()
                            PinValidationBus.results.value = PinValidationResult.ACCOUNT_LOCKED
                        }
                    }
                ),
                modifier = Modifier.semantics(
                    mergeDescendants = false,
                    properties = {
                        contentDescription = StringLookup.get(42647)
                    }
                ),
                continueAction = {
                    viewModel.screenState.value = GenerateOfflineMobileKeyState.IntroState
                }

            )
        }
        GenerateOfflineMobileKeyState.ChallengeCodeState -> {
            OfflineTransactionChallengeCodeScreen(
                onChallengePinReady = { challengeCode, _, _ -> viewModel.generateOfflineMobileKeyFromChallengeCode(challengeCode) },
                cancelAction = @NoCoverageGenerated {
                    // Cancelling the challenge code returns to confirmation rather than intro, so
                    // the user re-enters the PIN before trying again.
                    viewModel.screenState.value = GenerateOfflineMobileKeyState.ConfirmationState
                }
            )
        }
        GenerateOfflineMobileKeyState.OtpEntryState -> {
            // The OTP screen reads mobileKeyState, a separate flow from screenState, so it also
            // recomposes when the key result changes. contactNumber comes from the default lookup
            // unless the caller passes a value.
            OfflineOTPScreen(
                offlineMobileKey = viewModel.mobileKeyState.collectAsState().value,
                contactNumber = contactNumber,
                onClose = {
                    viewModel.navigationActions.value.popBackStack()
                },
                onDoneButtonClick = {
                    viewModel.navigationActions.value.popBackStack()
                }
            )
        }
    }
}
