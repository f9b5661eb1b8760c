/*
 * Defines the read-only shape of a discovered product, which every implementation must make
 * Parcelable.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable

interface DiscoveryProductEntity : Parcelable {
    /**
     * Only name is non-null; every other text field may be absent.
     */
    val name: String
    val title: String?
    val description: String?
    val productCode: String?
    val category: String?
    val subCategory: String?
    val tags: List<ProductTagEntity>
    val image: String?
    val url: String?
    val product: String?
    val callToAction: List<ProductCallToActionEntity>
}
