/*
 * Builds a TranslationLoader from one dependency, resolved from the scope by its parameter type.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import app.config3.TranslationLoader
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object TranslationLoaderFactory : Function2<Scope, a_2, TranslationLoader> {
    /**
     * parameters is never read.
     */
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): TranslationLoader = TranslationLoader(scope.get())
}
