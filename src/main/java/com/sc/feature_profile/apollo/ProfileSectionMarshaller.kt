package com.sc.feature_profile.apollo

import customer.apollo.AccountMarshaller
import customer.apollo.AddressDataMarshaller
import customer.apollo.ContactMarshaller
import customer.apollo.CustomerProfileMarshaller
import customer.apollo.ProfileDataMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class ProfileSectionMarshaller(private val profileSection: GetProfileSectionQuery.ProfileSection) : k_2 {
    override fun a(writer: p_2) {
        val PROFILE_SECTION_FIELDS = GetProfileSectionQuery.ProfileSection.fields
        writer.a(PROFILE_SECTION_FIELDS[0], profileSection.typename)
        // header is wrapped without a null check, unlike the nested properties after it, so it is
        // always given a marshaller.
        writer.c(PROFILE_SECTION_FIELDS[1], CustomerProfileMarshaller(profileSection.header))
        // A null property gives a null marshaller through ?.let, so c receives null instead of an
        // object. Each index must match ProfileSection.fields.
        writer.c(PROFILE_SECTION_FIELDS[2], profileSection.benefits?.let { BenefitsMarshaller(it) })
        writer.c(PROFILE_SECTION_FIELDS[3], profileSection.popularServices?.let { PopularServicesMarshaller(it) })
        writer.c(PROFILE_SECTION_FIELDS[4], profileSection.rating?.let { ProfileServiceRequestsMarshaller(it) })
        writer.c(PROFILE_SECTION_FIELDS[5], profileSection.stats?.let { ServiceRequestsMarshaller(it) })
        writer.g(PROFILE_SECTION_FIELDS[6], profileSection.items) { _, _ ->
        }
        // The marshaller class for each property is fixed here, for example emailInfo goes through
        // AccountMarshaller. Changing a property's type means changing this pairing.
        writer.c(PROFILE_SECTION_FIELDS[7], profileSection.emailInfo?.let { AccountMarshaller(it) })
        writer.c(PROFILE_SECTION_FIELDS[8], profileSection.links?.let { AddressDataMarshaller(it) })
        writer.c(PROFILE_SECTION_FIELDS[9], profileSection.addressInfo?.let { ContactMarshaller(it) })
        writer.c(PROFILE_SECTION_FIELDS[10], profileSection.membership?.let { ProfileDataMarshaller(it) })
    }
}
