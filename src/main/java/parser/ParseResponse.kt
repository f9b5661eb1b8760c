/*
 * Reads a GraphQL response that arrived as JSON text (a step-up result handed back to the app)
 * with the operation's own response mapper and returns its data; a response without data throws,
 * which its callers (DalnoToRepoImpl, PayeeRepoImpl) turn into UnknownNetworkException.
 */
package parser

import com.apollographql.apollo.api.Operation
import okio.Buffer

fun <T> parseResponse(jsonResponse: String, operation: Operation<*, T, *>): T =
    checkNotNull(operation.parse(Buffer().writeUtf8(jsonResponse)).data)
