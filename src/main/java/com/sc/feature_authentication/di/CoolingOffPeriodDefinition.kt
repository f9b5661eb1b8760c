/*
 * Supplies the cooling-off-period settings: invoke resolves AppConfig2 through ScopeResolver with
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
import app.session.csl.ScopeResolver

internal object CoolingOffPeriodDefinition : Function2<Scope, DefinitionParameters, CoolingOffPeriodDiff?> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CoolingOffPeriodDiff? {
        val instance: DefinitionParameters = parameters
        // The hard cast throws ClassCastException if the resolver returns anything other than an
        // AppConfig2.
        val appConfig2 = ScopeResolver.resolveInstance(scope, StringLookup.decode(2818), instance, StringLookup.decode(2819), AppConfig2::class.java, null, null) as AppConfig2
        val it: FeaturesDiff? = appConfig2.featuresDiff
        // The safe call yields null whenever featuresDiff is null, so consumers get no value
        // rather than an error.
        return it?.coolingOffPeriod
    }
}
