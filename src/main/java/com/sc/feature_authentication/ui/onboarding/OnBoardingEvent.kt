package com.sc.feature_authentication.ui.onboarding

import app.auth.CreateCredentialExceptionEntity
import com.sc.core_utils.NoCoverageGenerated

/**
 * UI events emitted by [OnBoardingViewModel].
 */
@NoCoverageGenerated
sealed class OnBoardingEvent {
    /** Emitted when a submission result is neither a success nor an error. */
    object Idle : OnBoardingEvent()

    object Loading : OnBoardingEvent()

    /** Credential submission succeeded. */
    object Submitted : OnBoardingEvent()

    /**
     * Credential submission failed.
     * Carries the error details in [error].
     */
    data class ShowError(val error: CreateCredentialExceptionEntity) : OnBoardingEvent()

    object Dismiss : OnBoardingEvent()
}
