/*
 * Pairs an optional section name with a replaceable list of LinkedItem entries, passed between
 * components as a Parcelable.
 */
package com.sc.feature_profile.domain.entities

import android.os.Parcelable
import app.domain.fields.LinkedItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileServicesSectionEntity(val name: String?, var fields: List<LinkedItem>) : Parcelable
