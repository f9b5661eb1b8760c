/*
 * Builds product asset details from a portfolio exposure. The sector fragment becomes a percentage
 * with a sign indicator, and the listing fragment becomes a money amount with currency and
 * credit/debit direction. Both fragments are read without null checks.
 */
package mapper

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.Indicator
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_model.entities.ProductAssetDetailsEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_portfolio.apollo.PortfolioQuery
import app.session3.Converter2

object ProductAssetDetailsMapper : Converter2<ProductAssetDetailsEntity, PortfolioQuery.Exposure> {
    override fun convert(source: PortfolioQuery.Exposure): ProductAssetDetailsEntity = toProductAssetDetails(source)

    fun toProductAssetDetails(exposure: PortfolioQuery.Exposure):ProductAssetDetailsEntity{
        return  ProductAssetDetailsEntity(
            productLTV = exposure.sector.fragments.fragment.let {
                // The amount is stored as the percentage. The three named indicator types map by
                // name, and any other value becomes NONE.
                PercentageEntity(
                    value = it.amount,
                    state = when(it.indicatorType){
                        com.sc.core_network.apollo.type.IndicatorType.POSITIVE -> Indicator.POSITIVE
                        com.sc.core_network.apollo.type.IndicatorType.NEGATIVE -> Indicator.NEGATIVE
                        com.sc.core_network.apollo.type.IndicatorType.UNDEFINED -> Indicator.UNDEFINED
                        else -> Indicator.NONE
                    }
                )
            },
            collateralLendingValue = exposure.listing.fragments.fragment.let {
                // The currency is stored as the network value's toString(). DEBIT maps to Debit,
                // CREDIT to Credit, and any other indicator to Default.
                MoneyEntity(
                    currencyCode = it.currency.toString(),
                    decimalAmount = it.amount,
                    type = when(it.indicator){
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            }
        )
    }
}
