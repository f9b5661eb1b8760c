/*
 * Provides a BSOIResponseHeader built with its no-argument constructor.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.entities.bsoi.response.BSOIResponseHeader
import org.koin.core.scope.Scope

internal object BsoiResponseHeaderDefinition : Function2<Scope, ParametersHolder, BSOIResponseHeader> {

    /**
     * Both scope and parameters are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BSOIResponseHeader = BSOIResponseHeader()
}
