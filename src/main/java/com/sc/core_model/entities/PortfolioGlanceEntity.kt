/*
 * Groups portfolio identity with separately loaded glance outcomes for accounts, cards and wealth,
 * where wealth may be absent.
 */
package com.sc.core_model.entities

import app.network.response.Outcome

data class PortfolioGlanceEntity(
    val portfolioInfo: PortfolioInfo,
    val glanceCasas: Outcome<GlanceCasasEntity?>,
    val glanceCreditCards: Outcome<GlanceCreditCardsEntity?>,
    val wealthGlance : Outcome<GlanceWealthEntity?>?=null
) {

}
