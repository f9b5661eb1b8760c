/*
 * Wraps a deferred Koin lookup of TrackingSdk: construction does no work, and resolution happens
 * only when the function is called.
 */
package com.sc.ui

import app.analytics.TrackingSdk
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject TrackingSdk from Koin
 */
internal class InjectTrackingSdk(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TrackingSdk {
    /**
     * Resolution fails with a Koin exception if TrackingSdk has no matching definition.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TrackingSdk =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = TrackingSdk::class,
            qualifier = qualifier
        )
}
