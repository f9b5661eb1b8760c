/*
 * Reads tmx from the AppConfig2's optional featuresDiff. A null featuresDiff short-circuits the
 * safe call, so the result is null.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.TmxDiff
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object TmxDiffFactory : Function2<Scope, ParametersHolder, TmxDiff?> {
    override fun invoke(scope: Scope, params: ParametersHolder): TmxDiff? {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).featuresDiff?.tmx
    }
}
