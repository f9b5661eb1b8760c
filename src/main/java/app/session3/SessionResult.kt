/*
 * Holds a two-state Status, Success or Failure, plus an empty companion.
 */
package app.session3

class SessionResult {
    companion object {}

    sealed class Status {
        object Success : Status()
        object Failure : Status()
    }
}
