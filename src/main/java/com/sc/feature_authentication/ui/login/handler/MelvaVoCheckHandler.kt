/*
 * Pauses the login chain for the soft-token check: it switches the view model to MelvaVoFlow and
 * waits for the ST_CHECK signal before dispatching.
 */
package com.sc.feature_authentication.ui.login.handler

import com.sc.core_logger.Logger
import com.sc.feature_authentication.ui.login.state.LoginState
import crypto.StringLookup
import login.LoginContext

class MelvaVoCheckHandler : AbstractLoginHandler() {

    override suspend fun handle(loginContext: LoginContext) {
        Logger.debug(StringLookup.get(2688))
        loginContext.loginViewModel.updateState(LoginState.MelvaVoFlow, true, true)

        Logger.debug(StringLookup.get(2689))
        // dispatch runs only after waitForSignal returns.
        waitForSignal(LoginSignal.ST_CHECK)

        Logger.debug(StringLookup.get(2690))
        dispatch(loginContext)
    }
}
