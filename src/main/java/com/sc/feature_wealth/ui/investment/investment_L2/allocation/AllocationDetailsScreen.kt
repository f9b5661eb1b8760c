/*
 * Shows the detail screen for one asset class of a portfolio and reports a screen view and load
 * errors to analytics. On first composition it asks the view model to load the allocation, then
 * draws from two observed LiveData values: a load-failure flag and a Outcome. A true failure flag
 * takes priority and shows an error popup. Otherwise a success state draws the holdings list, a
 * failure state also shows the popup, and an empty state shows a full-screen loader. Each holding
 * is drawn as a card followed by an optional exposure strip.
 */
package com.sc.feature_wealth.ui.investment.investment_L2.allocation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.AssetClassDetailsEntity
import com.sc.core_model.entities.AssetClassesEntity
import com.sc.feature_smartappbar.ui.appbar.InvestmentDetailsAppBar
import com.sc.feature_wealth.ui.common.DetailsTopSection
import com.sc.feature_wealth.ui.common.ErrorPopUp
import com.sc.feature_wealth.ui.common.LoaderView
import com.sc.ui_components.item.InvestmentCardItem
import crypto.StringLookup
import modifier.screenPadding
import org.koin.androidx.compose.koinViewModel
import app.network.response.Outcome
import app.theme.ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
import app.theme.ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr
import app.theme3.Typography
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID
import wealth2.AllocationDetailsViewModel

@Composable
fun AllocationDetailsScreen(
    allocationDetailsViewModel: AllocationDetailsViewModel = koinViewModel(),
    portfolioId: String,
    assetClassesEntity: AssetClassesEntity,
    onBackPressed: () -> Unit,
) {
    // Keyed on Unit, so tracking and loading run once each time the screen enters composition, not
    // on every recomposition. A new portfolioId or assetClassesEntity passed while the screen
    // stays composed does not start a new load.
    LaunchedEffect(Unit) {
        allocationDetailsViewModel.analytics.value.trackScreen(AppKey.AllocationDetails.value)
        allocationDetailsViewModel.loadAllocation(portfolioId, assetClassesEntity)
    }

    // Only an exact true counts as a failure, so a flag that was never set (null) falls through to
    // the state branch below.
    val loadFailed = allocationDetailsViewModel.loadFailed.observeAsState().value
    val state by allocationDetailsViewModel.allocationState.observeAsState()
    // Keeps the load error event from being sent again while the error stays on screen
    var errorSent by remember { mutableStateOf(false) }

    // Remembered per view model and callback, so ErrorPopUp gets the same lambda across
    // recompositions. It resets both LiveData values to null and false before navigating back, so
    // the next visit does not start on the old error or old data.
    val handleErrorBack = remember(allocationDetailsViewModel, onBackPressed) {
        {
            allocationDetailsViewModel.allocationState.value = null
            allocationDetailsViewModel.loadFailed.value = false
            onBackPressed()
        }
    }

    // Checked before the state, so a set failure flag hides even a Success state that arrives
    // later.
    if (loadFailed == true) {
        // Without this guard the load error event would be sent on every recomposition while the
        // popup is shown.
        if (!errorSent) {
            errorSent = true
            allocationDetailsViewModel.sendLoadErrorEvent()
        }
        ErrorPopUp(handleErrorBack)
    } else {
        when (val currentState = state) {
            is Outcome.Success -> {
                // Clearing the guard on Success or Empty lets a later failure send its error event
                // again, for example after a reload.
                errorSent = false
                AllocationDetailsView(
                    onBackPressed = onBackPressed,
                    entity = currentState.data,
                    displayPrefixKey = allocationDetailsViewModel.isLoaded,
                    allocationDetailsViewModel = allocationDetailsViewModel
                )
            }
            is Outcome.Failure -> {
                if (!errorSent) {
                    errorSent = true
                    allocationDetailsViewModel.sendLoadErrorEvent()
                }
                ErrorPopUp(handleErrorBack)
            }
            is Outcome.Empty -> {
                errorSent = false
                // Fills the safe drawing area with the global background colour so that only the
                // centred 120 dp loader shows while data is loading.
                Column(
                    modifier = Modifier
                        .safeDrawingPadding()
                        .screenPadding()
                        .fillMaxSize()
                        .background(GlobalBackgroundColorAttr.composeColor())
                        .clickable(false, onClick = {})
                ) {
                    LoaderView(
                        modifier = Modifier
                            .size(120.dp)
                            .fillMaxHeight()
                            .align(Alignment.CenterHorizontally),
                        visibility = true
                    )
                }
            }
            // A null state means nothing has been posted yet, or handleErrorBack has just cleared
            // it, and nothing is drawn. Any other UiState subtype also draws nothing.
            null -> Unit
            else -> Unit
        }
    }
}

/**
 * Draws a scaffold with a back-enabled app bar and a body made of a totals header above a lazy
 * list of holdings. The title uses the product display name, or a looked-up string when the
 * product or its name is null.
 */
@Composable
fun AllocationDetailsView(
    onBackPressed: () -> Unit,
    entity: AssetClassDetailsEntity,
    displayPrefixKey: Boolean = false,
    allocationDetailsViewModel: AllocationDetailsViewModel
) {
    // The back analytics event is sent before navigating. Unlike handleErrorBack, this does not
    // clear the view model's LiveData.
    val handleBack = remember(allocationDetailsViewModel, onBackPressed) {
        {
            allocationDetailsViewModel.analytics.value.sendPage(OperationAnalyticsID.InvestmentByAllocationL2BackCTA.value)
            onBackPressed()
        }
    }

    Scaffold(
        topBar = {
            InvestmentDetailsAppBar(
                backButtonCallback = handleBack,
                title = entity.product?.displayName ?: StringLookup.a(22854)
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(start = 5.dp),
            ) {
                // Both labels are resolved through the current translations. The balance is null
                // when the entity has no product. Tapping the tooltip icon only records an
                // analytics event.
                DetailsTopSection(
                    displayName = LocalTranslations.current.resolve(StringLookup.a(22835), null),
                    displayBalance = entity.product?.displayBalance,
                    subtitle = LocalTranslations.current.resolve(StringLookup.a(22836), null),
                    displayPrefixKey = displayPrefixKey,
                    onTooltip = {
                        OperationAnalyticsID.InvestmentByAllocationL2PageTooltipCTA.trackOperationFields()
                    }
                )
                LazyColumn(
                    modifier = Modifier.padding(
                        start = 15.dp,
                        end = 15.dp
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Copied into a local val so the null check smart-casts inside the lazy block.
                    // Null holdings give an empty list, but the header above is still shown.
                    val holdings = entity.holdings
                    if (holdings != null) {
                        itemsIndexed(
                            items = holdings,
                        ) { index, item ->
                            InvestmentCardItem(
                                index = index,
                                holdingEntity = item,
                            )
                            Spacer(
                                modifier = Modifier
                                    .height(1.dp)
                            )
                            // When the holding has no asset class exposure, this value is null and
                            // ItemExposure draws nothing. The row is then just the card and a 1 dp
                            // gap.
                            val exposurePercentage = item.assetClassExposure?.percentageFormattedWithDecimal
                            ItemExposure(
                                percentageExposure = exposurePercentage,
                            )
                            // True only for the final holding; for example, with 3 holdings the
                            // check matches at index 2. This adds a 2 dp gap at the end of the
                            // list.
                            if (holdings.size - 1 == index) {
                                Spacer(
                                    modifier = Modifier
                                        .height(2.dp)
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}

/**
 * Draws nothing for a null percentage. Otherwise it draws a full-width strip with a translated
 * label and the already formatted percentage text, each carrying a test tag.
 */
@Composable
fun ItemExposure(
    percentageExposure: String?,
) {
    if (percentageExposure != null) {

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(StringLookup.a(3265)),
        ) {
            // SpaceBetween puts the label at the start of the row and the percentage at the end.
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = LocalTranslations.current.resolve(StringLookup.a(7786), null),
                    modifier = Modifier.testTag(StringLookup.a(7785)),
                    color = GlobalTextColorSecondaryAttr.composeColor(),
                    style = Typography.bodySmallBold
                )

                Text(
                    text = percentageExposure,
                    modifier = Modifier.testTag(StringLookup.a(7787)),
                    color = GlobalTextColorSecondaryAttr.composeColor(),
                    style = Typography.bodyMedium
                )
            }
        }
    }
}
