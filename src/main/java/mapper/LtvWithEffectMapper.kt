/*
 * Builds the LTV-with-effect entity from portfolio holdings. The holdings value fragment becomes a
 * DateEntity, and the cash fragment becomes a PercentageEntity with a mapped indicator. convert
 * delegates to map.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.Indicator
import com.sc.core_model.entities.LTVWithEffectEntity
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_network.apollo.type.IndicatorType
import com.sc.feature_portfolio.apollo.PortfolioQuery

object LtvWithEffectMapper : Converter2<LTVWithEffectEntity, PortfolioQuery.Holdings> {

    fun map(query: PortfolioQuery.Holdings): LTVWithEffectEntity {
        return LTVWithEffectEntity(
            LTVEffectFromDate = with(query.value.fragments.fragment) {
                // value is cast to Number, so the fragment must carry a numeric value for the
                // mapping to succeed.
                DateEntity(
                    value = value as Number,
                    format = note
                )
            },
            percentage = with (query.cash.fragments.money) {
                PercentageEntity(
                    value = amount,
                    state = when (indicatorType) {
                        // The three known indicator types map by name, and any other value becomes
                        // Indicator.NONE, which is distinct from UNDEFINED.
                        IndicatorType.POSITIVE -> Indicator.POSITIVE
                        IndicatorType.NEGATIVE -> Indicator.NEGATIVE
                        IndicatorType.UNDEFINED -> Indicator.UNDEFINED
                        else -> Indicator.NONE
                    }
                )
            }
        )
    }

    override fun convert(from: PortfolioQuery.Holdings): LTVWithEffectEntity = map(from)

}
