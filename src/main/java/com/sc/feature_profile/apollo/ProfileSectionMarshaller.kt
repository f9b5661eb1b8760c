package com.sc.feature_profile.apollo

import customer.apollo.AccountMarshaller
import customer.apollo.AddressDataMarshaller
import customer.apollo.ContactMarshaller
import customer.apollo.CustomerProfileMarshaller
import customer.apollo.ProfileDataMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProfileSectionMarshaller(private val profileSection: GetProfileSectionQuery.ProfileSection) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val PROFILE_SECTION_FIELDS = GetProfileSectionQuery.ProfileSection.fields
        writer.writeString(PROFILE_SECTION_FIELDS[0], profileSection.typename)
        // header is wrapped without a null check, unlike the nested properties after it, so it is
        // always given a marshaller.
        writer.writeObject(PROFILE_SECTION_FIELDS[1], CustomerProfileMarshaller(profileSection.header))
        // A null property gives a null marshaller through ?.let, so c receives null instead of an
        // object. Each index must match ProfileSection.fields.
        writer.writeObject(PROFILE_SECTION_FIELDS[2], profileSection.benefits?.let { BenefitsMarshaller(it) })
        writer.writeObject(PROFILE_SECTION_FIELDS[3], profileSection.popularServices?.let { PopularServicesMarshaller(it) })
        writer.writeObject(PROFILE_SECTION_FIELDS[4], profileSection.rating?.let { ProfileServiceRequestsMarshaller(it) })
        writer.writeObject(PROFILE_SECTION_FIELDS[5], profileSection.stats?.let { ServiceRequestsMarshaller(it) })
        writer.writeList(PROFILE_SECTION_FIELDS[6], profileSection.items) { _, _ ->
        }
        // The marshaller class for each property is fixed here, for example emailInfo goes through
        // AccountMarshaller. Changing a property's type means changing this pairing.
        writer.writeObject(PROFILE_SECTION_FIELDS[7], profileSection.emailInfo?.let { AccountMarshaller(it) })
        writer.writeObject(PROFILE_SECTION_FIELDS[8], profileSection.links?.let { AddressDataMarshaller(it) })
        writer.writeObject(PROFILE_SECTION_FIELDS[9], profileSection.addressInfo?.let { ContactMarshaller(it) })
        writer.writeObject(PROFILE_SECTION_FIELDS[10], profileSection.membership?.let { ProfileDataMarshaller(it) })
    }
}
