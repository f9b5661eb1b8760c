/*
 * Supplies a plain FontScaleController, built with no arguments and without any scope lookups.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.theme3.FontScaleController

internal object FontScaleControllerFactory : Function2<Scope, a_2, FontScaleController> {
    override fun invoke(scope: Scope, params: a_2): FontScaleController = FontScaleController()
}
