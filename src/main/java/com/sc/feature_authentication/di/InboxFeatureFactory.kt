/*
 * Provides the inbox FeatureConfig by reading features.inbox from the unqualified AppConfig2 in the
 * scope. The declared type is nullable, so consumers must allow for null.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.InboxProperties
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object InboxFeatureFactory : Function2<Scope, ParametersHolder, FeatureConfig<InboxProperties>?> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureConfig<InboxProperties>? {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.inbox
    }
}
