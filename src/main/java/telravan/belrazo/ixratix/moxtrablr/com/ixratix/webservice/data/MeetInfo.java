/*
 * A meet as the telravan shell's web service describes it (MeetInfoResponse): its invitees and
 * participants, each with unique id, status and whether it hosts (host "1"). Declared nowhere in
 * the tree; written from its callers (MEPChatActivity, CreateScheduleMeetFragment).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetInfo {

    @SerializedName("invitees")
    private List<InviteesBean> invitees;

    @SerializedName("participants")
    private List<ParticipantsBean> participants;

    public List<InviteesBean> getInvitees() {
        return invitees;
    }

    public List<ParticipantsBean> getParticipants() {
        return participants;
    }

    public static class InviteesBean {

        @SerializedName("unique_id")
        private String unique_id;

        @SerializedName("status")
        private String status;

        @SerializedName("host")
        private String host;

        public String getUnique_id() {
            return unique_id;
        }

        public String getStatus() {
            return status;
        }

        public String getHost() {
            return host;
        }

        public boolean isHost() {
            return "1".equals(host);
        }
    }

    public static class ParticipantsBean {

        @SerializedName("unique_id")
        private String unique_id;

        @SerializedName("status")
        private String status;

        @SerializedName("host")
        private String host;

        public String getUnique_id() {
            return unique_id;
        }

        public String getStatus() {
            return status;
        }

        public boolean isHost() {
            return "1".equals(host);
        }
    }
}
