/*
 * Base for repositories that react to login state: a subclass calls setup, which watches the
 * shared session state and calls back on every change.
 */
package com.sc.core_authentication.repository

import app.session2.SessionCallbackState
import app.session2.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

abstract class AuthenticatedRepository : KoinComponent {

    /**
     * Scoped instances resolve the session manager from their own scope, others from the global
     * Koin.
     */
    val sessionStore: SessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (this is KoinScopeComponent) scope.get<SessionManager>()
        else getKoin().get<SessionManager>()
    }

    /**
     * No callbacks arrive until this is called, and each call starts another watcher.
     */
    fun setup() {
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            sessionStore.sessionState.collect { state ->
                if ((state as SessionCallbackState).enabled) {
                    onAuthChanged()
                } else {
                    onAuthChanged()
                }
            }
        }
    }

    abstract fun onAuthChanged()
}
