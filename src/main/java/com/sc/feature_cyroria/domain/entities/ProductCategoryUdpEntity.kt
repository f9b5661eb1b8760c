/*
 * Bundles category and product lists into one parcelable, serializable value.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both lists default to empty, so a field missing from serialized input decodes as an empty list.
 */
@Parcelize
@Serializable
data class ProductCategoryUdpEntity(
    val categories: List<ProductCategoryEntity> = emptyList(),
    val products: List<ProductListEntity> = emptyList(),
) : Parcelable
