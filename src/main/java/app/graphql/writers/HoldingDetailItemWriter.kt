/*
 * Writes a product item's name under FIELDS[0], then hands its itemAllFields fragment to
 * ItemAllFieldsMarshaller on the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.HoldingDetail

class HoldingDetailItemWriter(val fragment: HoldingDetail.ProductItem) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(HoldingDetail.ProductItem.FIELDS[0], fragment.name)
        writer.writeFragment(ItemAllFieldsMarshaller(fragment.fragments.itemAllFields))
    }
}
