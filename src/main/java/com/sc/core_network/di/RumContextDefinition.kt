/*
 * Provides a RumContext built with its no-argument constructor.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.entities.bsoi.header.RumContext
import org.koin.core.scope.Scope

internal object RumContextDefinition : Function2<Scope, ParametersHolder, RumContext> {

    /**
     * Both scope and parameters are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RumContext {
        return RumContext()
    }
}
