/*
 * Serializes an AccountFragment.Promotion. The type name goes into the first declared field, and
 * then its money fragment is written through RatingWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AccountFragment
import com.apollographql.apollo.api.internal.ResponseWriter

internal class PlanMarshaller(private val plan: AccountFragment.Promotion) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = AccountFragment.Promotion.fields[0], value = plan.__typename)
        writer.writeFragment(RatingWriter(plan.fragments.money))
    }
}
