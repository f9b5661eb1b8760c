/*
 * Wraps one ProfileSection in a data class, giving value equality.
 */
package com.sc.core_model.entities

data class CustomerProfileImageEntity(
    val profileSection: ProfileSection
)
