/*
 * Provides a TwoFA built with its no-argument constructor.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.entities.bsoi.response.TwoFA
import org.koin.core.scope.Scope

internal object TwoFADefinition : Function2<Scope, ParametersHolder, TwoFA> {

    /**
     * Both scope and parameters are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TwoFA {
        return TwoFA()
    }
}
