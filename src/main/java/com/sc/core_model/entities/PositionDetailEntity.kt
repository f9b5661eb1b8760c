/*
 * Position detail of one holding: the quantity held, its mark-to-market value (an amount and/or a
 * percentage) and the date of the market price. Every field is optional.
 */
package com.sc.core_model.entities

import java.math.BigDecimal

data class PositionDetailEntity(
    val quantity: BigDecimal? = null,
    val markToMarketPrice: GrowthEntity? = null,
    val marketPriceDate: DateEntity? = null
)
