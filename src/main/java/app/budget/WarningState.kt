/*
 * Lists budget warning levels: none, invalid, valid, approaching, reached and exceeded; Failed and
 * Unavailable are the save's failures; ContinueAnyway, SumOfCategories, Alert and Success the budget
 * settings' save dialogs.
 */
package app.budget

sealed interface WarningState {
    object None: WarningState
    object Invalid: WarningState
    object Valid: WarningState
    object Approaching: WarningState
    object Reached: WarningState
    object Exceeded: WarningState
    object Failed: WarningState
    object Unavailable: WarningState
    object ContinueAnyway: WarningState
    object SumOfCategories: WarningState
    object Alert: WarningState
    object Success: WarningState
}
