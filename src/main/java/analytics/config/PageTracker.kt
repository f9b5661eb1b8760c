/*
 * Tracks screen changes and turns configured analytics events into parameter maps keyed by
 * platform IDs for tracking listeners. openPage replaces the current PageState with one built from
 * the page config for an app key. It also rebuilds the content hierarchy string that is carried
 * across pages, records attributes of the previous page and may auto-fire the page's base event.
 * fireEvent merges global, page, event, input, campaign and customer data into one map, normalizes
 * the values, renames the keys through the listener's properties and passes the result to the
 * listener registered for the event type. setPageInput and addFieldInput fill the current state
 * between these calls, and both do nothing before the first openPage.
 */
package analytics.config

import com.sc.analytics.analyticsEnum.EventType
import com.sc.analytics.model.AnalyticsContextData
import com.sc.analytics.model.AnalyticsGlobal
import com.sc.analytics.model.EventContent
import com.sc.analytics.model.EventsObject
import com.sc.analytics.model.PageConfig
import com.sc.analytics.model.PageState
import com.sc.analytics.model.ProductCustomDetail
import com.sc.analytics.services.AnalyticsEventService

import analytics.PageStateListener
import analytics.TrackingListener

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.util.Locale

abstract class PageTracker {

    /**
     * While this is null, fireEvent sends nothing.
     */
    var analyticsGlobal: AnalyticsGlobal? = null
    /**
     * openPage saves the old state here just before replacing it, so the new page can report the
     * prior page's name and viewed percentage.
     */
    var previousPageState: PageState? = null
    var currentPageState: PageState? = null

    val analyticsEventService: AnalyticsEventService = AnalyticsEventService()
    val pageConfigHolder: AnalyticsState = AnalyticsState()
    val productDetailLookup: ProductDetailLookup = ProductDetailLookup()
    val actionRegistry: CategoryDetailLookup = CategoryDetailLookup()
    val clickHandlerRegistry: CustomerSegmentHolder = CustomerSegmentHolder()

    var contextData: AnalyticsContextData = AnalyticsContextData()

    /**
     * Kept from one openPage call to the next: each page appends its screen name, and the value
     * becomes empty whenever no label is built.
     */
    var contentHierarchy: String = ""



    /**
     * Copied into the page state each time an event fires.
     */
    abstract val pageName: String

    companion object {
        // Normalize values with safe replacements
        @JvmStatic
        fun normalizeValue(value: String?): String {
            // Example: null or "" gives "na", and "  Credit Card " gives "credit-card"; each inner
            // space becomes its own hyphen, so "a  b" gives "a--b".
            return if (value.isNullOrEmpty()) {
                "na"
            } else {
                value.trim()
                    .replace(' ', '-')
                    .lowercase(Locale.ROOT)
            }
        }
    }



    fun setPageInput(key: String, value: String) {
        // Stores the value as a page input, a name-value pair and dynamic data on the current
        // state; without a current state the call is dropped.
        currentPageState?.let { pageState ->
            pageState.pageInputs?.put(key, value)
            pageState.setNameValue(key, value)
            pageState.setDynamicData(key, value)
        }
    }

    // Add field input to page state
    fun addFieldInput(value: Any, fieldName: String) {
        // Values build up per field name: the first call creates a one-element list and later
        // calls append to it, so the list keeps call order and duplicates.
        val inputs = currentPageState?.fieldInputs?.get(fieldName)
        if (inputs == null) {
            val valueSet = ArrayList<Any>()
            valueSet.add(value)

            currentPageState?.fieldInputs?.put(fieldName, valueSet)
        } else {
            (inputs as ArrayList<Any>).add(value)
            currentPageState?.fieldInputs?.put(fieldName, inputs)
        }
    }

    fun getProperty(keyValue: String): String? {
        // Returns null when no listener or properties are set; fireEvent uses the same lookup to
        // map parameter keys to platform IDs.
        return analyticsEventService.listener?.properties?.getProperty(keyValue)
    }

    fun openPage(appKey: String, defaultScreenName: String?) {

        // Records the app key on the global page config when one is loaded.
        pageConfigHolder.pageConfig?.appKey = appKey;
        val pages = pageConfigHolder.pagesByKey

        // A page config registered under the app key wins; otherwise a fallback config is built.
        val newPageConfig = (if (pages != null && pages.containsKey(appKey)) {
            pages[appKey]
        } else null) ?: PageConfig().apply {
            // Without a page config only the out-of-the-box navigation events are kept
            val listEvents: ArrayList<EventsObject> = ArrayList()
            pageConfigHolder.pageConfig?.events?.navigation
                ?.filter { navEvent -> "AA_OOTB" == navEvent.analyticsID }
                ?.forEach { navEvent ->
                    navEvent.data?.apply { put("screenName", appKey) }
                    listEvents.add(navEvent)
                }
            // The fallback config holds only those navigation events.
            events = EventContent()
            events?.navigation = listEvents

        }

        // The previous state must be captured before it is replaced, because the page attributes
        // set below read from it.
        previousPageState = currentPageState;
        currentPageState = PageState(newPageConfig, pageConfigHolder.pageConfig);
        var productName = "";
        if (defaultScreenName != null) {
            productName = defaultScreenName
        }

        // The product name defaults to the given screen name, or empty, and is replaced by the
        // product name of a detail whose key matches it for the lookup's country.
        val findProductDetail: ProductCustomDetail? =
            productDetailLookup.findProductDetail(productName)
        findProductDetail?.productName?.let { productName = it }

        var carouselLable = ""
        val currentPage = currentPageState?.getPageData()?.get("screenName")?.lowercase(Locale.ROOT) ?: ""
        var newPortfolioName = ""
        // Login and OTP screens leave the content hierarchy empty
        if ((!currentPage.contains("login") || currentPage.contains("sc mobile key"))
            && !currentPage.contains("sms otp")
        ) {
            // A label is built only when userType equals "etb" ignoring case; for any other user
            // type the hierarchy also ends up empty.
            if (analyticsGlobal?.userType.orEmpty().lowercase() == "etb") {
                // An empty hierarchy, or a page whose name contains "home", restarts the hierarchy
                // from the current page alone.
                if ((contentHierarchy.isNotEmpty() == true) && (currentPage.contains("home") == false)) {
                    // With fewer than five segments the current page is appended, for example
                    // "dashboard:cards" plus page "card list" gives "dashboard:cards:card list";
                    // on a product information screen with product "gold" the appended part is
                    // "gold_product information screen".
                    if (contentHierarchy.split(":").size.compareTo(5) == -1) {
                        carouselLable =
                            if ((currentPage.contains("product information screen") == true) && (!productName.isNullOrEmpty() == true)) {
                                "$contentHierarchy:" + productName + "_" + currentPage
                            } else "$contentHierarchy:$currentPage"
                    } else {
                        newPortfolioName = ""
                        if (contentHierarchy.split(":").isNotEmpty() == true) {
                            // With five or more segments, the segments are joined in reverse order
                            // before the page is appended, so "a:b:c:d:e" with page "p" gives
                            // "e:d:c:b:a:p".
                            contentHierarchy.split(":").reversed()
                                .forEach { portfolioName: String ->
                                    if (newPortfolioName.isEmpty() != false) newPortfolioName =
                                        portfolioName else newPortfolioName =
                                        "$newPortfolioName:$portfolioName"
                                }
                            carouselLable =
                                if ((currentPage.contains("product information screen") == true) && (!productName.isNullOrEmpty() == true)) {
                                    "$newPortfolioName:" + productName + "_" + currentPage
                                } else "$newPortfolioName:$currentPage"

                        } else carouselLable = contentHierarchy
                    }
                } else carouselLable = currentPage
            }
        }
        contentHierarchy = carouselLable;

        // The global copy is trimmed, lowercased and has its spaces turned into hyphens, so
        // "dashboard:cards:card list" becomes "dashboard:cards:card-list"; the stored hierarchy
        // keeps the raw form.
        this.analyticsGlobal?.contentHierarchy =
            contentHierarchy.trim().lowercase().replace(" ", "-")
        currentPageState?.pageAttributes?.put(
            "pageViewedPercentage",
            previousPageState?.pageViewedPercentage
        )
        currentPageState?.pageAttributes?.put("prePageName", previousPageState?.pageName)
        // If the page's base event is flagged autoFire, the page is marked as loaded and that
        // event fires at once; otherwise opening a page sends nothing.
        val autoFireEventId = currentPageState?.baseEventAnalyticsId
        if ((currentPageState?.events?.get(autoFireEventId)?.autoFire) == true) {
            currentPageState?.pageLoaded()
            autoFireEventId?.let { fireEvent(it) }
        }


    }

    /**
     * Does nothing unless analyticsGlobal and a current state exist and the state holds an event
     * for analyticsId.
     */
    fun fireEvent(analyticsId: String) {
        if (analyticsGlobal != null) {
            currentPageState?.let { pageState ->
                pageState.pageName = this.pageName
                analyticsGlobal?.let { global ->
                    val selectedEvent = pageState.events[analyticsId]
                    selectedEvent?.let { event ->
                        val eventParams: Map<String?, String?>?


                        pageState.setEventData(event.data)
                        if (EventType.IN_APP_EVENT.value == event.eventType) {
                            // In-app events send their raw data unchanged; if that data is not a
                            // map, the cast gives null parameters.
                            eventParams = event.data as? Map<String?, String?>
                        } else {
                            // Create a map to hold all parameters
                            val allParams = HashMap<String, Any?>()

                            // 1. Add page & event level attributes/inputs
                            allParams += analyticsEventService.deepCloneMap(pageState.pageAttributes)
                            // Sources are merged with += into one HashMap, so a key from a later
                            // source overrides the same key from an earlier one. The order is
                            // attributes, global data, page data, the page state map, the fixed
                            // page keys, event data, inputs, campaigns and finally customer data.
                            allParams += analyticsEventService.deepCloneMap(pageState.eventAttributes)
                            allParams += global.getGlobalData()
                            allParams += pageState.getPageData()
                            allParams += pageState.pageStateMap

                            allParams["pageName"] = pageState.pageName
                            allParams["pageLoadTime"] = pageState.pageLoadingTime
                            allParams["timeparting"] = pageState.timeParting

                            val autoTrackInputs = pageState.dynamicInputRequiredKeys;

                            // Copy the string values of the event's own data unless it is the base event
                            if (event.analyticsID != pageState.baseEventAnalyticsId) {
                                // A Gson round trip turns the event data into a plain map, and
                                // Gson reads JSON numbers as Double, so only string values are
                                // copied here, with keys trimmed of spaces and control characters.
                                val json = Gson().toJson(event.data)
                                val type = object : TypeToken<Map<String, Any>>() {}.type
                                val map: Map<String, Any> = Gson().fromJson(json, type)

                                map.forEach { (key, value) ->
                                    if (value is String) {
                                        allParams.put(key.trim { it <= ' ' }, value)
                                    } else if (value is ArrayList<*>) {
                                        if(key == ("productDetails")) {

                                        }
                                    }

                                }
                            }

                            // Apply auto-tracked inputs
                            if (autoTrackInputs.isNotEmpty() && pageState.pageInputs.isNotEmpty()) {
                                // Each required key that has a string page input is sent and is
                                // also kept in the page attributes, so later events on this page
                                // repeat it; the inputs are reset afterwards.
                                autoTrackInputs.forEach { inputKey ->
                                    (pageState.pageInputs[inputKey] as? String)
                                        ?.let { value ->
                                            allParams.put(inputKey, value)
                                            pageState.pageAttributes?.put(inputKey, value)
                                        }
                                }
                                pageState.resetInputs()
                            }

                            // Apply field inputs
                            analyticsEventService.flattenParams(pageState.fieldInputs, allParams)
                            // Field inputs remain for later events, except "errors", which is sent
                            // only once.
                            pageState.fieldInputs.remove("errors")
                            // Apply event-specific inputs
                            analyticsEventService.flattenParams(pageState.eventFieldInputs, allParams)
                            // Event field inputs and event data are cleared once they have been
                            // applied.
                            pageState.resetEventData()

                            // Apply campaign data
                            if (pageState.hasCampaignValue) {
                                // Campaign lists are sent once and then reset to the default.
                                analyticsEventService.putFieldValues(
                                    "internalCampaign",
                                    pageState.createInternalCampaignList(),
                                    allParams
                                )
                                analyticsEventService.putFieldValues(
                                    "externalCampaign",
                                    pageState.createExternalCampaignList(),
                                    allParams
                                )
                                pageState.resetDefaultCampaign()
                            }

                            // Apply customer data
                            allParams += pageState.customerMap

                            // Only page views keep the content hierarchy
                            val eventName = allParams["eventName"] as String?
                            if (eventName != null && !eventName.lowercase(Locale.ROOT).contains("pageview") && !(allParams["contentHierarchy"] as CharSequence?).isNullOrEmpty()) {
                                // An event that has no eventName keeps the hierarchy.
                                allParams.remove("contentHierarchy");
                            }


                            // Customer data goes out with one event only.
                            pageState.customerMap.clear()

                            // Convert to final params with platform-specific IDs
                            val finalParams = HashMap<String?, String?>()

                            // A parameter is kept only if the listener properties map its key to a
                            // non-empty platform ID and its value is non-empty; userProductType is
                            // the exception and is kept even when its value is empty or null.
                            allParams.forEach { (key, value) ->
                                try {
                                    val platformId = analyticsEventService.listener?.properties?.getProperty(key)
                                    if (!platformId.isNullOrEmpty() && (!(value as CharSequence?).isNullOrEmpty() || key == "userProductType")) {
                                        // Keys in the first group are lowercased, and keys in the
                                        // second are lowercased with spaces turned into hyphens,
                                        // so pageName "Card List" becomes "card-list"; all other
                                        // values pass through unchanged.
                                        val normalizedValue = when(key) {
                                            "entryPoint", "customLinkText", "customLinkType",
                                            "customerSegment", "customLinkPosition",
                                            "platForm", "userType" -> {
                                                (allParams[key] as String?)?.lowercase(Locale.ROOT)
                                            }
                                            "prePageName", "productName", "subCategory1", "screenName",
                                            "productCategory", "pageName", "pageType",
                                            "primaryCategory", "productSubcategory" -> {
                                                (allParams[key] as String?)?.lowercase(Locale.ROOT)?.replace(" ", "-")
                                            }

                                            else -> allParams[key] as String?
                                        }

                                        // The output key is the platform ID, not the internal key.
                                        finalParams.put(
                                            analyticsEventService.listener?.properties?.getProperty(key),
                                            normalizedValue
                                        )
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }

                            eventParams = finalParams
                        }


                        // A PageStateListener registered under this analyticsId receives the final
                        // page state before tracking happens.
                        if (analyticsEventService.eventHandlers.get(analyticsId) != null) {
                            (analyticsEventService.eventHandlers.get(analyticsId) as PageStateListener?)?.onPageState(
                                analyticsId, pageState
                            )
                        }
                        // The tracking listener is chosen by event type; "tagging" events are
                        // labelled with the page name and all others with the event label.
                        val trackingListener =
                            analyticsEventService.linkedParams[event.eventType] as TrackingListener?
                        trackingListener?.trackEvent(if ("tagging" == event.eventType) pageState.pageName else event.eventLabel,eventParams)
                    }
                }
            }
        }
    }
}
