/*
 * Builds one account's statement item from the past-statements-by-account response. Each statement
 * becomes a profile statement entity, and the subscription settings are rebuilt with their
 * preference passed through PastAccountPreferenceMapper. Account-level fields are then copied onto
 * the item. convert only delegates to toPastStatementsResult.
 */
package statement.mapping

import mapping.Converter
import com.welnozo.estatement.GetPastStatementsByAccountQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementDateEntity
import com.welnozo.estatement.AccountSubscriptionSettings
import statements.StatementItem

object PastStatementsMapper:
    Converter<StatementItem, GetPastStatementsByAccountQuery.GetPastStatement> {

    override fun convert(data: GetPastStatementsByAccountQuery.GetPastStatement): StatementItem {
        return toPastStatementsResult(data)
    }

    fun toPastStatementsResult(data: GetPastStatementsByAccountQuery.GetPastStatement):StatementItem{

        // The statement list and its entries are used without null filtering, so nothing is
        // dropped. fileId is always set to an empty string, while statementTypeDesc may stay null.
        // Missing id and type still fall back to empty strings. A non-numeric date value fails the
        // Number cast.
        val statementList = data.statements.map { statement ->
            ProfileStatementEntity(
                id = statement.id ?: "",
                statementDate = statement.statementDate?.fragments?.dateFields?.let { df ->
                    StatementDateEntity(value = df.value as Number, format = df.note)
                },
                statementType = statement.statementType ?: "",
                statementTypeDesc = statement.statementTypeDesc,
                accountId = statement.accountId,
                customerId = statement.customerId,
                productType = statement.productType,
                productName = statement.productName,
                currencyCode= statement.currencyCode,
                fileId = "",
                formattedFileName = statement.formattedFileName,
                url = statement.url,
                statementBackPage = statement.statementBackPage,
                promotionOffers = statement.promotionOffers,
                importantNotice = statement.importantNotice
            )
        }

        // The settings object is always built; its values stay null when the response has none
        val subscriptionSettings =
            data.accountSubscriptionSettings.let { settings ->
                AccountSubscriptionSettings(
                    isFirstTimeRegistered = settings?.firstTimeRegisteration,
                    iseAdviceEnable = settings?.iseAdviceEnable,
                    statementPreference = settings?.statementPreference
                        ?.let { preference -> PastAccountPreferenceMapper.toPreference(preference) }
                )
            }

        // The account name is taken from the response's productName. The years list and the
        // rebuilt settings are passed through unchanged.
        return StatementItem(
            accountId = data.accountId,
            accountName = data.productName,
            productType = data.productType,
            statementType = data.statementType,
            currencyCode = data.currencyCode,
            statements = statementList,
            years = data.years,
            accountSubscriptionSettings = subscriptionSettings
        )
    }

}
