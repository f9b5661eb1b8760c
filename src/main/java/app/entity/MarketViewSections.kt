/*
 * One titled section of a market view article (MarketViewEntity.sections).
 */
package app.entity

data class MarketViewSections(
    var title: String,
    var content: String
)
