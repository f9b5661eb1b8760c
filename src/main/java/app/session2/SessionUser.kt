/*
 * The user a session holds, as SessionManager.currentUser() gives it: the reference the session
 * keeps for the user (empty when nobody is signed in).
 */
package app.session2

data class SessionUser(val userReference: String?)
