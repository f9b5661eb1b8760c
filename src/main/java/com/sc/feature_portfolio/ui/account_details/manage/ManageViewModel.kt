/*
 * Holds the manage tab's dependencies, injected lazily through Koin, and exposes tabSections as
 * LiveData for the UI to observe. Deep-link navigation runs in viewModelScope, so it is cancelled
 * when the ViewModel is cleared.
 */
package com.sc.feature_portfolio.ui.account_details.manage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.PaymentActions
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.ManageTabSection
import com.sc.core_config.domain.entities.ManageTabDetails
import com.sc.feature_portfolio.holdings.utils.HoldingsStateUtil
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.briririx.ManageTabPresenter

class ManageViewModel: ViewModel(), KoinComponent {

    var loaded = false
    /** Set once the user taps an item of the manage tab. */
    var isItemClicked = false
    private val deepLinkHandler: PaymentActions by inject()
    val portfolioRepo: ManageTabPresenter by inject()
    /**
     * The named qualifier selects which FeatureConfig binding Koin supplies.
     */
    val featureConfig: FeatureConfig<ManageTabDetails> by inject(qualifier = named(StringLookup.lookup(34135)))
    val holdingsStateUtil: HoldingsStateUtil by inject()
    val tabSections = MutableLiveData<List<ManageTabSection>>()

    fun navigateDeepLink(link: String?) {
        viewModelScope.launch {
            // A null link still launches the coroutine, but it then does nothing.
            link?.let {
                deepLinkHandler.fetchPaymentDetails(it)
            }
        }
    }

    /** A manage-tab item's action is a deep link, opened as navigateDeepLink does. */
    fun onManageItemClicked(action: String) = navigateDeepLink(action)

    companion object {
        /** Sub-product codes of CCMS loans whose manage tab drops one section; no file names any. */
        val ccmsSubProductCodes: List<String> = emptyList()

        /**
         * Shared by all instances: a fixed list of two looked-up tab labels.
         */
        val defaultTabs = listOf(StringLookup.lookup(34133), StringLookup.lookup(34134))
    }

}
