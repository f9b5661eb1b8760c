/*
 * State of the relationship-manager terms step: unchecked, submitting, or accepted.
 */
package uistate

sealed class MyRMDataStatus {
    object Idle : MyRMDataStatus()

    object Loading : MyRMDataStatus()

    object Success : MyRMDataStatus()
}
