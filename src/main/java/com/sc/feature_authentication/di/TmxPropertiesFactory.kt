/*
 * Returns the unwrapped TmxProperties by reading features.tmx from the scope's AppConfig and
 * taking its value, which is declared non-null.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.TmxProperties
import config.AppConfig
import org.koin.core.scope.Scope

object TmxPropertiesFactory : Function2<Scope, a_2, TmxProperties> {
    override fun invoke(scope: Scope, params: a_2): TmxProperties {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.tmx.value
    }
}
