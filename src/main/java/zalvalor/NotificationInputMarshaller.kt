/*
 * Writes a click-to-call token's four values through the writer p_2, pairing each value with the
 * ClickToCallToken.FIELDS entry at the same index.
 */
package zalvalor

import com.sc.feature_notifications.apollo.GetClickToCallTokensQuery.ClickToCallToken
import apollo.reader.k_2
import apollo.reader.p_2

class NotificationInputMarshaller(private val input: ClickToCallToken) : k_2 {
    override fun a(writer: p_2) {
        writer.a(ClickToCallToken.FIELDS[0],input.token)
        writer.a(ClickToCallToken.FIELDS[1],input.secret)
        writer.a(ClickToCallToken.FIELDS[2],input.expiresAt)
        writer.a(ClickToCallToken.FIELDS[3],input.channel)
    }
}
