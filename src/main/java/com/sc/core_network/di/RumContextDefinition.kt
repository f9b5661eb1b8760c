/*
 * Provides a RumContext built with its no-argument constructor.
 */
package com.sc.core_network.di

import di.params.a_2
import com.sc.core_model.entities.bsoi.header.RumContext
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object RumContextDefinition : Function2<Scope, a_2, RumContext> {

    /**
     * Both scope and parameters are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: a_2): RumContext {
        return RumContext()
    }
}
