/*
 * Renders the spend analysis screen from the view model's state flow, and reloads that state
 * whenever the host lifecycle resumes. A lifecycle observer, registered in a disposable effect,
 * resets the view model's selection fields and calls loadSpendAnalysis, which then drives
 * viewState. The composable collects viewState and picks loading, error or list content by the
 * state's subtype and its isEnabled flag. The error layout shows translated header text above a
 * retry block that calls the same load method.
 */
package com.sc.feature_insights.ui.spendanalysis

import app.budget.DateTime
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import colors.AppColors
import com.sc.core_config.LocalTranslations
import com.sc.core_logger.Logger
import com.sc.feature_insights.ui.component.FetchErrorContent
import com.sc.feature_insights.ui.spendanalysis.state.SpendContentState
import com.sc.feature_insights.ui.spendanalysis.state.SpendSelection
import eqwhbtf.an_2
import org.koin.androidx.compose.getViewModel
import app.theme3.Typography

/**
 * Vertical gap between the error header's title and its message text.
 */
private val TitleSpacing = 8.dp
private val MessageSpacing = 21.dp
private val HorizontalPadding = 16.dp
/**
 * Space above the title at the top of the error header.
 */
private val TopSpacing = 32.dp
/**
 * Height of the error header: the band of the budget headline column (BudgetsNormalContent's 133dp).
 */
private val BudgetHeaderHeight = 133.dp

@Composable
fun SpendAnalysisScreen(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    viewModel: SpendAnalysisViewModel = getViewModel()
) {
    // Keyed on both lifecycleOwner and viewModel, so a change to either disposes the old observer
    // and registers a new one; onDispose keeps an observer from outliving the composition and
    // reloading after the screen is gone.
    DisposableEffect(lifecycleOwner, viewModel) {
        // Resets the selection and reloads the analysis each time the screen resumes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                Logger.debug(an_2.a(48467))
                // The selection fields and isLoaded are reset before loadSpendAnalysis is called,
                // so the load starts from the default selection.
                viewModel.selection = SpendSelection.Default
                viewModel.selectedItems = DateTime.currentMonth()
                viewModel.isLoaded = false
                viewModel.loadSpendAnalysis()
            }
        }
        // A newly added observer receives the events needed to catch up to the lifecycle's current
        // state, so on an already resumed owner ON_RESUME fires at once and triggers the first
        // load.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Reading .value subscribes this composable to the flow, so each new state reruns the when
    // below.
    val uiState = viewModel.spendFlow.collectAsState().value

    Surface(modifier = Modifier.fillMaxSize()) {
        Column {
            // States of any other subtype reach the else branch and draw nothing inside the
            // Column.
            when (val budgetState = uiState) {
                is SpendContentState.SimpleToggleState -> {
                    // For a toggle state, isEnabled true shows loading; false shows the error
                    // layout, whose retry reloads through the view model.
                    if (budgetState.isEnabled) {
                        SpendAnalysisLoadingContent()
                    } else {
                        SpendAnalysisErrorContent(
                            onTryClick = viewModel::loadSpendAnalysis
                        )
                    }
                }

                is SpendContentState.ListState -> {
                    // A list state shows loading while isEnabled is true and otherwise passes
                    // itself to NormalContent.
                    if (budgetState.isEnabled) {
                        SpendAnalysisLoadingContent()
                    } else {
                        BudgetsNormalContent(budgetState)
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Stacks a fixed-height header with translated title and message above a card-coloured box that
 * holds the shared retry content.
 */
@Composable
fun SpendAnalysisErrorContent(
    onTryClick: () -> Unit
) {
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(BudgetHeaderHeight)
                .padding(horizontal = HorizontalPadding)
        ) {
            Spacer(modifier = Modifier.height(TopSpacing))
            MonthlyBudgetText(
                text = LocalTranslations.current.translate(an_2.a(28541), null),
                style = Typography.listTitle,
            )
            Spacer(modifier = Modifier.height(TitleSpacing))
            // weight(1f) lets the message fill whatever height the fixed header leaves after the
            // spacers and title.
            Text(
                text = LocalTranslations.current.translate(an_2.a(28542), null),
                style = Typography.headlineSmall,
                modifier = Modifier.weight(1f),
                color = AppColors.Content.Text.primary.color(),
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.height(MessageSpacing))
        }
        Box(
            modifier = Modifier
                .background(color = AppColors.Background.Card.primary.color(), shape = RectangleShape)
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
        ) {
            // The lambda calls onTryClick each time it runs, so a tap always reaches the callback
            // passed on the latest composition.
            FetchErrorContent(
                onRetry = { onTryClick() },
            )
        }
    }
}
