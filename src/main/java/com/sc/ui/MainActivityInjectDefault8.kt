/*
 * Defers a FontScaleController lookup: each invoke passes the stored parameters, the class and the
 * qualifier to the object obtained from callbacks, and returns its result.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.theme3.FontScaleController

internal class MainActivityInjectDefault8(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any =
        callbacks.getKoinScope().get(
            clazz = FontScaleController::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
