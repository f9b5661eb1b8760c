/*
 * Rebuilds a ProfileSectionEntity from the locally stored profile section, and convert delegates
 * to toProfileSectionEntity. The fields of each service are mapped through ProfileFieldMapper, and
 * the customer profile is copied into a CustomerProfileEntity. The other sections pass through
 * unchanged, except the about section, which is rewrapped in an AboutSectionEntity.
 */
package app.profile.mapper

import com.sc.core_model.entities.CustomerProfileEntity
import com.sc.core_model.entities.ProfileImageEntity
import com.sc.feature_profile.domain.entities.ProfileServicesSectionEntity
import com.sc.feature_profile.domain.entities.ProfileSection
import app.domain.fields.AboutSectionEntity
import app.domain.fields.ProfileSectionEntity
import app.session3.Converter2

object ProfileSectionMapper: Converter2<ProfileSectionEntity, ProfileSection> {
    override fun convert(value: ProfileSection): ProfileSectionEntity {
        return toProfileSectionEntity(value)
    }

    fun toProfileSectionEntity(e: ProfileSection): ProfileSectionEntity {
        // Each stored service keeps its type and its place in the list, and its fields are
        // converted one by one, so an empty field list gives a service with no fields.
        val list = e.services.map { service ->
            val fields = service.fields.map{ field ->
                ProfileFieldMapper.toProfileFieldEntity(field)
            }
            ProfileServicesSectionEntity(service.type, fields)
        }
        val c = e.customerProfile
        // The stored customer (CustomerProfileLocalEntity) fills the profile entity by name: its
        // first and last names make the display name, as the network's display name does, a
        // missing nickname becomes an empty string as in CustomerProfileMapper, and its segment
        // is the customer segment. No last login is stored.
        val entity = CustomerProfileEntity(
            name = c.firstName + " " + c.lastName,
            nickName = c.nickname ?: "",
            segmentDescription = "",
            lastLogin = null,
            profileImage = ProfileImageEntity(
                c.profileImage.type,
                c.profileImage.url
            ),
            customerSegment = c.segment,
            firstName = c.firstName,
            lastName = c.lastName,
        )
        return ProfileSectionEntity(
            profile = entity,
            serviceRequests = e.serviceEnquiry,
            benefitsSection = e.benefits,
            popularServices = e.popularServices,
            profileServiceRequests = e.serviceRequests,
            services = list,
            inviteFriends = e.inviteFriends,
            locateBranch = e.locateBranch,
            getCash = e.getCash,
            // The stored about section (About: title, body, footer) has its title as the name and
            // no link.
            aboutSection = e.about?.let{ a -> AboutSectionEntity(
                name = a.title,
                link = ""
            ) }
        )
    }
}
