/*
 * A banner of a discover category, built from a category brand: its id, name, logo and web address.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryBannerEntity(
    val id: String?,
    val name: String?,
    val logoUrl: String?,
    val websiteUrl: String?
) : Parcelable
