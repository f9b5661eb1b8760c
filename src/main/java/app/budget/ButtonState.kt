/*
 * The three states a button can be in: enabled, disabled or loading.
 */
package app.budget

sealed interface ButtonState {
    object Enabled : ButtonState
    object Disabled : ButtonState
    object Loading : ButtonState
}
