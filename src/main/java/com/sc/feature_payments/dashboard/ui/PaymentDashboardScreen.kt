/*
 * Builds the payments landing screen in Compose. The route function gets the view models and
 * analytics from Koin and keeps the tab selection and the expand-by-default flag. It also ties
 * payee and tab refreshes to the lifecycle, then hands everything to the screen. The screen stacks
 * a top bar, the main content, three option bottom-sheet dialogs, the add-payee dialog, a divider
 * and the bottom navigation. Each option dialog is driven by a boolean state that both the screen
 * and MainContentLayout can read and write. The payee type that the add-payee dialog returns
 * reaches handleAddPayee, which maps it to an analytics event and a navigation action.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_config.composeutils.LocalActivityModelStoreOwner
import com.sc.core_model.entities.PayeeCode
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_navigation.ui.BottomNavigationBar
import com.sc.feature_payments.add_payee.AddPayeeDialog
import com.sc.feature_payments.dashboard.ui.component.TopAppBar
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledViewModel
import com.sc.ui_components.common_header.config.LogoutButtonStyle
import com.sc.ui_components.compose.rememberFragmentResultListener
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.image.PageWithBackgroundImage
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_config.LocalStringResolver
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import app.veldalin.FlagState
import strings.StringDecryptor
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID

/**
 * Stateless screen body: the caller owns the tab index, reached through selectedTabIndexProvider
 * and onTabSelected, so the selection survives wherever the caller keeps it. The dialog flags and
 * the sheet state are remembered here.
 */
@ExperimentalMaterialApi
@NoCoverageGenerated
@Composable
fun PaymentDashboardScreen(
    modifier: Modifier = Modifier,
    dashboardViewModel: PaymentsDashboardViewModel,
    tabNavigationViewModel: TabNavigationViewModel,
    scheduledViewModel: ScheduledViewModel,
    selectedTabIndexProvider: () -> Int = { 0 },
    isTabExpandDefault: Boolean = false,
    onTabSelected: (Int) -> Unit = {},
) {
    // Keyed on Unit, so the screen-tracking, page-loaded and navigation page calls run once each
    // time this composable enters the composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        dashboardViewModel.analytics.value.apply {
            trackScreen(AppKey.PayAndTransferLandingScreen.value)
            firePageLoaded()
            sendPage(OperationAnalyticsID.navigation.value)
        }
    }

    // The initial sheet value is only read when the state is first created, so a later change to
    // isTabExpandDefault expands the sheet through the effect below.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState =
        rememberBottomSheetState(
            initialValue = if (isTabExpandDefault) BottomSheetValue.Expanded else BottomSheetValue.Collapsed
        )
    )
    LaunchedEffect(key1 = isTabExpandDefault) {
        if (isTabExpandDefault) {
            scaffoldState.bottomSheetState.expand()
        }
    }

    // Starts at 0 and is handed to MainContentLayout as tabLayoutHeightPx, so that layout can read
    // and update a pixel height across recompositions.
    val contentHeight = remember { mutableStateOf(0) }

    val showPayBillChooseDialog = remember {
        mutableStateOf(false)
    }
    val showTopUpChooseDialog = remember {
        mutableStateOf(false)
    }
    val showScPayDialog = remember {
        mutableStateOf(false)
    }
    // Kept as a FlagState rather than a boolean because AddPayeeDialog takes that type directly.
    val showAddPayeeDialog = remember { FlagState() }

    PageWithBackgroundImage {
        Column(
            modifier = modifier
                .systemBarsPadding()
                .clipToBounds()
                .fillMaxSize()
        ) {
            TopAppBar(
                backgroundColor = Color.Transparent,
                iconColor = ThemeColor.ResourceColor.WhiteRes,
                logoutButtonStyle = LogoutButtonStyle.LIGHT_NITRO_7
            )

            // weight(1f) gives this box all the height left over after the top bar, divider and
            // bottom bar are measured, so the content never pushes navigation off screen.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(1f)
            ) {
                // The three dialog flags are passed down so that actions inside the content can
                // open a dialog; the dialogs themselves are drawn below, outside the box.
                MainContentLayout(
                    paymentsDashboardViewModel = dashboardViewModel,
                    bottomSheetScaffoldState = scaffoldState,
                    tabLayoutHeightPx = contentHeight,
                    selectedTabIndex = selectedTabIndexProvider,
                    onTabSelectedPosChanged = onTabSelected,
                    showAddPayeeDialog = showAddPayeeDialog,
                    scheduledViewModel = scheduledViewModel,
                    showScPayDialog = showScPayDialog,
                    showPayBillChooseDialog = showPayBillChooseDialog,
                    showTopUpChooseDialog = showTopUpChooseDialog
                )
            }

            // Shared lookup key for the dismiss text of all option dialogs
            val dismissTextKey = StringDecryptor.decrypt(32415)

            // Each option map pairs a localized label with the value that onOptionSelected
            // returns; mapOf keeps insertion order, and two identical labels would collapse into
            // one entry. Selecting an option or dismissing first clears the flag, which removes
            // the dialog on the next recomposition.
            if (showPayBillChooseDialog.value) {
                LaunchedEffect(key1 = Unit) {
                    dashboardViewModel.trackEvent(OperationAnalyticsID.PopupPayBillAndCreditCards.value)
                }
                ProtonBottomSheetDialogContent(
                    title = LocalStringResolver.current.getString(StringDecryptor.decrypt(32416), null),
                    options = mapOf(
                        LocalStringResolver.current.getString(StringDecryptor.decrypt(32417), null) to
                            StringDecryptor.decrypt(32418),
                        LocalStringResolver.current.getString(StringDecryptor.decrypt(32419), null) to
                            StringDecryptor.decrypt(32420)
                    ),
                    onOptionSelected = { option ->
                        showPayBillChooseDialog.value = false
                        dashboardViewModel.onDialogOptionSelected(option)
                    },
                    primaryButtonText = LocalStringResolver.current.getString(dismissTextKey, null),
                    onDismiss = {
                        showPayBillChooseDialog.value = false
                        dashboardViewModel.onDialogDismissed()
                    }
                )
            }

            // Same pattern as the pay-bill dialog, with its own analytics event and two options.
            if (showTopUpChooseDialog.value) {
                LaunchedEffect(key1 = Unit) {
                    dashboardViewModel.trackEvent(OperationAnalyticsID.PopupTopUpMobileWallet.value)
                }
                ProtonBottomSheetDialogContent(
                    title = LocalStringResolver.current.getString(StringDecryptor.decrypt(32421), null),
                    options = mapOf(
                        LocalStringResolver.current.getString(StringDecryptor.decrypt(32422), null) to
                            StringDecryptor.decrypt(32423),
                        LocalStringResolver.current.getString(StringDecryptor.decrypt(32424), null) to
                            StringDecryptor.decrypt(32425)
                    ),
                    onOptionSelected = { option ->
                        showTopUpChooseDialog.value = false
                        dashboardViewModel.onDialogOptionSelected(option)
                    },
                    primaryButtonText = LocalStringResolver.current.getString(dismissTextKey, null),
                    onDismiss = {
                        showTopUpChooseDialog.value = false
                        dashboardViewModel.onDialogDismissed()
                    }
                )
            }

            // Offers three options, but a choice is forwarded to the same onDialogOptionSelected
            // handler as the other dialogs, so the view model must tell the options apart by their
            // value strings.
            if (showScPayDialog.value) {
                LaunchedEffect(key1 = Unit) {
                    dashboardViewModel.trackEvent(OperationAnalyticsID.PopupSCPay.value)
                }
                ProtonBottomSheetDialogContent(
                    title = LocalStringResolver.current.getString(StringDecryptor.decrypt(32426), null),
                    options = mapOf(
                        LocalStringResolver.current.getString(StringDecryptor.decrypt(32427), null) to
                            StringDecryptor.decrypt(32428),
                        LocalStringResolver.current.getString(StringDecryptor.decrypt(32429), null) to
                            StringDecryptor.decrypt(32430),
                        LocalStringResolver.current.getString(StringDecryptor.decrypt(32431), null) to
                            StringDecryptor.decrypt(32432)
                    ),
                    onOptionSelected = { option ->
                        showScPayDialog.value = false
                        dashboardViewModel.onDialogOptionSelected(option)
                    },
                    primaryButtonText = LocalStringResolver.current.getString(dismissTextKey, null),
                    onDismiss = {
                        dashboardViewModel.onDialogDismissed()
                        showScPayDialog.value = false
                    }
                )
            }

            // The payee type chosen in the dialog arrives as a string and is matched against
            // PayeeCode names in handleAddPayee.
            AddPayeeDialog(showAddPayeeDialog) { payeeType ->
                handleAddPayee(payeeType.payeeCode.name, dashboardViewModel)
            }

            Divider(
                modifier = Modifier.fillMaxWidth(1f),
                color = ThemeColor.ResourceColor.DividerRes.composeColor(),
                thickness = 0.5.dp
            )

            // Uses the activity-scoped navigation view model supplied by the route, so tab state
            // is shared beyond this screen.
            BottomNavigationBar(tabNavigationViewModel)
        }
    }
}

/**
 * Payment dashboard entry point.
 */
@ExperimentalMaterialApi
@Composable
fun PaymentDashboardScreenRoute(
    modifier: Modifier = Modifier,
    dashboardViewModel: PaymentsDashboardViewModel = getViewModel(),
    tabNavigationViewModel: TabNavigationViewModel = getViewModel(viewModelStoreOwner = LocalActivityModelStoreOwner.current!!),
    scheduledViewModel: ScheduledViewModel = getViewModel(),
    standardAnalytics: StandardAnalytics = get(),
    tabAffinity: String? = null
) {
    // Nullable and saveable so the index survives configuration changes; the provider passed to
    // the screen turns null into 0.
    val selectedTabIndex = rememberSaveable { mutableStateOf<Int?>(0) }
    val isTabExpandDefault = remember { mutableStateOf(false) }
    // Shared between the CREATED and STARTED blocks below, so refreshTabData and refreshOnStart
    // can coordinate through it.
    val shouldRefreshTabData = remember { mutableStateOf(false) }

    // When the registered fragment result arrives, payees are reloaded and the first tab is
    // selected again, so a newly added payee is visible.
    rememberFragmentResultListener(requestKey = StringDecryptor.decrypt(19986)) { _, _ ->
        dashboardViewModel.loadPayees()
        selectedTabIndex.value = 0
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so a new owner restarts the collection; repeatOnLifecycle runs
    // the block each time the owner reaches CREATED and cancels it when the owner falls below that
    // state.
    LaunchedEffect(key1 = lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Lets analytics set the starting tab and expand behaviour from tabAffinity before tab
            // data is refreshed; both changes go through state, so the screen recomposes.
            collectPaymentEvents(
                standardAnalytics = standardAnalytics,
                selectedTabIndex = selectedTabIndex,
                tabAffinity = tabAffinity,
                isTabExpandDefault = isTabExpandDefault,
                dashboardViewModel = dashboardViewModel,
                shouldRefreshTabData = shouldRefreshTabData
            )
        }
    }

    LaunchedEffect(key1 = lifecycleOwner) {
        // Runs again on every return to STARTED, for example when coming back from another screen,
        // so data is refreshed each time the screen becomes visible.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            refreshTabData(shouldRefreshTabData, dashboardViewModel, scheduledViewModel)
        }
    }

    // Reading isTabExpandDefault.value here means a change makes the route recompose, and the
    // screen then expands the sheet it has already created.
    PaymentDashboardScreen(
        modifier = modifier,
        dashboardViewModel = dashboardViewModel,
        tabNavigationViewModel = tabNavigationViewModel,
        scheduledViewModel = scheduledViewModel,
        selectedTabIndexProvider = { selectedTabIndex.value ?: 0 },
        onTabSelected = {
            selectedTabIndex.value = it
        },
        isTabExpandDefault = isTabExpandDefault.value
    )
}

/**
 * White once the bottom sheet has fully reached the expanded state, the global background colour otherwise.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetScaffoldState.sheetContentColor(): Color {
    return when {
        // Needs both the target and a full fraction. For example, halfway through a drag to
        // Expanded gives fraction 0.5, so the colour stays the global background until the sheet
        // settles at 1.0.
        bottomSheetState.targetValue == BottomSheetValue.Expanded && bottomSheetState.progress == 1.0f -> ThemeColor.ResourceColor.WhiteRes.composeColor()
        else -> ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
    }
}

/**
 * Matches the raw string against enum constant names, so the dialog must return names such as
 * "DALNOTO" exactly; any other string does nothing.
 */
fun handleAddPayee(payeeType: String, model: PaymentsDashboardViewModel) {
    when (payeeType) {
        // Both of these payee codes share the local add-payee flow and the same analytics event.
        PayeeCode.TPPAYEE.name, PayeeCode.IBPAYEE.name -> {
            model.trackEvent(OperationAnalyticsID.AddPayeeLocal.value)
            model.navigator.goToAddLocalPayee()
        }

        // A bill payee fires its own event before navigating to the bill add-payee flow.
        PayeeCode.DALNOTO.name -> {
            model.trackEvent(OperationAnalyticsID.AddPayeeBill.value)
            model.navigator.goToAddDalnoTo()
        }
    }
}
