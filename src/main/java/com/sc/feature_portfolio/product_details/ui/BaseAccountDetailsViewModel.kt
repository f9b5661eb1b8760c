/*
 * The shared account-details screen's view model. Country view models (HKAccountDetailsViewModel)
 * fill in the hooks: what a loaded account opens, what a quick link opens, the fallback quick links
 * of multi-currency accounts, the rewrite of a loaded account, the titles and the detail items.
 * Its collaborators are resolved lazily through Koin.
 */
package com.sc.feature_portfolio.product_details.ui

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.portfolio.state.CvvState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timer.CvvCountdown
import app.analytics2.CurrencyPairs
import app.casa.product.BalanceLabelled
import app.casa.product.ProductItem
import app.casa.product.ViewDueState
import app.i18n.Translator
import app.network.response.ApiResult
import app.portfolio.state.AccountDetailsState
import app.portfolio2.PortfolioSource
import app.session3.SessionStore
import app.ui.callbacks.AccountActionListener
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import app.analytics2.trackTabClick
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductSection
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.feature_portfolio.holdings.utils.HoldingsStateUtil
import com.sc.feature_portfolio.navigation.PortfolioInnerNavigationActions
import com.sc.feature_portfolio.product_details.ui.model.RevealHideUiType
import com.sc.feature_webview.jshandler.safari_view_controller.SafariControllerManager
import detailitems.DetailItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseAccountDetailsViewModel(
    val actions: PortfolioInnerNavigationActions,
    val translator: Translator
) : ViewModel(), KoinComponent {

    abstract val uiType: RevealHideUiType

    val analytics: Lazy<StandardAnalytics> = inject()
    // Callers cast it to the listener they need.
    val sessionManager = lazy(InjectConfirmationListener(this, null, null))
    val appConfig = lazy(InjectAppConfig2(this, null, null))
    val portfolioAllocationUseCase = lazy(InjectPortfolioAllocationUseCase(this, null, null))
    val portfolioFeedUseCase = lazy(InjectPortfolioFeedUseCase(this, null, null))
    val portfolioDetailsUseCase = lazy(InjectPortfolioDetailsUseCase(this, null, null))
    val currencyPairs: Lazy<CurrencyPairs> = inject()
    val safariControllerManager: Lazy<SafariControllerManager> = inject()
    val portfolioSource: Lazy<PortfolioSource> = inject()
    val sessionStore: Lazy<SessionStore> = inject()
    val accountActionListener: Lazy<AccountActionListener> = inject()
    val holdingsStateUtil: Lazy<HoldingsStateUtil> = inject()
    val configRepository: Lazy<AccountDetailsRepositoryHolder> = inject()

    val casaProducts = MutableStateFlow<List<Product>>(emptyList())
    val hasCasaAccounts: Boolean get() = casaProducts.value.isNotEmpty()
    val selectedProduct = MutableLiveData<Product?>()
    var isDetailsVisible = false

    val accountDetailsState = MutableLiveData<ApiResult<AccountEntity>>()
    val accountState = MutableLiveData<AccountEntity>()
    val primaryQuickLinks = MutableLiveData<ApiResult<List<QuickLinkEntity>?>>()
    val secondaryQuickLinks = MutableLiveData<ApiResult<List<QuickLinkEntity>?>>()
    internal val uiState = MutableLiveData<ProductDetailItem>(ProductDetailItem.LoadingState)
    // A card's amount and date due, as its details give them.
    val dueAmount = MutableStateFlow("")
    val dueDate = MutableStateFlow("")
    val viewDueUiState = MutableStateFlow<ViewDueUiState>(ViewDueUiState.Idle)
    val isViewDueRequested = MutableStateFlow(false)
    val isShowOutstanding = MutableStateFlow(true)
    val isExpanded = MutableStateFlow(false)
    val isRevealed = MutableStateFlow(false)
    val isMoneyLocked = MutableStateFlow(false)

    val timerState = MutableLiveData<CvvState>(CvvState.Hidden)
    var countDownTimer: CvvCountdown? = null

    // The last error the screen was given, null when none.
    val errorMessage = MutableStateFlow<String?>(null)
    // The title of the selected account, as getAccountTitle gives it.
    val accountTitle = MutableStateFlow("")
    // The account type of the last details load (the product category).
    val productType = MutableStateFlow("")
    // The section the selected product belongs to.
    val productSection = MutableStateFlow<ProductSection?>(null)
    // Where the selected product sits in casaProducts.
    var selectedProductIndex = 0

    fun loadAccountDetails(
        accountNumber: String,
        accountCurrencyCode: String,
        accountType: String,
        productCode: String,
        subProductCode: String,
        branch: String,
        quickActionDependDetail: Boolean = true
    ) {
        productType.value = accountType
        viewModelScope.launch {
            LoadAccountDetailsFetch(
                this@BaseAccountDetailsViewModel, accountNumber, accountCurrencyCode, accountType,
                productCode, subProductCode, branch, quickActionDependDetail
            ).run()
        }
    }

    /**
     * Selects the listed product with that account number (the current selection when none
     * matches) and loads its details again.
     */
    fun syncProductSelection(accountNumber: String? = null) {
        val product = casaProducts.value.firstOrNull { it.accountNumberOrNull() == accountNumber }
            ?: selectedProduct.value ?: return
        selectedProduct.value = product
        selectedProductIndex = casaProducts.value.indexOf(product).coerceAtLeast(0)
        productSection.value = when (product) {
            is CreditCardEntity -> ProductSection.CARDS
            is CasaAccountEntity -> ProductSection.ACCOUNTS
            else -> productSection.value
        }
        accountTitle.value = getAccountTitle(object : BalanceLabelled {
            override val displayBalanceLabel = product.displayBalanceLabel
        })
        when (product) {
            is CasaAccountEntity -> loadAccountDetails(
                product.accountNumber, product.currencyCode, product.type, product.productCode ?: "",
                product.subProductCode ?: "", product.productIndex ?: ""
            )
            is CreditCardEntity -> loadAccountDetails(
                product.accountNumber, product.currencyCode, product.type, product.productCode ?: "",
                product.subProductCode ?: "", product.productIndex ?: ""
            )
        }
    }

    private fun Product.accountNumberOrNull() =
        (this as? CasaAccountEntity)?.accountNumber ?: (this as? CreditCardEntity)?.accountNumber

    fun trackTabClick(tabName: String, productType: String) = trackTabClick(this, tabName, productType)

    suspend fun getCardPrivateDetailCVV(card: Product) {
        CardPrivateDetailCvvFetch(this, card).run()
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /** The quick links of the account on screen give way to the message. */
    fun updateQuickLinks(product: Product, message: String) {
        val error = ApiResult.ErrorResult(Exception(message))
        primaryQuickLinks.value = error
        secondaryQuickLinks.value = error
    }

    /** Puts the screen's state back to where it starts. */
    fun resetState() {
        cancelTimer()
        uiState.value = ProductDetailItem.LoadingState
        timerState.value = CvvState.Hidden
        errorMessage.value = null
        dueAmount.value = ""
        dueDate.value = ""
        viewDueUiState.value = ViewDueUiState.Idle
        isViewDueRequested.value = false
        isShowOutstanding.value = true
        isExpanded.value = false
        isRevealed.value = false
        isMoneyLocked.value = false
    }

    fun showCopiedMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun onRevealToggled(isToggled: Boolean) {
        isRevealed.value = isToggled
    }

    /** Asks for the amount due in place of the outstanding balance, or back. */
    fun onViewDueClicked(product: ProductItem, viewDue: ViewDueState) {
        isViewDueRequested.value = true
        isShowOutstanding.value = !viewDue.isShowOutstanding.value
    }

    fun getOutstandingBalanceLabelKey(product: ProductItem): String =
        (product as? BalanceLabelled)?.let { getAccountTitle(it) } ?: ""

    override fun onCleared() {
        cancelTimer()
        super.onCleared()
    }

    /**
     * Turns the source of PortfolioEntity into one of AccountDetailsState.Success. Nothing is read
     * from the source until collect is called.
     */
    fun portfolioState(): Flow<AccountDetailsState.Success> =
        portfolioSource.value.getPortfolios().map { it: PortfolioEntity ->
            AccountDetailsState.Success(it)
        }

    fun getRevealHideType(): RevealHideUiType = uiType

    fun trackScreenView(operation: String) {
        analytics.value.sendPage(operation)
    }

    fun trackEvent(operation: String, label: String) {
        analytics.value.setPageData(label)
        analytics.value.sendPage(operation)
    }

    abstract fun onAccountLoaded(maskedNumber: String, reference: String?)

    abstract fun onQuickLinkClicked(quickLink: QuickLinkEntity)

    abstract fun filterSecondaryQuickLinks(
        account: CasaAccountEntity,
        response: List<QuickLinkEntity>?
    ): List<QuickLinkEntity>?

    abstract fun transformAccountState(
        product: Product?,
        success: ApiResult.SuccessResult<AccountEntity>
    ): ApiResult.SuccessResult<AccountEntity>

    abstract fun getAccountTitle(product: BalanceLabelled): String

    open fun getDetailItems(): List<DetailItem> = emptyList()

    abstract fun getDefaultTitles(product: Product?): Triple<String, String, String>
}
