/*
 * Serializable customer profile record grouping names, contact details, birth date, segment and
 * profile image.
 */
package com.sc.feature_profile.domain.entities

import com.sc.core_model.entities.CustomerSegmentEntity
import com.sc.core_model.entities.DateEntity
import crypto.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CustomerProfileLocalEntity(

    val code: String = StringLookup.get(6553),

    val firstName: String,

    val lastName: String,

    val email: String,

    @Contextual
    val birthDate: DateEntity?,

    val profileImage: ProfileImageLocalEntity,

    val segment: CustomerSegmentEntity,

    val phone: String,

    val gender: String,

    val nickname: String? = StringLookup.get(6554),

    val avatarUrl: String? = StringLookup.get(6554),
)
