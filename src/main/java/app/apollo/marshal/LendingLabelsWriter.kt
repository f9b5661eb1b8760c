/*
 * Writes a lending Label as three plain strings (key, title, subtitle), in RESPONSE_FIELDS order,
 * with no typename and no nested fragment.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetWealthLendingLabelsQuery.Label
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LendingLabelsWriter(val data: Label) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Label.RESPONSE_FIELDS[0], data.key)
        writer.writeString(Label.RESPONSE_FIELDS[1], data.title)
        writer.writeString(Label.RESPONSE_FIELDS[2], data.subtitle)
    }
}
