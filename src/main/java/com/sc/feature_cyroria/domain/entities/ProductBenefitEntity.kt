/*
 * One benefit shown on a product card: its value (for example an amount) and its description.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ProductBenefitEntity(
    val value: String?,
    val description: String,
) : Parcelable
