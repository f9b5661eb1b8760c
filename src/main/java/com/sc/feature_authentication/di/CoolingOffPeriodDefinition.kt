/*
 * Supplies the cooling-off-period settings: invoke resolves AppConfig2 from the scope with
 * the caller's parameters and two looked-up name strings, then returns
 * featuresDiff.coolingOffPeriod.
 */
package com.sc.feature_authentication.di

import com.sc.core_config.domain.entities.CoolingOffPeriodDiff
import com.sc.core_config.domain.entities.FeaturesDiff
import app.localization.AppConfig2
import crypto.StringLookup
import org.koin.core.scope.Scope
import di.params.DefinitionParameters

internal object CoolingOffPeriodDefinition : Function2<Scope, DefinitionParameters, CoolingOffPeriodDiff?> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CoolingOffPeriodDiff? {
        val instance: DefinitionParameters = parameters
        // The hard cast throws ClassCastException if the resolver returns anything other than an
        // AppConfig2.
        val appConfig2 = scope.get<AppConfig2>() as AppConfig2
        val featuresDiff: FeaturesDiff? = appConfig2.featuresDiff
        // The safe call yields null whenever featuresDiff is null, so consumers get no value
        // rather than an error.
        return featuresDiff?.coolingOffPeriod
    }
}
