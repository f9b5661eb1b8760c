/*
 * Writes an unread-messages record through p_2: the text goes through the writer's a method and
 * both counts through b, each keyed by the matching FIELDS entry.
 */
package zalvalor

import com.sc.feature_notifications.apollo.GetUnreadMessagesQuery.UnreadMessages
import apollo.reader.k_2
import apollo.reader.p_2

class PreferenceInputMarshaller(private val input: UnreadMessages) : k_2 {
    override fun a(writer: p_2) {
        writer.a(UnreadMessages.FIELDS[0],input.text)
        writer.b(UnreadMessages.FIELDS[1],input.unreadCount)
        writer.b(UnreadMessages.FIELDS[2],input.urgentCount)
    }
}
