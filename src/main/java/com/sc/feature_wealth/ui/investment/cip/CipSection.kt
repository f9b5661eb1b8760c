/*
 * Renders the investment profile card. CipSection wraps RenderCipItem in a flat, bordered card
 * with a test tag, and RenderCipItem chooses what to draw from the Outcome. On success it maps the
 * rating status and risk rating to a status tile and draws CipItem. On failure it draws an error
 * container and logs an error event once, guarded by a remembered flag that any success resets. A
 * null or any other outcome draws nothing.
 */
package com.sc.feature_wealth.ui.investment.cip

import app.analytics4.trackEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui.cip.CipStatusTile
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.CipEntity
import com.sc.core_model.entities.RatingStatus
import com.sc.core_model.entities.RiskRating
import com.sc.feature_wealth.ui.cip.CipItem
import com.sc.feature_wealth.ui.cip.CipItemContainer
import eqwhbtf.an_2
import app.network.response.Outcome
import app.theme.ThemeColor
import app.i18n.translate as localize
import unnamed.OperationAnalyticsID

@Composable
internal fun CipSection(
    modifier: Modifier = Modifier,
    cip: Outcome<CipEntity>?,
    cipClickListener: () -> Unit
) {
    // Two borders are applied: one through the modifier, rounded at 6dp, and the Card's own border
    // in a different colour.
    Card(
        modifier = modifier
            .border(1.dp, ThemeColor.ResourceColor.WhiteLighterRes.color(), RoundedCornerShape(6.dp))
            .testTag(an_2.a(23194)),
        border = BorderStroke(1.dp, ThemeColor.ResourceColor.ThemeLightBlueFf5Res.color()),
        elevation = 0.dp,
        content = { RenderCipItem(cip, cipClickListener) })
}

@Composable
fun RenderCipItem(cipUnionResponse: Outcome<CipEntity>?, cipClickListener: () -> Unit) {
    // Remembered so the flag survives recomposition. Without it, the error event would be logged
    // again on every recomposition while the failure lasts.
    val isInferredCipTrack = remember { mutableStateOf(false) }

    cipUnionResponse?.let {
        // Outcomes other than Success and Failure fall to the empty else branch and render
        // nothing.
        when (it) {
            is Outcome.Success -> {
                val cipStatus = it.data
                //reset isInferredCipTrack for the success case
                isInferredCipTrack.value = false

                // An ACTIVE status lets the risk rating pick the tile. Otherwise the status alone
                // decides. For example, EXPIRED gives ExpiredTile, and any other non-active status
                // gives NewStatusTile. ACTIVE with NO_CIP gives NewStatusIconTile, a different
                // tile.
                val cipStatusTileType =
                    if (cipStatus.ratingStatusDescription == RatingStatus.ACTIVE) {
                        // This branch has no else, so adding a RiskRating value requires a new
                        // branch here before it compiles.
                        when (cipStatus.riskRatingDescription) {
                            RiskRating.AGGRESSIVE -> CipStatusTile.AggressiveTile
                            RiskRating.MODERATE -> CipStatusTile.ModerateTile
                            RiskRating.CONSERVATIVE -> CipStatusTile.ConservativeTile
                            RiskRating.MODERATELY_AGGRESSIVE -> CipStatusTile.ModeratelyAggressiveTile
                            RiskRating.RISK_AVERSE -> CipStatusTile.AverseTile
                            RiskRating.VERY_AGGRESSIVE -> CipStatusTile.VeryAggressiveTile
                            RiskRating.NO_CIP -> CipStatusTile.NewStatusIconTile
                        }
                    } else {
                        when (cipStatus.ratingStatusDescription) {
                            RatingStatus.EXPIRING_SOON -> CipStatusTile.ExpiringTile
                            RatingStatus.EXPIRED -> CipStatusTile.ExpiredTile
                            else -> CipStatusTile.NewStatusTile
                        }
                    }

                // The date shown comes from the entity's outCome field. ratingStatusActive repeats
                // the same ACTIVE check used to pick the tile.
                CipItem(
                    cipStatusTileType,
                    riskRatingCode = it.data.riskRatingCode,
                    showRiskRatingCode = cipStatus.ratingStatusDescription == RatingStatus.ACTIVE,
                    false,
                    outcomeEntity = it.data.outCome,
                    clickListener = cipClickListener
                )
            }

            is Outcome.Failure -> {
                // The flag is set before logging, so one failure streak produces exactly one event
                // until a success resets the flag.
                if (!isInferredCipTrack.value) {
                    isInferredCipTrack.value = true
                    trackEvent(
                        OperationAnalyticsID.InvestmentProfileError.value,
                        an_2.a(23197).localize(),
                        an_2.a(23198).localize(),
                        an_2.a(23199).localize()
                    )
                }
                // The error title and body are resolved through the current translations, and the
                // third argument is passed as null.
                CipItemContainer(errorTitle = LocalTranslations.current.resolve(an_2.a(23200), null),
                    errorBody = LocalTranslations.current.resolve(an_2.a(23201), null),
                    null)
            }

            else -> {}
        }
    }
}
