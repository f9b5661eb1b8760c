/*
 * Holds a profile image's type and URL for kotlinx serialization, with a label read from
 * StringLookup by default.
 */
package com.sc.feature_profile.domain.entities

import com.sc.core_model.entities.ProfileImageTypeEntity
import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * The label default applies when callers or decoded data omit it; type and url stay mutable after
 * creation.
 */
@Serializable
data class ProfileImageLocalEntity(
    val label: String = StringLookup.get(16409),
    var type : ProfileImageTypeEntity,
    var url : String,
)
