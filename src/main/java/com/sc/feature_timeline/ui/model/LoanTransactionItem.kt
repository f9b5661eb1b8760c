/*
 * One row of a loan's transaction list, with the fields TimelineItemMapper.toLoanTransactionItem
 * fills: a slimmer TransactionItem without initials, merchant, notes, quick link or insight. The
 * shown title comes from the caller; the transaction's own title is kept as transactionTitle.
 * Passed to the loan transaction details screen in its arguments, hence Parcelable.
 */
package com.sc.feature_timeline.ui.model

import android.os.Parcelable
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.ProductType
import kotlinx.parcelize.Parcelize
import timeline.TimelineEntry
import w00.DateItem

@Parcelize
data class LoanTransactionItem(
    val transactionId: String,
    val title: String,
    val subtitle: String,
    val amount: String,
    val currencyCode: String,
    val creditDebit: CreditDebit,
    override val date: String,
    val secondAmount: String?,
    val secondCurrencyCode: String?,
    override val dateFormatString: String?,
    val accountName: String?,
    val accountNickName: String?,
    val accountCurrency: String?,
    val transactionDescription: String?,
    val accountNumber: String?,
    val type: CreditDebit,
    val productType: ProductType,
    val maskedAccountNumber: String?,
    val categoryDrawableRes: Int,
    val label: String?,
    val transactionTitle: String,
) : TimelineEntry(), DateItem, Parcelable
