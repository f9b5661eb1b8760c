/*
 * The session keep-alive as BSOIAuthProvider uses it: its startSession loop calls
 * repository.keepAlive() every five minutes while the user is signed in. The repository is the
 * BSOI one, whose keepAlive calls the CHECK_SESSION endpoint.
 */
package keepalive

import app.drarevia.BsoiRepository

class SessionHandler(val repository: BsoiRepository)
