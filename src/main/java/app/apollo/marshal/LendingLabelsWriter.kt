/*
 * Writes a lending Label as three plain strings (key, title, subtitle), in RESPONSE_FIELDS order,
 * with no typename and no nested fragment.
 */
package app.apollo.marshal

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_portfolio.apollo.GetWealthLendingLabelsQuery.Label

class LendingLabelsWriter(val data: Label) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Label.RESPONSE_FIELDS[0], data.key)
        writer.writeString(Label.RESPONSE_FIELDS[1], data.title)
        writer.writeString(Label.RESPONSE_FIELDS[2], data.subtitle)
    }
}
