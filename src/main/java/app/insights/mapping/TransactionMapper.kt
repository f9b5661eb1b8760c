/*
 * Converts one TransactionInsights query edge into an EdgeEntity wrapping a TransactionEntity.
 * The node's fields go to the entity's, in the entity's order (the node names them otherwise). A
 * few are fixed: transactionPageNumber, subTitleIcon, merchantAddress and authCode are null, and
 * recurring is false. A null importSource or deletedAt becomes an empty string. Amounts are built
 * as MoneyEntity values, and the node's date string after its amounts (status) is parsed into the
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
            id = rawNode.accountId,
            title = rawNode.date,
            icon = rawNode.createdAt,
            transactionPageNumber = null,
            type = rawNode.importSource ?: "",
            subTitle = rawNode.deletedAt ?: "",
            subTitleIcon = null,
            category = rawNode.description,
            categoryLabel = rawNode.merchantName,
            amount = MoneyEntity(
                currencyCode = rawNode.category.fragments.fragment.currency.toString(),
                decimalAmount = rawNode.category.fragments.fragment.amount,
                type =  when(rawNode.category.fragments.fragment.indicator){
                    // Any indicator other than DEBIT or CREDIT becomes Default for the category
                    // balance.
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                },
            ),
            secondaryAmount = rawNode.merchant?.fragments?.fragment?.let { merchant->
                MoneyEntity(
                    currencyCode = merchant.currency.toString(),
                    decimalAmount = merchant.amount,
                    type =  when(merchant.indicator) {
                        // merchant is null whenever the node's merchant or its fragment is null.
                        // Otherwise the same three-way indicator mapping applies.
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    },
                )
            },
            recurring = false,
            date = try {
                // A new SimpleDateFormat is created for each call, using the locale from
                // LocaleConfig. It reads a yyyy-MM-dd prefix as midnight of that day in the JVM
                // default time zone, and any trailing text is ignored.
                val currentLocale = LocaleConfig.current.locale
                val date = SimpleDateFormat("yyyy-MM-dd", currentLocale)
                // The stored pattern d MMM yyyy is the display format, separate from the
                // yyyy-MM-dd input format.
                DateEntity(
                    value = date.parse(rawNode.status)?.time ?: 0,
                    format = "d MMM yyyy"
                )
            } catch (e: Exception) {
                // Any exception while parsing yields value 0 with the same format, so this
                // field never stops the mapping. One example is a ParseException for text not
                // starting with yyyy-MM-dd.
                DateEntity(
                    value = 0,
                    format = "d MMM yyyy"
                )
            },
            tcCode = rawNode.latitude,
            tcTypeCode = rawNode.longitude,
            merchantName = rawNode.runningBalance,
            merchantAddress = null,
            merchantCode = rawNode.externalId,
            accountName = rawNode.tag,
            accountNickName = rawNode.location,
            accountCurrency = rawNode.category.fragments.fragment.currency.name,
            transactionDescription = rawNode.memo,
            maskedAccountNumber = rawNode.updatedAt,
            narration1 = rawNode.reference,
            narration2 = rawNode.payee,
            narration3 = rawNode.checkNumber,
            narration4 = rawNode.currencyCode,
            accountNumber = rawNode.originalAmount,
            notes = rawNode.notes,
            creditDebit = when(rawNode.category.fragments.fragment.indicator) {
                // Unlike the category balance, this top-level flag has no Default. Everything
                // except CREDIT becomes Debit, so an unmatched indicator gives Debit here but
                // Default inside category.
                CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                else -> CreditDebit.Debit
            },
            authCode = null,
        )
        return EdgeEntity(
            node = node
        )
    }
}
