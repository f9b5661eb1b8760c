package com.sc.feature_authentication.ui.onboarding

import com.sc.core_utils.NoCoverageGenerated
import idv.core.IDVExceptionEntity as IdvErrorEntity

/**
 * Navigation commands emitted by [OnBoardingViewModel].
 */
@NoCoverageGenerated
sealed class OnBoardingNavigation {
    object Back : OnBoardingNavigation()

    /**
     * Carries an optional message.
     *
     * @param message Text to show, if any.
     */
    data class Message(val message: String?) : OnBoardingNavigation()

    /**
     * Navigation carrying an [IdvErrorEntity] argument.
     */
    data class Navigate(val data: IdvErrorEntity) : OnBoardingNavigation()
}
