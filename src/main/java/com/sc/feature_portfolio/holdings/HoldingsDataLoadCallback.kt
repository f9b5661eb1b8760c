package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.PortfolioEntity

// No-op callback used when loading holdings
private val HoldingsDataLoadCallback: (PortfolioEntity) -> Unit = {}
