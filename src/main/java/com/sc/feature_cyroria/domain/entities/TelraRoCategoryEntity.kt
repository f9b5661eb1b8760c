/*
 * One category of the discover catalogue: its code, name and type, the title shown above its
 * sub-category grid, its banners and icon, its products, its sub-categories and its feature
 * sections. It travels whole in a Bundle to the product list, hence Parcelable.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TelraRoCategoryEntity(
    val code: String,
    val name: String,
    val type: String,
    val categoryTitle: String?,
    val banners: List<CategoryBannerEntity>,
    val icon: String,
    val products: List<DiscoveryProductEntity>?,
    val subCategories: List<ProductSubCategoryEntity>,
    val productCategoryFeatures: List<ProductFeatureCategoryEntity>?
) : Parcelable
