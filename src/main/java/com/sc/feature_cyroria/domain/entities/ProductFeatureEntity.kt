/*
 * Holds one feature's title, subtitle and link; equality compares references, not fields.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ProductFeatureEntity(
    val title: String,
    val subtitle: String,
    val link: String,
) : Parcelable
