package com.sc.feature_authentication.ui.onboarding

import app.auth.EnableBiometricExceptionEntity
import com.sc.core_utils.NoCoverageGenerated

/**
 * Actions on the onboarding screen.
 */
@NoCoverageGenerated
sealed class OnBoardingAction {
    object Retry : OnBoardingAction()

    /**
     * Action carrying an exception entity.
     *
     * @param type The entity describing the exception.
     */
    data class Open(val type: EnableBiometricExceptionEntity) : OnBoardingAction()

    object Cancel : OnBoardingAction()

    object Close : OnBoardingAction()
}
