/*
 * Immutable category record per key and country; @Keep protects it from code shrinking.
 */
package com.sc.analytics.model

import androidx.annotation.Keep

@Keep
data class CategoryCustomDetail(
    val categoryKey: String,
    val countryName: String,
    val category: String,
    val primaryCategory: String,
    val productCategory: String,
    val subCategory1: String
)
