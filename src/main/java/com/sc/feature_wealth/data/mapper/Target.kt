/*
 * Parcelable wrapper around one SSOSystem value, so it can travel in Bundles.
 */
package com.sc.feature_wealth.data.mapper

import android.os.Parcelable
import com.sc.core_model.enum_.SSOSystem
import kotlinx.parcelize.Parcelize

@Parcelize
data class Target(
    val targetSystem: SSOSystem
) : Parcelable
