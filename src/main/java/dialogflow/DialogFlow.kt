/*
 * The pair of callbacks a registration dialog runs: onDismiss when the user dismisses it, onHide
 * when it is hidden without a choice.
 */
package dialogflow

class DialogFlow(
    val onDismiss: () -> Unit,
    val onHide: () -> Unit,
)
