/*
 * Provides a ServiceContext built with its no-argument constructor.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.entities.bsoi.header.ServiceContext
import org.koin.core.scope.Scope

internal object ServiceContextDefinition : Function2<Scope, ParametersHolder, ServiceContext> {

    /**
     * Both scope and parameters are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceContext = ServiceContext()
}
