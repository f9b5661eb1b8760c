/*
 * Turns an insurance fragment into an outcome. A present search result fragment gives Success,
 * with its detail mapped by PolicyDetailsMapper2 and its related policies by PolicyDetailsMapper.
 * Otherwise the error fragment gives Failure, and with neither present the result is null.
 */
package mapper

import com.sc.core_model.entities.InsurancesEntity
import com.sc.core_model.entities.NGError
import com.sc.core_network.apollo.fragment.Insurance
import app.session3.Converter2
import app.network.response.Outcome

object InsurancesMapper : Converter2<Outcome<InsurancesEntity>?, Insurance> {

    override fun convert(insurance: Insurance): Outcome<InsurancesEntity>? {
        return insurance.insuranceData?.fragments?.insuranceDetails?.let { searchResultFragment ->
            InsurancesEntity(
                lifeInsurances = searchResultFragment.detail?.let { PolicyDetailsMapper2.map(it) },
                generalInsurances = searchResultFragment.related?.let(PolicyDetailsMapper::convert)
            ).let {
                // The policies field is itself a nullable Outcome, so this Success can still carry
                // a Failure for the policies.
                Outcome.Success(it)
            }
        } ?: insurance.ngWealthError?.let {
            // The error fragment's name and title go straight into NGError.
            NGError(
                errorCode = it.fragments.ngWealthErrorFields.name,
                errorMsgKey = it.fragments.ngWealthErrorFields.title,
            ).let { ngError ->
                Outcome.Failure(ngError)
            }
        }
    }
}
