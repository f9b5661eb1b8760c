/*
 * Renders the investment profile (CIP) card from a State holding an Outcome of CipEntity.
 * InvestmentProfileView hands the state to the compiled body (lambda-2 of the singletons): a
 * Success builds a two-part title and an expiry flag for InvestmentProfileSuccess, a Failure shows
 * InvestmentProfileError, a static card holding the header with the tooltip icon (lambda-4), and
 * anything else a shimmer. The success card is clickable: it logs an
 * analytics event and then asks the InvestViewModel to navigate to the CIP route. CipErrorToolTip
 * is a separate info bottom sheet whose every close path clears a Boolean state owned by the
 * caller.
 */
package com.sc.feature_invest.ui.cip

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_model.entities.CipEntity
import com.sc.feature_invest.ui.invest.BaseInvestViewModel.Companion.navigateToRoute
import com.sc.feature_invest.ui.invest.InvestViewModel
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui.proton.icon.ProtonIcons
import app.i18n.translate
import org.koin.androidx.compose.getViewModel
import app.network.response.Outcome
import strings.StringLookup
import app.theme.ThemeColor.ResourceColor.ThemeLightBlueRes
import app.theme.ThemeColor.ResourceColor.WhiteLightestRes
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * Tapping the sheet, dismissing it or tapping its link all write false to showTooltipDialog. This
 * composable never sets the flag back to true, so the caller owns when the sheet is shown.
 */
@Composable
fun CipErrorToolTip(showTooltipDialog: MutableState<Boolean>) {
    ProtonBottomSheetDialogContent(
        modifier = Modifier
            .clickable(onClick = { showTooltipDialog.value = false })
            .testTag(StringLookup.get(8982)),
        dialogMode = DialogMode.Info,
        title = translate(StringLookup.get(8983)),
        onDismiss = { showTooltipDialog.value = false },
        onPrimaryButtonClick = { showTooltipDialog.value = false },
        isCancelable = true,
        icon = null,
    )
}

@Composable
fun InvestmentProfileView(cipState: State<Outcome<CipEntity>>) {
    // Crossfade animates between contents; the compiled body (lambda-2) reads it.value, so the
    // choice follows the current Outcome.
    Crossfade(cipState) {
        ComposableSingletonsInvestmentProfileViewKt.`lambda-2`(it)
    }
}

@Composable
fun InvestmentProfileError() {
    // Uses the same rounded white surface and thin border as the success card, but has no click
    // handler.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(StringLookup.get(8985)),
        shape = RoundedCornerShape(9.dp),
        color = WhiteRes.composeColor(),
        border = BorderStroke(
            width = 1.dp,
            color = WhiteLightestRes.composeColor(),
        ),
        elevation = 0.dp,
    ) {
        // Title, warning icon and tooltip sheet: the compiled header lambda (lambda-4).
        ComposableSingletonsInvestmentProfileViewKt.`lambda-4`()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InvestmentProfileSuccess(
    modifier: Modifier = Modifier,
    title: Pair<String, String>,
    isExpired: Boolean = false,
) {
    // The view model is resolved through Koin here rather than passed in, so this composable needs
    // a Koin context that can supply InvestViewModel.
    val viewModel = getViewModel<InvestViewModel>()
    val shape = RoundedCornerShape(9.dp)
    // The whole card is the click target. The analytics event is tracked first, then navigation to
    // the CIP route runs, and this happens whether or not the profile is expired.
    Surface(
        modifier = modifier
            .fillMaxHeight()
            .testTag(StringLookup.get(8986)),
        shape = shape,
        color = WhiteRes.composeColor(),
        border = BorderStroke(
            width = 1.dp,
            color = WhiteLightestRes.composeColor(),
        ),
        elevation = 0.dp,
        onClick = {
            OperationAnalyticsID.InvestmentProfileSSOCTA.trackOperationFields()
            viewModel.navigateToRoute(WealthRoutes.CIP)
        },
    ) {
        // The incoming modifier is applied again to this row, the column and the nested row.
        // Anything a caller adds to it therefore affects those inner layouts too, not just the
        // surface.
        Row(
            modifier = modifier.padding(start = 15.dp, top = 12.dp, end = 10.dp, bottom = 11.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row {
                    Text(
                        text = title.first,
                        style = Typography.bodyMedium,
                    )
                    // When expired, the profile half is pushed to the end of the row. Otherwise it
                    // follows the first half directly.
                    Row(
                        modifier = modifier.fillMaxWidth(),
                        horizontalArrangement = if (isExpired) {
                            Arrangement.End
                        } else {
                            Arrangement.Start
                        },
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = title.second,
                            style = Typography.bodyMedium,
                            color = ThemeLightBlueRes.composeColor(),
                        )
                    }
                }
            }
            // The trailing caret is drawn only for an unexpired profile. An expired card shows no
            // icon even though it still navigates on click.
            if (!isExpired) {
                val icon = ProtonIcons.CaretRight
                Icon(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    painter = painterResource(icon.id),
                    contentDescription = icon.name,
                )
            }
        }
    }
}
