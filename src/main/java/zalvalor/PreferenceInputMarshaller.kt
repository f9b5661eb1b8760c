/*
 * Writes an unread-messages record through p_2: the text goes through the writer's a method and
 * both counts through b, each keyed by the matching FIELDS entry.
 */
package zalvalor

import com.sc.feature_notifications.apollo.GetUnreadMessagesQuery.UnreadMessages
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PreferenceInputMarshaller(private val input: UnreadMessages) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(UnreadMessages.FIELDS[0],input.text)
        writer.writeInt(UnreadMessages.FIELDS[1],input.unreadCount)
        writer.writeInt(UnreadMessages.FIELDS[2],input.urgentCount)
    }
}
