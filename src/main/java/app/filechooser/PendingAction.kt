/*
 * An action queued until the next activity resume, when ActivityTracker runs it.
 */
package app.filechooser

fun interface PendingAction {
    fun execute()
}
