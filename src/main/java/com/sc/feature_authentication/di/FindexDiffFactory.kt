/*
 * Reads findex from the AppConfig's optional featuresDiff. When featuresDiff is null, the safe
 * call yields null instead of throwing.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.FindexDiff
import config.AppConfig
import org.koin.core.scope.Scope

object FindexDiffFactory : Function2<Scope, a_2, FindexDiff?> {
    override fun invoke(scope: Scope, params: a_2): FindexDiff? {
        return scope.get<AppConfig>(qualifier = null, parameters = null).featuresDiff?.findex
    }
}
