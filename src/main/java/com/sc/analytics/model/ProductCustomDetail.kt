/*
 * Immutable record of one product's key, country, names and categories, which @Keep protects from
 * shrinking.
 */
package com.sc.analytics.model

import androidx.annotation.Keep

@Keep
data class ProductCustomDetail(
    val productKey: String,
    val countryName: String,
    val productName: String,
    val productCategory: String,
    val productSubCategory: String,
    val primaryCategory: String,
    val subCategory1: String,
)
