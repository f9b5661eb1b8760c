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
import com.sc.feature_profile.domain.entities.ProfileSectionLocalEntity
import app.domain.fields.AboutSectionEntity
import app.domain.fields.ProfileSectionEntity
import app.session3.Converter2

object ProfileSectionMapper: Converter2<ProfileSectionEntity, ProfileSectionLocalEntity.ProfileSection> {
    override fun convert(value: ProfileSectionLocalEntity.ProfileSection): ProfileSectionEntity {
        return toProfileSectionEntity(value)
    }

    fun toProfileSectionEntity(e: ProfileSectionLocalEntity.ProfileSection): ProfileSectionEntity {
        // Each stored service keeps its type and its place in the list, and its fields are
        // converted one by one, so an empty field list gives a service with no fields.
        val list = e.services.map { service ->
            val fields = service.fields.map{ field ->
                ProfileFieldMapper.toProfileFieldEntity(field)
            }
            ProfileServicesSectionEntity(service.type, fields)
        }
        val c = e.customerProfile
        // A missing phone or nationality becomes an empty string, while the other values are
        // copied as they are.
        val entity = CustomerProfileEntity(
            c.firstName,
            c.lastName,
            c.middleName,
            c.dateOfBirth,
            ProfileImageEntity(
                c.profileImage.type,
                c.profileImage.url
            ),
            segment = c.segment,
            customerId = c.customerId,
            email = c.email,
            phone = c.phone ?: "",
            nationality = c.nationality ?: "",
        )
        return ProfileSectionEntity(
            customerProfile = entity,
            serviceEnquirySection = e.serviceEnquiry,
            benefitsSection = e.benefits,
            popularServices = e.popularServices,
            serviceRequests = e.serviceRequests,
            services = list,
            inviteFriends = e.inviteFriends,
            locateBranch = e.locateBranch,
            getCash = e.getCash,
            about = e.about?.let{ a -> AboutSectionEntity(
                name = a.name,
                link = a.link
            ) }
        )
    }
}
