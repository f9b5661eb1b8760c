/*
 * One sub-category tile of a discover category: its display name, its type (a "view all" type draws
 * the hero icon instead of the icon URL) and the code that analytics and the product list filter use.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductSubCategoryEntity(
    val name: String,
    val type: String,
    val code: String?,
    val icon: String?
) : Parcelable
