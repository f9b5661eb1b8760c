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
    fun toHoldingEntity(e: HoldingDetail): HoldingEntity {
        // id, symbol, name, description, displayBalance and isHeld are read directly. Every other
        // nested value uses safe calls, so a missing fragment anywhere in its chain leaves that
        // field null. tradedCurrencyCode is always an empty list.
        return HoldingEntity(
            id = e.id,
            symbol = e.symbol,
            name = e.name,
            description = e.description,
            balance = MoneyEntity(
                currencyCode = e.displayBalance.fragments.amount.currency.toString(),
                decimalAmount = e.displayBalance.fragments.amount.amount,
                type = when (e.displayBalance.fragments.amount.indicator) {
                    // DEBIT and CREDIT map one to one, and any other indicator becomes
                    // CreditDebit.Default.
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                },
            ),
            displayBalanceInBase = e.displayBalanceInBaseCurrency?.fragments?.amount?.let { amount ->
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
            exchangeCode = e.description,
            tradedCurrencyCode = emptyList(),
            currencyCode = e.currencyCode,
            exposure = e.assetClassExposure?.fragments?.percentage?.let { percentage ->
                PercentageEntity(
                    percentage.value,
                    when (percentage.indicator) {
                        // POSITIVE, NEGATIVE and UNDEFINED map by name, and any other exposure
                        // indicator becomes Indicator.NONE, so UNDEFINED and NONE stay distinct.
                        IndicatorType.POSITIVE -> Indicator.POSITIVE
                        IndicatorType.NEGATIVE -> Indicator.NEGATIVE
                        IndicatorType.UNDEFINED -> Indicator.UNDEFINED
                        else -> Indicator.NONE
                    }
                )
            },
            unrealizedGainOrLoss = e.unrealizedGainOrLoss?.fragments?.growth?.let { growth ->
                GrowthMapper.toEntity(growth)
            },
            isHeld = e.isHeld,
            positionDetail = e.positionDetail?.let { value ->
                PositionDetailMapper.toEntity(value)
            }
        )
    }
}
