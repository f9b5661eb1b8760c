/*
 * Writes one statement subscription of GetStatementSubscriptionsQuery: its fifteen values at
 * Subscription.fields indices 0 through 14, strings as strings and the four flags (5, 6, 11, 14)
 * as booleans, the order in which StatementPreferenceItemReader reads them back.
 * StatementSubscriptionsMarshaller writes each list element through it.
 */
package customer.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.feature_profile.apollo.GetStatementSubscriptionsQuery.Subscription

class ProfileUpdateMarshaller(private val data: Subscription) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Subscription.fields[0], data.typename)
        writer.writeString(Subscription.fields[1], data.subscriptionId)
        writer.writeString(Subscription.fields[2], data.title)
        writer.writeString(Subscription.fields[3], data.description)
        writer.writeString(Subscription.fields[4], data.status)
        writer.writeBoolean(Subscription.fields[5], data.isActive)
        writer.writeBoolean(Subscription.fields[6], data.isPaid)
        writer.writeString(Subscription.fields[7], data.startDate)
        writer.writeString(Subscription.fields[8], data.endDate)
        writer.writeString(Subscription.fields[9], data.renewalDate)
        writer.writeString(Subscription.fields[10], data.price)
        writer.writeBoolean(Subscription.fields[11], data.isCancelled)
        writer.writeString(Subscription.fields[12], data.currency)
        writer.writeString(Subscription.fields[13], data.billingCycle)
        writer.writeBoolean(Subscription.fields[14], data.isAutoRenew)
    }
}
