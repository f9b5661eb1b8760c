/*
 * Writes a quick link: its key under the first response field, then the quickLinkFields fragment
 * through a QuickLinkFieldsMarshaller passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.QuickLinkFieldsMarshaller
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class QuickLinkMarshaller(val target: GetLocalPortfoliosQuery.QuickLink): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetLocalPortfoliosQuery.QuickLink.RESPONSE_FIELDS[0], target.quickLinkKey)
        writer.writeFragment(QuickLinkFieldsMarshaller(target.fragments.quickLinkFields))
    }
}
