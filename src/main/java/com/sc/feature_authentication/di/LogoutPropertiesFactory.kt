/*
 * Supplies LogoutProperties by resolving AppConfig2 from the scope and returning the value held in
 * features.logout, not the wrapper.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.LogoutProperties
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object LogoutPropertiesFactory : Function2<Scope, ParametersHolder, LogoutProperties> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogoutProperties {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.logout.value
    }
}
