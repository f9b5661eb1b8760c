/*
 * Handles a quick action tap in two stages: it first records analytics, then picks a follow-up
 * from the action's deeplink. A deeplink equal to r360Deeplink, or one containing the path of the
 * debit card activation resource, opens a warning pop-up by writing an InfoPopUpModel into the
 * shared isShowInfoDialog state. In that case the action goes to onQuickActionClicked only when
 * the pop-up's main button is pressed. A deeplink that has the IC2 marker but not the excluded
 * marker is rewritten with an entry point before it is forwarded. Every other deeplink is
 * forwarded unchanged.
 */
package com.sc.feature_portfolio.holdings.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.sc.analytics.EntryPointResolver
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.model.AnalyticsWidgetProductName
import com.sc.core_model.entities.Product
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.feature_portfolio.ui.model.InfoPopUpModel
import com.sc.feature_webview.R
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.i18n.Translations
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import app.cs2i.webview.Cs2iUrlHelper

/**
 * Handles quick action clicks including analytics tracking, CTAs, and special tool flows.
 */
internal class QuickActionHandler(
    private val standardAnalytics: StandardAnalytics,
    private val r360Deeplink: String,
    private val holdingsViewModel: HoldingsBehavior,
    private val context: Context,
    private val onQuickActionClicked: (Int?, QuickActionItem, Product?) -> Unit,
    private val isShowInfoDialog: MutableState<InfoPopUpModel?>
) : Function7<Int?, String?, QuickActionItem, Product?, Boolean?, Any?, HashMap<String, String>?, Unit> {

    /**
     * Analytics always run first, so tracking sees the deeplink before the IC2 branch rewrites it.
     * A null bannerPosition is tracked as position 0.
     */
    override fun invoke(
        bannerPosition: Int?,
        ctaId: String?,
        quickAction: QuickActionItem,
        product: Product?,
        isBannerType: Boolean?,
        isCreditCardEntryPoint: Any?,
        trackingParams: HashMap<String, String>?
    ) {
        //  Analytics
        trackQuickAction(
            position = bannerPosition ?: 0,
            quickAction = quickAction,
            ctaId = ctaId,
            standardAnalytics = standardAnalytics,
            trackingParameters = trackingParams
        )
        // This is exact equality, not containment, so only the configured r360Deeplink itself
        // leads to the validateAcv pop-up.
        if (quickAction.message == r360Deeplink) {
            validateAcv(
                holdingsViewModel = holdingsViewModel,
                onQuickActionClicked = onQuickActionClicked,
                quickActionItem = quickAction,
                infoPopUpListener = { isShowInfoDialog.value = it },
            )   // custom action validation
        } else {
            val debitCardPath = Uri.parse(context.resources.getString(R.string.deeplink_activate_debit_card)).path
            // If the resource deeplink has no path, a looked-up fallback string is searched for
            // instead.
            if (quickAction.message.orEmpty().contains(debitCardPath ?: StringLookup.lookup(35427))) {
                showActivateDebitCardDialog(
                    isShowInfoDialog = { isShowInfoDialog.value = it },
                    quickActionItem = quickAction,
                    onQuickActionClicked = onQuickActionClicked,
                )
            } else if (quickAction.message.orEmpty().contains(StringLookup.lookup(35422)) && !quickAction.message.orEmpty().contains(StringLookup.lookup(35421))) {
                // These are the same IC2 and excluded markers used in tracking. The entry point is
                // resolved from the deeplink and the translated title, and Cs2iUrlHelper builds
                // the new URL from both.
                val lang = Translations.translate(quickAction.title)
                val entryPoint = EntryPointResolver.resolveEntryPoint(quickAction.message.orEmpty(), lang)
                // The rebuilt URL is written back into the QuickActionItem itself, so the callback
                // and any holder of this same item see the rewritten deeplink.
                quickAction.message = Cs2iUrlHelper.Companion.buildUrl(
                    url = quickAction.message.orEmpty(),
                    entryPoint = entryPoint
                )
                // Direct forwarding passes the product through, while the pop-up main buttons pass
                // null.
                onQuickActionClicked(null, quickAction, product)
            } else {
                onQuickActionClicked(null, quickAction, product)  // default action
            }
        }
    }

    /**
     * Chooses the tracking parameters, widget name and CTA id, then sends one trackBanner event.
     * Two specific titles are the exception and fire their own operation event instead.
     */
    private fun trackQuickAction(
        position: Int,
        quickAction: QuickActionItem,
        ctaId: String?,
        standardAnalytics: StandardAnalytics,
        trackingParameters: Map<String, String>?
    ) {
        // baseDeeplink holds the action's title, not a deeplink. It is the key for the title cases
        // below and, once translated, the ctr value.
        val baseDeeplink = quickAction.title
        val fullDeeplink = quickAction.message.orEmpty()
        // An explicit analyticsName takes precedence; otherwise the translated title names the
        // tool.
        val translatedTestId = quickAction.tag ?: Translations.translate(baseDeeplink)
        // A deeplink containing the DAC marker takes its own path with fixed name, widget and ctr
        // values. That path ignores the caller's trackingParameters and ctaId.
        val isDacTool = fullDeeplink.contains(StringLookup.lookup(35418))
        val nameKey = StringLookup.lookup(35419)
        val widgetKey = StringLookup.lookup(35420)
        val ic2ExcludedMarker = StringLookup.lookup(35421)
        val ic2Marker = StringLookup.lookup(35422)

        if (isDacTool) {
            // DAC Tool trackingParameters
            val trackingParams = mutableMapOf(nameKey to StringLookup.lookup(35423))
            trackingParams[widgetKey] = AnalyticsWidgetProductName.HK_DAC_QUICK_TOOLS.value
            // On the DAC path the CTA id depends only on bannerId: the ghost tile banner CTA when
            // there is one, the sub-category quick action CTA when there is none.
            val customCtaId = if (quickAction.attachment != null) OperationAnalyticsID.HomeCcGhostTileBannerCTA.value else OperationAnalyticsID.HomeSubCategoriesQuickActionCTA.value
            standardAnalytics.trackBanner(
                bannerIndex = position,
                postObj = quickAction.attachment,
                campaignId = StringLookup.lookup(35424),
                customParams = LinkedHashMap(trackingParams),
                postOperation = customCtaId,
                quickAction = if (fullDeeplink.isEmpty()) quickAction.message else fullDeeplink
            )
        } else {
            // Caller parameters are merged after the name key, so a caller entry with the same key
            // replaces the translated name.
            val defaultTrackingParams = mutableMapOf(nameKey to translatedTestId)
            trackingParameters?.let { defaultTrackingParams.putAll(it) }

            // The two titles matched here fire an operation event and send no banner event at all.
            when (baseDeeplink) {
                StringLookup.lookup(35425) -> {
                    // click-to-fund trackingParameters
                    OperationAnalyticsID.ClickToFundAccountCTA.trackOperationFields()

                }

                StringLookup.lookup(35426) -> {
                    OperationAnalyticsID.GetCashInAppEvent.trackOperationFields()
                }

                else -> {
                    var analyticsID = ctaId
                    // The quick tools widget name is set after the merge, so it overrides any
                    // widget entry from the caller. IC2 deeplinks then replace it with the IC2
                    // widget name.
                    defaultTrackingParams[widgetKey] = AnalyticsWidgetProductName.HK_QUICK_TOOLS.value
                    // IC2 Tool trackingParameters
                    if (fullDeeplink.contains(ic2Marker) && !fullDeeplink.contains(ic2ExcludedMarker)) {
                        defaultTrackingParams[widgetKey] = AnalyticsWidgetProductName.HK_IC2_QUICK_TOOLS.value
                    }

                    val bannerId = quickAction.attachment
                    // With a bannerId, a non-null caller ctaId is kept and only null falls back to
                    // the sub-category CTA. Without a bannerId, only the holdings banner CTA is
                    // kept and any other value, null included, becomes the sub-category CTA; for
                    // example, bannerId null with ctaId X tracks the sub-category CTA.
                    if (bannerId != null) {
                        if (ctaId == null) {
                            analyticsID = OperationAnalyticsID.HomeSubCategoriesQuickActionCTA.value
                        }
                    } else {
                        if (ctaId != OperationAnalyticsID.HoldingsQuickActionBannerCTA.value) {
                            analyticsID =
                                OperationAnalyticsID.HomeSubCategoriesQuickActionCTA.value
                        }
                    }
                    // On this path ctr carries the translated title, whereas the DAC path uses a
                    // fixed looked-up value.
                    standardAnalytics.trackBanner(
                        bannerIndex = position,
                        postObj = bannerId,
                        campaignId = Translations.translate(baseDeeplink),
                        customParams = LinkedHashMap(defaultTrackingParams),
                        // Never null here: each branch above keeps a non-null ctaId or sets one.
                        postOperation = analyticsID!!,
                        quickAction = if (fullDeeplink.isEmpty()) quickAction.message else fullDeeplink
                    )
                }
            }
        }
    }

    /**
     * Shows a warning pop-up through infoPopUpListener. The main button forwards the action with a
     * null product, and both other buttons clear the pop-up by passing null.
     */
    private fun validateAcv(
        holdingsViewModel: HoldingsBehavior,
        onQuickActionClicked: (Int?, QuickActionItem, Product?) -> Unit,
        quickActionItem: QuickActionItem,
        infoPopUpListener: (InfoPopUpModel?) -> Unit
    ) {
        // The offer load starts before the pop-up appears, whichever button the user later
        // presses.
        holdingsViewModel.getHoldingsOfferBanners()
        infoPopUpListener.invoke(
            InfoPopUpModel(
                title = StringLookup.lookup(35428),
                message = StringLookup.lookup(35427),
                icon = ProtonIcons.WarningCircle,
                description = StringLookup.lookup(35429),
                primaryButtonText = StringLookup.lookup(35430),
                secondaryButtonText = StringLookup.lookup(35431),
                onPrimaryClick = {
                    onQuickActionClicked(null, quickActionItem, null)
                },
                onSecondaryClick = { infoPopUpListener.invoke(null) },
                onDismiss = { infoPopUpListener.invoke(null) }
            ))
    }

    /**
     * Builds the debit card activation warning. The same listener shows it and, when given null by
     * the alternative button or by dismissal, hides it.
     */
    private fun showActivateDebitCardDialog(
        isShowInfoDialog: (InfoPopUpModel?) -> Unit,
        quickActionItem: QuickActionItem,
        onQuickActionClicked: (Int?, QuickActionItem, Product?) -> Unit
    ) {
        // The description text is left at its default
        val infoPopUpModel = InfoPopUpModel(
            title = StringLookup.lookup(35435),
            message = StringLookup.lookup(35436),
            icon = ProtonIcons.WarningCircle,
            primaryButtonText = StringLookup.lookup(35437),
            secondaryButtonText = StringLookup.lookup(35438),
            onPrimaryClick = {
                onQuickActionClicked(null, quickActionItem, null)
            },
            onSecondaryClick = { isShowInfoDialog.invoke(null) },
            onDismiss = { isShowInfoDialog.invoke(null) }
        )
        // Nothing appears until the model reaches the listener, which in invoke writes it into the
        // shared isShowInfoDialog state.
        isShowInfoDialog.invoke(infoPopUpModel)
    }

}

/**
 * Adapts a six-argument quick-action callback to the seven-argument onQuickActionClicked. It packs
 * the deep link, tag, init data and deleted flag into a PortfolioBanner and leaves the first two
 * arguments null. (Declared under the same name as the handler above in a file of its own; named
 * apart here so both live in one file.)
 */
internal class QuickActionForwarder(
    private val onQuickActionClicked: Function7<Int?, String?, PortfolioBanner?, Product?, Boolean, Any?, HashMap<String, String>?, Unit>,
) : Function6<String, String?, Product?, Boolean, Any?, HashMap<String, String>?, Unit> {
    override fun invoke(
        deepLink: String,
        productTileTag: String?,
        product: Product?,
        isDeleted: Boolean,
        earnInitData: Any?,
        addCardExtras: HashMap<String, String>?
    ) {
        // A null productTileTag falls back to a fixed looked-up string, so the banner always
        // receives a tag.
        val tag: String = productTileTag ?: StringLookup.get(36633)
        // isDeleted and earnInitData are sent twice: once inside the banner and once as separate
        // arguments.
        this.onQuickActionClicked.invoke(null, null, PortfolioBanner(title = tag, message = deepLink, attachment = earnInitData, dismissible = isDeleted), product, isDeleted, earnInitData, addCardExtras)
    }

}
