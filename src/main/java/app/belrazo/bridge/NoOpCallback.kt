/*
 * Completion callback of the chat SDK bridge that ignores the result; subclasses such as
 * MyRMCompletionCallback override onCompleted.
 */
package app.belrazo.bridge

open class NoOpCallback {
    open fun onCompleted(result: Any?) {}
}
