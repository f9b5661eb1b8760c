/*
 * Builds a ServiceRequestEntity for a service request card, and convert delegates to
 * toServiceRequestEntity. The title, caption and status text all go through
 * Translations.translate, and each request status maps one-to-one onto a card status.
 */
package app.profile.mapper

import app.session3.Converter2
import app.i18n.Translations
import com.sc.core_model.entities.ServiceRequiredCardStatus
import com.sc.core_network.apollo.type.ServiceRequestStatus
import com.sc.feature_profile.apollo.ProfileOperations
import com.sc.feature_profile.domain.entities.ServiceRequestEntity

object ServiceRequestMapper : Converter2<
        ServiceRequestEntity,
        ProfileOperations.ServiceRequestItem?
        > {

    override fun convert(value: ProfileOperations.ServiceRequestItem?): ServiceRequestEntity {
        return toServiceRequestEntity(value)
    }

    fun toServiceRequestEntity(item: ProfileOperations.ServiceRequestItem?): ServiceRequestEntity {
        // A null item or category name leaves the title null.
        val title = item?.categoryName
            ?.let { Translations.translate(it) }
        // The caption is always built: if the item or its subject is null, the id is filled with
        // an empty string.
        val caption = Translations.translate("servicesHub.checkStatus.label.RefId", null,
            mapOf("id" to (item?.subject ?: "")))
        // A missing or unknown status is shown as initiated
        val status = when(item?.status) {
            ServiceRequestStatus.INITIATED -> ServiceRequiredCardStatus.INITIATED
            ServiceRequestStatus.IN_PROGRESS -> ServiceRequiredCardStatus.IN_PROGRESS
            ServiceRequestStatus.ACTION_REQUIRED -> ServiceRequiredCardStatus.ACTION_REQUIRED
            ServiceRequestStatus.ATTENTION_NEEDED -> ServiceRequiredCardStatus.ATTENTION_NEEDED
            ServiceRequestStatus.SUCCESSFUL -> ServiceRequiredCardStatus.SUCCESSFUL
            ServiceRequestStatus.FAILED -> ServiceRequiredCardStatus.FAILED
            else -> ServiceRequiredCardStatus.INITIATED
        }
        // A null item leaves isResolved null.
        val resolved = item?.resolved
        return ServiceRequestEntity(
            status = status,
            categoryName = title,
            subject = caption,
            reason = Translations.translate("servicesHub.checkStatus.label.lastUpdated", null,
                mapOf("time" to (item?.reason ?: "")))
            ,
            resolved = resolved,
        )
    }
}
