/*
 * Turns the answer of UpdateSubscriptionPreferencesMutation into the preference entity ProfileApi
 * returns. Fields are taken by name, with the defaults of the past-statements mapper: missing
 * strings become empty, missing flags false and nullable fields stay null. The answer names none
 * of the entity's fields (it gives type, name, remarks, status and the email and SMS details), so
 * every field keeps its default.
 */
package mapper

import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.feature_profile.apollo.UpdateSubscriptionPreferencesMutation

object StatementPreferenceMapper {
    fun toEntity(data: UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences): StatementPreferenceEntity {
        return defaultEntity()
    }

    // A preference whose answer names none of its fields: every field at its default.
    fun defaultEntity(): StatementPreferenceEntity {
        return StatementPreferenceEntity(
            id = "",
            paperStatementIndicator = false,
            electronicStatementIndicator = false,
            accountNumber = "",
            productName = null,
            currencyCode = "",
            deliveryTypeDescription = "",
            statementType = "",
            isESaver = false,
            accountId = null
        )
    }
}
