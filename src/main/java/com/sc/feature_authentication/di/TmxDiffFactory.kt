/*
 * Reads tmx from the AppConfig's optional featuresDiff. A null featuresDiff short-circuits the
 * safe call, so the result is null.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.TmxDiff
import config.AppConfig
import org.koin.core.scope.Scope

object TmxDiffFactory : Function2<Scope, a_2, TmxDiff?> {
    override fun invoke(scope: Scope, params: a_2): TmxDiff? {
        return scope.get<AppConfig>(qualifier = null, parameters = null).featuresDiff?.tmx
    }
}
