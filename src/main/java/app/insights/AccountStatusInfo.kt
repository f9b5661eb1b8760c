/*
 * Pairs a status count with an optional date string.
 */
package app.insights

data class AccountStatusInfo(val count: Int,
                             val date: String?)
