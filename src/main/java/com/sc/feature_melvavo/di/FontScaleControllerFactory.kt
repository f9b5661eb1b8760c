/*
 * Supplies a plain FontScaleController, built with no arguments and without any scope lookups.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.theme3.FontScaleController

internal object FontScaleControllerFactory : Function2<Scope, ParametersHolder, FontScaleController> {
    override fun invoke(scope: Scope, params: ParametersHolder): FontScaleController = FontScaleController()
}
