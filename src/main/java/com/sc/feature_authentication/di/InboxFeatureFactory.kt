/*
 * Provides the inbox FeatureConfig by reading features.inbox from the unqualified AppConfig in the
 * scope. The declared type is nullable, so consumers must allow for null.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.InboxProperties
import config.AppConfig
import org.koin.core.scope.Scope

object InboxFeatureFactory : Function2<Scope, a_2, FeatureConfig<InboxProperties>?> {
    override fun invoke(scope: Scope, params: a_2): FeatureConfig<InboxProperties>? {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.inbox
    }
}
