/*
 * Turns timeline domain entities into the UI items the feed shows: date headers, insights, offers,
 * footers, and plain or loan transactions. Header labels come from the Translator, and icon ids
 * are resolved through the resourceProvider of the TimelineResourceHolder. The class keeps no
 * other state, and each method builds its item only from its arguments. The methods can therefore
 * be called in any order and any number of times.
 */
package app.timeline

import app.feed.items.DateItem2 as DateHeaderItem
import app.feed.items.FooterItem
import app.feed.items.InsightItem
import app.feed.items.TransactionOffer
import app.i18n.Translator
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.InsightsStatusEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity
import com.sc.core_model.entities.timeline.model.HighPriorityInsightModel
import com.sc.core_model.entities.timeline.model.InsightModel
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import com.sc.core_model.entities.timeline.model.TransactionInsightModel
import com.sc.feature_timeline.ui.model.LoanTransactionItem
import com.sc.feature_timeline.ui.model.TransactionItem
import java.util.Locale
import mapping.TimelineMapperContract

class TimelineItemMapper(
    private val transactionMapper: TimelineResourceHolder,
    private val translations: Translator,
) : TimelineMapperContract {

    override fun toTextItem(text: String): FooterItem {
        return FooterItem(text)
    }

    /**
     * Builds the header for one date section. The activity label is picked by product type, and
     * the unread insight count is squeezed into a short badge string.
     */
    override fun toHeaderItem(
        date: String,
        productType: ProductType,
        insightsStatusEntity: InsightsStatusEntity?,
        isRemoveWhenDismissInsight: Boolean,
    ): DateHeaderItem {
        return DateHeaderItem(
            date = date,
            activityType = translations.get(
                when (productType) {
                    ProductType.CASA -> "home.timeline.accountActivity"
                    ProductType.CARD -> "home.timeline.cardActivity"
                    ProductType.LOAN -> ""
                    ProductType.WEALTH -> "home.timeline.investmentActivity"
                },
            ),
            linkTitle = translations.get("home.timeline.insights"),
            type = productType,
            hasNewInsights = insightsStatusEntity?.hasNewInsights ?: false,
            unreadCountContent = if (insightsStatusEntity == null) "" else if (insightsStatusEntity.unreadInsightsCount <= 0) "" else if (insightsStatusEntity.unreadInsightsCount > 9) "9+" else insightsStatusEntity.unreadInsightsCount.toString(),
            isRemoveWhenDismissInsight = isRemoveWhenDismissInsight,
        )
    }

    /**
     * Copies the insight model field by field. The model's description becomes the item's message,
     * and the date and both flags come from the caller.
     */
    override fun toInsightItem(
        date: String,
        insightModel: InsightModel,
        isRemoveWhenDismissInsight: Boolean,
        isHighPriority: Boolean,
    ): InsightItem {
        return InsightItem(
            date = date,
            iconUrl = insightModel.url,
            title = insightModel.title,
            description = insightModel.description,
            insightKey = insightModel.insightKey,
            isBindingDateItem = isRemoveWhenDismissInsight,
            isHighPriority = isHighPriority,
        )
    }

    /**
     * Accepts a null offer and then returns an offer item whose fields are all null instead of
     * failing.
     */
    override fun toOfferItem(offerEntity: OfferEntity?): TransactionOffer {
        return TransactionOffer(
            id = offerEntity?.id,
            title = offerEntity?.title,
            message = offerEntity?.message,
            images = offerEntity?.images,
            primaryCta = offerEntity?.primaryCta,
            secondaryCta = offerEntity?.secondaryCta,
            feedback = offerEntity?.feedback,
            index = offerEntity?.index,
            fields = offerEntity?.fields,
        )
    }

    /**
     * Builds the full transaction item and then attaches any linked insight.
     */
    override fun toTransactionItem(transactionEntity: TransactionAndInsightEntity): TransactionItem {
        val entity = transactionEntity.transactionEntity

        val item = TransactionItem(
            transactionId = entity.id,
            title = entity.title,
            subtitle = entity.subTitle,
            amount = entity.amount.amount,
            currencyCode = entity.amount.currencyCode,
            creditDebit = entity.amount.type ?: CreditDebit.Debit,
            iconUrl = entity.icon,
            categoryDrawableRes = transactionMapper.resourceProvider.resolveIconId(entity.icon ?: "circle"),
            // first letters of the first words of the title
            iconLetters = entity.title.filter { it.isLetterOrDigit() || it.isWhitespace() }
                .split(' ').mapNotNull { it.firstOrNull()?.toString() }
                .reduceOrNull { letters: String, letter: String ->
                    letters.plus(letter)
                }?.take(2)?.uppercase(Locale.getDefault()) ?: "",
            date = entity.date.formatDateTodMMMyyyOrCorrespondingZH(),
            secondAmount = entity.secondaryAmount?.amount,
            secondCurrencyCode = entity.secondaryAmount?.currencyCode,
            dateFormatString = entity.date.format,
            tcCode = entity.tcCode,
            tcTypeCode = entity.tcTypeCode,
            merchantName = entity.merchantName,
            merchantAddress = entity.merchantAddress,
            merchantCode = entity.merchantCode,
            accountName = entity.accountName,
            accountNickName = entity.accountNickName,
            accountCurrency = entity.accountCurrency,
            transactionDescription = entity.transactionDescription,
            narration1 = entity.narration1,
            narration2 = entity.narration2,
            narration3 = entity.narration3,
            narration4 = entity.narration4,
            accountNumber = entity.accountNumber,
            notes = entity.getUpdatedNotes() ?: entity.notes,
            type = entity.amount.type ?: CreditDebit.Default,
            productType = entity.productType,
            category = entity.category,
            authCode = entity.authCode,
            maskedAccountNumber = entity.maskedAccountNumber,
            status = entity.status,
            quickLinkLabel = entity.quickLink?.label,
            quickLinkUrl = entity.quickLink?.link ?: "",
            quickLinkIcon = entity.quickLink?.icon,
            label = entity.label,
            uniformTimeZoneAmount = entity.amount.amount,
            statementDateFormatStr = entity.statementDate?.formatDateTime(),
            txnEphocDate = entity.date,
        )

        // Adds the insight as a separate step through copy. It is null when the transaction has no
        // insight entity. Inside run, the field names refer to the insight entity, not to the
        // transaction.
        return item.copy(
            insightEntity = transactionEntity.transactionInsightEntity?.run {
                TransactionInsightModel(
                    transactionId = transactionId, insightKey = insightKey,
                    url = url, title = title, description = description,
                )
            },
        )
    }

    /**
     * Builds a slimmer item for loan transactions. The shown title comes from the caller, and the
     * entity's own title is kept as actualTranTitle. It omits initials, merchant, notes, quick
     * link and insight data. The Debit/Default fallbacks and the "circle" icon fallback match
     * toTransactionItem.
     */
    override fun toLoanTransactionItem(
        transactionEntity: TransactionAndInsightEntity,
        title: String,
    ): LoanTransactionItem {
        val entity = transactionEntity.transactionEntity
        return LoanTransactionItem(
            transactionId = entity.id,
            title = title,
            subtitle = entity.subTitle,
            amount = entity.amount.amount,
            currencyCode = entity.amount.currencyCode,
            creditDebit = entity.amount.type ?: CreditDebit.Debit,
            date = entity.date.formatDateTodMMMyyyOrCorrespondingZH(),
            secondAmount = entity.secondaryAmount?.amount,
            secondCurrencyCode = entity.secondaryAmount?.currencyCode,
            dateFormatString = entity.date.format,
            accountName = entity.accountName,
            accountNickName = entity.accountNickName,
            accountCurrency = entity.accountCurrency,
            transactionDescription = entity.transactionDescription,
            accountNumber = entity.accountNumber,
            type = entity.amount.type ?: CreditDebit.Default,
            productType = entity.productType,
            maskedAccountNumber = entity.maskedAccountNumber,
            categoryDrawableRes = transactionMapper.resourceProvider.resolveIconId(entity.icon ?: "circle"),
            label = entity.label,
            transactionTitle = entity.title
        )
    }

    /**
     * Copies each field of the high-priority insight entity one to one, with no translation or
     * formatting.
     */
    override fun toHighPriorityInsightModel(entity: HighPriorityInsightEntity): HighPriorityInsightModel {
        return HighPriorityInsightModel(
            type = entity.type,
            url = entity.url,
            title = entity.title,
            description = entity.description,
            insightKey = entity.insightKey,
            date = entity.date,
        )
    }
}
