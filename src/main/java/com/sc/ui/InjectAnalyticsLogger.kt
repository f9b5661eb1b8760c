/*
 * Function object that returns AnalyticsLogger from Koin, deferring resolution to invoke and using
 * the callbacks' scope, the qualifier and the parameters.
 */
package com.sc.ui

import app.analytics.AnalyticsLogger
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject AnalyticsLogger from Koin
 */
internal class InjectAnalyticsLogger(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AnalyticsLogger {
    /**
     * A missing definition surfaces as a Koin exception at call time, not at construction.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AnalyticsLogger =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = AnalyticsLogger::class,
            qualifier = qualifier
        )
}
