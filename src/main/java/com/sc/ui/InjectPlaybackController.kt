/*
 * Supplies a PlaybackController by asking Koin each time the function is invoked, and the
 * callbacks object selects the scope that is searched.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.ui.PlaybackController

/**
 * Inject PlaybackController from Koin
 */
internal class InjectPlaybackController(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PlaybackController {
    /**
     * A null qualifier selects the unqualified definition, and null parameters pass none to it.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PlaybackController =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = PlaybackController::class,
            qualifier = qualifier
        )
}
