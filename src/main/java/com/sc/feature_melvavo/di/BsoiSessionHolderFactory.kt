/*
 * Builds a BsoiSessionHolder from two dependencies resolved from the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.melvavo.session.BsoiSessionHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object BsoiSessionHolderFactory : Function2<Scope, ParametersHolder, BsoiSessionHolder> {
    /**
     * Both types are inferred from the constructor parameters, and parameters is unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BsoiSessionHolder =
        BsoiSessionHolder(
            scope.get(),
            scope.get()
        )

}
