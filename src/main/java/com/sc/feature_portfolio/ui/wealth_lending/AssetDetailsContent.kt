/*
 * The pledged-asset screens' contents, written from their calls in PledgedAssetsDetailView and
 * PledgedAssetsTypeDetailView and drawn as the compiled forms of those lambdas draw them
 * (PledgedAssetsDetailLambda2, PledgedAssetsTypeDetailContent): the asset account of one asset type
 * (total value, one card per pledged instrument, the data date) and the selected instrument's detail.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.localization.WealthAssetDetailStrings
import app.theme.ThemeColor.ThemeAttrColor
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import typography.TextStyles

/** The asset account load's state: Idle while it loads, Error when it failed; null once it is shown. */
enum class AssetDetailsState { Idle, Error }

@Composable
fun showAssetDetailsContent(viewModel: WealthLendingSummaryViewModel, navController: NavController, assetType: String) {
    when (viewModel.assetDetailsState.value) {
        AssetDetailsState.Idle -> TrustmarkSpinner(Modifier.padding(bottom = 100.dp))
        AssetDetailsState.Error -> Unit
        else -> {
            val assetAccount = viewModel.assetAccount.observeAsState().value
            val spacing = 15.dp
            Column(Modifier.padding(start = spacing, top = spacing, end = spacing)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        WealthAssetDetailStrings.totalValueTitle,
                        Modifier.padding(end = 6.dp),
                        color = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                        style = TextStyles.label
                    )
                    ProtonIcon(ProtonIcons.Info, color = ThemeAttrColor.GlobalColorBlueAttr, width = 16.dp, height = 16.dp)
                }
                Box(Modifier.padding(top = 5.dp)) {
                    assetAccount?.totalMarketValue?.let { BalanceIndicator(amount = it.amount, currencyCode = it.currencyCode) }
                }
                assetAccount?.assetInstruments?.forEach { instrument ->
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .padding(top = spacing)
                            .background(ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
                            .clickable { PledgedAssetsDetailViewAssetAction(viewModel, instrument, navController, assetType).invoke() }
                    ) {
                        Row(Modifier.padding(end = 50.dp)) {
                            Text(instrument.title, color = ThemeAttrColor.GlobalTextColorAttr.composeColor(), style = TextStyles.title)
                        }
                        Column(
                            Modifier.fillMaxWidth().padding(top = 5.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.End
                        ) {
                            if (instrument.collateralValueBase?.currencyCode != instrument.collateralValue?.currencyCode) {
                                instrument.collateralValue?.let {
                                    BalanceIndicator(
                                        amount = it.amount,
                                        currencyCode = it.currencyCode,
                                        size = FontSize.S,
                                        color = ThemeAttrColor.GlobalTextColorSecondaryAttr
                                    )
                                }
                            }
                            instrument.collateralValueBase?.let { BalanceIndicator(amount = it.amount, currencyCode = it.currencyCode) }
                        }
                    }
                }
                assetAccount?.dataDatedAsOf?.let { date ->
                    Row(Modifier.fillMaxWidth().padding(top = spacing), horizontalArrangement = Arrangement.Center) {
                        Text(
                            WealthAssetDetailStrings.getDataAsOfDate(date.formatDate()),
                            color = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                            style = TextStyles.label
                        )
                    }
                }
            }
        }
    }
}

/** The selected pledged instrument's detail; nothing while none is selected. */
@Composable
fun showPledgedAssetsTypeList(model: WealthLendingSummaryViewModel) {
    model.assetInstrument.value?.let { AssetDetailView(it) }
}
