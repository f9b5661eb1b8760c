/*
 * Groups the blocked and closed info read by filterAccountsMessage.
 */
package app.insights

data class AccountStatusResponseEntity(
    val blocked: AccountStatusInfo,
    val closed: AccountStatusInfo
)
