/*
 * Wraps a single message key, which is empty by default.
 */
package budget

data class NoTransaction(val messageKey: String = "")
