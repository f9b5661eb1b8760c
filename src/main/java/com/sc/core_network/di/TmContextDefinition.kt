/*
 * Provides a TMContext built with its no-argument constructor.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.entities.bsoi.header.TMContext
import org.koin.core.scope.Scope

internal object TmContextDefinition : Function2<Scope, ParametersHolder, TMContext> {

    /**
     * Both scope and parameters are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TMContext {
        return TMContext()
    }
}
