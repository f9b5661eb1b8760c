/*
 * The title and message text shown in a dialog.
 */
package app.budget

data class DialogInfo(
    val title: String,
    val message: String,
)
