/*
 * Converts a ConsentPolicy from the post-consent policies query into a PolicyMatchEntity, mapping
 * its consent status and passing any insurance fragment to InsurancesMapper.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.ConsentAcceptanceStatusEntity
import com.sc.core_model.entities.PolicyMatchEntity
import com.sc.core_network.apollo.type.ConsentAcceptanceStatus
import com.sc.feature_portfolio.apollo.PolicyMatchQuery.ConsentPolicy

object PolicyMatchMapper: Converter2<PolicyMatchEntity, ConsentPolicy> {
    override fun convert(input: ConsentPolicy): PolicyMatchEntity {
        return input.toEntity()
    }
    private fun ConsentPolicy.toEntity(): PolicyMatchEntity {
        return PolicyMatchEntity(
            status = when (this.consentStatus) {
                // SUCCESS, FAILURE and ERROR map by name; any other status becomes UNKNOWN.
                ConsentAcceptanceStatus.SUCCESS -> ConsentAcceptanceStatusEntity.SUCCESS
                ConsentAcceptanceStatus.FAILURE -> ConsentAcceptanceStatusEntity.FAILURE
                ConsentAcceptanceStatus.ERROR -> ConsentAcceptanceStatusEntity.ERROR
                else -> ConsentAcceptanceStatusEntity.UNKNOWN
            },
            insurancesResponse = this.policyNode?.fragments?.insurance?.let {
                // policyNode stays null when the node, its fragments or its insurance fragment is
                // missing.
                InsurancesMapper.convert(it)
            },
        )
    }

}
