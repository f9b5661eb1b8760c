/*
 * The onboarding journey's settings under features.onboarding: the journey's web route per
 * language (BaseOnBoardingViewModel.navigateByLanguage) and the prerequisites page per language
 * (the landing's prerequisites sheet). Empty until the configuration document fills them.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingConfig(
    val routes: OnboardingRoutes = OnboardingRoutes(),
    val prerequisiteUrls: PrerequisiteUrls = PrerequisiteUrls()
)

@Serializable
data class OnboardingRoutes(
    val english: String = "",
    val chinese: String = ""
)

@Serializable
data class PrerequisiteUrls(
    val englishUrl: String = "",
    val chineseUrl: String = ""
)
