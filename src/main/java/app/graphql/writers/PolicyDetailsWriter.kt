/*
 * Marshals a PolicyGroup policy item by writing its label under the first field, then nesting
 * details.details through PolicyDetailsWriter2 on the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PolicyGroup
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PolicyDetailsWriter(val fragment: PolicyGroup.PolicyItem) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PolicyGroup.PolicyItem.fields[0], fragment.label)
        writer.writeFragment(PolicyDetailsWriter2(fragment.details.details))
    }
}
