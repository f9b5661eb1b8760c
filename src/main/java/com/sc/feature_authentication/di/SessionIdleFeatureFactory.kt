/*
 * Returns the session-idle FeatureConfig from the scope's AppConfig. When features.sessionIdle is
 * null, the factory returns null, and consumers must handle that case.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SessionIdleProperties
import config.AppConfig
import org.koin.core.scope.Scope

object SessionIdleFeatureFactory : Function2<Scope, a_2, FeatureConfig<SessionIdleProperties>?> {
    override fun invoke(scope: Scope, params: a_2): FeatureConfig<SessionIdleProperties>? {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.sessionIdle
    }
}
