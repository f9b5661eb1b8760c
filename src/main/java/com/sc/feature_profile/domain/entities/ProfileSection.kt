/*
 * Holds one profile screen's data, with a required customer profile and service list plus optional
 * sections that are null when absent, serializable through kotlinx.serialization.
 */
package com.sc.feature_profile.domain.entities

import crypto.StringDecryptor
import com.sc.feature_profile.domain.entities.ProfileSectionLocalEntity.Service
import kotlinx.serialization.Serializable

/**
 * When no title is given, including when decoded data lacks it, the default decrypt call runs on
 * each construction.
 */
@Serializable
data class ProfileSection(
    val title:String = StringDecryptor.decrypt(16353),
    val customerProfile: CustomerProfileLocalEntity,
    val services:List<Service>,
    val benefits:BenefitsSectionEntity?,
    val popularServices: PopularServicesSectionEntity?,
    val serviceRequests: ProfileServiceRequests?,
    val serviceEnquiry: ServiceEnquirySectionEntity?,
    val inviteFriends : InviteFriendsEntity?,
    val locateBranch : LocateBranchEntity?,
    val getCash:GetCashEntity?,
    val about: About?
)
