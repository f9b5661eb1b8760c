/*
 * Converts one timeline transaction record into a TransactionEntity. Most fields copy straight
 * across. The node's amount fragment becomes the main money value, an optional asset fragment
 * becomes a second money value, and the details fragment becomes a date entity. A transaction type
 * is derived from the amount indicator. The product type is CASA only when the record currency
 * equals "casa" exactly; anything else gives CARD, and a null currency throws
 * NullPointerException.
 */
package mapper

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.TransactionEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_portfolio.apollo.TimelineQuery
import app.session3.Converter2

object TransactionMapper: Converter2<TransactionEntity, TimelineQuery.TransactionRecord> {

    fun toTransaction(record: TimelineQuery.TransactionRecord):TransactionEntity {

        return TransactionEntity(
            id = record.id,
            createdAt = record.createdAt,
            iconUrl = record.iconUrl,
            sequence = record.sequence,
            amount = record.amount,
            direction = record.direction,
            counterpartyName = record.counterpartyName,
            counterpartyAccount = record.counterpartyAccount,
            MoneyEntity = record.node.fragments.amount.let {
                // DEBIT maps to Debit, CREDIT to Credit, and any other indicator to Default. The
                // currency is stored as its toString() form.
                MoneyEntity(
                    currencyCode = it.currency.toString(),
                    decimalAmount = it.amount,
                    type = when(it.indicator){
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            },
            asset = record.asset?.let{ asset->
                asset.fragments?.amount?.let {
                    // The asset is null when the record has no asset or the asset has no amount
                    // fragment. Otherwise it uses the same currency and indicator mapping as the
                    // main amount.
                    MoneyEntity(
                        currencyCode = it.currency.toString(),
                        decimalAmount = it.amount,
                        type = when(it.indicator){
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            else -> CreditDebit.Default
                        }
                    )
                }
            },
            pending = record.pending,
            details = record.details.fragments.longValue.let {
                // The value must be a Number at runtime, or the cast throws ClassCastException.
                DateEntity(
                    value = it.value as Number,
                    note = it.note
                )
            },
            description = record.description,
            status = record.status,
            reference = record.reference,
            merchantName = record.merchantName,
            merchantCategory = record.merchantCategory,
            merchantLogo = record.merchantLogo,
            merchantUrl = record.merchantUrl,
            channel = record.channel,
            location = record.location,
            subCategory = record.subCategory,
            currencySymbol = record.currencySymbol,
            amountText = record.amountText,
            valueDate = record.valueDate,
            bookingDate = record.bookingDate,
            category = record.category,
            note = record.note,
            transactionType = when(record.node.fragments.amount.indicator!!){
                // Unlike the money indicator mapping, there is no Default here. Only CREDIT gives
                // Credit, DEBIT and every other value give Debit, and a null indicator throws
                // NullPointerException.
                CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                else -> CreditDebit.Debit
            },
            productType = when(record.currency!!){
                "casa" -> ProductType.CASA
                else -> ProductType.CARD
            },
            counterpartyBank = record.counterpartyBank,
            counterpartyIban = record.counterpartyIban
        )
    }
}
