/*
 * Picks the overview value variant that is set and wraps it as money or as translated text.
 */
package app.invest.mapping

import app.i18n.Translations
import app.session3.Converter2
import com.sc.core_model.entities.AsMoneyEntity
import com.sc.core_model.entities.AsStringEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.OverviewValueEntity
import com.sc.core_network.apollo.fragment.InvestOverviewDetail

/**
 * Mapper for converting GraphQL InvestOverviewDetail value objects to OverviewValueEntity.
 */
internal class OverviewValueMapper : Converter2<OverviewValueEntity, InvestOverviewDetail.Value?> {
    override fun convert(input: InvestOverviewDetail.Value?): OverviewValueEntity {
        return toOverviewValue(input)
    }

    companion object {
        fun toOverviewValue(input: InvestOverviewDetail.Value?): OverviewValueEntity {
            // Money is checked before string, so the money variant wins when both are set. Neither
            // variant, or null input, gives an empty OverviewValueEntity rather than null.
            return when {
                input?.asMoney_v2 != null -> AsMoneyEntity(input.asMoney_v2.fragments.moneyFragment.let {
                    MoneyEntity(
                        currencyCode = it.currency.name,
                        decimalAmount = it.amount
                    )
                })

                // The string is passed to Translations as a lookup key; a null value becomes ""
                // before the lookup.
                input?.asStringWrapper != null -> AsStringEntity(
                    Translations.translateInScope(input.asStringWrapper.value.orEmpty()))

                else -> OverviewValueEntity()
            }
        }
    }
}
