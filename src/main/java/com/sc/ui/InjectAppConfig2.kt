/*
 * Function object that fetches AppConfig2 from the Koin scope of the supplied ComponentCallbacks,
 * deferring resolution until invoke runs.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import app.localization.AppConfig2
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject AppConfig2 from Koin
 */
internal class InjectAppConfig2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppConfig2 {
    /**
     * Nothing is cached here, so repeated calls repeat the lookup.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppConfig2 =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = AppConfig2::class,
            qualifier = qualifier
        )
}
