package invest.marshal

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.MoneyAmount
import com.sc.feature_invest.apollo.GetFxMembershipQuery

/**
 * Writes the FX membership in the order of its fields; each of its three amounts is written as
 * its typename followed by its money fragment.
 */
class InvestOverviewMarshaller(private val data: GetFxMembershipQuery.FxMembership) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = GetFxMembershipQuery.FxMembership.fields
        writer.writeString(fields[0], data.__typename)
        writer.writeString(fields[1], data.id)
        writer.writeString(fields[2], data.tier.rawValue)
        writer.writeString(fields[3], data.nextTier?.rawValue)
        writer.writeObject(fields[4], amount(GetFxMembershipQuery.FxMembershipItem.fields[0], data.item.__typename, data.item.fragments.moneyAmount))
        writer.writeObject(fields[5], data.tierInfo?.let { amount(GetFxMembershipQuery.FxTierInfo.fields[0], it.__typename, it.fragments.moneyAmount) })
        writer.writeObject(fields[6], data.limitInfo?.let { amount(GetFxMembershipQuery.FxLimitInfo.fields[0], it.__typename, it.fragments.moneyAmount) })
        writer.writeBoolean(fields[7], data.isActive)
    }

    private fun amount(typenameField: ResponseField, typename: String, money: MoneyAmount) = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(typenameField, typename)
            writer.writeFragment(money.marshaller())
        }
    }
}
