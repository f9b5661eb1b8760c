/*
 * Defines the four steps of the offline key flow as singleton objects, compared by identity.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

sealed class GenerateOfflineMobileKeyState {
    object ConfirmationState: GenerateOfflineMobileKeyState()
    object OtpEntryState: GenerateOfflineMobileKeyState()
    object IntroState: GenerateOfflineMobileKeyState()
    object ChallengeCodeState: GenerateOfflineMobileKeyState()
}
