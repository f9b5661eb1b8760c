/*
 * Builds a TranslationLoader from one dependency, resolved from the scope by its parameter type.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.config3.TranslationLoader
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object TranslationLoaderFactory : Function2<Scope, ParametersHolder, TranslationLoader> {
    /**
     * parameters is never read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TranslationLoader = TranslationLoader(scope.get())
}
