/*
 * Holds an enabled flag with a mutable, nullable completion callback.
 */
package app.session2

class SessionCallbackState(
    val enabled: Boolean,
    var onCompleted: (() -> Unit)? = null
)
