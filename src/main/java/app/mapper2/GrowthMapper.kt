/*
 * Converts a GrowthFields fragment into a GrowthEntity that holds an optional money amount and an
 * optional percentage. Each part is built on its own, so a missing amount chain does not affect
 * the percentage, and the reverse.
 */
package app.mapper2

import app.session3.Converter2
import com.sc.core_model.entities.GrowthEntity
import com.sc.core_model.entities.Indicator
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_network.apollo.fragment.GrowthFields
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.IndicatorType

object GrowthMapper : Converter2<GrowthEntity, GrowthFields> {
    override fun convert(e: GrowthFields): GrowthEntity {
        return toEntity(e)
    }

    fun toEntity(e: GrowthFields): GrowthEntity {
        with(e) {
            return GrowthEntity(
                amount = this?.amount?.fragments?.displayBalanceFields?.run {
                    // amount is null unless amount, its fragments and amountFields are present.
                    // Currency becomes text, and any indicator other than DEBIT or CREDIT maps to
                    // CreditDebit.Default.
                    MoneyEntity(
                        currencyCode = currency.toString(),
                        decimalAmount = amount,
                        type = when (indicator) {
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            else -> CreditDebit.Default
                        }
                    )
                },
                percentage = this?.percentage?.fragments?.percentageFields?.run {
                    // percentage is null unless the percentageFields chain exists, and indicators other than
                    // the three listed map to Indicator.NONE.
                    PercentageEntity(
                        amount,
                        when(indicatorType) {
                            IndicatorType.POSITIVE -> Indicator.POSITIVE
                            IndicatorType.NEGATIVE -> Indicator.NEGATIVE
                            IndicatorType.UNDEFINED -> Indicator.UNDEFINED
                            else -> Indicator.NONE
                        }
                    )
                }
            )
        }
    }
}
