/*
 * Same four-string serializable shape as GetCashEntity, yet a distinct type the compiler won't
 * interchange.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class InviteFriendsEntity(
    val firstText: String,
    val secondText: String,
    val thirdText: String,
    val fourthText: String,
)
