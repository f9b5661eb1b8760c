/*
 * Writes an insurance entry: its key goes under the first response field, then its insurance
 * fragment goes through InsuranceMarshaller, passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.InsuranceMarshaller
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery

class InsuranceItemMarshaller(val target: GetLocalPortfoliosQuery.Insurances): k_2 {
    override fun a(writer: p_2) {
        writer.a(GetLocalPortfoliosQuery.Insurances.RESPONSE_FIELDS[0], target.insuranceKey)
        writer.h(InsuranceMarshaller(target.fragments.insurance))
    }
}
