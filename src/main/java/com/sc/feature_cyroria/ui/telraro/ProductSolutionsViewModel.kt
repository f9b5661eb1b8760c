/*
 * State of the native product solutions (Discover) page: the product catalogue and its load state,
 * the hero banners (customer offers), the default discover sections from the app configuration and
 * the MGM state that may replace them. The catalogue and the banners are loaded when the view model
 * is created, by getProductSolutionsData and getCustomerOffers beside it. Banner clicks and outcomes
 * go to the offers use case; the apply actions (web views, deep links) come from
 * ProductApplyViewModel, tab changes go through the NavigationRouter as the tab bar does.
 */
package com.sc.feature_cyroria.ui.telraro

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.builder.text2.MgmUdpState
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.ui.callbacks.WealthNavigator
import app.ui.callbacks.AuthenticationRouter
import com.sc.core_config.domain.entities.Discovers
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.use_cases.CustomerOffersUseCase
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.domain.usecases.DiscoverOffersUseCase
import com.sc.feature_cyroria.domain.usecases.GetProductCatalogueUseCase
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import routing.NavigationRouter
import unnamed.OperationAnalyticsID

class ProductSolutionsViewModel : ProductApplyViewModel() {

    enum class ProductSolutionsState { LOADING, SUCCESS, ERROR }

    private val getProductCatalogueUseCase by inject<GetProductCatalogueUseCase>()
    val offersUseCase by inject<CustomerOffersUseCase>()
    val discoverOffersUseCase by inject<DiscoverOffersUseCase>()
    /** App configuration: discover placeholders and sections, features, index URL. */
    val configProvider by inject<AppConfig2>()
    val session: AppConfig2 get() = configProvider
    val router by inject<NavigationRouter>()
    val authenticationRouter by inject<AuthenticationRouter>()
    /** Opens external pages (insurance); resolved on first use. */
    private val wealthNavigator by inject<WealthNavigator>()

    /** Page position of the product solutions pager, kept across recompositions. */
    @OptIn(ExperimentalPagerApi::class)
    val pagerState = PagerState(0)

    internal val _productSolutionsUiState = MutableLiveData(ProductSolutionsState.LOADING)
    val state: LiveData<ProductSolutionsState> get() = _productSolutionsUiState
    internal val _productCatalogue = MutableLiveData<ProductCategoryUdpEntity?>()
    val categories: LiveData<ProductCategoryUdpEntity?> get() = _productCatalogue

    /** The hero banners; a dismissed banner is removed from this list. */
    val banners = MutableLiveData<List<OfferEntity?>?>()
    /** MGM sections that may replace discoverList; Idle until something is loaded. */
    val products = MutableLiveData<MgmUdpState>(MgmUdpState.Idle)
    /** Whether PIL offers are left out of the hero banners. */
    internal var _mgmFeatureFlag = false

    /** The default discover sections of the app configuration. */
    val discoverList: List<Discovers>? get() = configProvider.discovers

    init {
        viewModelScope.launch { getProductSolutionsData() }
        viewModelScope.launch { getCustomerOffers() }
    }

    suspend fun getProductCatalogue(catalogPath: String): ApiResult<ProductCategoryUdpEntity> =
        getProductCatalogueUseCase(catalogPath)

    /**
     * Opens the product list of one category: the catalogue, the category and the sub-category
     * index go into the arguments under the keys ProductListFragment reads them with.
     */
    fun selectCategory(rootCategory: ProductCategoryUdpEntity, category: String, selectCategoryIndex: Int) {
        val bundle = Bundle().apply {
            putParcelable(StringLookup.get(5227), rootCategory)
            putString(StringLookup.get(5226), category)
            putInt(StringLookup.get(5230), selectCategoryIndex)
        }
        navigationActions.gotoProductList(bundle)
    }

    /** Tabs are deep-link paths, as on the tab bar. */
    fun selectTab(path: String) {
        router.navigateThroughDeepLink(path)
    }

    /** Tiles that name a tab: the tab name is a deep-link path, as in selectTab. */
    fun navigateToTab(tab: String) = selectTab(tab)

    /** INSURE leaves the app through an external page, as on the product list. */
    fun navigateInsurance(id: String, url: String) = wealthNavigator.openExternalLink(id, url)

    /** Reports a tap on a product of the pager, with the product's name, as the product list does. */
    fun btnProductFindOutMoreClickEvent(productName: String) {
        analytics.sendPageWithData(
            OperationAnalyticsID.DiscoverProductButton.value,
            mapOf(StringLookup.get(30217) to productName)
        )
    }

    /** Opens a banner's call-to-action link. */
    suspend fun openUrl(link: String) {
        onHeroBannerCtaClick(link)
    }

    /** Reports a click on a banner's call to action. */
    suspend fun reportInteraction(feedback: CustomerFeedbackEntity) {
        submitHeroBannerFeedback(feedback)
    }

    /** Reports an outcome (impression, dismissal) of a banner that carries feedback. */
    fun recordOutcome(feedback: CustomerFeedbackEntity?, outcomeType: OutcomeType) {
        feedback ?: return
        viewModelScope.launch { offersUseCase.submitFeedback(feedback, outcomeType) }
    }

    fun trackImpression(feedback: CustomerFeedbackEntity?, outcomeType: OutcomeType) {
        recordOutcome(feedback, outcomeType)
    }
}
