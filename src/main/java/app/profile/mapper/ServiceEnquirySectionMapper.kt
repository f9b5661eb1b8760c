/*
 * Converts the service-enquiry section of a profile response into a ServiceEnquirySectionEntity,
 * and convert delegates to toServiceEnquirySectionEntity. ServiceEnquiryProgressMapper builds each
 * enquiry's progress overview, which is attached alongside the enquiry's other fields.
 */
package app.profile.mapper

import com.sc.feature_profile.apollo.ProfileOperations
import com.sc.feature_profile.domain.entities.ServiceEnquiryEntity
import com.sc.feature_profile.domain.entities.ServiceEnquirySectionEntity
import app.session3.Converter2

object ServiceEnquirySectionMapper: Converter2<
        ServiceEnquirySectionEntity?,
        ProfileOperations.ServiceEnquirySectionData?
        > {

    override fun convert(value: ProfileOperations.ServiceEnquirySectionData?): ServiceEnquirySectionEntity? {
        return toServiceEnquirySectionEntity(value)
    }

    fun toServiceEnquirySectionEntity(data: ProfileOperations.ServiceEnquirySectionData?): ServiceEnquirySectionEntity? {
        // A null section gives a null result.
        val e = data ?: return null
        // A null enquiry list stays null instead of becoming empty.
        val enquiries = e.enquiries?.map {
            val r = ServiceEnquiryProgressMapper.toServiceEnquiryProgressOverview(it.progressOverview)
            ServiceEnquiryEntity(
                referenceNumber = it.referenceNumber,
                serviceType = it.serviceType,
                title = it.title,
                details = it.details,
                createdDate = it.createdDate,
                isEscalated = it.isEscalated,
                progressOverview = r,
                remarks = it.remarks
            )
        }
        // Title, description, enquiries, sort order and item count are passed by position, so this
        // order must match the constructor.
        return ServiceEnquirySectionEntity(
            e.title, e.description, enquiries, e.sortOrder, e.itemCount
        )
    }
}
