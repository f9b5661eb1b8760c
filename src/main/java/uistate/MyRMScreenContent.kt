/*
 * Which content the relationship-manager screen shows: nothing yet, a spinner, the error view or
 * the terms content.
 */
package uistate

sealed class MyRMScreenContent {
    object Idle : MyRMScreenContent()

    object Loading : MyRMScreenContent()

    object Error : MyRMScreenContent()

    object Main : MyRMScreenContent()
}
