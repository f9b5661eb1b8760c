/*
 * Holds a private SessionStore supplied through its constructor and declares nothing else.
 */
package app.params

import app.session3.SessionStore

class BsoiSessionUseCase(
    private val bsoiSessionManager: SessionStore
)
