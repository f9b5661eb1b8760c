/*
 * Defines the abstract contract for a holdings screen's view model: implementations expose state
 * flows for accounts, offers, loading and visible items, and handle the screen's click, lifecycle
 * and refresh events. The mutable fields declared here are state shared between subclasses
 * and anything that reads the view model. The only concrete behavior is the offer-banner click
 * handler, which always records the outcome before following the link, and a banner check that
 * defaults to hidden.
 */
package com.sc.feature_portfolio.holdings

import android.content.Context
import androidx.lifecycle.ViewModel
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductSection
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.message.TrapezoidOverlay
import androidx.compose.runtime.State

/**
 * Subclasses must supply everything except onOfferBannerClicked and shouldShowBanner.
 */
abstract class HoldingsBehavior : ViewModel(), KoinComponent {
    var isLoading = false
    var isRefreshing = false
    /**
     * Typed Any? and starting at null, so collectors must handle the empty state until a subclass
     * emits a value.
     */
    var stateFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    /**
     * Starts true, and nothing in this class ever clears it, so turning it off is up to
     * subclasses.
     */
    var isFirstLoad = true
    /**
     * The tail of the card number to open once holdings load (the screen's ccNumber argument);
     * null when there is none.
     */
    val bannerState: MutableStateFlow<String?> = MutableStateFlow(null)

    /** Records the outcome when one is given, then follows the CTA link when one is given. */
    val onOfferBannerClicked: (OfferEntity, CtaLinkEntity?, OutcomeType?) -> Unit = { offer, ctaLink, outcomeType ->
        if (outcomeType != null) {
            trackOfferOutcome(offer, outcomeType)
        }
        if (ctaLink != null) {
            // ctaLink is already known to be non-null here, although onCtaClicked itself also
            // accepts null.
            onCtaClicked(ctaLink)
        }
    }

    /**
     * The star-projected Pair lets each subclass choose its key types, while callers see both
     * parts only as Any?.
     */
    abstract fun buildProductKey(bankName: String, product: Product?): Pair<*, *>
    abstract fun clearState()
    abstract fun find(productId: String?, accountNumber: String?): TrapezoidOverlay?
    abstract fun formatAmount(balance: String, productType: String): String
    abstract fun getAccountsFlow(): StateFlow<*>
    abstract fun getDemoAccountStateFlow(): StateFlow<*>
    abstract fun getDescription(): String
    abstract fun getFooterState(): State<Boolean>
    abstract fun getItemCount(): Int
    abstract fun getLoadingFlow(): StateFlow<*>
    abstract fun getOffersFlow(): StateFlow<*>
    abstract fun getSectionTitle(section: AccountSection): String
    abstract fun getSectionVisibility(): Map<ProductSection, Boolean>
    abstract fun getSelectedTabIndex(): Int
    abstract fun getTitle(): String
    abstract fun getVisibleItemsFlow(): StateFlow<*>
    abstract fun isContentLoading(): Boolean
    abstract fun isFooterVisible(): Boolean
    abstract fun loadHoldings()
    abstract fun loadOffers()
    abstract fun onBackClicked()
    abstract fun onBackPressed(callback: Function1<*, *>, force: Boolean): Boolean
    abstract fun onBannerDismissed()
    abstract fun onBannerShown()
    abstract fun onCtaClicked(ctaLink: CtaLinkEntity?)
    abstract fun onItemClicked(itemId: String, itemName: String, isEnabled: Boolean, isExternal: Boolean)
    abstract fun onOfferShown(offer: OfferEntity)
    abstract fun onProductClicked(product: Product)
    abstract fun onRefresh()
    abstract fun onResume()
    abstract fun onRetry()
    abstract fun onStart()
    abstract fun onSectionExpanded()
    abstract fun onViewAllClicked()
    abstract fun openDetails(context: Context)
    abstract fun openLink(context: Context, url: String)
    abstract fun resetSelection()
    abstract fun setBannerVisible(visible: Boolean)
    abstract fun setSectionVisible(section: ProductSection, visible: Boolean)

    /**
     * Returns false unless overridden, so the banner stays hidden by default.
     */
    open fun shouldShowBanner(): Boolean {
        return false
    }

    abstract fun toggleFooter()
    abstract fun toggleSectionCollapse(section: ProductSection, collapsed: Boolean)
    abstract fun trackOfferOutcome(offer: OfferEntity, outcomeType: OutcomeType)
    abstract fun trackOutcome(item: Any?, outcomeType: OutcomeType)
}
