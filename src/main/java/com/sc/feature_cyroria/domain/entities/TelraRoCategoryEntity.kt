/*
 * One product category of the product catalogue, as the category screens show it: its name, type
 * and icon, an optional title, its sub-categories and optional feature groups. It travels in a
 * Bundle to the product list, so it is Parcelable.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TelraRoCategoryEntity(
    val name: String,
    val type: String,
    val icon: String?,
    val categoryTitle: String?,
    val subCategories: List<ProductSubCategoryEntity>,
    val productCategoryFeatures: List<ProductFeatureCategoryEntity>?
) : Parcelable
