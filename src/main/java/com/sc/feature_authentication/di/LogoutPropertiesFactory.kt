/*
 * Supplies LogoutProperties by resolving AppConfig from the scope and returning the value held in
 * features.logout, not the wrapper.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.LogoutProperties
import config.AppConfig
import org.koin.core.scope.Scope

object LogoutPropertiesFactory : Function2<Scope, a_2, LogoutProperties> {
    override fun invoke(scope: Scope, params: a_2): LogoutProperties {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.logout.value
    }
}
