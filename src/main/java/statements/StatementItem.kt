/*
 * One account's past statements as the statement repository returns them (built by
 * PastStatementsMapper): the account, its statements, the statement years and its subscription
 * settings. years and statements are reassigned by the histories view model, which also reads pagination.
 */
package statements

import com.welnozo.estatement.AccountSubscriptionSettings
import com.welnozo.estatement.entities.ProfileStatementEntity

data class StatementItem(
    val accountId: String?,
    val accountName: String?,
    val productType: String?,
    val statementType: String?,
    val currencyCode: String?,
    var statements: List<ProfileStatementEntity>,
    var years: List<Int>?,
    val accountSubscriptionSettings: AccountSubscriptionSettings?
) {
    /** Whether the account has more statements than the answer holds; no query of the build answers it. */
    val pagination: Pagination? = null

    data class Pagination(val hasMore: Boolean?)
}
