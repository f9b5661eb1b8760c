/*
 * Maps the asset-class section of a wealth portfolio into an Outcome. When summary is present it
 * always gives Success, with one AssetClassesEntity per item. Only when summary is null does total
 * become a Failure that carries its error name and title. With neither present, the result is
 * null.
 */
package app.mapper2

import app.network.response.Outcome
import app.session3.Converter2
import com.sc.core_model.entities.AssetClassesEntity
import com.sc.core_model.entities.Indicator
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.AssetClassesInfo
import com.sc.core_network.apollo.type.IndicatorType

object AssetClassesMapper :
    Converter2<Outcome<List<AssetClassesEntity>?>?, AssetClassesInfo> {
    override fun convert(input: AssetClassesInfo): Outcome<List<AssetClassesEntity>?>? {
        return toEntity(input)
    }

    fun toEntity(e: AssetClassesInfo): Outcome<List<AssetClassesEntity>?>? {
        e.run {
            summary?.run {
                Outcome.Success(
                    items.map {
                        with(it.fragments.portfolioAccountFields) {
                            // The fourth constructor argument is always null, and the allocation
                            // amount and its indicator fill the PercentageEntity.
                            AssetClassesEntity(
                                second,third,fourth,null,allocation.fragments.money2.run {
                                    PercentageEntity(
                                        amount,
                                        when(indicatorType) {
                                            // IndicatorType values outside the three listed,
                                            // unknown ones included, map to Indicator.NONE.
                                            IndicatorType.POSITIVE -> Indicator.POSITIVE
                                            IndicatorType.NEGATIVE -> Indicator.NEGATIVE
                                            IndicatorType.UNDEFINED -> Indicator.UNDEFINED
                                            else -> Indicator.NONE
                                        })
                                }
                            )
                        }
                    }
                )
            }?.let {
                return it
            }
            // This runs only when summary is null, because the branch above returns whenever
            // summary exists.
            total?.run {
                fragments.optionalFields.run {
                    Outcome.Failure(NGError(name,title))
                }
            }?.let {
                return it
            }
        }
        return null
    }
}
