/*
 * Supplies the multi-language settings by resolving AppConfig2 from the scope with the
 * caller's parameters and two looked-up name strings, then reading featuresDiff.multiLanguage.
 */
package com.sc.feature_authentication.di

import com.sc.core_config.domain.entities.FeaturesDiff
import com.sc.core_config.domain.entities.MultiLanguageDiff
import app.localization.AppConfig2
import crypto.StringLookup
import org.koin.core.scope.Scope
import di.params.DefinitionParameters

internal object MultiLanguageDefinition : Function2<Scope, DefinitionParameters, MultiLanguageDiff?> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MultiLanguageDiff? {
        val instance: DefinitionParameters = parameters
        // The cast throws ClassCastException if the resolved object is not an AppConfig2.
        val appConfig2 = scope.get<AppConfig2>() as AppConfig2
        val featuresDiff: FeaturesDiff? = appConfig2.featuresDiff
        // Null whenever featuresDiff is null.
        return featuresDiff?.multiLanguage
    }
}
