/*
 * Holds the shared analytics attributes and turns them into one key/value map. The constructor
 * copies values from an AnalyticsContext and normalises the page type. Setters fill in user and
 * session details later. getGlobalData then writes every attribute into a single map that the
 * instance keeps, skipping empty values. Because that map is reused, each call updates the same
 * object, and a key stays at its last written value once its field becomes empty.
 */
package com.sc.analytics.model

import android.text.TextUtils
import crypto.StringLookup
import java.util.HashMap

class AnalyticsGlobal(context: AnalyticsContext?) {

    /**
     * The starting values of the context-derived fields are replaced in init. Only userId keeps
     * its looked-up default, and the null fields stay null until their setter runs.
     */
    var country: String = StringLookup.get(1682)
    private var pageType: String = StringLookup.get(1682)
    var platForm: String = StringLookup.get(1682)
    var language: String = StringLookup.get(1682)
    var libDetails: String = StringLookup.get(1682)
    var buildDetails: String = StringLookup.get(1682)
    private var segment: String = StringLookup.get(1682)
    /**
     * It has no setter method, so it stays null and absent from the map until it is assigned
     * directly.
     */
    var percentagePageView: String? = null
    var appId: String? = null
    var userId: String? = StringLookup.get(1682)
    private var icmProfileId: String = StringLookup.get(1682)
    var deviceType: String? = null
    var ecid: String = StringLookup.get(1682)
    /**
     * The value is stored lowercased, so "Retail" becomes "retail". The other setters store their
     * input unchanged.
     */
    var userType: String? = null
        set(value) { field = value?.lowercase() }
    var loginType: String? = null
    private var logoutType: String? = null
    private var accountActivityType: String? = null
    var userStatus: String? = null
    var customerSegment: String? = StringLookup.get(1683)
        get() = field ?: StringLookup.get(1686)
    var productHoldings: String? = StringLookup.get(1683)
        get() = field ?: StringLookup.get(1707)
    private var userProductType: String? = StringLookup.get(1683)
    /**
     * Returns a looked-up default when the field is null.
     */
    var contentHierarchy: String? = StringLookup.get(1683)
        get() = field ?: StringLookup.get(1685)

    init {
        // Kotlin's toString on a null receiver gives "null". A missing context or field therefore
        // stores that text, which is not empty, so it is still written to the map.
        country = context?.country.toString()
        language = context?.language.toString()
        segment = context?.segment.toString()
        icmProfileId = context?.icmProfileId.toString()
        buildDetails = context?.buildDetails.toString()
        libDetails = context?.libDetails.toString()
        platForm = context?.platform.toString()
        // For example, "Account Summary" becomes "account-summary". pageType has no setter, so
        // this value is fixed after construction.
        pageType = updateFormat(context?.pageType.toString())
        ecid = context?.ecid.toString()
        customerSegment = context?.customerSegment.toString()
        productHoldings = context?.productHoldings.toString()
        userProductType = context?.userProductType.toString()
        contentHierarchy = context?.contentHierarchy.toString()
    }

    /**
     * It is declared after init, so it is created only once init has run, and code in init must
     * not touch it.
     */
    private val globalData = HashMap<String, String?>()

    // Empty values are skipped, except for one key that is always written
    private fun setGlobalDataValue(key: String, value: String?) {
        // TextUtils.isEmpty treats null and zero-length text alike, so the exempt key is stored
        // even with a null value.
        if (TextUtils.isEmpty(value) && key != StringLookup.get(1684)) {
            return
        }
        // This overwrites any earlier value, while a skipped key keeps whatever an earlier call
        // wrote.
        globalData[key] = value
    }

    /**
     * Each call refreshes the map from the current fields and returns the instance's own map, not
     * a copy, so later calls change a map the caller already holds.
     */
    fun getGlobalData(): Map<String, String?> {
        // Null-by-default fields such as appId show up only after their setter has run.
        setGlobalDataValue(StringLookup.get(1687), country)//country
        setGlobalDataValue(StringLookup.get(1688), pageType)//pageType
        setGlobalDataValue(StringLookup.get(1689), platForm)//platForm
        setGlobalDataValue(StringLookup.get(1690), language)//language
        setGlobalDataValue(StringLookup.get(1691), libDetails)//lib details
        setGlobalDataValue(StringLookup.get(1692), appId)//app id
        setGlobalDataValue(StringLookup.get(1693), userId)//user id
        setGlobalDataValue(StringLookup.get(1694), userType)//user type
        setGlobalDataValue(StringLookup.get(1695), deviceType)//device type
        setGlobalDataValue(StringLookup.get(1696), accountActivityType)//account activity type
        setGlobalDataValue(StringLookup.get(1697), loginType)//login type
        setGlobalDataValue(StringLookup.get(1698), logoutType)//logout type
        setGlobalDataValue(StringLookup.get(1699), userStatus)//user status
        setGlobalDataValue(StringLookup.get(1700), segment)//segment
        setGlobalDataValue(StringLookup.get(1701), percentagePageView) //percentage page view
        setGlobalDataValue(StringLookup.get(1702), ecid) //ECID
        setGlobalDataValue(StringLookup.get(1703), customerSegment) //customerSegment
        setGlobalDataValue(StringLookup.get(1704), productHoldings) //productHoldings
        setGlobalDataValue(StringLookup.get(1705), userProductType) //userProductType
        setGlobalDataValue(StringLookup.get(1706), contentHierarchy) //contentHierarchy
        return globalData
    }

    fun getECID(): String? {
        return ecid
    }

    fun setECID(ecid: String) {
        this.ecid = ecid
    }

    fun getAccountActivityType(): String? {
        return accountActivityType
    }

    fun setAccountActivityType(accountActivityType: String) {
        this.accountActivityType = accountActivityType
    }

    fun getIcmProfileId(): String? {
        return icmProfileId
    }

    fun setIcmProfileId(icmProfileId: String) {
        this.icmProfileId = icmProfileId
    }

    fun getLogoutType(): String? {
        return logoutType
    }

    fun setLogoutType(logoutType: String) {
        this.logoutType = logoutType
    }

    fun getSegment(): String? {
        return segment
    }

    fun setSegment(segment: String) {
        this.segment = segment
    }

    fun getUserProductType(): String {
        return userProductType ?: StringLookup.get(1708)
    }

    fun setUserProductType(userProductType: String) {
        this.userProductType = userProductType
    }

    /**
     * Only space characters become hyphens before lowercasing, so tabs and other whitespace pass
     * through.
     */
    fun updateFormat(pageName: String): String {
        return pageName.replace(' ', '-').lowercase()
    }
}
