/*
 * Writes an insurance entry: its key goes under the first response field, then its insurance
 * fragment goes through InsuranceMarshaller, passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.InsuranceMarshaller
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InsuranceItemMarshaller(val target: GetLocalPortfoliosQuery.Insurances): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetLocalPortfoliosQuery.Insurances.RESPONSE_FIELDS[0], target.insuranceKey)
        writer.writeFragment(InsuranceMarshaller(target.fragments.insurance))
    }
}
