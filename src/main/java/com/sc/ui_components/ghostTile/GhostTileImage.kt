/*
 * The pictures a ghost tile can show, one per product kind. There is no youth-account picture, so
 * youth accounts show the deposits one.
 */
package com.sc.ui_components.ghostTile

import androidx.annotation.DrawableRes
import com.sc.ui_components.R

enum class GhostTileImage(@DrawableRes val drawable: Int) {
    DepositsGhostTile(R.drawable.deposits_ghost_tile),
    YouthAccountGhostTile(R.drawable.deposits_ghost_tile),
    CreditCardGhostTile(R.drawable.credit_card_ghost_tile_nitro_7),
    LoanGhostTile(R.drawable.loan_ghost_tile_nitro_7),
    InvestmentsGhostTile(R.drawable.investments_ghost_tile_nitro_7),
    MPFGhostTile(R.drawable.mpf_ghost_tile),
    InsuranceGhostTile(R.drawable.insurance_ghost_tile)
}
