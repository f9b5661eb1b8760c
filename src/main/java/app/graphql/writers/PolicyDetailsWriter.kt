/*
 * Marshals a PolicyGroup policy item by writing its label under the first field, then nesting
 * details.details through PolicyDetailsWriter2 on the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.PolicyGroup

class PolicyDetailsWriter(val fragment: PolicyGroup.PolicyItem) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(PolicyGroup.PolicyItem.fields[0], fragment.label)
        writer.writeFragment(PolicyDetailsWriter2(fragment.details.details))
    }
}
