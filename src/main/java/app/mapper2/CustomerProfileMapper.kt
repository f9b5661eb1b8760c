/*
 * Maps a CustomerProfileFragment into a CustomerProfileEntity field by field. The display name and
 * the first and last names are copied, and a missing nickname is replaced by an empty string. The last
 * login becomes an optional DateEntity, and the profile image type and customer segment are
 * translated from network enums to model enums.
 */
package app.mapper2

import app.session3.Converter2
import com.sc.core_model.entities.CustomerProfileEntity
import com.sc.core_model.entities.CustomerSegmentEntity
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.ProfileImageEntity
import com.sc.core_model.entities.ProfileImageTypeEntity
import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import com.sc.core_network.apollo.type.CustomerSegment
import com.sc.core_network.apollo.type.ProfileImageType

object CustomerProfileMapper : Converter2<CustomerProfileEntity,CustomerProfileFragment> {
    override fun convert(input: CustomerProfileFragment): CustomerProfileEntity {
        return toEntity(input)
    }

    fun toEntity(e: CustomerProfileFragment): CustomerProfileEntity {
        return with(e) {
            // lastLogin is null unless the fragment's lastLogin, its fragments and longValue are all
            // present.
            // Its value is cast to Number, so any other type throws ClassCastException. The
            // entity has no slot for customerId, phone or middleName, and nothing in the fragment
            // describes the segment, so segmentDescription is left empty like the other absent
            // texts.
            CustomerProfileEntity(
                name = e.displayName,
                nickName = e.nickname ?: "",
                segmentDescription = "",
                lastLogin = e.lastLogin?.fragments?.longValue?.run { DateEntity(value as Number,note) },
                profileImage = e.profileImage.fragments.profileImageFields.run {
                    // The when below has no else branch, so it must list every ProfileImageType
                    // constant. If a constant is added to that enum, compilation fails until it is
                    // mapped here. third is passed through as the second argument.
                    ProfileImageEntity(
                        when(profileImageType) {
                            ProfileImageType.INITIALS -> ProfileImageTypeEntity.INITIALS
                            ProfileImageType.URL -> ProfileImageTypeEntity.URL
                            ProfileImageType.UNKNOWN__ -> ProfileImageTypeEntity.UNKNOWN__
                        },
                        third
                    )
                },
                customerSegment = e.segment.let{
                    // Unknown segments, including UNKNOWN__ itself, become
                    // CustomerSegmentEntity.UNKNOWN__.
                    when(it) {
                        CustomerSegment.PRIORITY ->CustomerSegmentEntity.PRIORITY
                        CustomerSegment.PRIORITY_PRIVATE -> CustomerSegmentEntity.PRIORITY_PRIVATE
                        CustomerSegment.RETAIL -> CustomerSegmentEntity.RETAIL
                        CustomerSegment.PERSONAL -> CustomerSegmentEntity.PERSONAL
                        CustomerSegment.PREMIUM -> CustomerSegmentEntity.PREMIUM
                        CustomerSegment.PRIVATE -> CustomerSegmentEntity.PRIVATE
                        CustomerSegment.UNKNOWN__ -> CustomerSegmentEntity.UNKNOWN__
                        else -> CustomerSegmentEntity.UNKNOWN__
                    }
                },
                firstName = e.firstName,
                lastName = e.lastName
            )
        }
    }
}
