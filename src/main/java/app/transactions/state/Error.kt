/*
 * Wraps an exception as a failure state, keeping the exception property private.
 */
package app.transactions.state

data class ErrorState(private val exception: Exception)
