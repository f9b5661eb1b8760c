/*
 * Converts one TransactionInsights query edge into an EdgeEntity wrapping a TransactionEntity.
 * Most fields are copied straight from the node. A few are fixed: eventCode, eventId and
 * scheduledDate are null, and pending is false. A null importSource or deletedAt becomes an empty
 * string. Amounts are built as MoneyEntity values, and the postedDate string is parsed into a
 * DateEntity.
 */
package app.insights.mapping

import app.insights.EdgeEntity
import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.TransactionEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_utils.LocaleConfig
import com.sc.feature_insights.apollo.TransactionInsightsQuery
import java.text.SimpleDateFormat

object TransactionMapper : Converter2<EdgeEntity, TransactionInsightsQuery.TransactionEdge> {

    override fun convert(data: TransactionInsightsQuery.TransactionEdge): EdgeEntity = toTransaction(data)

    private fun toTransaction(data: TransactionInsightsQuery.TransactionEdge): EdgeEntity {
        val rawNode = data.node
        val node = TransactionEntity(
            accountId = rawNode.accountId,
            date = rawNode.date,
            createdAt = rawNode.createdAt,
            eventCode = null,
            importSource = rawNode.importSource ?: "",
            deletedAt = rawNode.deletedAt ?: "",
            eventId = null,
            description = rawNode.description,
            merchantName = rawNode.merchantName,
            category = MoneyEntity(
                currencyCode = rawNode.category.fragments.displayBalanceFields.currency.toString(),
                amount = rawNode.category.fragments.displayBalanceFields.amount,
                creditDebit =  when(rawNode.category.fragments.displayBalanceFields.indicator){
                    // Any indicator other than DEBIT or CREDIT becomes Default for the category
                    // balance.
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                },
            ),
            merchant = rawNode.merchant?.fragments?.fragment?.let { merchant->
                MoneyEntity(
                    currencyCode = merchant.currency.toString(),
                    amount = merchant.amount,
                    creditDebit =  when(merchant.indicator) {
                        // merchant is null whenever the node's merchant or its fragment is null.
                        // Otherwise the same three-way indicator mapping applies.
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    },
                )
            },
            pending = false,
            postedDate = try {
                // A new SimpleDateFormat is created for each call, using the locale from
                // LocaleConfig. It reads a yyyy-MM-dd prefix as midnight of that day in the JVM
                // default time zone, and any trailing text is ignored.
                val currentLocale = LocaleConfig.current
                val date = SimpleDateFormat("yyyy-MM-dd", currentLocale)
                // The stored pattern d MMM yyyy is the display format, separate from the
                // yyyy-MM-dd input format.
                DateEntity(
                    unixTime = date.parse(rawNode.postedDate)?.time ?: 0,
                    pattern = "d MMM yyyy"
                )
            } catch (e: Exception) {
                // Any exception while parsing yields unixTime 0 with the same pattern, so this
                // field never stops the mapping. One example is a ParseException for text not
                // starting with yyyy-MM-dd.
                DateEntity(
                    unixTime = 0,
                    pattern = "d MMM yyyy"
                )
            },
            latitude = rawNode.latitude,
            longitude = rawNode.longitude,
            runningBalance = rawNode.runningBalance,
            scheduledDate = null,
            externalId = rawNode.externalId,
            tag = rawNode.tag,
            location = rawNode.location,
            currency = rawNode.category.fragments.displayBalanceFields.currency.name,
            memo = rawNode.memo,
            updatedAt = rawNode.updatedAt,
            reference = rawNode.reference,
            payee = rawNode.payee,
            checkNumber = rawNode.checkNumber,
            currencyCode = rawNode.currencyCode,
            originalAmount = rawNode.originalAmount,
            notes = rawNode.notes,
            creditDebit = when(rawNode.category.fragments.displayBalanceFields.indicator) {
                // Unlike the category balance, this top-level flag has no Default. Everything
                // except CREDIT becomes Debit, so an unmatched indicator gives Debit here but
                // Default inside category.
                CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                else -> CreditDebit.Debit
            },
        )
        return EdgeEntity(
            node = node
        )
    }
}
