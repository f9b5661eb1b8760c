/*
 * Pairs a tag label with its type, usable through both kotlinx.serialization and Parcelable.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TagEntity(
    val label: String,
    val type: TagType?
) : Parcelable
