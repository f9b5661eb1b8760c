/*
 * Converts one GetAccountsForFilter query account into an InsightAccountEntity. Its fields are
 * copied one to one, and the network status code is translated into the domain AccountStatusCode
 * with the label kept alongside. convert and the public toAccountStatus return the same result, so
 * callers may use either.
 */
package app.insights.mapping

import app.insights.InsightAccountEntity
import app.session3.Converter2
import com.sc.core_network.apollo.type.StatusCode
import com.sc.feature_insights.apollo.GetAccountsForFilterQuery
import com.sc.feature_insights.domain.entities.AccountStatusCode
import com.sc.feature_insights.domain.entities.AccountStatusEntity

object AccountMapper : Converter2<InsightAccountEntity, GetAccountsForFilterQuery.AccountsForFilter> {

    /**
     * Maps an account of the GetAccountsForFilter query to an InsightAccountEntity.
     */
    override fun convert(data: GetAccountsForFilterQuery.AccountsForFilter): InsightAccountEntity = toAccountStatus(data)

    fun toAccountStatus(account: GetAccountsForFilterQuery.AccountsForFilter): InsightAccountEntity {
        val accountStatus = account.status
        val status = AccountStatusEntity(
            code = when(StatusCode.safeValueOf(accountStatus.code.rawValue)) {
                StatusCode.ACTIVE -> AccountStatusCode.ACTIVE
                StatusCode.CLOSED -> AccountStatusCode.CLOSED
                StatusCode.BLOCKED -> AccountStatusCode.BLOCKED
                // A raw code that safeValueOf does not recognise comes back as UNKNOWN__, so such
                // an account is reported as ACTIVE.
                StatusCode.UNKNOWN__ -> AccountStatusCode.ACTIVE
            },
            date = accountStatus.label,
        )
        return InsightAccountEntity(
            accountKey = account.id,
            bankName = account.bankName,
            name = account.name,
            description = account.description,
            number = account.number,
            type = account.type,
            currency = account.currency,
            status = status,
            accountLabel = account.accountLabel,
        )
    }
}
