/*
 * Wraps a search result's related block in an outcome. When a related item is present, the result
 * is Success, with each policy mapped by PolicyDetailMapper. Otherwise, the publisher reference's
 * error fields give a Failure.
 */
package mapper

import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_network.apollo.fragment.SearchResultFragment
import app.network.response.Outcome
import app.session3.Converter2

object PolicyDetailsMapper : Converter2<Outcome<List<PolicyDetailEntity>>?, SearchResultFragment.Related> {

    override fun convert(related: SearchResultFragment.Related): Outcome<List<PolicyDetailEntity>>? {
        return related.relatedItem?.let { relatedItem ->
            // A present item without policies still succeeds, with an empty list
            relatedItem.item.generalInsuranceData.items?.map { details ->
                PolicyDetailMapper.convert(details.policy.policyDetails)
            } ?: emptyList()
        }?.let { outcome ->
            Outcome.Success(outcome)
        } ?: related.relatedRef?.publisherRef?.ngWealthErrorFields?.let {
            // This runs only when relatedItem is absent. If the error fields are missing as well,
            // the whole method returns null rather than an Outcome.
            Outcome.Failure(NGError(errorCode = it.name, errorMsgKey = it.title))
        }
    }
}
