/*
 * Keeps a UserRepository together with a SessionStore as read-only properties.
 */
package app.melvavo.session

import app.investment2.UserRepository
import app.session3.SessionStore

class BsoiSessionHolder(
    val userRepository: UserRepository,
    val bsoiSessionManager: SessionStore
)
