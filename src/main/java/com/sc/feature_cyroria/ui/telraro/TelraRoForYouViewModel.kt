/*
 * State of the native Discover ("for you") screen: the catalogue's categories and their load state,
 * the selected category tab, the hero banner offers of that category and the tab a deep link asked
 * for. Loading, offer and feedback work is done by the extension functions beside it
 * (loadTelraRoData, loadCustomerOffers, submitHeroBanner*Feedback, handleHeroBannerCtaClick); the
 * apply actions (web views, deep links, payment flow) come from ProductApplyViewModel.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.localization.AppConfig2
import app.ui.callbacks.WealthNavigator
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.use_cases.CustomerOffersUseCase
import com.sc.feature_cyroria.domain.entities.TelraRoCategoryEntity
import com.sc.feature_cyroria.domain.usecases.GetProductCatalogueUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class TelraRoForYouViewModel : ProductApplyViewModel() {

    enum class TelraRoState { LOADING, SUCCESS, ERROR }

    val getProductCatalogueUseCase by inject<GetProductCatalogueUseCase>()
    val customerOffersUseCase by inject<CustomerOffersUseCase>()
    /** App configuration; its discoverPlaceholders map a category code to its offers placeholder. */
    val repository by inject<AppConfig2>()
    val navigator = inject<WealthNavigator>()

    val telraRoState = MutableLiveData(TelraRoState.LOADING)
    val telraRoCategories = MutableLiveData<List<TelraRoCategoryEntity>?>()
    val selectedTab = MutableLiveData<String?>()
    val customerOffers = MutableLiveData<OffersEntity?>()
    val events = MutableLiveData<String>()
    val offerIds = mutableListOf<String>()
    /** Banner names whose impression was already reported. */
    val impressionSentBannerNames = mutableListOf<String>()
    var isTelraRoDataLoaded = false

    /** The deep link the Discover tab was opened with, and the tab and tab index it asks for. */
    var deepLinkUrl: String? = null
    var defaultTabIndex = 0
    val defaultTabFlow = MutableStateFlow<String?>(null)

    fun selectCategory(category: String) {
        selectedTab.value = category
    }

    fun getTelraRoData() {
        viewModelScope.launch { loadTelraRoData() }
    }

    suspend fun getCustomerOffers(placeHolderValue: String) {
        loadCustomerOffers(placeHolderValue)
    }

    fun sendHeroBannerImpressionFeedback(feedback: CustomerFeedbackEntity) {
        viewModelScope.launch { submitHeroBannerImpressionFeedback(feedback) }
    }

    /** A banner call to action: open its link, then report the click when the offer carries feedback. */
    fun onHeroBannerCtaClick(link: CtaLinkEntity?, feedback: CustomerFeedbackEntity?) {
        viewModelScope.launch {
            handleHeroBannerCtaClick(link)
            feedback?.let { submitHeroBannerClickFeedback(it) }
        }
    }
}
