/*
 * Backs the payments dashboard screen. It exposes screen state as a StateFlow, sends analytics
 * events, passes navigation to a lazily obtained action set, and starts a registration flow. Apart
 * from the use case, every dependency comes from Koin injection. Loading runs through the
 * companion's loadData: it sets Loading, then runs the use case and the mapper on
 * Dispatchers.Default and publishes either Success or Error. Each navigation override sends its
 * page events first and only then calls the navigator.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.lifecycle.viewModelScope
import app.session3.AuthManager
import app.session3.SessionStore
import app.ui.callbacks.AuthenticationRouter
import app.ui.callbacks.WealthNavigator
import com.sc.analytics.StandardAnalytics
import com.sc.feature_payments.dashboard.domain.GetTransactionsHistoryUseCase
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import com.sc.feature_payments.ui.common.BaseScreenState
import app.localization.AppConfig2 as AppConfig
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.mutableStateOf
import com.sc.core_model.enum_.CustomerSegmentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.dashboard.toUiItems
import app.transfer.detail.TransactionItemModel
import payments.navigation.PaymentsActions
import org.koin.core.component.inject
import app.session2.SessionManager
import tracking.AnalyticsParams
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID
import app.ui.buildQueryUrl
import java.util.Date

class PaymentsDashboardViewModel(
    private val transactionsHistoryUseCase: GetTransactionsHistoryUseCase,
) : BasePaymentsDashboardViewModel(), PaymentsActions {

    /**
     * Each injected property is resolved by its declared type, not by its name, when it is first
     * accessed.
     */
    val innerNavigationActions: Lazy<PaymentsInnerNavigationActions> = inject()
    private val paymentsNavigation by innerNavigationActions
    val authenticationRouter: Lazy<AuthenticationRouter> = inject()
    private val paymentsConfig: SessionStore by inject()
    private val clickToPayConfig: AuthManager by inject()
    val appConfig: Lazy<AppConfig> = inject()
    private val customerProfile by appConfig
    val wealthNavigator: Lazy<WealthNavigator> = inject()
    private val preferencesStore by wealthNavigator
    private val registrationManager: SessionManager by inject()
    val analytics: Lazy<StandardAnalytics> = inject()

    /** The hero whose options dialog is open: it tells the dialogs' shared handlers apart. */
    private var selectedLabel: String? = null

    /**
     * Computed on first access and then cached, so getDashboardActions runs at most once for each
     * view model instance.
     */
    val navigator
            by lazy {
        paymentsNavigation.dashboardActions
    }

    // Private state

    private val _uiState = MutableStateFlow<BaseScreenState<List<TransactionItemModel>>>(BaseScreenState.Idle())

    /** Read-only view of the screen state. */
    val transactionsState: StateFlow<BaseScreenState<List<TransactionItemModel>>> = _uiState.asStateFlow()

    /** True only when the stored rememberMe flag is set; a missing value counts as false. */
    val isPaymentsConfigEnabled: Boolean
        get() = paymentsConfig.isRememberCustomer ?: false

    // Hero tile analytics tracking
    fun trackHeroTileClick(tileId: String) {
        // Maps a tile id to its analytics value. The first matching branch wins, and any id that
        // matches none of them gets the fallback value.
        val analyticsId = when (tileId) {
            StringLookup.get(27480) -> StringLookup.get(27481)
            StringLookup.get(27482) -> StringLookup.get(27483)
            StringLookup.get(27484) -> StringLookup.get(27485)
            StringLookup.get(27486) -> StringLookup.get(27487)
            StringLookup.get(27488) -> StringLookup.get(27489)
            StringLookup.get(27490) -> StringLookup.get(27491)
            else -> StringLookup.get(27492)
        }
        // The page event carries exactly one key-value parameter, which holds the analytics value
        // chosen above.
        analytics.value
            .sendPageWithData(OperationAnalyticsID.PnTHeroTileCTA.value, AnalyticsParams.of(StringLookup.get(27493), analyticsId))
    }

    /**
     * Every navigation override sends its events through this single call.
     */
    fun trackEvent(analyticsId: String) {
        analytics.value.sendPage(analyticsId)
    }

    fun trackOperation(operationName: String) {
        analytics.value.trackAction(operationName)
    }

    fun setSelectedLabel(labelToSet: String) {
        selectedLabel = labelToSet
    }

    /** An option of the hero's dialog that [setSelectedLabel] last named. */
    fun onDialogOptionSelected(option: String) {
        val closed = mutableStateOf(true)
        when (selectedLabel) {
            StringLookup.get(9213) -> PayBillOptionSelectionHandler(closed, this)(option)
            StringLookup.get(9215) -> ScPayDialogOptionHandler(closed, this)(option)
            StringLookup.get(9218) -> TopUpOptionSelectionHandler(closed, this)(option)
        }
        selectedLabel = null
    }

    fun onDialogDismissed() {
        val closed = mutableStateOf(true)
        when (selectedLabel) {
            StringLookup.get(9213) -> PayBillOptionCancelHandler(closed, this)()
            StringLookup.get(9215) -> ScPayCancelHandler(this, closed)()
            StringLookup.get(9218) -> TopUpOptionCancelHandler(closed, this)()
        }
        selectedLabel = null
    }

    /** A customer of no segment has no banking relationship yet: the dashboard invites them in. */
    fun shouldShowEnjoyFullBanking(): Boolean = paymentsConfig.customerSegmentType == CustomerSegmentType.NULL

    fun onEnjoyFullBankingSecondaryClick() = startRegistration()

    fun openInternationalTransfer(operationName: String) {
        setSelectedLabel(operationName)
        startInterTransfer(iban = "")
    }

    fun loadData() = loadData(this)

    override fun goToSCPaySetting() {
        trackEvent(OperationAnalyticsID.SCPayRegistrationSettings.value)
        navigator.goToSCPaySetting()
    }

    override fun goToDailyLimitMaintenance() {
        // Both events are sent in this order before navigation takes place.
        trackEvent(OperationAnalyticsID.DailyLimitStart.value)
        trackEvent(OperationAnalyticsID.DailyLimitMaintenanceSettingCTA.value)
        navigator.goToDailyLimitMaintenance()
    }

    override fun goToViewPendingEdda() {
        trackEvent(OperationAnalyticsID.ViewPendingeDDACTA.value)
        navigator.goToViewPendingEdda()
    }

    override fun goToClickToPay() {
        trackEvent(OperationAnalyticsID.MenuPaymentClick2Pay.value)
        trackEvent(OperationAnalyticsID.ClickToPayCTA.value)
        navigator.goToClickToPay()
    }

    /**
     * Calls the default deep-link route after sending its two events.
     */
    override fun goToPayOtherBills(payeeId: String) {
        trackEvent(OperationAnalyticsID.MenuPaymentBills.value)
        trackEvent(OperationAnalyticsID.PayBillAndCCPayBillOtherCC.value)
        navigator.goToPayOtherBills()
    }
    override fun goToLocalTransfer(payeeId: String) {
        trackEvent(OperationAnalyticsID.MenuLocalTransfer.value)
        trackEvent(OperationAnalyticsID.SCPayBankAccountNumber.value)
        navigator.goToLocalTransfer()
    }

    // Cards / quick actions
    fun startInterTransfer(iban: String) {
        trackEvent(OperationAnalyticsID.InterTransferStart.value)
        // Logs a hero tile click with a fixed tile id in addition to the transfer-start event.
        trackHeroTileClick(StringLookup.get(27497))
        navigator.goToInternationalTransfer(StringLookup.get(27498))
    }

    /**
     * The result comes straight from the injected AuthManager's isInForeground.
     */
    fun isClickToPayEnabled(): Boolean = clickToPayConfig.isInForeground()

    fun startRegistration() {
        OperationAnalyticsID.RegisterClickInAppEvent.trackOperationFields()
        OperationAnalyticsID.OpenOrRegisterRegisterMobileBanking.trackOperationFields()
        // Builds the URL from AppConfig and opens it right away.
        val url = customerProfile.buildQueryUrl()
        preferencesStore.openNotifications(
            url
        )

        // The callback rebuilds the URL each time it runs and appends the current epoch
        // milliseconds. Each call therefore produces a different URL; for example, two calls one
        // second apart differ by 1000 in that suffix.
        registrationManager.setOnLogoutCallback(
            ({
                val url =
                    customerProfile.buildQueryUrl() + StringLookup.get(8540) + Date().time
                preferencesStore.openNotifications(
                    url
                )
            }),
        )
    }

    companion object {
        /**
         * Loads dashboard items off the main thread.
         *
         * [toUiItems] converts the use case's results to UI items.
         */
        @JvmStatic
        fun loadData(viewModel: PaymentsDashboardViewModel) {
            // Set synchronously before the coroutine starts, so observers see Loading before any
            // result arrives. Calling this again restarts the cycle, and whichever run finishes
            // last sets the final state.
            viewModel._uiState.value = BaseScreenState.Loading()
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                try {
                    val domainItems = viewModel.transactionsHistoryUseCase.execute()
                    // Map to UI type on Default — keeps mapping off the main thread.
                    val uiItems = domainItems.toUiItems()
                    // Writing value to a MutableStateFlow is allowed from any thread, so no switch
                    // back to Main is needed here.
                    viewModel._uiState.value = BaseScreenState.Success(uiItems)
                } catch (e: Exception) {
                    viewModel._uiState.value = BaseScreenState.Error(0)
                }
            }
        }
    }
}
