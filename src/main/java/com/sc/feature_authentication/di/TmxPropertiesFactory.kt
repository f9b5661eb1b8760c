/*
 * Returns the unwrapped TmxProperties by reading features.tmx from the scope's AppConfig2 and
 * taking its value, which is declared non-null.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.TmxProperties
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object TmxPropertiesFactory : Function2<Scope, ParametersHolder, TmxProperties> {
    override fun invoke(scope: Scope, params: ParametersHolder): TmxProperties {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.tmx.value
    }
}
