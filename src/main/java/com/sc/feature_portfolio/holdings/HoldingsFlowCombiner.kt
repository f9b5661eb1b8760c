/*
 * Merges a base portfolio with the investments result into one PortfolioEntity. The base first
 * goes through model.applyPortfolioOverrides, and then the ApiResult case decides the rest.
 * Loading adds a placeholder investments section. Success merges the total assets and swaps in the
 * fetched investments section. Any other result is handed to model.updatePortfolioResponseWithInvestmentErrorResponse. Each
 * branch also sets model's pending refresh, which is false only while loading.
 */
package com.sc.feature_portfolio.holdings

import amounts.getAmount
import amounts.getInvestmentsAmount
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.ProductSection
import com.sc.core_model.entities.TotalAssetsEntity
import eqwhbtf.an_2
import app.i18n.Translations
import app.network.response.ApiResult
import app.network.response.Outcome
import java.math.BigDecimal

internal class HoldingsFlowCombiner(
    private val model: HoldingsBaseViewModel,
) {

    fun combine(portfolioEntity: PortfolioEntity, investments: ApiResult<List<PortfolioEntity>>) : PortfolioEntity{
        val explorePortfolioEntity = model.applyPortfolioOverrides(portfolioEntity)
        return when (investments) {
            is ApiResult.LoadingResult -> {
                model.setPendingRefresh(false)
                explorePortfolioEntity.copy().apply {
                    // Any existing investments section is removed, and a placeholder is appended
                    // at the end. The placeholder has a translated title, empty lists and null
                    // fields, so there is exactly one investments section and it is last.
                    sections = sections.filter { it.sectionId != ProductSection.INVESTMENTS }
                    val sectionsMutable = sections.toMutableList()
                    sectionsMutable.add(
                        InvestmentAccountSection(
                            Translations.translate(an_2.a(6926)),
                            ProductSection.INVESTMENTS,
                            null,
                            emptyList(),
                            emptyList(),
                            null,
                            null,
                            null,
                            null
                        )
                    )
                    sections = sectionsMutable.toList()
                }
            }

            is ApiResult.SuccessResult -> {
                model.setPendingRefresh(true)
                val ngResp = investments.data
                explorePortfolioEntity.copy().apply {
                    // single() throws unless the investments result holds exactly one entity. That
                    // entity's first InvestmentAccountSection, if it has one, is kept so it can be
                    // put back below.
                    val investmentsSection = ngResp.single().sections.firstOrNull { it is InvestmentAccountSection }

                    val explorePortfolioEntityTotalAssets = explorePortfolioEntity.totalAssets
                    val ngRespTotalAssets = ngResp.single().totalAssets

                    // A failure on either side wins, and the investments failure is checked first.
                    // Otherwise a total is built if at least one side has an amount.
                    totalAssets = when {
                        ngRespTotalAssets is Outcome.Failure -> Outcome.Failure(ngRespTotalAssets.error)
                        explorePortfolioEntityTotalAssets is Outcome.Failure -> Outcome.Failure(explorePortfolioEntityTotalAssets.error)
                        else -> {
                            val errorText = an_2.a(6927)
                            if (explorePortfolioEntityTotalAssets.getAmount() != null || ngRespTotalAssets.getInvestmentsAmount() != null) {
                                // A missing side falls back to the amount parsed from
                                // an_2.a(6928), so one present amount is enough to build a total.
                                val deposits = explorePortfolioEntityTotalAssets.getAmount() ?: BigDecimal(an_2.a(6928))
                                val investments = ngRespTotalAssets.getInvestmentsAmount() ?: BigDecimal(an_2.a(6928))
                                // The display name comes only from a successful investments
                                // result. The currency is taken from investments first, then from
                                // the base, and errorText is the last fallback.
                                val display = (ngRespTotalAssets as? Outcome.Success)?.data?.preferredDisplayName
                                    ?: errorText
                                val code = (ngRespTotalAssets as? Outcome.Success)?.data?.displayBalance?.currencyCode
                                    ?: (explorePortfolioEntityTotalAssets as? Outcome.Success)?.data?.displayBalance?.currencyCode
                                    ?: errorText

                                // For example, deposits of 1200.50 and investments of -1500.00
                                // give -299.50. This is stored as amount 299.50 with Debit. A
                                // total of exactly zero is stored as Credit.
                                val total = deposits + investments

                                val displayBalance = MoneyEntity(
                                    currencyCode = code,
                                    decimalAmount = total.abs(),
                                    type         = if (deposits + investments < BigDecimal.ZERO) CreditDebit.Debit else CreditDebit.Credit
                                )

                                val ta = TotalAssetsEntity(
                                    preferredDisplayName = display,
                                    displayBalance       = displayBalance
                                )

                                Outcome.Success(ta)
                            } else {
                                // When neither side has an amount, the result is a failure with
                                // errorText passed as both NGError arguments.
                                Outcome.Failure(NGError(errorText, errorText))
                            }
                        }
                    }
                    // The base investments section is always dropped. It is replaced only if the
                    // response carried one, so a response without one leaves no investments
                    // section.
                    sections = sections.filter { it.sectionId != ProductSection.INVESTMENTS }

                    if (investmentsSection != null) {

                        val sectionsMutable = sections.toMutableList()
                        sectionsMutable.add(investmentsSection)
                        sections = sectionsMutable.toList()
                    }

                }
            }

            else -> {
                // Every other ApiResult variant returns whatever model.updatePortfolioResponseWithInvestmentErrorResponse
                // builds from the overridden entity.
                model.setPendingRefresh(true)
                model.updatePortfolioResponseWithInvestmentErrorResponse(explorePortfolioEntity)
            }
        }
    }
}
