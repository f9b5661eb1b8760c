/*
 * Where the customer's global accounts stand for the portfolio picker: not asked yet (Unknown),
 * being fetched (Loading) or fetched (Loaded). Written from PortfolioSelectorScreen, its one reader.
 */
package com.sc.core_model.entities

enum class GlobalAccountState {
    Unknown,
    Loading,
    Loaded,
}
