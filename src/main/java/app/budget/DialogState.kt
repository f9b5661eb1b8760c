/*
 * Says whether a warning dialog is hidden, or shown with its warning.
 */
package app.budget

sealed interface DialogState {
    object Hidden: DialogState
    data class Shown(val dialogType: WarningState): DialogState
}
