/*
 * Holds one flag telling whether budget editing is disabled.
 */
package app.insights.state

data class EditBudgetState(
    val disable: Boolean
)
