/*
 * Writes a quick link: its key under the first response field, then the quickLinkFields fragment
 * through a QuickLinkFieldsMarshaller passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.QuickLinkFieldsMarshaller
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery

class QuickLinkMarshaller(val target: GetLocalPortfoliosQuery.QuickLink): k_2 {
    override fun a(writer: p_2) {
        writer.a(GetLocalPortfoliosQuery.QuickLink.RESPONSE_FIELDS[0], target.quickLinkKey)
        writer.h(QuickLinkFieldsMarshaller(target.fragments.quickLinkFields))
    }
}
