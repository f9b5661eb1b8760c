/*
 * Pairs a label with a value; as a data class, equality compares both fields.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductInterestEntity(
    val label: String,
    val value: String,
) : Parcelable
