/*
 * Passes a portfolio holder to a writer: the typename goes under the first field, then
 * FragmentWriter receives the holder's fragment as both of its first arguments.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProfileFragmentMarshaller(private  val data: PortfolioQuery.Holder) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioQuery.Holder.FIELDS[0], data.__typename)
       FragmentWriter.write(data.fragments.fragment, data.fragments.fragment, writer)
    }
}
