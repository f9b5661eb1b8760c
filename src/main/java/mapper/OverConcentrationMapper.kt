/*
 * Builds an OverConcentrationEntity from a non-null portfolio allocation. The weight's long-value
 * fragment becomes a DateEntity, and the sector amount becomes a MoneyEntity. Both fragments are
 * read without null checks.
 */
package mapper

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.OverConcentrationEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_portfolio.apollo.PortfolioQuery
import mapping.Converter

object OverConcentrationMapper : Converter<OverConcentrationEntity, PortfolioQuery.Allocation2> {

    override fun convert(input: PortfolioQuery.Allocation2): OverConcentrationEntity =  toEntity(input)

    fun toEntity(input: PortfolioQuery.Allocation2) : OverConcentrationEntity {
        return OverConcentrationEntity(
            effectFrom = input.weight.fragments.fragment.let{
                // The weight value is cast to Number, and its note is copied unchanged.
                DateEntity(
                    value = it.value as Number,
                    format = it.note
                )
            },
            outStandingBy = input.sector.fragments.fragment.let{
                MoneyEntity(
                    currencyCode = it.currency.toString(),
                    decimalAmount = it.amount,
                    type = when(it.indicator){
                        // CREDIT and DEBIT map directly, and every other indicator becomes
                        // Default.
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        else -> CreditDebit.Default
                    },
                )
            },
        )
    }
}
