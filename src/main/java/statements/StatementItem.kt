/*
 * One account's past statements as the statement repository returns them (built by
 * PastStatementsMapper): the account, its statements, the statement years and its subscription
 * settings. years is reassigned by the histories view model.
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
    val statements: List<ProfileStatementEntity>?,
    var years: List<Int>?,
    val accountSubscriptionSettings: AccountSubscriptionSettings?
)
