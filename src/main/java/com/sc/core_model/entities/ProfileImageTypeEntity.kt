/*
 * What a profile image value holds: the initials to draw, or an image URL.
 */
package com.sc.core_model.entities

enum class ProfileImageTypeEntity {
    INITIALS,
    URL,
    UNKNOWN__
}
