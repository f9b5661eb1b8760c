/*
 * Turns a decoded notification JSON string into a RemoteMessage2 and classifies it by its
 * category. Gson fills the category, binder, feed and meet ids from their serialized names.
 * parseMessage then maps the category onto MSG_CHAT or MSG_MEET. It returns null for anything it
 * does not route, such as badge updates, unknown categories or text that is not valid JSON.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.notification;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.belrazo.sdk.ChatClient;

import util.StringUtils2;

import com.google.gson.Gson;

public class MessageParser {

    /**
     * RemoteMessage2
     * Model for the parser to store the message content.
     */
    public static class RemoteMessage2 {
        /**
         * parseMessage never assigns MSG_NONE; it only sets MSG_CHAT or MSG_MEET.
         */
        public enum MessageType {
            MSG_NONE, MSG_CHAT, MSG_MEET,
        }
        /**
         * Defaults to the empty string, which parseMessage treats like any unlisted category and
         * rejects.
         */
        @SerializedName("category")
        public String category = "";
        @SerializedName("binder_id")
        public String binderId;

        @SerializedName("feed_id")
        public String feedId;

        @SerializedName("meet_id")
        public String meetId;

        public String getFeedId() {
            return feedId;
        }

        public String getMeetId() {
            return meetId;
        }

        public String getBinderId() {
            return binderId;
        }

        /**
         * Read by handleRemoteNotification to choose between opening a chat and showing a meet's
         * date.
         */
        public MessageType type;
        public MessageType getType() {
            return type;
        }

        public void setType(MessageType type) {
            this.type = type;
        }

        public static String getCategory(RemoteMessage2 message) {
            return message.category;
        }
    }

    /**
     * Parse the message and set its type according to its category.
     *
     * @param msg the original message
     * @return the parsed message, or null if it is not supported
     */
    public RemoteMessage2 parseMessage(String msg) {
        // Returns null before any parsing when the SDK is not linked or the text is empty.
        if (!ChatClient.isLinked()) {
            return null;
        }

        if (StringUtils2.isEmpty(msg)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            // Throws JsonSyntaxException for malformed text, which is caught below and turned into
            // null.
            RemoteMessage2 message = gson.fromJson(msg, RemoteMessage2.class);
            // A switch on strings compares with equals, so matching is exact and case-sensitive:
            // "Message" falls to default.
            switch (RemoteMessage2.getCategory(message)) {
                case "badge":
                case "customer_ping_message":
                    // Badge and customer ping notifications are recognized but produce null, just
                    // like unknown categories.
                    return null;
                case "message":
                case "voice_message":
                case "add_file":
                case "add_file_comment":
                case "document_add":
                case "document_comment":
                case "add_image":
                case "add_video":
                case "annotate":
                case "signature_action_required":
                case "signature_completed":
                case "signature_declined":
                case "trans_assigned":
                case "trans_confirmed":
                case "trans_declined":
                case "trans_deleted":
                case "trans_executed":
                case "trans_expired":
                case "trans_failed":
                case "trans_proposal":
                case "trans_received":
                case "trans_rejected":
                case "todo_add":
                case "todo_assigned":
                case "todo_attachment_add":
                case "todo_comment":
                case "todo_complete":
                case "todo_due":
                case "todo_remind":
                case "todo_reopen":
                case "todo_update":
                case "ooo_message":
                case "sys_rm_change":
                    message.setType(RemoteMessage2.MessageType.MSG_CHAT);
                    break;
                case "meet_invite":
                case "sch_meet_accept":
                case "sch_meet_cancel":
                case "sch_meet_invite":
                case "sch_meet_reject":
                case "sch_meet_update":
                    // Meeting invitations and scheduled-meet changes go to the meet branch, which
                    // uses meet_id.
                    message.setType(RemoteMessage2.MessageType.MSG_MEET);
                    break;
                default:
                    return null;
            }
            return message;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
