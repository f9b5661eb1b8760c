/*
 * Builds the full ProfileSectionEntity from a network profile response, and convert delegates to
 * toProfileEntity. Each part goes to its own mapper: ServiceItemMapper for service fields,
 * CustomerProfileMapper for the customer, and ServiceEnquirySectionMapper, PopularServicesMapper
 * and ServiceRequestMapper for their sections. The benefits, invite, cash, branch and about
 * sections are built inline. Any optional section that is null in the response stays null in the
 * result.
 */
package app.profile.mapper

import app.domain.fields.ProfileSectionEntity
import app.session3.Converter2
import app.mapper2.CustomerProfileMapper
import app.i18n.Translations
import com.sc.core_model.entities.BenefitItemEntity
import com.sc.core_model.entities.CustomerProfileEntity
import com.sc.feature_profile.apollo.ProfileOperations
import com.sc.feature_profile.domain.entities.BenefitsSectionEntity
import com.sc.feature_profile.domain.entities.GetCashEntity
import com.sc.feature_profile.domain.entities.InviteFriendsEntity
import com.sc.feature_profile.domain.entities.LocateBranchEntity
import com.sc.feature_profile.domain.entities.ProfileServiceRequests
import com.sc.feature_profile.domain.entities.ProfileServicesSectionEntity
import app.domain.fields.AboutSectionEntity

object ProfileResponseMapper: Converter2<ProfileSectionEntity, ProfileOperations.ProfileData> {
    override fun convert(value: ProfileOperations.ProfileData): ProfileSectionEntity {
        return toProfileEntity(value)
    }

    fun toProfileEntity(data: ProfileOperations.ProfileData): ProfileSectionEntity {
        // Each service becomes a section named after its wrapper, holding its fields converted in
        // order.
        val l = data.services.map { s ->
            ProfileServicesSectionEntity(s.wrapper.services.name, s.wrapper.services.fields.map { f ->
                ServiceItemMapper.toServiceItemEntity(f)
            })
        }
        val entity: CustomerProfileEntity = CustomerProfileMapper.toEntity(data.customer.profile.fragment)
        val entityServiceEnquiry = ServiceEnquirySectionMapper.toServiceEnquirySectionEntity(data.serviceEnquiry)
        val entityPopularServices = PopularServicesMapper.toPopularServicesEntity(data.popularServices)
        // When a service-requests block is present, its limit and its cursor are kept as is.
        // A null request list stays null.
        val entityServiceRequest = data.serviceRequests?.let{ x ->
            ProfileServiceRequests(
                cursor = x.cursor,
                limit = x.limit,
                requests = x.requests?.map { s ->
                    ServiceRequestMapper.toServiceRequestEntity(s)
                },
            )
        }
        // The unnamed arguments are bound by position, so the customer, the enquiry section,
        // benefitsSection, the popular services, the requests and the services must stay in these
        // slots for the call to compile.
        val r = ProfileSectionEntity(
            entity,
            entityServiceEnquiry,
            benefitsSection = data.benefits?.let{ c -> BenefitsSectionEntity(
                title = c.title,
                subtitle = c.subtitle,
                items = c.items.mapTo(ArrayList()) {
                    // The first, second and third values of each benefit item fill the
                    // BenefitItemEntity in that order.
                    BenefitItemEntity(
                        it.first, it.second, it.third
                    )
                }
            ) },
            entityPopularServices,
            entityServiceRequest,
            l,
            inviteFriends = data.inviteFriends?.let { f -> InviteFriendsEntity(
                firstText = f.firstText,
                secondText = f.secondText,
                thirdText = f.thirdText,
                fourthText = f.fourthText,
            ) },
            getCash = data.getCash?.let { f -> GetCashEntity(
                firstText = f.firstText,
                secondText = f.secondText,
                thirdText = f.thirdText,
                fourthText = f.fourthText,
            ) },
            locateBranch = data.locateBranch?.let{
                    s -> LocateBranchEntity(s.firstText, s.secondText, s.thirdText)
            },
            aboutSection = data.about?.let{ a -> AboutSectionEntity(
                name = a.name,
                link = a.link
            ) }
        )
        return r
    }
}
