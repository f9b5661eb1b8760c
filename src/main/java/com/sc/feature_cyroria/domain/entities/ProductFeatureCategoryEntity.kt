/*
 * Groups feature entries under a title and category code, parcelable for passing between Android
 * components.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Not a data class, so equality compares references; productFeatures may be null.
 */
@Parcelize
class ProductFeatureCategoryEntity (
    val featureTitle: String,
    val categoryCode: String,
    val productFeatures: List<ProductFeatureEntity>?,
) : Parcelable
