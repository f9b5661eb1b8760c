/*
 * Maps one currency-details item from the investment-currency query into an Outcome of
 * InvestmentCurrencyDetailsEntity. The item's fragment is read through asCurrencyDetails and
 * asNgWealthError, and the first of these that is non-null decides between Success and Failure.
 * Growth is handed to GrowthMapper and each holding to HoldingDetailMapper.
 */
package norbetra

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.InvestmentCurrencyDetailsEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.NGError
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_wealth.apollo.GetInvestmentCurrencyDetailsQuery as InvestmentCurrencyDetailsQuery
import app.mapper2.GrowthMapper
import app.network.response.Outcome
import app.session3.Converter2

object InvestmentCurrencyDetailsMapper :
    Converter2<Outcome<InvestmentCurrencyDetailsEntity>, InvestmentCurrencyDetailsQuery.CurrencyDetailsItem> {
    override fun convert(source: InvestmentCurrencyDetailsQuery.CurrencyDetailsItem) =
        toInvestmentCurrencyDetailsEntity(source)

    fun toInvestmentCurrencyDetailsEntity(d: InvestmentCurrencyDetailsQuery.CurrencyDetailsItem):
            Outcome<InvestmentCurrencyDetailsEntity> {
        // The currency-details variant wins over the error variant when both are set. If neither
        // is present, the result is a Failure whose NGError has an empty name and message; it is
        // never Empty, unlike the AssetClassDetailsMapper result.
        return when {
            d.fragments.details.asCurrencyDetails != null -> {
                // The !! repeats the property read that was just checked. Inside with, id, name,
                // holdings and the totals resolve against the currency-details object.
                return with(d.fragments.details.asCurrencyDetails!!) {
                    Outcome.Success(
                        data = InvestmentCurrencyDetailsEntity(
                            currencyCode = id,
                            currencyCodeName = name,
                            unrealizedGainOrLoss = unrealizedGainOrLoss?.fragments?.growthFields?.let {
                                GrowthMapper.toEntity(it)
                            },
                            totalCurrencyValue = MoneyEntity(
                                currencyCode = totalCurrencyValue.fragments.displayBalanceFields.currency.toString(),
                                decimalAmount = totalCurrencyValue.fragments.displayBalanceFields.amount,
                                type = when (totalCurrencyValue.fragments.displayBalanceFields.indicator) {
                                    // totalCurrencyValue and totalBaseValue are read without safe
                                    // calls, so both are required. Each indicator maps DEBIT and
                                    // CREDIT directly and anything else to CreditDebit.Default.
                                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                                    else -> CreditDebit.Default
                                },
                            ),
                            totalBaseValue = MoneyEntity(
                                currencyCode = totalBaseValue.fragments.displayBalanceFields.currency.toString(),

                                decimalAmount = totalBaseValue.fragments.displayBalanceFields.amount,
                                type = when (totalBaseValue.fragments.displayBalanceFields.indicator) {
                                    // The base value uses the same mapping.
                                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                                    else -> CreditDebit.Default
                                },
                            ),
                            portfolioNames = portfolioNames,
                            holdings = this.holdings?.map {
                                // A null holdings list stays null, while each holding that is
                                // present is converted one by one.
                                HoldingDetailMapper.toHoldingEntity(it.fragments.holdingDetail)
                            }

                        )
                    )
                }
            }

            // In the error variant, the nested error fragment's name and title become the NGError
            // field and message.
            d.fragments.details.asNgWealthError != null -> with(d.fragments.details.asNgWealthError!!.fragments.ngWealthErrorFields) {
                Outcome.Failure(
                    error = NGError(
                        errorCode = name,
                        errorMsgKey = title
                    )
                )
            }

            else -> Outcome.Failure(
                error = NGError(
                    errorCode = "",
                    errorMsgKey = ""
                )
            )
        }
    }
}

fun InvestmentCurrencyDetailsQuery.CurrencyDetailsItem.toInvestmentCurrencyDetailsEntity() =
    InvestmentCurrencyDetailsMapper.toInvestmentCurrencyDetailsEntity(this)
