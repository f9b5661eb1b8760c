/*
 * Gathers the profile screen's sections into one immutable value. The customer profile is required
 * and services is a non-null list, which may be empty. Every other section is nullable, so a
 * missing section is stored as null rather than as a placeholder.
 */
package app.domain.fields

import com.sc.core_model.entities.CustomerProfileEntity
import com.sc.feature_profile.domain.entities.BenefitsSectionEntity
import com.sc.feature_profile.domain.entities.GetCashEntity
import com.sc.feature_profile.domain.entities.InviteFriendsEntity
import com.sc.feature_profile.domain.entities.LocateBranchEntity
import com.sc.feature_profile.domain.entities.PopularServicesSectionEntity
import com.sc.feature_profile.domain.entities.ProfileServiceRequests
import com.sc.feature_profile.domain.entities.ProfileServicesSectionEntity
import com.sc.feature_profile.domain.entities.ServiceEnquirySectionEntity

/**
 * As a data class, copy can replace one section and keep the rest. popularServices is typed
 * PopularServicesSectionEntity, not the PopularServicesEntity that PopularServicesState carries.
 */
data class ProfileSectionEntity(
    val profile: CustomerProfileEntity,
    val serviceRequests: ServiceEnquirySectionEntity?,
    val benefitsSection: BenefitsSectionEntity?,
    val popularServices: PopularServicesSectionEntity?,
    val profileServiceRequests: ProfileServiceRequests?,
    val services: List<ProfileServicesSectionEntity>,
    val inviteFriends: InviteFriendsEntity?,
    val locateBranch: LocateBranchEntity?,
    val getCash: GetCashEntity?,
    val aboutSection: AboutSectionEntity?,
)
