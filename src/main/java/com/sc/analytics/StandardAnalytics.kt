/*
 * Wraps an injected PageTracker as one shared object that screens call to record page views, user
 * and product attributes, campaign link parameters, and banner or call-to-action events.
 * Page-level setters write into the tracker's current page state. sendPageWithData and sendPage
 * then fire an operation against that state. Banner and CTA helpers all feed trackEvent, which
 * derives an id from the model, drops repeats through sentKeys, builds feedback and placement
 * parameters, and ends in sendPageWithData. Most methods dereference the companion's instance, so
 * getInstance must run before them.
 */
package com.sc.analytics

import analytics.TrackingListener
import analytics.config.PageTracker
import android.net.Uri
import com.sc.analytics.analyticsEnum.AnalyticsUserStatus
import com.sc.analytics.analyticsEnum.AnalyticsUserType
import com.sc.analytics.model.AnalyticsBannerPlacement
import com.sc.analytics.model.AnalyticsField
import com.sc.analytics.model.AnalyticsProductInfo
import com.sc.analytics.model.AnalyticsWidgetProductName
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.getQuickActionLink
import eqwhbtf.an_2
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.OperationAnalyticsID

/**
 * Besides the injected tracker, the object holds two pieces of mutable state: campaignParams, which
 * parseCampaignUrl replaces, and sentKeys, which trackEvent grows. Only getInstance is
 * synchronized.
 */
class StandardAnalytics : KoinComponent {

    companion object {

        /**
         * Created lazily by getInstance and asserted non-null by most instance methods.
         */
        private var instance: StandardAnalytics? = null
        /**
         * Synchronized on the companion, so concurrent first calls still create a single object.
         * Every later call returns that same object.
         */
        @Synchronized
        fun getInstance(): StandardAnalytics {
            if (instance == null) {
                instance = StandardAnalytics()
            }
            return instance!!
        }

        /**
         * Static entry point for Java callers. It passes no custom parameters and fixed
         * quick-action and event-label values, but still goes through trackEvent, so duplicate
         * suppression applies.
         */
        @JvmStatic
        fun trackWithDefaults(
            instance: StandardAnalytics,
            key: Int,
            operation: String,
            model: Any?,
            campaignId: String?,
        ) {
            val customFields: Map<String, String>? = null
            instance.trackEvent(key, operation, model, customFields, campaignId, an_2.a(25941), an_2.a(25942))
        }
    }

    /**
     * Resolved through Koin on first access. Every method reads it, so a PageTracker must be
     * registered before any call.
     */
    val analytics: PageTracker by inject()

    /** The language the analytics global data holds (empty before it is set). */
    val language: String
        get() = analytics.analyticsGlobal?.language.orEmpty()
    /**
     * Rebuilt from scratch by each parseCampaignUrl call, so it reflects only the last URL parsed.
     */
    var campaignParams: MutableMap<String, String> = mutableMapOf()
        private set
    /**
     * Keys of events already sent by trackEvent. Nothing in this class removes entries, so a
     * repeated event stays suppressed until a caller replaces the list (the login screen does so
     * after each login and each time it starts). Lookups scan the whole list.
     */
    var sentKeys = ArrayList<String>()

    /** Extra parameters a screen keeps for its next events; the product details page resets it. */
    var extraParams: MutableMap<String, String> = mutableMapOf()

    /**
     * Returns the registry's category when one is found; otherwise it returns the given name
     * unchanged.
     */
    fun resolveCategory(name: String): String {
        val data = analytics.actionRegistry.findCategoryDetail(name)
        return data?.category ?: name
    }

    fun setEntrypoint(name: String) {
        analytics.contextData.entrypoint = name
    }

    fun setDataValue(key: String, value: String) {
        analytics.setPageInput(key, value)
        instance!! // the shared instance has to exist
    }

    /**
     * Writes the same value under one fixed key both as a name-value pair and as dynamic data.
     * With no current page state, both writes are skipped.
     */
    fun setPageData(data: String) {
        val pageDataKey = an_2.a(25979)
        analytics.currentPageState?.setNameValue(pageDataKey, data)
        analytics.currentPageState?.setDynamicData(pageDataKey, data)
        instance!! // the shared instance has to exist
    }

    /**
     * Lowercasing with Locale.ROOT keeps the value independent of the device language. Status
     * values, by contrast, are stored unchanged.
     */
    fun setUserType(userType: AnalyticsUserType) {
        val value = userType.value.lowercase(Locale.ROOT)
        analytics?.analyticsGlobal?.userType = value
        instance!! // the shared instance has to exist
    }

    fun setUserStatus(status: AnalyticsUserStatus) {
        val value = status.value
        analytics?.analyticsGlobal?.userStatus = value
        instance!! // the shared instance has to exist
    }


    /**
     * Every call adds its field under the same fixed key.
     */
    fun addAnalyticsField(key: String, value: String, category: String) {
        val field = AnalyticsField(key, value, category)
        analytics.addFieldInput(field, an_2.a(25946))
        instance!! // the shared instance has to exist
    }

    /**
     * Resolves the product against the tracker's lookup tables, writes primary and subcategory
     * page inputs, then stores the product as the page's single product field.
     */
    fun trackProduct(toCat: String, subCat: String?, tile: String?, cardName: String?) {
        val product = AnalyticsProductInfo().apply {
            productCategory = toCat
            productSubcategory = subCat
            productName = tile
            productID = cardName
        }
        val noneValue = an_2.a(25974)
        val subCategoryKey = an_2.a(25975)
        val primaryCategoryKey = an_2.a(25976)
        // A null tile becomes the none value. A tile literally equal to that value also takes the
        // category branch below.
        val productName: String = product.productName?:noneValue
        when(productName != noneValue) {
            true -> {
                // When a detail is found by product name, its category, subcategory and name
                // overwrite the caller's values on the product object.
                val detail = analytics.productDetailLookup.findProductDetail(productName)
                if (detail != null) {
                    product.productCategory = detail.productCategory
                    product.productSubcategory = detail.productSubCategory
                    product.productName = detail.productName
                }
                // Detail values win. Without a detail, the caller's category fills both keys, and
                // with no category either, the none value does. Example: tile set, no detail,
                // toCat "cards" gives "cards" under both keys.
                val subCategory1 = detail?.primaryCategory ?: product.productCategory ?: noneValue
                analytics.setPageInput(primaryCategoryKey, subCategory1)
                val subCategory2 = detail?.subCategory1 ?: (product.productCategory ?: noneValue)
                analytics.setPageInput(subCategoryKey, subCategory2)
            }
            else -> {
                // With no product name, the category alone is looked up in the action registry.
                // Only the product's category is replaced; its subcategory stays as passed.
                val category = product.productCategory?:noneValue
                val detail = analytics.actionRegistry.findCategoryDetail(category)
                if (detail != null) {
                    product.productCategory = detail.productCategory
                    analytics.setPageInput(subCategoryKey, detail.subCategory1)
                    analytics.setPageInput(primaryCategoryKey, detail.primaryCategory)
                } else {
                    analytics.setPageInput(primaryCategoryKey, category)
                    // Without a registry match, the subcategory gets a fixed value rather than
                    // mirroring the category.
                    analytics.setPageInput(subCategoryKey, an_2.a(25977))
                }
            }
        }
        val productKey = an_2.a(25978)
        // Removing first keeps one product entry per page, so a second call replaces the product
        // instead of adding another.
        analytics.currentPageState?.fieldInputs?.remove(productKey)
        analytics.addFieldInput(product, productKey)
        instance!! // the shared instance has to exist
    }

    /**
     * Does nothing when no page state is current.
     */
    fun firePageLoaded() {
        analytics.currentPageState?.pageLoaded()
        instance!! // the shared instance has to exist
    }

    /**
     * Opens a page whose state the page-level setters and sendPageWithData then write into.
     */
    fun trackScreen(screenName: String) {
        analytics.openPage(screenName, an_2.a(25956))
        instance!! // the shared instance has to exist
    }

    /**
     * Result is part of every trackEvent key, so the same event on two different screens is sent
     * once per screen. A fixed fallback is returned when no page is current.
     */
    fun getNormalizedScreenName(): String {
        return analytics.currentPageState?.screenName
            ?.lowercase(Locale.ROOT)
            ?.replace(an_2.a(25952), an_2.a(25953))?:an_2.a(25954)
    }

    fun getAppId(): String = analytics.analyticsGlobal?.appId ?: an_2.a(25949)

    fun getContentHierarchy(): String = analytics.analyticsGlobal?.contentHierarchy ?: an_2.a(25950)

    /**
     * A second registration under the same id replaces the first; null is stored as given.
     */
    fun registerEventHandler(id: String, listener: TrackingListener?) {
        analytics.analyticsEventService.linkedParams[id] = listener
    }

    /**
     * Reads campaign values from a link's query string into contextData and into campaignParams,
     * keyed by configured property names.
     */
    fun parseCampaignUrl(url: String) {
        this.campaignParams = mutableMapOf()
        val urlPrefix = an_2.a(25959)
        // Only URLs that start with the prefix are rewritten, and then every occurrence of the
        // prefix is replaced before parsing.
        val correctUrl = if(url.startsWith(urlPrefix)) url.replace(urlPrefix, an_2.a(25960)) else url
        val uri = Uri.parse(correctUrl)
        val paramsMap = mutableMapOf<String, String>()
        val dataParams = mutableMapOf<String, String>()
        // The campaign link, id and origin lookups do not depend on key, so each pass repeats them
        // with the same result. A URL without query parameters skips the loop and leaves
        // campaignParams empty.
        for (key in uri.queryParameterNames) {
            val paramNameCampaignLink = analytics.getProperty(an_2.a(25963))
            val LN_CAMPAIGN_LINK = uri.getQueryParameter(an_2.a(25963))
            // A value is taken only when both the configured property name and the URL value are
            // non-empty. The property value becomes the map key, so if the property is "x" and the
            // URL carries "42", paramsMap gets x=42.
            if (paramNameCampaignLink != null && paramNameCampaignLink.isNotEmpty() && LN_CAMPAIGN_LINK != null && LN_CAMPAIGN_LINK.isNotEmpty()){
                paramsMap[paramNameCampaignLink] = LN_CAMPAIGN_LINK
                if (LN_CAMPAIGN_LINK.isNotEmpty()) {
                    analytics.contextData.cid =LN_CAMPAIGN_LINK
                }
            }

            val paramNameCampaignId = analytics.getProperty(an_2.a(25965))
            val CI_CAMPAIGN_ID = uri.getQueryParameter(an_2.a(25965))
            if (paramNameCampaignId != null && paramNameCampaignId.isNotEmpty() && CI_CAMPAIGN_ID != null && CI_CAMPAIGN_ID.isNotEmpty()){
                paramsMap[paramNameCampaignId] = CI_CAMPAIGN_ID
                if (CI_CAMPAIGN_ID.isNotEmpty()) {
                    analytics.contextData.intcid =CI_CAMPAIGN_ID
                }
            }
            // Origin goes only into paramsMap, not into contextData.
            val paramNameCampaignOrgin = analytics.getProperty(an_2.a(25966))
            val CO_CAMPAIGN_ORGIN = uri.getQueryParameter(an_2.a(25966))
            if (paramNameCampaignOrgin != null && paramNameCampaignOrgin.isNotEmpty() && CO_CAMPAIGN_ORGIN != null && CO_CAMPAIGN_ORGIN.isNotEmpty()){
                paramsMap[paramNameCampaignOrgin] = CO_CAMPAIGN_ORGIN
            }

            // The key is lowercased before matching, so ignorable entries match only if stored in
            // lowercase. The kept key retains its original case.
            val IGNORABLE_PARAMS = analytics.pageConfigHolder.campaignExclusionList
            if(!IGNORABLE_PARAMS.contains(key.lowercase(Locale.ROOT))) {
                val valueNotCustom = uri.getQueryParameter(key) as String
                dataParams[key] = valueNotCustom
            }
            // Rebuilt from all data parameters gathered so far on every pass, so after the last
            // pass it joins every non-ignorable parameter in query order. Example: a=1, b=2 gives
            // a, separator, 1, pair separator, b, separator, 2.
            val emptyParams = an_2.a(25968)
            var searchParams = emptyParams
            dataParams.forEach { (paramKey, value) ->
                val keyValueSeparator = an_2.a(25969)
                searchParams = if(searchParams == emptyParams) {
                    "$paramKey$keyValueSeparator$value"
                } else {
                    "$searchParams${an_2.a(25970)}$paramKey$keyValueSeparator$value"
                }
            }
            // Stored only when the source property name is configured and non-empty.
            if (searchParams.isNotEmpty()) {
                val LN_CAMPAIGN_SOURCE = analytics.getProperty(an_2.a(25971))
                if (LN_CAMPAIGN_SOURCE != null && LN_CAMPAIGN_SOURCE.isNotEmpty() && searchParams.isNotEmpty()){
                    paramsMap[LN_CAMPAIGN_SOURCE] = searchParams
                    if (searchParams.isNotEmpty()) {
                        analytics.contextData.searchParams =searchParams
                    }
                }
            }

        }
        this.campaignParams = paramsMap
    }

    /**
     * Parameters merge into the page's customer map before firing, overwriting equal keys. With no
     * current page state they are dropped, but the operation still fires.
     */
    fun sendPageWithData(operation: String, customParams: Map<String, String>) {
        analytics.currentPageState?.customerMap?.putAll(customParams)
        analytics.fireEvent(operation)
        instance!! // the shared instance has to exist
    }

    /**
     * An event with its data (a category tab tap with the sub-category code): the operation fired
     * with the parameters that have a value merged in, as sendPageWithData.
     */
    fun trackEvent(operation: String, customParams: Map<String, String?>) {
        sendPageWithData(operation, customParams.filterValues { it != null }.mapValues { it.value!! })
    }

    /**
     * An action goes out as its operation fired with the given parameters merged in.
     */
    fun trackAction(operation: String, customParams: Map<String, String> = emptyMap()) {
        sendPageWithData(operation, customParams)
    }

    fun sendPage(operation: String) {
        analytics.fireEvent(operation)
        instance!! // the shared instance has to exist
    }

    /**
     * Offer and feedback posts, and a null post on the holdings quick-action CTA, go through
     * trackEvent and its duplicate check. Every other case sends the page directly every time.
     */
    fun trackBanner(bannerIndex: Int, postObj: Any?, campaignId: String?, customParams: LinkedHashMap<String, String>, postOperation: String, quickAction: String?) {
        if(postObj != null) {
            if(postObj is OfferEntity || postObj is CustomerFeedbackEntity) {
                trackEvent(
                    bannerIndex, postOperation, postObj,
                    customParams,
                    campaignId, quickAction, an_2.a(26007)
                )
            } else {
                sendPageWithData(postOperation, customParams)
            }
        } else {
            if(postOperation == OperationAnalyticsID.HoldingsQuickActionBannerCTA.value) {
                trackEvent(
                    bannerIndex, postOperation, postObj,
                    customParams,
                    campaignId, quickAction, an_2.a(26008)
                )
            } else {
                sendPageWithData(postOperation, customParams)
            }
        }
    }

    /**
     * Builds a campaign id and widget parameters for a banner's primary button, then sends them
     * through trackEvent.
     */
    fun trackPrimaryCta(postObj: Any, bannerIndex: Int, postOperation: String) {
        // Any exception while building or sending is caught and dropped, so the caller never sees
        // a failure.
        try {
            // The index sits between two fixed parts; index 3 gives the first part, then "3", then
            // the second.
            val CAMPAINGID = an_2.a(26000) + bannerIndex + an_2.a(26001)
            val rvm = mutableMapOf<String, String>()
            rvm[an_2.a(26002)] = CAMPAINGID
            rvm[an_2.a(26003)] = AnalyticsWidgetProductName.HK_MASTHEAD.value
            // An offer without a primary CTA yields null, and trackEvent then adds no quick-action
            // value. Non-offer posts get a fixed value.
            val primaryCTACustomString: String? = when (postObj) {
                is OfferEntity -> {
                    postObj.primaryCta?.getQuickActionLink()
                }
                else -> {
                    an_2.a(26004)
                }
            }
            trackEvent(
                bannerIndex, postOperation, postObj,
                rvm,
                CAMPAINGID, primaryCTACustomString, an_2.a(26005)
            )
        } catch (e: Exception) { }
    }

    /**
     * Mirrors trackPrimaryCta with its own fixed strings and the offer's secondary CTA.
     */
    fun trackSecondaryCta(postObj: Any, bannerIndex: Int, postOperation: String) {
        try {
            val CAMPAINGID = an_2.a(26011) + bannerIndex + an_2.a(26012)
            val rvm = mutableMapOf<String, String>()
            rvm[an_2.a(26013)] = CAMPAINGID
            rvm[an_2.a(26014)] = AnalyticsWidgetProductName.HK_MASTHEAD.value
            val secondaryCTACustomString: String? = when (postObj) {
                is OfferEntity -> {
                    postObj.secondaryCta?.getQuickActionLink()
                }
                else -> {
                    an_2.a(26015)
                }
            }
            trackEvent(
                bannerIndex, postOperation, postObj,
                rvm,
                CAMPAINGID, secondaryCTACustomString, an_2.a(26016)
            )
        } catch (e: Exception) { }
    }

    /**
     * Derives an id from the model, returns early when an identical key was already sent, and
     * otherwise records the key. It then maps the operation to a banner placement, builds feedback
     * parameters, and sends them with the caller's parameters.
     */
    fun trackEvent(
        key: Int,
        operation: String,
        model: Any?,
        customParams: Map<String, String>?,
        campaignId: String?,
        quickAction: String?,
        eventLabel: String
    ) {
        // Rebindable copy so plain strings and unknown models can be cleared to null after their
        // id is taken.
        var model = model
        val defaultId = an_2.a(25985)
        // plain strings and unknown models only contribute their id
        val dummyCampaignId: String = when (model) {
            is OfferEntity -> {
                model.id
            }
            is String -> {
                val id: String = model
                model = null
                id
            }
            is CustomerFeedbackEntity -> {
                model.name
            }
            else -> {
                model = null
                defaultId
            }
        }
        val JOIN_STR = an_2.a(25986)
        // The campaign id joins the key only when non-empty. Example: key 1, offer id o1, screen
        // home, no campaign, label L joins 1, o1, home, L with the join string.
        val sentKey = when (!campaignId.isNullOrEmpty()) {
            true -> "$key$JOIN_STR$dummyCampaignId$JOIN_STR${getNormalizedScreenName()}$JOIN_STR$campaignId$JOIN_STR$eventLabel"
            else -> "$key$JOIN_STR$dummyCampaignId$JOIN_STR${getNormalizedScreenName()}$JOIN_STR$eventLabel"
        }

        // A repeat sends nothing at all, not even the page data.
        if (sentKeys.contains(sentKey)) {
            return
        }

        // Copies the caller's map so the caller's map is not changed.
        val customParamsInput = mutableMapOf<String, String>()
        if (customParams != null) {
            customParamsInput.putAll(customParams)
        }

        val OPERATION_ID = operation

        var bli: AnalyticsBannerPlacement? = null
        // Each view and CTA pair of operations maps to one placement. Other operations leave bli
        // null and add no placement unless the feedback supplies one.
        if (OPERATION_ID == OperationAnalyticsID.HomeBannerView.value || OPERATION_ID == OperationAnalyticsID.HomeBannerCTA.value) {
            bli = AnalyticsBannerPlacement.HOME_HERO_BANNER
        } else if (OPERATION_ID == OperationAnalyticsID.HoldingsQuickActionBannerView.value || OPERATION_ID == OperationAnalyticsID.HoldingsQuickActionBannerCTA.value) {
            bli =
                when (key) {
                    // Holdings quick actions use key as a slot index: 0 to 2 pick a numbered slot,
                    // and any other value picks the generic placement.
                    0 -> AnalyticsBannerPlacement.HOLDINGS_QUICK_ACTION1
                    1 -> AnalyticsBannerPlacement.HOLDINGS_QUICK_ACTION2
                    2 -> AnalyticsBannerPlacement.HOLDINGS_QUICK_ACTION3
                    else -> AnalyticsBannerPlacement.HOLDINGS_QUICK_ACTION
                }
        } else if (OPERATION_ID == OperationAnalyticsID.HomeCcGhostTileBannerView.value || OPERATION_ID == OperationAnalyticsID.HomeCcGhostTileBannerCTA.value) {
            bli = AnalyticsBannerPlacement.CC_GHOSTTILE
        } else if (OPERATION_ID == OperationAnalyticsID.HomeCasaGhostTileBannerView.value || OPERATION_ID == OperationAnalyticsID.HomeCasaGhostTileBannerCTA.value) {
            bli = AnalyticsBannerPlacement.CASA_GHOSTTILE
        } else if (OPERATION_ID == OperationAnalyticsID.HomeGlancesQuickActionBannerView.value || OPERATION_ID == OperationAnalyticsID.HomeGlancesQuickActionBannerCTA.value) {
            bli = AnalyticsBannerPlacement.GLANCES_QUICK_ACTIONS
        } else if (OPERATION_ID == OperationAnalyticsID.PreLoginPageView.value || OPERATION_ID == OperationAnalyticsID.PreLoginBannerCTA.value) {
            bli = AnalyticsBannerPlacement.PRELOGIN_HERO_BANNER
        } else if (OPERATION_ID == OperationAnalyticsID.HomeQuickActionsBannerView.value || OPERATION_ID == OperationAnalyticsID.HomeQuickActionsBannerCTA.value) {
            bli = AnalyticsBannerPlacement.HOME_QUICK_ACTIONS
        }
        // Strings and unknown models were nulled above, so here they become the id string. The
        // second when then yields the same id and nulls model again, so the recorded key equals
        // sentKey. Model stays non-null only for OfferEntity or CustomerFeedbackEntity.
        if (model == null) {
            model = dummyCampaignId
        }

        val feedbackParam = mutableMapOf<String, String>()

        val customCampaignId: String = when(model) {
            is OfferEntity -> {
                model.id
            }
            is String -> {
                val id: String = model
                model = null
                id
            }
            is CustomerFeedbackEntity -> {
                model.name
            }
            else -> {
                model = null
                defaultId
            }
        }

        // Recorded before sending, so a failure later in this method still suppresses retries of
        // the same key.
        sentKeys.add(
            when (!campaignId.isNullOrEmpty()) {
                true -> "$key$JOIN_STR$customCampaignId$JOIN_STR${getNormalizedScreenName()}$JOIN_STR$campaignId$JOIN_STR$eventLabel"
                else -> "$key$JOIN_STR$customCampaignId$JOIN_STR${getNormalizedScreenName()}$JOIN_STR$eventLabel"
            }
        )

        // An offer contributes its own feedback, which may be null; a feedback entity contributes
        // itself.
        val customer_feedback = when(model) {
            is OfferEntity -> {
                model.feedback
            }
            is CustomerFeedbackEntity -> {
                model
            }
            else -> null
        }

        val CUSTOMER_FEEDBACK_NAME = an_2.a(25987)
        val CUSTOMER_FEEDBACK_IMPRESSION = an_2.a(25988)
        val CUSTOMER_FEEDBACK_INTERACTION = an_2.a(25989)
        val CUSTOMER_FEEDBACK_RANK = an_2.a(25990)
        val CUSTOMER_FEEDBACK_PLACEMENT = an_2.a(25991)

        if(customer_feedback != null) {
            val group = customer_feedback.group
            if(!group.isNullOrEmpty()) {
                feedbackParam[an_2.a(25993)] = group.lowercase(Locale.ROOT)
            }
            if (customer_feedback.name.isNotEmpty()) {

                feedbackParam[CUSTOMER_FEEDBACK_NAME] = customer_feedback.name.lowercase(Locale.ROOT)
            }
            val placement = customer_feedback.placement
            if(!placement.isNullOrEmpty()) {
                feedbackParam[CUSTOMER_FEEDBACK_PLACEMENT] = placement.lowercase(Locale.ROOT)
            } else {
                // The entity's own placement wins; the operation-derived placement fills in only
                // when it is missing.
                val placementValue = bli?.value
                if (!placementValue.isNullOrEmpty()) {
                    feedbackParam[CUSTOMER_FEEDBACK_PLACEMENT] = placementValue
                }
            }
            val rank = customer_feedback.rank
            if(rank != null) {
                feedbackParam[CUSTOMER_FEEDBACK_RANK] = rank.toString().lowercase(
                    Locale.ROOT)
            }
            val interactionId = customer_feedback.interactionId
            if(!interactionId.isNullOrEmpty()) {
                feedbackParam[an_2.a(25994)] = interactionId.lowercase(
                    Locale.ROOT)
            }
            // An interaction id marks an interaction; without one, the event counts as an
            // impression.
            feedbackParam[CUSTOMER_FEEDBACK_INTERACTION] = if(!interactionId.isNullOrEmpty()) an_2.a(25995) else CUSTOMER_FEEDBACK_IMPRESSION
            val issue = customer_feedback.issue
            if(!issue.isNullOrEmpty()) {
                feedbackParam[an_2.a(25996)] = issue.lowercase(Locale.ROOT)
            }
        } else {
            // Without feedback, rank takes the default id and the event is always an impression.
            feedbackParam[CUSTOMER_FEEDBACK_RANK] = defaultId
            feedbackParam[CUSTOMER_FEEDBACK_INTERACTION] = CUSTOMER_FEEDBACK_IMPRESSION
            val placementValue = bli?.value
            if(placementValue != null) {
                feedbackParam[CUSTOMER_FEEDBACK_PLACEMENT] = placementValue
            }

            // Non-holdings placements, or none, name the event by the model id. Holdings
            // quick-action slots use the campaign id instead, and get no name when it is empty.
            if (placementValue != AnalyticsBannerPlacement.HOLDINGS_QUICK_ACTION1.value && placementValue != AnalyticsBannerPlacement.HOLDINGS_QUICK_ACTION2.value && placementValue != AnalyticsBannerPlacement.HOLDINGS_QUICK_ACTION3.value && placementValue != AnalyticsBannerPlacement.HOLDINGS_QUICK_ACTION.value) {
                feedbackParam[CUSTOMER_FEEDBACK_NAME] = customCampaignId.lowercase(Locale.ROOT)
            } else if (campaignId != null && campaignId.isNotEmpty()) {
                feedbackParam[CUSTOMER_FEEDBACK_NAME] = campaignId.lowercase(Locale.ROOT)
            }
        }

        // A null or empty quick action adds nothing.
        quickAction?.let {
            if(it.isNotEmpty()) {
                feedbackParam[an_2.a(25997)] = quickAction
            }
        }

        // Feedback values overwrite caller parameters with the same key.
        customParamsInput.putAll(feedbackParam)
        return sendPageWithData(OPERATION_ID, customParamsInput)

    }


}
