/*
 * Holds one product sub-category as an Android Parcelable that kotlinx.serialization can also
 * encode and decode.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Code and icon accept null; name and type do not.
 */
@Serializable
@Parcelize
data class ProductSubCategoryUdpEntity(
    val name: String,
    val type: String,
    val code: String?,
    val icon: String?
) :
    Parcelable
