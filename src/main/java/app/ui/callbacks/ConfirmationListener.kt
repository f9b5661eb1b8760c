/*
 * Callbacks for a confirm-or-cancel prompt: confirm and cancel both pass a string payload, while
 * onClosed passes nothing.
 */
package app.ui.callbacks

interface ConfirmationListener {
    fun onConfirm(data: String)
    fun onCancel(data: String)
    fun onClosed()
}
