/*
 * Supplies TermsConfig as the DisplayItem binding, built with an authProvider taken from the
 * scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.config3.TermsConfig
import display.DisplayItem
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object DisplayItemFactory : Function2<Scope, ParametersHolder, DisplayItem> {
    /**
     * parameters is ignored, and each call returns a new TermsConfig.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisplayItem {
        return TermsConfig(
            authProviderExt = scope.get()
        )
    }
}
