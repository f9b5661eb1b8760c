/*
 * Turns a search result detail into an Outcome of policy details. Media data yields a success
 * list, owner data yields a failure carrying the wealth error fields, and neither yields null.
 * convert delegates to map and keeps the nullable result.
 */
package mapper

import app.network.response.Outcome
import app.session3.Converter2
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_network.apollo.fragment.SearchResultFragment

object PolicyDetailsMapper2 :
    Converter2<Outcome<List<PolicyDetailEntity>>?, SearchResultFragment.Detail> {
    override fun convert(from: SearchResultFragment.Detail): Outcome<List<PolicyDetailEntity>>? =
        map(from)

    fun map(detail: SearchResultFragment.Detail): Outcome<List<PolicyDetailEntity>>? {
        return when {
            // Media is checked first, so a detail with both media and owner set is treated as a
            // success.
            detail.detailMedia != null -> {
                val items = detail.detailMedia?.image?.policyGroup?.items
                if (items != null) {
                    Outcome.Success<List<PolicyDetailEntity>>(items.map {
                        PolicyDetailMapper.convert(it.details.details)
                    })
                } else {
                    // A media block without a policy group or items still counts as a success,
                    // with an empty list.
                    Outcome.Success(emptyList())
                }
            }
            detail.detailOwner != null -> {
                Outcome.Failure(
                    NGError(
                        errorCode = detail.detailOwner?.ownerRef?.ngWealthErrorFields?.name,
                        errorMsgKey = detail.detailOwner?.ownerRef?.ngWealthErrorFields?.title
                    )
                )
            }
            else -> {
                null
            }
        }
    }
}
