/*
 * The two actions a download caller is handed, to retry or dismiss.
 */
package estatement.advices

interface StatementListCallbacks {
    fun onRetry()
    fun onDismiss()
}
