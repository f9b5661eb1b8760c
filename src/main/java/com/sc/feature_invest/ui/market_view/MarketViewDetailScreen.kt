/*
 * Shows the detail view for one entry of the invest view model's product list, picked by position,
 * and swaps its content according to the view model's screen state. Both LiveData streams are
 * observed as Compose state, so a new emission on either one recomposes the screen. Idle shows a
 * spinner, Fetched shows a scrollable themed header with the entry's title, and every other state
 * draws nothing.
 */
package com.sc.feature_invest.ui.market_view

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.accompanist.insets.statusBarsPadding
import com.sc.feature_invest.ui.invest.InvestViewModel
import com.sc.feature_invest.ui.InvestState
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner

import app.theme.ThemeColor.ThemeAttrColor as ThemeAttr

@Composable
fun MarketViewDetailScreen(
    index: Int,
    viewModel: InvestViewModel = viewModel()
) {
    val state = viewModel.screenState.observeAsState()
    val marketViewList = viewModel.productList.observeAsState()

    // Stays null until productList has emitted a value. It is read outside the Crossfade, so it is
    // recomputed on every recomposition of this screen.
    val marketViewDetailData = marketViewList.value?.get(index)

    // The State holder itself is the crossfade target; its current value is read inside.
    Crossfade(targetState = state) { currentState ->
        when (currentState.value) {
            // The spinner is lifted by 100dp of bottom padding.
            InvestState.Idle -> {
                TrustmarkSpinner(Modifier.padding(bottom = 100.dp))
            }
            InvestState.Loading -> {

            }
            InvestState.Fetched -> {
                // If Fetched arrives before the list has any value, the screen stays blank.
                if (marketViewDetailData != null) {
                    // rememberScrollState keeps the scroll position across recompositions while
                    // the Fetched content stays shown.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The background comes before statusBarsPadding and the horizontal
                        // padding, so the colour also fills the status bar inset and the side
                        // margins.
                        Column(
                            modifier = Modifier
                                .background(ThemeAttr.GlobalBackgroundColorAttr.composeColor())
                                .statusBarsPadding()
                                .padding(horizontal = 15.dp)
                        ) {
                            Spacer(modifier = Modifier.height(20.dp))
                            // This row has a single child, so SpaceBetween leaves the title at the
                            // start edge.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A long title is cut to one line and ends with an ellipsis
                                // instead of wrapping.
                                Text(
                                    text = marketViewDetailData.title,
                                    color = ThemeAttr.GlobalColorGreyAttr.composeColor(),
                                    fontSize = 18.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
            else -> {

            }
        }
    }
}
