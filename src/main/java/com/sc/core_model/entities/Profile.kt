/*
 * Holds the user's profile data, currently just its profile image.
 */
package com.sc.core_model.entities

data class Profile(
    val profileImageEntity: ProfileImageEntity
)
