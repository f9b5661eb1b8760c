/*
 * Parcelable holder for an optional ApiResult<String>, null by default; @RawValue defers the
 * parcel-support check to runtime.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import app.network.response.ApiResult

@Parcelize
data class ValidationResult(
        // Written to the parcel with writeValue / read back with readValue
        val response: @RawValue ApiResult<String>? = null
) : Parcelable
