/*
 * Turns one page of insight transactions into a list state. buildState either yields an
 * empty-state message key when the page has no edges, or maps every edge to a TransactionItem,
 * groups the items by formatted date and attaches a pagination state taken from the page info. The
 * launchDetail and loadMore callbacks are never called here; they are passed into TransactionList
 * and LoadMore for the UI to invoke.
 */
package budget

import app.format.AmountLimitEntity
import app.format.formatLimited
import app.insights.InsightTransactionConnectionEntity
import budget.TransactionListFooterState.Idle
import budget.TransactionListFooterState.LoadMore
import com.sc.core_model.entities.CreditDebit
import com.sc.core_utils.StringUtils2 as StringUtils
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui_resources.IconResolver
import java.math.BigDecimal
import java.util.LinkedHashMap
import java.util.Locale

class TransactionListMapper(
        private val resourceProvider: IconResolver) {

    /**
     * transactionType only selects the empty-state message key; it never filters the edges.
     */
    fun buildState(
        transactionType: String,
        entity: InsightTransactionConnectionEntity,
        launchDetail: (TransactionItem) -> Unit,
        loadMore: (String) -> Unit
    ): ListState {

        // An empty edges list alone triggers the empty state, whatever the page info says.
        val noTransaction = if (entity.edges.isEmpty())
            NoTransaction(if (transactionType == "Money In") "insights.transactionList.noMoneyIn" else "insights.transactionList.noMoneyOut")
        else null

        val transactionList = if (noTransaction == null) {
            // LinkedHashMap keeps date groups in the order their first transaction appears in
            // edges, so the edge order is kept in the list.
            val items =
                    LinkedHashMap<String, ArrayList<TransactionItem>>()

            entity.edges.forEach { edge ->

                val content = edge.node
                val date = content.date.formatDate()
                // Edges that share a formatted date land in one list; three edges on the same day
                // give one key with three items in edge order.
                if (!items.containsKey(date)) {
                    items[date] = arrayListOf()
                }

                // Both amount fields use the same formatLimited limit, and a missing amount type
                // becomes Debit for type but Default for cdType. A missing icon resolves as
                // "circle". Initials keep only letters, digits and whitespace, split on single
                // spaces, drop empty pieces and take two characters: "Coffee & Co. Ltd" becomes
                // "Coffee  Co Ltd", then "CCL", then "CC".
                items[date]?.add(
                    TransactionItem(
                        transactionId = content.id,
                        title = content.title,
                        subtitle = content.subTitle,
                        amount = content.amount.decimalAmount.formatLimited(AmountLimitEntity(9, BigDecimal(999999999.99))),
                        currencyCode = content.amount.currencyCode,
                        type = content.amount.type ?: CreditDebit.Debit,
                        iconUrl = content.icon,
                        categoryDrawableRes = (content.icon ?: "circle").let(resourceProvider::resolveIconId),
                        // First letters of the first two words of the title
                        iconLetters = content.title.filter { it.isLetterOrDigit() || it.isWhitespace() }.split(' ')
                            .mapNotNull { it.firstOrNull()?.toString() }.joinToString("")
                            .take(2).uppercase(Locale.getDefault()),
                        date = content.date.formatDate(),
                        secondAmount = content.secondaryAmount?.amount,
                        secondCurrencyCode = content.secondaryAmount?.currencyCode,
                        dateFormatString = content.date.format,
                        tcCode = content.tcCode,
                        tcTypeCode = content.tcTypeCode,
                        merchantName = content.merchantName,
                        merchantAddress = content.merchantAddress,
                        merchantCode = content.merchantCode,
                        accountName = content.accountName,
                        accountNickName = content.accountNickName,
                        accountCurrency = content.amount.currencyCode,
                        transactionDescription = content.transactionDescription,
                        narration1 = content.narration1,
                        narration2 = content.narration2,
                        narration3 = content.narration3,
                        narration4 = content.narration4,
                        accountNumber = content.accountNumber,
                        notes = content.notes,
                        creditDebit = content.amount.type ?: CreditDebit.Default,
                        productType = content.productType,
                        category = content.categoryLabel,
                        authCode = content.authCode,
                        maskedAccountNumber = content.maskedAccountNumber,
                        uniformTimeZoneAmount = content.amount.decimalAmount.formatLimited(AmountLimitEntity(9, BigDecimal(999999999.99))),
                        uniformTimeZoneSecondAmount = content.secondaryAmount?.decimalAmount?.toString()
                            ?.takeIf {
                                // The secondary amount string is kept only when
                                // StringUtils.hasContent accepts it; otherwise the field is an
                                // empty string.
                                StringUtils.hasContent(
                                    content.secondaryAmount?.decimalAmount.toString()
                                )
                            }
                            ?: "",
                    )
                )
            }

            // LoadMore is built only when hasNextPage is true and endCursor is non-null, carrying
            // that cursor to loadMore; any other combination gives Idle.
            TransactionList(
                items, entity.pageInfo.let { pageInfo ->
                    pageInfo.endCursor?.takeIf { pageInfo.hasNextPage }
                        ?.let { end -> LoadMore(end, loadMore) } ?: Idle
                }, launchDetail
            )

        } else null
        // Exactly one argument is non-null, since transactionList is built only when noTransaction
        // is null.
        return ListState(noTransaction, transactionList)
    }

    companion object
}
