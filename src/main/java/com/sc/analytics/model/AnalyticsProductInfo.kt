/*
 * Mutable product details for an analytics event; every field starts null.
 */
package com.sc.analytics.model

class AnalyticsProductInfo {
    var productCategory: String? = null
    var productSubcategory: String? = null
    var productID: String? = null
    var productName: String? = null
}
