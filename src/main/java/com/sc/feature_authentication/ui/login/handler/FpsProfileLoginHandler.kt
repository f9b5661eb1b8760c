/*
 * Starts the profile login use case in its own coroutine without waiting, then passes the context
 * down the chain immediately.
 */
package com.sc.feature_authentication.ui.login.handler

import com.sc.feature_authentication.domain.usecases.FpsProfileLoginUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.LoginContext

class FpsProfileLoginHandler(
    val fpsProfileLoginUseCase: FpsProfileLoginUseCase
) : AbstractLoginHandler() {

    override suspend fun handle(loginContext: LoginContext) {
        // The scope is not stored, so this job cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            fpsProfileLoginUseCase.fpsProfileLogin()
        }

        dispatch(loginContext)

    }
}
