/*
 * Pairs a product tag label with its type; it is Parcelable only, with no kotlinx serialization
 * annotation.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductTagEntity(
    val label: String,
    val type: ProductTagType
) : Parcelable
