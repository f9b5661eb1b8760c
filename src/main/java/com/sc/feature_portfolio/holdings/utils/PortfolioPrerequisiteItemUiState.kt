/*
 * One prerequisite item of the holdings page, as HoldingsStateUtil.prerequisiteState lists them.
 * No caller reads an item's contents yet, so it carries none.
 */
package com.sc.feature_portfolio.holdings.utils

class PortfolioPrerequisiteItemUiState
