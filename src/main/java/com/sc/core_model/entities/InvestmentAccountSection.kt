/*
 * An investments implementation of AccountSection whose section id defaults to INVESTMENTS. It
 * adds an unrealized gain or loss, wealth lending data and a portfolio selector wrapped in an
 * Outcome, and each of these may be null.
 */
package com.sc.core_model.entities

import app.network.response.Outcome

data class InvestmentAccountSection(
    override val preferredDisplayName: String,
    override val sectionId: ProductSection = ProductSection.INVESTMENTS,
    override val balance: MoneyEntity?,
    override val products: List<Product>,
    override val quickLinks: List<QuickLinkEntity>?,
    val unrealizedGainOrLoss: GrowthEntity?,
    // portfolio selector
    val selector: Outcome<InvestmentPortfolioSelectorEntity>?,
    val wealthLending: WealthLendingEntity?,
    override val accountError: NGError?
) : AccountSection
