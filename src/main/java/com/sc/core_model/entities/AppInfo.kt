/*
 * Parcelable record of an app's package, version and label, where every field defaults to the same
 * looked-up string.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppInfo(
    val packageName: String = StringLookup.get(49571),
    val versionName: String = StringLookup.get(49571),
    val appLabel: String = StringLookup.get(49571)
) : Parcelable
