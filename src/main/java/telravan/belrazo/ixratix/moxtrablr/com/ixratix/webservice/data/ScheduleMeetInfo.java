/*
 * Holds a meeting-detail reply: a code string and a Data object with agenda, times, status,
 * session key, and lists of invitees and participants, each read from the key in its
 * @SerializedName. Data is an inner class, not static, so building one in code needs an enclosing
 * ScheduleMeetInfo, written as info.new Data(). Start and end appear twice, as starts/ends and as
 * scheduled_starts/scheduled_ends, in separate fields from separate keys, and nothing here
 * reconciles them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Meets;

public class ScheduleMeetInfo {
    @SerializedName("code")
    public String code;
    @SerializedName("data")
    public Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setData(final Data data) {
        this.data = data;
    }


    /**
     * All fields are public as well as having accessors, so callers can read or replace values
     * without the setters, and no accessor validates anything.
     */
    public class Data {

        @SerializedName("agenda")
        public String agenda;

        @SerializedName("binder_id")
        public String binder_id;

        @SerializedName("ends")
        public String ends;
        /**
         * An instance made through its constructor starts with an empty ArrayList, so getInvitees
         * returns a list rather than null unless setInvitees is given null.
         */
        @SerializedName("invitees")
        public List<Meets.Invitees> invitees = new ArrayList<>();

        /**
         * The JSON key is "Participants" with a capital P. Gson matches keys by exact name, so a
         * reply using a lowercase participants key would not fill this list.
         */
        @SerializedName("Participants")
        public List<Participants> participants = new ArrayList<>();
        @SerializedName("scheduled_ends")
        public String scheduled_ends;
        @SerializedName("scheduled_starts")
        public String scheduled_starts;
        @SerializedName("session_key")
        public String session_key;
        @SerializedName("starts")
        public String starts;
        @SerializedName("status")
        public String status;
        @SerializedName("topic")
        public String topic;
        /**
         * total_invitees and total_participants come from their own keys and are not derived from
         * the lists, so a count can differ from invitees.size() or participants.size(). Both are 0
         * when absent.
         */
        @SerializedName("total_invitees")
        public int total_invitees;
        @SerializedName("total_participants")
        public int total_participants;

        public String getAgenda() {
            return agenda;
        }

        public String getBinder_id() {
            return binder_id;
        }

        public String getEnds() {
            return ends;
        }

        public List<Meets.Invitees> getInvitees() {
            return invitees;
        }

        public List<Participants> getParticipants() {
            return participants;
        }

        public String getScheduled_ends() {
            return scheduled_ends;
        }

        public String getScheduled_starts() {
            return scheduled_starts;
        }

        public String getSession_key() {
            return session_key;
        }

        public String getStarts() {
            return starts;
        }

        public String getStatus() {
            return status;
        }

        public String getTopic() {
            return topic;
        }

        public int getTotal_invitees() {
            return total_invitees;
        }

        public int getTotal_participants() {
            return total_participants;
        }

        public void setAgenda(final String agenda) {
            this.agenda = agenda;
        }

        public void setBinder_id(final String binder_id) {
            this.binder_id = binder_id;
        }

        public void setEnds(final String ends) {
            this.ends = ends;
        }

        public void setInvitees(final List<Meets.Invitees> invitees) {
            this.invitees = invitees;
        }

        public void setParticipants(final List<Participants> participants) {
            this.participants = participants;
        }

        public void setScheduled_ends(final String scheduled_ends) {
            this.scheduled_ends = scheduled_ends;
        }

        public void setScheduled_starts(final String scheduled_starts) {
            this.scheduled_starts = scheduled_starts;
        }

        public void setSession_key(final String session_key) {
            this.session_key = session_key;
        }

        public void setStarts(final String starts) {
            this.starts = starts;
        }

        public void setStatus(final String status) {
            this.status = status;
        }

        public void setTopic(final String topic) {
            this.topic = topic;
        }

        public void setTotal_invitees(final int total_invitees) {
            this.total_invitees = total_invitees;
        }

        public void setTotal_participants(final int total_participants) {
            this.total_participants = total_participants;
        }
    }
}
