/*
 * Builds a TransactionDetails from five values read in TransactionDetails.FIELDS order. The
 * currency and indicator strings are turned into enum values with safeValueOf before the
 * constructor is called.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.CurrencyCode
import java.math.BigDecimal
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the money-with-product-index fragment; the indicator and the fourth field are optional.
 */
object MoneyWithProductIndexReader : (ResponseReader) -> TransactionDetails {
    override fun invoke(reader: ResponseReader): TransactionDetails {
        val fields = TransactionDetails.FIELDS
        // The cast requires fields[0] to be a ResponseField.d_2, or ClassCastException is thrown;
        // a null amount throws NullPointerException.
        val amount: BigDecimal = reader.readCustomType<BigDecimal>(fields[0] as ResponseField.CustomTypeField)!!
        val currencyCode = reader.readString(fields[1])!!.let {
            CurrencyCode.safeValueOf(it)
        }
        // A missing indicator stays null instead of going through safeValueOf, whereas the
        // currency string is forced non-null first.
        val creditDebitIndicator = reader.readString(fields[2]).let {
            if (it != null) {
                CreditDebitIndicator.safeValueOf(it)
            } else {
                null
            }
        }
        val productIndex = reader.readString(fields[3])
        // productName is required even though the productIndex read just before it may be null.
        val productName = reader.readString(fields[4])!!
        return TransactionDetails(
            amount,
            currencyCode,
            creditDebitIndicator,
            productIndex,
            productName
        )
    }
}
