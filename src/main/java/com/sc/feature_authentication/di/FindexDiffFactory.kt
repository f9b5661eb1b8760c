/*
 * Reads findex from the AppConfig2's optional featuresDiff. When featuresDiff is null, the safe
 * call yields null instead of throwing.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.FindexDiff
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object FindexDiffFactory : Function2<Scope, ParametersHolder, FindexDiff?> {
    override fun invoke(scope: Scope, params: ParametersHolder): FindexDiff? {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).featuresDiff?.findex
    }
}
