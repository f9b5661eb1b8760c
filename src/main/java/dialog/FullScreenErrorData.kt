/*
 * The texts of a full-screen error page: DialogManager.attachHost publishes one through
 * getFullScreenError, and the activity shows it with FullScreenError.
 */
package dialog

data class FullScreenErrorData(
    val title: String?,
    val message: String?,
    val subMessage: String?,
    val btnText: String?,
)
