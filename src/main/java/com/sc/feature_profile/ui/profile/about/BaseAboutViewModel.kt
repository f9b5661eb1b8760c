/*
 * Shared base for about-screen view models that resolves configuration and translation
 * dependencies through Koin.
 */
package com.sc.feature_profile.ui.profile.about

import androidx.lifecycle.ViewModel
import app.common.AppInfoProvider
import com.sc.core_config.domain.entities.AboutScreenProperties
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import app.localization.AppConfig2 as AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.i18n.Translator

abstract class BaseAboutViewModel(
    actions: ProfileInnerNavigationActions
) : ViewModel(), KoinComponent {
    private val appConfig by inject<AppConfig>()
    private val appInfoProvider by inject<AppInfoProvider>()
    protected val featureService: Translator by inject()
    /**
     * Read once when the view model is built; reading appConfig here resolves its lazy injection
     * right away, so AppConfig must already be registered.
     */
    protected val screenProperties: AboutScreenProperties = appConfig.features.profileFeature.aboutScreenProperties
}
