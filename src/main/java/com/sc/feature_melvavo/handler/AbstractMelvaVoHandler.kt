/*
 * Provides the shared base for soft token stage handlers. Each handler holds a router and the
 * current context, and its helpers move control between stages. doNextHandler asks the
 * handler's own router for the handler of the next stage and passes it the context through
 * setCurrentContext. A null stage ends the flow through the callback's onFinished, and
 * handleException routes errors to the callback's onError.
 */
package com.sc.feature_melvavo.handler

import com.sc.core_logger.Logger
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import app.minevo.MelvaVoHandlerRouter
import strings.StringLookup
import viewmodel.BaseViewModel

/**
 * Base handler of one [MelvaVoStage] of the soft token flow.
 *
 * @param E The type of the view model, extending [BaseViewModel].
 * @param C The type of the callback, extending [MelvaVoCallback].
 *
 * @property handlerFactory The [MelvaVoHandlerRouter] that finds the handler of a [MelvaVoStage].
 * @property currentContext The [MelvaVoContext] passed on to the next handler.
 */
abstract class AbstractMelvaVoHandler<T, E : BaseViewModel, R, C : MelvaVoCallback> {
    /**
     * The router definition assigns it; doNextHandler reads it from this handler, so a null
     * router means no next handler is found.
     */
    var handlerFactory: MelvaVoHandlerRouter<T,E,R,C>? = null
    var currentContext: MelvaVoContext<T,E,R,C>? = null
        protected set

    abstract fun getStage(): MelvaVoStage

    open suspend fun setCurrentContext (currentContext: MelvaVoContext<T, E, R, C>) {
        Logger.debug(StringLookup.get(33180))
        this.currentContext = currentContext
    }

    suspend fun handleException(
        ex: Exception?,
        currentContext: MelvaVoContext<T, E, R, C>?
    ) {
        Logger.debug(StringLookup.get(33174))
        // If the context or its callback is null, the error is not reported anywhere.
        currentContext?.callback?.onError(ex)
    }

    suspend fun doNextHandler(
        stage: MelvaVoStage?,
        currentContext: MelvaVoContext<T, E, R, C>?
    ) {
        Logger.debug(StringLookup.get(33176))
        // A null stage means no stage follows, so the flow finishes just as finishHandling
        // would.
        if (stage == null) {
            Logger.debug(StringLookup.get(33177))
            currentContext?.callback?.onFinished()
        } else {
            val nextHandler = handlerFactory?.findHandler(stage)

            // If no handler is found or the context is null, no handler runs and the callback
            // is not notified.
            if (nextHandler != null && currentContext != null) {
                Logger.debug("${StringLookup.get(33178)}$nextHandler")
                nextHandler.setCurrentContext(currentContext)
            }
        }
    }

    suspend fun finishHandling(
        currentContext: MelvaVoContext<T, E, R, C>?
    ) {
        Logger.debug(StringLookup.get(33179))
        currentContext?.callback?.onFinished()
    }
}
