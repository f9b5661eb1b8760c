package com.sc.feature_authentication.di

import com.sc.feature_authentication.ui.onboarding.BaseOnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import org.koin.core.definition.Definition

/**
 * Makes BaseOnBoardingViewModel resolve to its concrete implementation (OnBoardingViewModel).
 */
internal val BaseOnBoardingViewModelDefinition: Definition<BaseOnBoardingViewModel> = {
    get<OnBoardingViewModel>()
}
