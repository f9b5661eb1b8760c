/*
 * Builds a CurrencyInfoEntity from one currency entry's gain fragments. The amount fragments read
 * from fourth and selector go through the same credit/debit translation into MoneyEntity values.
 * second is passed through unchanged, and third supplies a PercentageEntity.
 * CurrencyInfoListMapper calls this once for each breakdown entry.
 */
package app.mapper2

import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.CurrencyInfoEntity
import com.sc.core_model.entities.Indicator
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.CurrencyEntry.GainFragments
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.IndicatorType

object CurrencyInfoMapper : Converter2<CurrencyInfoEntity, GainFragments> {
    override fun convert(input: GainFragments): CurrencyInfoEntity {
        return toEntity(input)
    }

    fun toEntity(e: GainFragments): CurrencyInfoEntity {
        with(e) {
            return with(this.fragments) {
                CurrencyInfoEntity(
                    fourth.fragments.amountFields.run {
                        // Currency is turned into text with toString. An indicator of CREDIT gives
                        // CreditDebit.Credit, DEBIT gives Debit, and any other value gives
                        // Default.
                        MoneyEntity(
                            currencyCode = currency.toString(),
                            decimalAmount = amount,
                            type = when (this.creditDebitIndicator) {
                                CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                                CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                                else -> CreditDebit.Default
                            }
                        )
                    },
                    selector.fragments.amountFields.run {
                        // This block matches the one above field for field, so a change to the
                        // credit/debit rules has to be made in both, and in the other mappers that
                        // repeat the same when.
                        MoneyEntity(
                            currencyCode = currency.toString(),
                            decimalAmount = amount,
                            type = when (this.creditDebitIndicator) {
                                CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                                CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                                else -> CreditDebit.Default
                            }
                        )
                    },
                    second,
                    third.fragments.money2.run {
                        // Indicator values other than POSITIVE, NEGATIVE and UNDEFINED become
                        // Indicator.NONE, and amount is passed on as given.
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
}
