/*
 * Holds a two-state Status, Success or Failure, plus an empty companion. accountKind is the
 * session's status; a new result has recorded no success.
 */
package app.session3

class SessionResult {
    companion object {}

    var accountKind: Status = Status.Failure

    sealed class Status {
        object Success : Status()
        object Failure : Status()
    }
}
