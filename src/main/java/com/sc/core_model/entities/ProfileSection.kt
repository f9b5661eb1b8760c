/*
 * Wraps one Profile as a section and adds no fields.
 */
package com.sc.core_model.entities

data class ProfileSection(
    val profile: Profile
)
