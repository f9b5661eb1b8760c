/*
 * Parcelable type with no properties, so its parcel carries no fields.
 */
package com.sc.core_model.entities.bsoi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BSOIData : Parcelable
