/*
 * Holds one timeline transaction as a parcelable data row and builds display strings from its
 * amount fields. At construction, the init block parses the raw date using its format string. It
 * then combines that date with the account, auth code, currency and amount into a TransactionKey.
 * Offers arrive after construction: updateOffer stores the offer and raises the observable
 * hasOffer flag. The amount helpers replace one lookup string with another in the amount text and
 * prefix the currency code.
 */
package com.sc.feature_timeline.ui.model

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import app.feed.items.TransactionOffer
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TransactionInsightModel
import com.sc.core_utils.LocaleConfig
import crypto.StringLookup
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import w00.DateItem
import timeline.TimelineEntry
import x00.TransactionKey

@Parcelize
data class TransactionItem(
    val transactionId: String,
    val title: String,
    val subtitle: String,
    val amount: String,
    val currencyCode: String,
    val type: CreditDebit,
    val iconUrl: String?,
    val categoryDrawableRes: Int,
    val iconLetters: String,
    override val date: String,
    val secondAmount: String?,
    val secondCurrencyCode: String?,
    override val dateFormatString: String?,
    val insightEntity: TransactionInsightModel? = null,
    val tcCode : String? = null,
    val tcTypeCode : String? = null,
    var merchantName : String? = null,
    val merchantAddress : String? = null,
    val merchantCode : String? = null,
    var accountName : String? = null,
    val accountNickName : String? = null,
    var accountCurrency : String? = null,
    val transactionDescription : String? = null,
    val narration1 : String? = null,
    val narration2 : String? = null,
    val narration3 : String? = null,
    val narration4 : String? = null,
    val accountNumber: String? = null,
    var notes: String? =  null,
    val creditDebit: CreditDebit,
    var productType: ProductType,
    val category: String? = null,
    val authCode: String? = null,
    var maskedAccountNumber: String?,
    val status: String? = null,
    val uniformTimeZoneAmount: String,
    val quickLinkLabel: String? = null,
    val quickLinkUrl: String = StringLookup.get(14750),
    val quickLinkIcon: String? = null,
    val label: String? = null,
    val statementDateFormatStr: String? = null,
    val txnEphocDate: DateEntity? = null,
    val uniformTimeZoneSecondAmount: String? = null
) : TimelineEntry(), DateItem, Parcelable {

    /**
     * The form the portfolio transaction list builds a loan row's item in (TransactionListItemsKt), under its
     * names: subTitle is the subtitle, paymentStatus the status, totalAmount/totalCurrencyCode the second amount
     * and its currency, accountCurrencyCode the account's currency, billerName the merchant (the party paid), and
     * billerAmount the amount that TimelineItemMapper fills uniformTimeZoneAmount with (the entry's own amount).
     * A loan row has no icon URL or initials.
     */
    constructor(
        transactionId: String,
        title: String,
        subTitle: String,
        amount: String,
        currencyCode: String,
        type: CreditDebit,
        category: String?,
        categoryDrawableRes: Int,
        paymentStatus: String?,
        date: String,
        totalAmount: String?,
        totalCurrencyCode: String?,
        dateFormatString: String?,
        accountName: String?,
        accountNickName: String?,
        accountCurrencyCode: String?,
        billerName: String?,
        accountNumber: String?,
        creditDebit: CreditDebit,
        productType: ProductType,
        maskedAccountNumber: String?,
        billerAmount: String,
        label: String?,
    ) : this(
        transactionId = transactionId,
        title = title,
        subtitle = subTitle,
        amount = amount,
        currencyCode = currencyCode,
        type = type,
        iconUrl = null,
        categoryDrawableRes = categoryDrawableRes,
        iconLetters = "",
        date = date,
        secondAmount = totalAmount,
        secondCurrencyCode = totalCurrencyCode,
        dateFormatString = dateFormatString,
        merchantName = billerName,
        accountName = accountName,
        accountNickName = accountNickName,
        accountCurrency = accountCurrencyCode,
        accountNumber = accountNumber,
        creditDebit = creditDebit,
        productType = productType,
        category = category,
        maskedAccountNumber = maskedAccountNumber,
        status = paymentStatus,
        uniformTimeZoneAmount = billerAmount,
        label = label,
    )

    // Assigns offer before raising hasOffer, so anything reacting to the flag already sees the
    // offer.
    fun updateOffer(offer: TransactionOffer) {
        this.offer = offer
        hasOffer.set(true)
    }

    // Not a constructor property, so Parcelize does not write it and data-class equality ignores
    // it. A copy restored from a parcel therefore starts with no offer and hasOffer false.
    var offer: TransactionOffer? = null
        private set

    // Built from the transaction date, the last four account digits, auth code, currency and amount
    val key: TransactionKey

    // Property initializers run in declaration order, so offer is still null here and when
    // hasOffer is initialised, making hasOffer start false.
    init {
        // Any exception, such as a null dateFormatString or an unparseable date, yields null.
        // formattedDate.toString() then puts the text "null" into the key.
        val formattedDate = try {
            val format: DateFormat = SimpleDateFormat(dateFormatString, LocaleConfig.current.locale)
            format.timeZone = TimeZone.getTimeZone(StringLookup.get(14749))
            val parsedDate: Date? = format.parse(date)
            // A null parse result falls back to epoch 0 rather than throwing.
            DateEntity(parsedDate?.time ?: 0L).formatDateToYYYYMMDD()
        } catch (e: Exception) {
            null
        }
        // takeLast(4) keeps the whole string when it is shorter than four characters, so "123"
        // stays "123". A null accountNumber passes null.
        key = TransactionKey(
            formattedDate.toString(), accountNumber?.takeLast(4), authCode, currencyCode, amount
        )
    }

    // Flag to denote if a dynamic offer update has been made to this transaction item
    val hasOffer: ObservableBoolean = ObservableBoolean(offer != null)

    val hasClickedOffer: ObservableBoolean = ObservableBoolean(false)

    fun getFormattedCurrencyAmount(): String {
        return currencyCode + StringLookup.get(14763) + amount
    }

    fun getFormattedSecondaryCurrencyAmount(): String? {
        // Returns null when there is no second currency code. If secondAmount is null while the
        // code is set, concatenation appends the text "null".
        return secondCurrencyCode?.let { it + StringLookup.get(14764) + secondAmount }
    }

    // Same shape as getFormattedCurrencyAmount, but every occurrence of one lookup string in the
    // amount is first replaced by another.
    fun getUnFormattedCurrencyAmount(): String {
        val unformattedAmount = amount.replace(
            StringLookup.get(14765), StringLookup.get(14766)
        )
        return currencyCode + StringLookup.get(14767) + unformattedAmount
    }

    fun getUnformattedAmount(): String {
        return amount.replace(StringLookup.get(14768), StringLookup.get(14769))
    }

    fun getUnformattedSecondaryAmount(): String {
        val replacement = StringLookup.get(14770)
        // With no second amount, the replacement string itself is returned, so the result is never
        // null.
        return secondAmount?.replace(StringLookup.get(14771), replacement) ?: replacement
    }

    fun getUnformattedSecondaryCurrencyAmount(): String? {
        // Returns null when there is no second currency code. A null secondAmount makes the safe
        // call yield null, which concatenates as "null".
        return secondCurrencyCode?.let { it + StringLookup.get(14774) + secondAmount?.replace(StringLookup.get(14772), StringLookup.get(14773)) }
    }
}
