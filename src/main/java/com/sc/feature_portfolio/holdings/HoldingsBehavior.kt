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
import app.wealth.holdings.HoldingsState
import com.sc.core_model.entities.QuickLinkEntity
import holdings.offers.HoldingsOffersState
import holdings.offers.HoldingsUiState
import androidx.compose.runtime.State
import app.message.TrapezoidOverlay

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

    // Screen state the holdings screen collects
    abstract val refreshUiState: StateFlow<HoldingsUiState>
    abstract val investmentUiState: StateFlow<HoldingsState>
    abstract val offersState: StateFlow<HoldingsOffersState>
    abstract val quickActions: StateFlow<List<QuickLinkEntity>>
    abstract val screenEvent: StateFlow<HoldingsBaseViewModel.ScreenEvent?>
    abstract val isAlternateTheme: State<Boolean>
    abstract val sectionExpandedStates: Map<ProductSection, Boolean>
    /** The greeting shown above the offers banner. */
    abstract val offersBannerPlacement: String
    /** The offers banner page last shown, restored when the screen comes back. */
    abstract val offersBannerIndex: Int

    abstract fun consumeScreenEvent()
    abstract fun setOffersBannerIndex(index: Int)
    abstract fun getBannerTextLayout(title: String?, subtitle: String?): TrapezoidOverlay?
    abstract fun getDisplayName(value: String, masked: String): String
    abstract fun selectPendingProduct(onCardFound: (Product) -> Unit, clearHint: Boolean): Boolean
    abstract fun refreshHoldings()
    abstract fun getHoldingsOfferBanners()
    abstract fun reloadHoldings()
    abstract fun checkPendingRefresh()
    abstract fun setPendingRefresh(force: Boolean)
    abstract fun selectProduct(product: Product)
    abstract fun handleQuickAction(link: String, product: Product?): Pair<Boolean, String>
    abstract fun launchJourney(user: String, link: String, token: Boolean, remember: Boolean)
    abstract fun trackQuickAction(context: Context, link: String)
    abstract fun updateSectionState(sectionId: ProductSection, expandable: Boolean)
    abstract fun dismissErrorDialog()
    abstract fun openDpsInfo(context: Context)
    abstract fun getSectionTitle(section: AccountSection): String
    abstract fun getTitle(): String
    abstract fun onCtaClicked(ctaLink: CtaLinkEntity?)
    abstract fun onOfferShown(offer: OfferEntity)
    abstract fun onStart()
    abstract fun onSectionExpanded()
    abstract fun openLink(context: Context, url: String)
    abstract fun setBannerVisible(visible: Boolean)
    /** Whether the holdings loaded hold any product. */
    abstract fun hasAccounts(): Boolean
    /** Loads the holdings again after an account was added. */
    abstract fun onAddAccount()
    /** Told when the screen has left with its cards loaded (on pause). */
    abstract fun onCardsLoaded()

    /**
     * Returns false unless overridden, so the banner stays hidden by default.
     */
    open fun shouldShowBanner(): Boolean {
        return false
    }

    abstract fun trackOfferOutcome(offer: OfferEntity, type: OutcomeType)
    abstract fun trackOutcome(item: Any?, type: OutcomeType)
}
