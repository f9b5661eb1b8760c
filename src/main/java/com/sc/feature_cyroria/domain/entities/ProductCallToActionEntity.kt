/*
 * One call to action of a product: its label and the link it opens.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductCallToActionEntity(
    val title: String?,
    val url: String?
) : Parcelable
