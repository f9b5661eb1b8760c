/*
 * Outcome of an action a feature asks another to perform: done, nothing to do, refused, or failed
 * with an exception.
 */
package app.payment

sealed class ActionResult {
    object Success : ActionResult()
    object Empty : ActionResult()
    object Failure : ActionResult()
    data class Error(val exception: Exception) : ActionResult()
}
