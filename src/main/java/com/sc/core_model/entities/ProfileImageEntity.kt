/*
 * Serializable, mutable profile image: a type tag plus its string value.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

@Serializable
data class ProfileImageEntity(
    var imageType: ProfileImageTypeEntity,
    var value : String
)
