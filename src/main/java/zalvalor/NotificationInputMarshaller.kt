/*
 * Writes a click-to-call token's four values through the writer p_2, pairing each value with the
 * ClickToCallToken.FIELDS entry at the same index.
 */
package zalvalor

import com.sc.feature_notifications.apollo.GetClickToCallTokensQuery.ClickToCallToken
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class NotificationInputMarshaller(private val input: ClickToCallToken) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ClickToCallToken.FIELDS[0],input.token)
        writer.writeString(ClickToCallToken.FIELDS[1],input.secret)
        writer.writeString(ClickToCallToken.FIELDS[2],input.expiresAt)
        writer.writeString(ClickToCallToken.FIELDS[3],input.channel)
    }
}
