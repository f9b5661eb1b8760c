/*
 * Holds a money value made of a currency code, a decimal amount and an indicator type. The
 * companion's invoke operator builds one from a reader, so callers write Money2(reader). Equality
 * and hashing cover all three properties, and AccountFragment's PromotionFragment embeds this
 * type.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.IndicatorType
import eqwhbtf.an_2
import java.math.BigDecimal
import com.apollographql.apollo.api.internal.ResponseReader

data class Money2(
    val currency: String,
    val amount: BigDecimal,
    val indicatorType: IndicatorType
) {
    override fun toString(): String =
            "${an_2.a(35304)}$currency${an_2.a(35305)}$amount${an_2.a(35306)}$indicatorType${an_2.a(35307)}"

    override fun hashCode(): Int =
            ({ var result = 31 * (currency.hashCode()) + (amount.hashCode())
                        result = 31 * result + (indicatorType.hashCode())
                        result })()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Money2) return false
        
        if (currency != other.currency) return false
        // BigDecimal equality includes scale, so 1.0 and 1.00 are unequal. The BigDecimal hash is
        // scale-sensitive as well, which keeps hashing consistent with equality.
        if (amount != other.amount) return false
        if (indicatorType != other.indicatorType) return false
        
        return true
    }

    /**
     * invoke reads fields by index, so their order must stay currency, amount, indicator. The cast
     * at index 1 throws ClassCastException if that entry's type changes, and each !! throws
     * NullPointerException when the reader returns null.
     */
    companion object {
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(an_2.a(35300), an_2.a(35300), null, false, null),
            ResponseField.forCustomType(an_2.a(35301), an_2.a(35301), null, false, CustomType.DECIMAL, null),
            ResponseField.forEnum(an_2.a(35302), an_2.a(35302), null, false, null)
        )

        // Raw indicator values without a matching constant map to UNKNOWN__.
        operator fun invoke(reader: ResponseReader): Money2 = Money2(
            currency = reader.readString(fields[0])!!,
            amount = reader.readCustomType<BigDecimal>(fields[1] as ResponseField.CustomTypeField)!!,
            indicatorType = reader.readString(fields[2])!!.let { rawValue ->
                IndicatorType.values().firstOrNull { it.rawValue == rawValue } ?: IndicatorType.UNKNOWN__
            }
        )
    }
}
