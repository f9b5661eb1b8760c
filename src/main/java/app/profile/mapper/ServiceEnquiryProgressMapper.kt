/*
 * Converts the progress data of a service enquiry into a ServiceEnquiryProgressOverview, and
 * convert delegates to toServiceEnquiryProgressOverview. Each entry keeps its reference, status
 * and title, in the same order as the response, and the overview keeps the note.
 */
package app.profile.mapper

import com.sc.feature_profile.apollo.ProfileOperations
import com.sc.feature_profile.domain.entities.ServiceEnquiryProgressActionEntity
import com.sc.feature_profile.domain.entities.ServiceEnquiryProgressEntity
import com.sc.feature_profile.domain.entities.ServiceEnquiryProgressOverview
import app.session3.Converter2

object ServiceEnquiryProgressMapper: Converter2<
        ServiceEnquiryProgressOverview,
        ProfileOperations.ServiceEnquiryProgressData
        > {

    override fun convert(value: ProfileOperations.ServiceEnquiryProgressData): ServiceEnquiryProgressOverview {
        return toServiceEnquiryProgressOverview(value)
    }

    fun toServiceEnquiryProgressOverview(e: ProfileOperations.ServiceEnquiryProgressData): ServiceEnquiryProgressOverview {
        val entries = e.entries.map{
            // An entry without an action gets a null action; otherwise the action's code, label
            // and message are copied.
            val action = it.action?.let { a ->
                ServiceEnquiryProgressActionEntity(
                    actionCode = a.actionCode,
                    actionDetails = a.actionDetails.toMutableList(),
                    actionLabel = a.actionLabel,
                    actionMessage = a.actionMessage,
                )
            }
            ServiceEnquiryProgressEntity(
                reference = it.reference,
                status = it.status,
                title = it.title,
                action = action
            )
        }
        return ServiceEnquiryProgressOverview(
            progressEntries = entries,
            note = e.note
        )
    }
}
