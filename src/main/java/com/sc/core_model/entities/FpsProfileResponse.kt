/*
 * Parcelable response: both fields are nullable and default to null, unlike FpsProfileEntity's
 * list.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FpsProfileResponse(
    val fpsProfileVOList: List<FpsProfileVO>? = null,
    val introVO: IntroVO? = null
) : Parcelable
