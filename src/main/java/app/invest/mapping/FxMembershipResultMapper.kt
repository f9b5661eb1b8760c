/*
 * Maps the FX membership part of the customer profile query to a FxMembershipResult. A present
 * membership becomes FxMembershipDetailsEntity with its name, tiers, money values and active flag;
 * an absent one becomes FxMembershipNotAvailable. convert and the companion function share the
 * same logic, so callers can use either.
 */
package app.invest.mapping

import app.i18n.Translations
import app.session3.Converter2
import com.sc.core_model.entities.FxMembershipDetailsEntity
import com.sc.core_model.entities.FxMembershipNotAvailable
import com.sc.core_model.entities.FxMembershipResult
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.type.FxMembershipTier
import com.sc.feature_invest.apollo.GetFxMembershipQuery
import app.segment.CustomerTier

internal class FxMembershipResultMapper :
    Converter2<FxMembershipResult, GetFxMembershipQuery.FxMembership?> {
    override fun convert(input: GetFxMembershipQuery.FxMembership?): FxMembershipResult {
        return toFxMembershipResult(input)
    }

    companion object {
        fun toFxMembershipResult(input: GetFxMembershipQuery.FxMembership?): FxMembershipResult {
            // The block runs only for non-null input. The elvis at the end turns null into
            // FxMembershipNotAvailable, whose text is looked up through Translations with the
            // invest.fxMembership.errorMessage key at mapping time.
            return input?.let { fx ->
                with(fx) {
                    FxMembershipDetailsEntity(
                        membershipDescription = id,
                        currentMembership = when (tier) {
                            FxMembershipTier.BLUE -> CustomerTier.BlueTier
                            FxMembershipTier.GREEN -> CustomerTier.GreenTier
                            FxMembershipTier.SILVER -> CustomerTier.SilverTier
                            FxMembershipTier.GOLD -> CustomerTier.GoldTier
                            FxMembershipTier.PLATINUM -> CustomerTier.PlatinumTier
                            else -> null
                        },
                        nextMembership = when (nextTier) {
                            FxMembershipTier.BLUE -> CustomerTier.BlueTier
                            FxMembershipTier.GREEN -> CustomerTier.GreenTier
                            FxMembershipTier.SILVER -> CustomerTier.SilverTier
                            FxMembershipTier.GOLD -> CustomerTier.GoldTier
                            FxMembershipTier.PLATINUM -> CustomerTier.PlatinumTier
                            else -> null
                        },
                        accumulatedAmount = item.fragments.moneyAmount.let {
                            MoneyEntity(
                                currencyCode = it.currency.name,
                                decimalAmount = it.amount
                            )
                        },
                        nextMembershipTierAmount = tierInfo?.fragments?.moneyAmount?.let {
                            MoneyEntity(
                                currencyCode = it.currency.name,
                                decimalAmount = it.amount
                            )
                        },
                        retainMembershipTierAmount = limitInfo?.fragments?.moneyAmount?.let {
                            MoneyEntity(
                                currencyCode = it.currency.name,
                                decimalAmount = it.amount
                            )
                        },
                        isMembershipUpgradable = isActive
                    )
                }
            }
                ?: FxMembershipNotAvailable(errorMessage = Translations.translateInScope("invest.fxMembership.errorMessage"))
        }
    }
}
