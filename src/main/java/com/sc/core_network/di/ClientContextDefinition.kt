/*
 * Provides a ClientContext built with its no-argument constructor.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.entities.bsoi.header.ClientContext
import org.koin.core.scope.Scope

internal object ClientContextDefinition : Function2<Scope, ParametersHolder, ClientContext> {

    /**
     * Both scope and parameters are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientContext = ClientContext()
}
