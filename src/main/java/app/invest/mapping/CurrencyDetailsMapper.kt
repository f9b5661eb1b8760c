/*
 * Turns a nullable CurrencyDetailsFragment into CurrencyDetails, keeping the currency code and
 * wrapping the two amount strings as MoneyEntity values in that currency. convert and the
 * companion function share one path, so other mappers can call it without an instance. A null
 * fragment yields null.
 */
package app.invest.mapping

import app.graphql.writers.CurrencyDetailsFragment
import app.session3.Converter2
import com.sc.core_model.entities.CurrencyDetails
import com.sc.core_model.entities.MoneyEntity
import java.math.BigDecimal

internal class CurrencyDetailsMapper : Converter2<CurrencyDetails?, CurrencyDetailsFragment?> {
    override fun convert(input: CurrencyDetailsFragment?): CurrencyDetails? {
        return toCurrencyDetails(input)
    }

    companion object {
        fun toCurrencyDetails(input: CurrencyDetailsFragment?): CurrencyDetails? {
            return input?.let { source ->
                with(source) {
                    // Null or empty amounts become zero, and a null currency code becomes an empty
                    // string. For example, outstandingLoanAmt "" with currencyCode null gives
                    // MoneyEntity("", 0). A non-numeric string makes the BigDecimal constructor
                    // throw NumberFormatException.
                    CurrencyDetails(
                        currencyCode = currencyCode,
                        outstandingLoanAmt = MoneyEntity(
                            currencyCode = currencyCode ?: "",
                            decimalAmount = if (outstandingLoanAmt.isNullOrEmpty()) BigDecimal(0.0)
                            else outstandingLoanAmt?.let { BigDecimal(it) } ?: BigDecimal(0.0)
                        ),
                        availableLineLimit = MoneyEntity(
                            currencyCode = currencyCode ?: "",
                            decimalAmount = if (availableLineLimit.isNullOrEmpty()) BigDecimal(0.0)
                            else availableLineLimit?.let { BigDecimal(it) } ?: BigDecimal(0.0)
                        )
                    )
                }
            }
        }
    }
}
