/*
 * Returns the session-idle FeatureConfig from the scope's AppConfig2. When features.sessionIdle is
 * null, the factory returns null, and consumers must handle that case.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SessionIdleProperties
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object SessionIdleFeatureFactory : Function2<Scope, ParametersHolder, FeatureConfig<SessionIdleProperties>?> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureConfig<SessionIdleProperties>? {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.sessionIdle
    }
}
