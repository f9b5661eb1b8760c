/*
 * Serializes an AccountFragment2.Statement. The typename is passed with FIELDS[0], and then
 * the wrapped statement's statementLink is handed to FragmentWriter.write together with the same
 * p_2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SectionAssetWriter(
        private val fragment: AccountFragment2.Statement): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.Statement.RESPONSE_FIELDS[0], fragment.__typename)
        val statementLink = fragment.statement.statementLink
        FragmentWriter.write(statementLink, statementLink, writer)
    }

}
