/*
 * Converts a holding-detail fragment into HoldingEntity; AssetClassDetailsMapper,
 * InvestmentDetailsMapper and InvestmentCurrencyDetailsMapper all send their holdings through it.
 * Growth and position detail are passed to GrowthMapper and PositionDetailMapper, while money and
 * percentage values are rebuilt inline.
 */
package norbetra

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.HoldingEntity
import com.sc.core_model.entities.Indicator
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_network.apollo.fragment.HoldingDetail
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.IndicatorType
import app.mapper2.GrowthMapper
import app.session3.Converter2

object HoldingDetailMapper : Converter2<HoldingEntity, HoldingDetail> {
    override fun convert(source: HoldingDetail): HoldingEntity = toHoldingEntity(source)

    fun toHoldingEntity(e: HoldingDetail): HoldingEntity {
        // id, symbol and displayBalance are read directly. Every other nested value uses safe
        // calls, so a missing fragment anywhere in its chain leaves that field null. The holding
        // carries no bank, product group or pledge, and its product details are not mapped.
        return HoldingEntity(
            id = e.id,
            type = e.__typename,
            displayName = e.symbol,
            displayAccountNumber = e.positionDetail?.accountId.orEmpty(),
            displayBalance = MoneyEntity(
                currencyCode = e.displayBalance.item.fragment.currency.toString(),
                decimalAmount = e.displayBalance.item.fragment.amount,
                type = when (e.displayBalance.item.fragment.indicator) {
                    // DEBIT and CREDIT map one to one, and any other indicator becomes
                    // CreditDebit.Default.
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                },
            ),
            displayBalanceInBaseCurrency = e.displayBalanceInBaseCurrency?.item?.fragment?.let { amount ->
                MoneyEntity(
                    currencyCode = amount.currency.toString(),
                    decimalAmount = amount.amount,
                    type = when (amount.indicator) {
                        // The base-currency balance follows the same mapping as the display
                        // balance but is null when no base amount is sent.
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    },
                )
            },
            displayBankName = "",
            productDetails = emptyList(),
            unrealizedGainOrLoss = e.unrealizedGainOrLoss?.item?.fragment?.let { growth ->
                GrowthMapper.toEntity(growth)
            },
            productGroupName = null,
            assetClassExposure = e.assetClassExposure?.item?.fragment?.let { percentage ->
                PercentageEntity(
                    percentage.amount,
                    when (percentage.indicatorType) {
                        // POSITIVE, NEGATIVE and UNDEFINED map by name, and any other exposure
                        // indicator becomes Indicator.NONE, so UNDEFINED and NONE stay distinct.
                        IndicatorType.POSITIVE -> Indicator.POSITIVE
                        IndicatorType.NEGATIVE -> Indicator.NEGATIVE
                        IndicatorType.UNDEFINED -> Indicator.UNDEFINED
                        else -> Indicator.NONE
                    }
                )
            },
            positionDetail = e.positionDetail?.let { value ->
                PositionDetailMapper.toEntity(value)
            },
            pledgedInd = null
        )
    }
}
