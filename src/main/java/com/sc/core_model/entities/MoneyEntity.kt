/*
 * Holds an amount of money in one currency, with an optional credit or debit type, and turns it
 * into display strings and comparisons. Every text getter builds on amount, which formats
 * decimalAmount afresh on each read with a new DecimalFormat and HALF_UP rounding, then joins it
 * with currencyCode and fixed pieces of text. Two prefixed codes are built once at construction.
 * All sign tests use BigDecimal ordering, so scale never matters.
 */
package com.sc.core_model.entities

import com.sc.core_utils.createDecimalFormat
import eqwhbtf.an_2
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Only the constructor values take part in equals, hashCode and copy, and java.io.Serializable
 * lets instances go through Java serialization.
 */
data class MoneyEntity(
    val currencyCode: String,
    val decimalAmount: BigDecimal,
    val type: CreditDebit? = null,
    val displayBalanceTitle: String = an_2.a(34696)
) : Serializable {
    /** The amount field's form (RdcuiCurrencyEditText): currency is the code, amount the value, debitOrCredit the type. */
    constructor(currency: String, amount: BigDecimal, debitOrCredit: CreditDebit?) :
        this(currencyCode = currency, decimalAmount = amount, type = debitOrCredit)

    private val secondaryCurrencyCodeWithEqualsSign = an_2.a(34694) + currencyCode
    /**
     * Chosen once from the sign of decimalAmount; zero counts as non-negative and keeps the bare
     * code.
     */
    private val currencyCodeWithSign = if (decimalAmount < BigDecimal.ZERO) an_2.a(34695) + currencyCode else currencyCode

    val amount get() = formatAmount()

    val amountRoundUp get() = formatAmountRoundUp()

    /**
     * For a negative amount, a fixed piece of text is replaced wherever it occurs in the formatted
     * amount; other amounts come back unchanged.
     */
    val amountWithoutCurrencyCodeAndSigns
        get() = if (decimalAmount < BigDecimal.ZERO) amount.replace(an_2.a(34705), an_2.a(34706)) else amount

    val creditAmount get() = an_2.a(34707) + currencyAmount

    val currencyAmount: String
        get() = currencyCode + an_2.a(34708) + amount

    val currencyAmountWithSymbolByType: String
        get() {
            // Only CreditDebit.Debit gets the prefix; a credit or null type gets none.
            val symbol = if (type == CreditDebit.Debit) an_2.a(34710) else ""
            return symbol + currencyCode + an_2.a(34711) + amount
        }

    val currencyAmountWithSymbolByTypeRoundUp: String
        get() {
            val symbol = if (type == CreditDebit.Debit) an_2.a(34712) else ""
            return symbol + currencyCode + an_2.a(34713) + amountRoundUp
        }

    /**
     * With hasPrefix true, the result is the code plus fixed text and leaves out the amount.
     */
    fun getCurrencyAmount(hasPrefix: Boolean): String {
        return when (hasPrefix) {
            true -> currencyCode + an_2.a(34709)
            false -> currencyAmount
        }
    }

    fun getCurrencyAmountWithTypePrefix(): String {
        return if (isOverpaid()) {
            val currencyAmountWithoutNegative = currencyAmount.replace(an_2.a(34714), an_2.a(34715))
            an_2.a(34716) + currencyAmountWithoutNegative
        } else {
            currencyAmount
        }
    }

    fun getCurrencyCodeWithSign(): String {
        return currencyCodeWithSign
    }

    fun getCurrencySymbol(): String {
        return currencyCode.uppercase()
    }

    fun getCurrencySymbolInFrontAmount(): String {
        val separator = an_2.a(34718)
        return if (decimalAmount < BigDecimal.ZERO) {
            val negativeSign = an_2.a(34719)
            val currencyAmountWithoutNegative = amount.replace(negativeSign, an_2.a(34720))
            negativeSign + currencyCode + separator + currencyAmountWithoutNegative
        } else {
            currencyCode + separator + amount
        }
    }

    fun getSecondaryCurrencyCodeWithEqualsSign(): String {
        return secondaryCurrencyCodeWithEqualsSign
    }

    fun shouldFormatDecimalPlaces(): Boolean {
        return !DECIMAL_DISABLED_CURRENCY_LIST.contains(currencyCode)
    }

    /**
     * Throws UnsupportedOperationException when the currencies differ; in one currency, 1.0
     * against 1.00 gives false, since compareTo ignores scale.
     */
    fun isAmountGreaterThan(that: MoneyEntity): Boolean {
        if (that.currencyCode != this.currencyCode) {
            throw UnsupportedOperationException(an_2.a(34722) + that.currencyCode + an_2.a(34723) + currencyCode)
        }
        return decimalAmount > that.decimalAmount
    }

    fun amountLessThanOrEqualsZero(): Boolean {
        return decimalAmount <= BigDecimal.ZERO
    }

    fun amountLessThanZero(): Boolean {
        return decimalAmount < BigDecimal.ZERO
    }

    fun amountLessThanNotEqualsZero(): Boolean {
        return decimalAmount < BigDecimal.ZERO
    }

    fun amountGreaterThanZero(): Boolean {
        return decimalAmount > BigDecimal.ZERO
    }

    /**
     * A null type gives false, because the safe call yields null, which never equals the text.
     */
    fun isOverpaid(): Boolean = type?.name?.uppercase() == an_2.a(34725).uppercase()

    private fun formatAmount(): String {
        // DECIMAL_DISABLED_CURRENCY_LIST is empty, so every currency takes the first pattern.
        val decimalFormat = if (shouldFormatDecimalPlaces()) createDecimalFormat(an_2.a(34697)) else createDecimalFormat(an_2.a(34698))
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(this.decimalAmount)
    }

    private fun formatAmountRoundUp(): String {
        val decimalFormat = createDecimalFormat(an_2.a(34700))
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        // ROUND_UP moves away from zero before formatting, so 12.30 becomes 13 and -12.30 becomes
        // -13, leaving HALF_UP nothing to round.
        return decimalFormat
            .format(decimalAmount.setScale(0, BigDecimal.ROUND_UP))
    }
}
