/*
 * Converts PersonalizedInsightsDetails into an Outcome. The insights variant becomes Success, the
 * error variant becomes Failure holding an NGError, and anything else, including null input,
 * becomes Empty.
 */
package app.invest.mapping

import app.entity.PersonalizedInsightEntity
import app.network.response.Outcome
import app.session3.Converter2
import com.sc.core_model.entities.NGError
import com.sc.core_network.apollo.fragment.PersonalizedInsightsDetails

internal class PersonalizedInsightsMapper :
    Converter2<Outcome<out PersonalizedInsightEntity>, PersonalizedInsightsDetails?> {
    override fun convert(input: PersonalizedInsightsDetails?): Outcome<out PersonalizedInsightEntity> {
        return toPersonalizedInsights(input)
    }

    companion object {
        fun toPersonalizedInsights(details: PersonalizedInsightsDetails?): Outcome<out PersonalizedInsightEntity> {
            // The insights branch is checked first and returns from the function, so the error
            // branch runs only when asPersonalizedInsights is null. Null texts become empty
            // strings.
            details?.asPersonalizedInsights?.run {
                val model = PersonalizedInsightEntity(
                    displayTitle = primaryText ?: "",
                    displaySubTitle = secondaryText ?: "",
                    notificationId = tertiaryText ?: ""
                )
                return Outcome.Success(model)
            } ?: details?.asNgWealthError?.run {

                val error = fragments.ngWealthError.let {
                    // name and title are copied as they are into NGError.
                    NGError(
                        errorCode = it.name,
                        errorMsgKey = it.title
                    )
                }
                return Outcome.Failure(error)
            } ?: return Outcome.Empty as Outcome<PersonalizedInsightEntity>

        }
    }
}
