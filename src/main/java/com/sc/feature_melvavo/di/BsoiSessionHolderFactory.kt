/*
 * Builds a BsoiSessionHolder from two dependencies resolved from the scope.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import app.melvavo.session.BsoiSessionHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object BsoiSessionHolderFactory : Function2<Scope, a_2, BsoiSessionHolder> {
    /**
     * Both types are inferred from the constructor parameters, and parameters is unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): BsoiSessionHolder =
        BsoiSessionHolder(
            scope.get(),
            scope.get()
        )

}
