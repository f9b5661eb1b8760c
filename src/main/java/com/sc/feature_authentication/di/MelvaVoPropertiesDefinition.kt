/*
 * Builds MelvaVoProperties by resolving an AppConfig2 from the scope and returning the
 * value held in its melvaVo feature entry.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.MelvaVoProperties
import app.localization.AppConfig2
import crypto.StringLookup
import org.koin.core.scope.Scope

internal object MelvaVoPropertiesDefinition : Function2<Scope, ParametersHolder, MelvaVoProperties> {
    /**
     * The resolved object is cast to AppConfig2 without a check, so a null or an object of another
     * type under that lookup throws here instead of yielding a default.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MelvaVoProperties {
        // Resolves the app configuration from the scope and reads its soft token settings
        return (scope.get<AppConfig2>() as AppConfig2).features.melvaVo.value
    }
}
