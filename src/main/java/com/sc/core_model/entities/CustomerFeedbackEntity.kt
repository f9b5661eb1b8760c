/*
 * Holds one customer feedback record that can be passed in Android Parcels or serialized with
 * kotlinx.serialization.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only name is required; every other field may be null.
 */
@Parcelize
@Serializable
data class CustomerFeedbackEntity(
    val name: String,
    val group: String?,
    val interactionId: String?,
    val issue: String?,
    val rank: Int?,
    val placement: String?
) : Parcelable
