/*
 * Provides the shared base for soft token stage handlers. Each handler holds a router and the
 * current context, and the companion helpers move control between stages. doNextHandler asks the
 * given handler's router for the handler of the next stage and passes it the context through
 * setCurrentContext. A null stage ends the flow through the callback's onFinished, and
 * handleException routes errors to the callback's onError.
 */
package com.sc.feature_melvavo.handler

import com.sc.core_logger.Logger
import errors.AppError
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import app.minevo.MelvaVoHandlerRouter
import strings.StringLookup

/**
 * Base handler of one [MelvaVoStage] of the soft token flow.
 *
 * @param E The type of the error, extending [AppError].
 * @param C The type of the callback, extending [MelvaVoCallback].
 *
 * @property handlerFactory The [MelvaVoHandlerRouter] that finds the handler of a [MelvaVoStage].
 * @property currentContext The [MelvaVoContext] passed on to the next handler.
 */
abstract class AbstractMelvaVoHandler<T, E : AppError, R, C : MelvaVoCallback> {
    /**
     * Nothing here assigns it, and doNextHandler reads it from the handler it is given, so a null
     * router means no next handler is found.
     */
    protected var handlerFactory: MelvaVoHandlerRouter<T,E,R,C>? = null
    protected var currentContext: MelvaVoContext<T,E,R,C>? = null

    abstract fun getStage(): MelvaVoStage

    open suspend fun setCurrentContext (currentContext: MelvaVoContext<T, E, R, C>) {
        Logger.debug(StringLookup.get(33180))
        this.currentContext = currentContext
    }

    companion object {
        suspend fun <T, E : AppError, R, C : MelvaVoCallback> handleException(
            ex: Exception?,
            currentContext: MelvaVoContext<T, E, R, C>?
        ) {
            Logger.debug(StringLookup.get(33174))
            // If the context or its callback is null, the error is not reported anywhere.
            currentContext?.callback?.onError(ex)
        }

        suspend fun <
                T,
                E : AppError,
                R,
                C : MelvaVoCallback
                > doNextHandler(
            handler: AbstractMelvaVoHandler<T, E, R, C>,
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
                val handlerFactory = handler.handlerFactory
                val nextHandler = handlerFactory?.findHandler(stage)

                // If no handler is found or the context is null, no handler runs and the callback
                // is not notified.
                if (nextHandler != null && currentContext != null) {
                    Logger.debug("${StringLookup.get(33178)}$nextHandler")
                    nextHandler.setCurrentContext(currentContext)
                }
            }
        }

        suspend fun <T, E : AppError, R, C : MelvaVoCallback> finishHandling(
            currentContext: MelvaVoContext<T, E, R, C>?
        ) {
            Logger.debug(StringLookup.get(33179))
            currentContext?.callback?.onFinished()
        }
    }
}
