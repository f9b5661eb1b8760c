package com.sc.feature_authentication.ui.login.handler

import crypto.StringLookup
import login.LoginContext
import login.LoginHandlerChain

abstract class AbstractLoginHandler {
    var nextHandler: AbstractLoginHandler? = null
    var signalHolder: LoginHandlerChain? = null

    /**
     * Abstract method to be implemented by each handler for processing the request
     *
     * @param request The request to be processed
     */
    abstract suspend fun handle(request: LoginContext)

    /**
     * dispatch the request to the next handler
     * @param request The request to be processed
     */
    suspend fun dispatch(request: LoginContext) {
        if (nextHandler == null) {
            signalHolder?.onResult?.invoke()
        } else {
            nextHandler?.handle(request)
        }
    }

    /**
     * Waits for the given signal and throws if the login was cancelled.
     */
    suspend fun waitForSignal(signal: LoginSignal) {
        val eventSignal = signalHolder?.wait(signal)
        if (eventSignal == LoginSignal.CANCEL) {
            throw LoginException(StringLookup.get(38513))
        }
    }
}
