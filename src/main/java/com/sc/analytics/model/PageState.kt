/*
 * Tracks the analytics state of one page. The constructor indexes the page's navigation and
 * operation events, plus a parent page's operation events, by analyticsID. It also parses the
 * first navigation event's data into page attributes, product info and named fields. Event data
 * later passed to setEventData is parsed the same way into event-scoped maps seeded from the
 * page's field inputs, and resetEventData clears those maps between events. getPageData, the
 * campaign lists and the timing properties read this shared state on demand, with load time
 * measured from pageInit, which runs at construction, to pageLoaded.
 */
package com.sc.analytics.model

import android.text.TextUtils
import android.text.format.DateFormat
import com.google.gson.internal.LinkedTreeMap
import crypto.StringLookup
import java.util.Date
import java.util.Objects

class PageState(
    navigationAndOperationEvent: PageConfig,
    parentNavigationAndOperationEvent: PageConfig?
) {
    /**
     * Keyed by analyticsID, so a null ID is a valid key and a later event with the same ID
     * replaces an earlier one.
     */
    public var events: MutableMap<String?, EventsObject> = HashMap()
    val appKey: String
    private var pageInitTime: Date? = null
    private var pageLoadedTime: Date? = null
    public var hasCampaignValue: Boolean = false
    var segment: String? = null
        private set
    var primaryCategory: String? = null
        private set
    var pageType: String? = null
        private set
    var pageName: String? = null
    private var articleType: String? = null
    private var articleName: String? = null
    var formTypePrivate: String? = null
        private set
    var formPlatform: String? = null
        private set
    var formName: String? = null
        private set
    var screenName: String? = null
        private set
    var formStepName: String? = null
        private set
    var subCategory: String? = null
        private set
    var customerSegment: String? = null
        private set
    var entryPoint: String? = null
        private set
    /**
     * When no value was set, the getter falls back to the first item of the list stored in
     * fieldInputs under a looked-up key and caches its category. That value must be an ArrayList
     * whose first element is an AnalyticsProductInfo, or the casts throw; an absent or empty list
     * leaves the field null.
     */
    var productCategory: String? = null
        get() {
            if (Objects.isNull(field)) {
                val list = fieldInputs.get(StringLookup.get(23415))
                if (Objects.isNull(list)) {
                } else {
                    val productlist = list as ArrayList<Any>
                    if (productlist.size > 0)
                        field = (productlist.get(0) as AnalyticsProductInfo).productCategory
                }
            }
            if (Objects.isNull(field)) return null
            else return field
        }
        private set
    /**
     * Same lazy fallback as productCategory, with its own looked-up key and the first item's
     * subcategory.
     */
    var productSubcategory: String? = null
        get() {
            if (Objects.isNull(field)) {
                val list = fieldInputs.get(StringLookup.get(23419))
                if (Objects.isNull(list)) {
                } else {
                    val productlist = list as ArrayList<Any>
                    if (productlist.size > 0)
                        field =
                            (productlist.get(0) as AnalyticsProductInfo).productSubcategory
                }
            }
            if (Objects.isNull(field)) return null
            else return field
        }
        private set
    /**
     * Same lazy fallback as productCategory, with its own looked-up key and the first item's name.
     */
    var productName: String? = null
        get() {
            if (Objects.isNull(field)) {
                val list = fieldInputs.get(StringLookup.get(23417))
                if (Objects.isNull(list)) {
                } else {
                    val productlist = list as ArrayList<Any>
                    if (productlist.size > 0)
                        field = (productlist.get(0) as AnalyticsProductInfo).productName
                }
            }
            if (Objects.isNull(field)) return null
            else return field
        }
        private set
    private var filterTitle: String? = null
    var calculatorName: String? = null
        private set
    var pageViewedPercentage: String? = null
    /**
     * Attributes of the current event, filled by setEventData and emptied by resetEventData.
     */
    val eventAttributes = HashMap<String, String?>()
    val pageInputs = mutableMapOf<String, Any>()
    var fieldInputs = mutableMapOf<String, Any>()
    /**
     * setEventData copies fieldInputs into this map before parsing event data, so event entries
     * override page entries that share a key.
     */
    val eventFieldInputs = mutableMapOf<String, Any>()
    val pageStateMap: MutableMap<String, String?> = LinkedHashMap()
    private val defaultInternalCampaign = LinkedHashMap<String, String>()
    private val defaultExternalCampaign = LinkedHashMap<String, String>()
    var customerMap: MutableMap<String, String> = LinkedHashMap()
    private val pageData = LinkedHashMap<String, String?>()
    /**
     * Untrimmed keys whose string values carry the marker that isInputRequired tests for; only the
     * constructor's parse adds to this set.
     */
    val dynamicInputRequiredKeys: MutableSet<String> = HashSet()
    /**
     * Attributes parsed from the first navigation event's data at construction.
     */
    val pageAttributes: MutableMap<String, String?> = HashMap()
    /**
     * analyticsID of the first navigation event, or null when there are none.
     */
    public var baseEventAnalyticsId: String? = null
        private set

    /**
     * pageInit runs first so the load timer starts at construction; a null appKey becomes the text
     * "null" through toString.
     */
    init {
        pageInit()
        appKey = navigationAndOperationEvent.appKey.toString()

        val navigationEvent = navigationAndOperationEvent.events?.navigation

        // base event handling
        if (navigationEvent != null && navigationEvent.size > 0) {
            for (i in navigationEvent) {
                events[i.analyticsID] = i
            }
            if (null != navigationEvent.get(0)) {
                baseEventAnalyticsId = navigationEvent.get(0).analyticsID
                val data = navigationEvent.get(0).data
                readDataParameter(data, pageAttributes, fieldInputs, true)
            }
        }

        // Operation events are indexed after navigation events, so an operation that shares a
        // navigation event's analyticsID replaces it in events.
        val operationEvent = navigationAndOperationEvent.events?.operation ?: arrayListOf()

        // Parent operations are appended after the page's own, so on a duplicate analyticsID the
        // parent's event wins. When the page has an operation list, the elvis returns that same
        // list, so addAll appends to it.
        if (null != parentNavigationAndOperationEvent) {
            val parentPageConfigOperationEvent =
                parentNavigationAndOperationEvent.events?.operation
            if (null != parentPageConfigOperationEvent) operationEvent.addAll(
                parentPageConfigOperationEvent
            )
        }

        for (i in operationEvent) {
            events[i.analyticsID] = i
        }
        // Fills both campaign maps with defaults so every campaign key is present from
        // construction on.
        resetDefaultCampaign()
    }

    /**
     * Returns its argument unchanged; no copy is made.
     */
    private fun cloneString(o: String?): String? {
        return o
    }

    /**
     * A true result keeps the value out of the attributes in readDataParameter.
     */
    private fun isInputRequired(value: String): Boolean {
        return value.contains(StringLookup.get(23393), false)
    }

    /**
     * Non-empty string values become trimmed-key attributes and also pass through setNameValue, so
     * event data can overwrite page fields such as segment. List values are either product lists
     * or flattened into one string, and other value types are ignored.
     */
    private fun readDataParameter(
        data: Map<String, Any>?,
        attributes: MutableMap<String, String?>,
        fieldInputs: MutableMap<String, Any>,
        includeNull: Boolean
    ) {
        if (data == null) return
        for ((spi, value) in data.entries) {
            if (value is String) {
                val rawValue = cloneString(value).toString()
                // Empty strings are skipped entirely, neither stored nor flagged.
                if (TextUtils.isEmpty(rawValue)) continue
                // Marker values are never stored; with includeNull false they are dropped without
                // a trace.
                if (isInputRequired(rawValue)) {
                    if (includeNull) dynamicInputRequiredKeys.add(spi)
                } else {
                    attributes[spi.trim()] = rawValue
                    setNameValue(spi.trim(), rawValue)
                }
            } else if (value is ArrayList<*>) {
                val items = value
                // Only the list under this looked-up key is parsed as products; each element must
                // be a Gson LinkedTreeMap of strings, or the cast throws.
                if (spi == StringLookup.get(23394)) {
                    val list = ArrayList<AnalyticsProductInfo>()
                    for (i in items.indices) {
                        val map: Map<String, String?> =
                            items[i] as LinkedTreeMap<String, String?>
                        val prodInfo = AnalyticsProductInfo()
                        prodInfo.productCategory = cloneString(map[StringLookup.get(23396)])
                        prodInfo.productSubcategory = cloneString(map[StringLookup.get(23397)])
                        prodInfo.productID = cloneString(map[StringLookup.get(23398)])
                        prodInfo.productName = cloneString(map[StringLookup.get(23399)])
                        list.add(prodInfo)
                    }
                    // The first product sets the product fields through their private setters, so
                    // the getters return these values without consulting fieldInputs whenever they
                    // are non-null.
                    if (list.isNotEmpty()) {
                        val firstItem = list[0]
                        productCategory = firstItem.productCategory
                        productSubcategory = firstItem.productSubcategory
                        productName = firstItem.productName
                    }
                    // The full list is stored even when empty, replacing any earlier list under
                    // this key.
                    fieldInputs[StringLookup.get(23400)] = list
                } else {
                    // Flattens other lists, joining each element's values with one looked-up
                    // separator and elements with another, which overwrites the last character. If
                    // both strings are single characters S and J, [{a:1,b:2},{c:3}] builds 1S2S,
                    // then 1S2J, then 1S2J3S, then 1S2J3J, and the final delete leaves 1S2J3. Null
                    // values append as "null".
                    val sb = StringBuffer()
                    for (i in items.indices) {
                        val map: Map<String, String?> =
                            items[i] as LinkedTreeMap<String, String?>
                        for (k in map.keys) {
                            sb.append(map[k])
                            sb.append(StringLookup.get(23401))
                        }
                        sb.replace(sb.length - 1, sb.length, StringLookup.get(23402))
                    }
                    // an empty list leaves nothing to strip
                    if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
                    attributes[spi.trim()] = sb.toString()
                }
            }
        }
    }

    /**
     * Ignores null or empty values, so pageData keeps a key's last non-empty value; nothing in
     * this class removes entries from pageData.
     */
    private fun setPageDataValue(key: String, value: String?) {
        if (TextUtils.isEmpty(value)) {
            return
        }
        pageData[key] = value
    }


    /**
     * Builds one AnalyticsField per external campaign key, in Constants order, from the current
     * map value, falling back to a looked-up string for a key missing from the map.
     */
    fun createExternalCampaignList(): List<AnalyticsField?> {
        val list: MutableList<AnalyticsField?> = ArrayList()
        for (k in Constants.externalCampaignKey) {
            list.add(AnalyticsField(null, k, defaultExternalCampaign[k] ?: StringLookup.get(23403)))
        }
        return list
    }

    /**
     * Same as createExternalCampaignList, over the internal keys and map.
     */
    fun createInternalCampaignList(): List<AnalyticsField?> {
        val list: MutableList<AnalyticsField?> = ArrayList()
        for (k in Constants.internalCampaignKey) {
            list.add(AnalyticsField(null, k, defaultInternalCampaign[k] ?: StringLookup.get(23404)))
        }
        return list
    }

    /**
     * Both return the live maps, so later resets show through to callers that hold them.
     */
    fun getExternalCampaign(): Map<String, String> = defaultExternalCampaign
    fun getInternalCampaign(): Map<String, String> = defaultInternalCampaign

    /**
     * Refreshes pageData from the current fields before returning the live map; empty fields leave
     * earlier entries in place, and keys keep their first insertion order.
     */
    fun getPageData(): Map<String, String?> {
        setPageDataValue(StringLookup.get(23406), screenName)
        setPageDataValue(StringLookup.get(23407), pageType)
        setPageDataValue(StringLookup.get(23408), segment)
        setPageDataValue(StringLookup.get(23409), primaryCategory)
        setPageDataValue(StringLookup.get(23410), entryPoint)
        setPageDataValue(StringLookup.get(23411), customerSegment)
        setPageDataValue(StringLookup.get(23412), subCategory)
        return pageData
    }

    /**
     * Elapsed milliseconds from pageInit to pageLoaded as a decimal string; for example, init at
     * 1000 ms and loaded at 1350 ms gives "350". A looked-up placeholder is returned before
     * pageLoaded runs, and calling pageInit again after pageLoaded makes the difference negative.
     */
    val pageLoadingTime: String
        get() {
            if (null == pageInitTime) {
                return StringLookup.get(23413)
            }
            var pageLoadingTime: String
            pageLoadingTime = if (null == pageLoadedTime) {
                StringLookup.get(23414)
            } else {
                (pageLoadedTime!!.getTime() - pageInitTime!!.getTime()).toString() + ""
            }
            return pageLoadingTime
        }
    /**
     * Formats the single instant now with five looked-up DateFormat patterns, so all fields agree
     * on the time, and joins them behind looked-up labels.
     */
    val timeParting: String
        get() {
            val now: Long = System.currentTimeMillis()
            val sb: StringBuilder = StringBuilder()
            val firstField: CharSequence = DateFormat.format(StringLookup.get(23421), now)
            val secondField: CharSequence = DateFormat.format(StringLookup.get(23422), now)
            val thirdField: CharSequence = DateFormat.format(StringLookup.get(23423), now)
            val fourthField: CharSequence = DateFormat.format(StringLookup.get(23424), now)
            val fifthField: CharSequence = DateFormat.format(StringLookup.get(23425), now)
            sb.append(StringLookup.get(23426))
                .append(firstField)
                .append(StringLookup.get(23427))
                .append(secondField)
                .append(StringLookup.get(23428))
                .append(thirdField)
                .append(StringLookup.get(23429))
                .append(fourthField)
                .append(StringLookup.get(23430))
                .append(fifthField)
            return sb.toString()
        }

    /**
     * Restarts the load timer; the constructor calls it, and callers may call it again for a new
     * measurement.
     */
    fun pageInit() {
        pageInitTime = Date()
    }

    /**
     * Later calls move the end time, and only the latest counts.
     */
    fun pageLoaded() {
        pageLoadedTime = Date()
    }

    /**
     * Clearing first drops any extra keys; then every internal and external key gets the same
     * looked-up default, and hasCampaignValue returns to false.
     */
    fun resetDefaultCampaign() {
        defaultInternalCampaign.clear()
        for (k in Constants.internalCampaignKey) {
            defaultInternalCampaign[k] = StringLookup.get(23431)
        }
        defaultExternalCampaign.clear()
        for (k in Constants.externalCampaignKey) {
            defaultExternalCampaign[k] = StringLookup.get(23431)
        }
        hasCampaignValue = false
    }

    /**
     * Clears only event-scoped data; page attributes, fieldInputs and named fields keep what the
     * constructor or setEventData put there.
     */
    fun resetEventData() {
        eventAttributes.clear()
        eventFieldInputs.clear()
    }

    /**
     * Leaves every other map and field untouched.
     */
    fun resetInputs() {
        pageInputs.clear()
    }

    /**
     * Keeps insertion order; a null value is stored under its key rather than removing it.
     */
    fun setDynamicData(key: String, value: String?) {
        pageStateMap[key] = value
    }

    /**
     * Nothing is cleared here, so values build up across calls until resetEventData. includeNull
     * false stops event data from adding dynamic keys, but its strings still pass through
     * setNameValue and can change page fields.
     */
    fun setEventData(data: Map<String, Any>?) {
        eventFieldInputs.putAll(fieldInputs)
        readDataParameter(data, eventAttributes, eventFieldInputs, false)
    }

    /**
     * Matches the key against looked-up names; the first matching branch wins, unknown keys are
     * ignored, and a null value clears the matched field.
     */
    fun setNameValue(key: String, value: String?) {
        when (key) {
            StringLookup.get(23437) -> {
                segment = value
            }

            StringLookup.get(23438) -> {
                primaryCategory = value
            }

            StringLookup.get(23439) -> {
                pageType = value
            }

            StringLookup.get(23440) -> {
                articleType = value
            }

            StringLookup.get(23441) -> {
                articleName = value
            }

            StringLookup.get(23442) -> {
                formTypePrivate = value
            }

            StringLookup.get(23443) -> {
                formName = value
            }

            StringLookup.get(23444) -> {
                formPlatform = value
            }

            StringLookup.get(23445) -> {
                screenName = value
            }

            StringLookup.get(23446) -> {
                formStepName = value
            }

            StringLookup.get(23447) -> {
                subCategory = value
            }

            StringLookup.get(23449) -> {
                filterTitle = value
            }

            StringLookup.get(23448) -> {
                calculatorName = value
            }

            StringLookup.get(23450) -> {
                customerSegment = value
            }

            StringLookup.get(23451) -> {
                entryPoint = value
            }
        }
    }
}
