/*
 * Renders the transaction list screen with Jetpack Compose. TransactionListScreen collects the
 * view model's state flow and builds a Scaffold. Its top bar shows the title and a close button,
 * and its body is handed to TransactionListPageContent. That function picks error, loading or
 * loaded content from the UI state. Loaded content stacks the filter component, a divider and the
 * list, all fed from one TransactionListData.
 */
package com.sc.feature_insights.ui.transactionlist

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.insets.systemBarsPadding
import com.sc.feature_insights.ui.TopBarIconButton
import com.sc.feature_insights.ui.component.CustomAppBar
import com.sc.feature_insights.ui.component.FetchErrorContent
import com.sc.feature_insights.ui.component.disableTouchEvent
import com.sc.feature_insights.ui.transactionlist.state.ListComponentState
import com.sc.ui.proton.icon.ProtonIcons
import budget.TransactionListUiState
import budget.PageState
import app.theme.ThemeColor.ThemeAttrColor as ThemeColor
import app.theme3.Typography
import dimens.ProtonDimens
import org.koin.androidx.compose.getViewModel
import unnamed.OperationAnalyticsID

@Composable
internal fun TransactionListLoadedContent(pageState: PageState) {
    // Loaded data can still carry a Loading load state. In that case the filter and list stay
    // drawn but ignore touches until loading ends.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.GlobalBackgroundColorSecondaryAttr.composeColor())
            // Block touches while the list is still loading
            .disableTouchEvent(pageState.listComponentState is ListComponentState.Loading),
    ) {
        // The filter and the list both read from the same pageState, so they always render from
        // one snapshot.
        TransactionFilterComponentContent(pageState.filterComponentState)
        Divider(
            color = ThemeColor.GlobalDividerColorAttr.composeColor(),
            thickness = 0.3.dp,
            startIndent = 0.dp,
        )
        TransactionListComponentContent(pageState)
    }
}

@Composable
fun TransactionListPageContent(contentState: TransactionListUiState) {
    // Any TransactionListUiState subtype other than these three falls to the empty else branch and
    // draws nothing.
    when (contentState) {
        is TransactionListUiState.Error -> {
            // The retry action comes from the Error state itself, so this screen holds no reload
            // logic of its own.
            FetchErrorContent(modifier = Modifier.padding(15.dp), onRetry = contentState.onReload)
        }

        is TransactionListUiState.Loaded -> {
            TransactionListLoadedContent(contentState.data)
        }

        is TransactionListUiState.Loading -> {
            TransactionListLoadingContent()
        }

        else -> {}
    }
}

/**
 * The Scaffold content lambda below does not use the padding parameter that Scaffold passes to it.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TransactionListScreen(viewModel: TransactionListViewModel? = getViewModel()) {
    // Callers may pass a view model; otherwise the default parameter resolves one through Koin.
    val screenViewModel: TransactionListViewModel = viewModel!!
    val backgroundColor = ThemeColor.GlobalBackgroundColorSecondaryAttr.composeColor()
    // Each emission of the state flow recomposes the screen, and both the title and the body
    // content come from this one value.
    val pageUiState by screenViewModel.stateFlow.collectAsState()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .systemBarsPadding(start = true, end = true, top = false, bottom = true),
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // Paints the status bar area in the page background so the app bar starts just
                // below it.
                Spacer(
                    modifier = Modifier
                        .background(backgroundColor)
                        .fillMaxWidth()
                        .statusBarsHeight(),
                )
                TransactionListTopAppBar(
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = backgroundColor,
                    category = pageUiState.title,
                    onBackClickListener = {
                        screenViewModel.analytics.sendPage(OperationAnalyticsID.TransactionListCrossExit.value)
                        screenViewModel.navigationActions.popBackStack()
                    },
                )
                Divider(
                    color = ThemeColor.GlobalDividerColorAttr.composeColor(),
                    thickness = 0.3.dp,
                    startIndent = 0.dp,
                )
            }
        },
        bottomBar = {},
        content = {
            TransactionListPageContent(pageUiState.contentUiState)
        },
    )
}

@Composable
fun TransactionListTopAppBar(
    modifier: Modifier = Modifier,
    category: String,
    backgroundColor: Color,
    onBackClickListener: () -> Unit,
) {
    // The back icon is given full content alpha so it is not dimmed by the app bar's default
    // alpha.
    CustomAppBar(
        modifier = modifier,
        title = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = category,
                style = Typography.pageTitle,
                textAlign = TextAlign.Center,
            )
        },
        backgroundColor = backgroundColor,
        navigationIcon = {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                // Arguments are passed by position: the click handler, the close icon, then the
                // icon size.
                TopBarIconButton(
                    onBackClickListener,
                    ProtonIcons.XSolid,
                    ProtonDimens.topBarIconSize,
                )
            }
        },
    )
}
