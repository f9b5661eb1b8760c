/*
 * Stateless converter from a PolicyDetails fragment to a PolicyDetailEntity. convert calls the
 * private extension, which copies text fields, formats the maturity date as a locale string and
 * maps the insurance type and category enums.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.InsuranceCategory
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_network.apollo.fragment.PolicyDetails

object PolicyDetailMapper: Converter2<PolicyDetailEntity, PolicyDetails> {
    override fun convert(input: PolicyDetails): PolicyDetailEntity {
        return input.toEntity()
    }

    private fun PolicyDetails.toEntity(): PolicyDetailEntity {
        return PolicyDetailEntity(
            categoryIcon = this.description,
            policyNumber = this.policyNumber,
            productName = this.policyName,
            provider = this.insurer,
            policyExpiryDate = this.policyMaturityDate?.let { time ->
                val v = time.fragments?.dateFields?.value

                // Formats only when the value is a Number. A null date, a non-numeric value or a
                // null formatter result all give an empty string, so the field is never null.
                val formatDateBasedOnLocale = if (v is Number) {
                    DateEntity(v ,time.fragments?.dateFields?.note).formatDateBasedOnLocale() ?: ""
                } else { "" }
                formatDateBasedOnLocale
            } ?: "",
            type = when(this.type) {
                // Only GI maps to GI; every other type becomes LIFE.
                com.sc.core_network.apollo.type.InsuranceType.GI-> com.sc.core_model.entities.InsuranceType.GI
                else -> com.sc.core_model.entities.InsuranceType.LIFE
            },
            category = this.category?.let {
                // A null category stays null, and unlisted values become UNKNOWN.
                when(it) {
                    com.sc.core_network.apollo.type.InsuranceCategory.LIFE -> InsuranceCategory.LIFE
                    com.sc.core_network.apollo.type.InsuranceCategory.HEALTH -> InsuranceCategory.HEALTH
                    com.sc.core_network.apollo.type.InsuranceCategory.HOME -> InsuranceCategory.HOME
                    else -> InsuranceCategory.UNKNOWN
                }
            },
            productIndex = this.productCode,
            currencyCode = this.currency
        )
    }

}
