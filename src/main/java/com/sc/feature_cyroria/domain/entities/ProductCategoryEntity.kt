/*
 * Holds a product category that kotlinx.serialization can decode and Android can pass around as a
 * Parcelable.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * When subCategories is missing it defaults to an empty list, but an explicit null stays null.
 */
@Serializable
@Parcelize
data class ProductCategoryEntity(
    val name: String,
    val type: String,
    val code: String,
    val icon: String,
    val subCategories: List<ProductSubCategoryUdpEntity>? = emptyList()
): Parcelable
