/*
 * Converts a CipFields fragment into a CipEntity. Two network enums are translated one-to-one into
 * the model's RiskRating and RatingStatus. The profile outcome fields are copied into an
 * OutcomeEntity, and an optional expiry date becomes a DateEntity. The mapping has no failure
 * branch, because unknown enum values get fallback constants instead.
 */
package app.mapper2

import app.session3.Converter2
import com.sc.core_model.entities.CipEntity
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.OutcomeEntity
import com.sc.core_model.entities.RatingStatus
import com.sc.core_model.entities.RiskRating
import com.sc.core_network.apollo.fragment.CipFields
import com.sc.core_network.apollo.type.RatingStatusDescription
import com.sc.core_network.apollo.type.RiskRatingDescription

object CipMapper : Converter2<CipEntity, CipFields> {
    override fun convert(input: CipFields): CipEntity {
        return toEntity(input)
    }

    fun toEntity(e: CipFields): CipEntity {
        with(e) {
            // City, state, postal code and country are read from
            // outcome.profileOutcome.customerInvestmentProfileOutcome without null checks. The expiry date exists
            // only when expiryDate and its dateFields are present, and its value is
            // cast to Number, which throws ClassCastException for any other type.
            return CipEntity(
                summary,
                riskRating.let {
                    // Any risk rating not listed here, including values the client does not know,
                    // becomes RiskRating.NO_CIP rather than an error.
                    when(it) {
                        RiskRatingDescription.RISK_AVERSE -> RiskRating.RISK_AVERSE
                        RiskRatingDescription.CONSERVATIVE -> RiskRating.CONSERVATIVE
                        RiskRatingDescription.MODERATE -> RiskRating.MODERATE
                        RiskRatingDescription.MODERATELY_AGGRESSIVE -> RiskRating.MODERATELY_AGGRESSIVE
                        RiskRatingDescription.AGGRESSIVE -> RiskRating.AGGRESSIVE
                        RiskRatingDescription.VERY_AGGRESSIVE -> RiskRating.VERY_AGGRESSIVE
                        else -> RiskRating.NO_CIP
                    }
                },
                ratingStatusDescription = ratingStatus.let {
                    // Rating status follows the same pattern: each known status maps to the
                    // constant of the same name, and anything else gives RatingStatus.NONE.
                    when(it) {
                        RatingStatusDescription.DRAFT -> RatingStatus.DRAFT
                        RatingStatusDescription.PENDING_VALIDATION -> RatingStatus.PENDING_VALIDATION
                        RatingStatusDescription.ACTIVE -> RatingStatus.ACTIVE
                        RatingStatusDescription.REJECTED -> RatingStatus.REJECTED
                        RatingStatusDescription.DEPRECATED -> RatingStatus.DEPRECATED
                        RatingStatusDescription.EXPIRED -> RatingStatus.EXPIRED
                        RatingStatusDescription.RETURNED -> RatingStatus.RETURNED
                        RatingStatusDescription.PENDING_ACCEPTANCE -> RatingStatus.PENDING_ACCEPTANCE
                        RatingStatusDescription.PROVISIONAL -> RatingStatus.PROVISIONAL
                        RatingStatusDescription.EXPIRING_SOON -> RatingStatus.EXPIRING_SOON
                        else -> RatingStatus.NONE
                    }
                },
                outCome = OutcomeEntity(
                    outcome.profileOutcome.customerInvestmentProfileOutcome.city,
                    outcome.profileOutcome.customerInvestmentProfileOutcome.state,
                    outcome.profileOutcome.customerInvestmentProfileOutcome.postalCode,
                    outcome.profileOutcome.customerInvestmentProfileOutcome.country
                ),
                expiryDate = expiryDate?.dateFields?.dateFields?.run { DateEntity(value as Number,note) }
            )
        }
    }
}
