/*
 * Holds one meeting as parsed from JSON by Gson, with agenda, topic, status, start and end
 * strings, a calendar id, an invitee list, a participant list and two totals. Invitees is an inner
 * class that holds each invitee's email, id, name, status, unique id and host flag. The list
 * getters return the stored lists themselves, so changes made through them change this Meets. The
 * totals are separate fields, filled from their own keys and never counted from the lists.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Participants;

public class Meets {

    @SerializedName("agenda")
   public String agenda;
    
    @SerializedName("binder_id")
    public String binder_id;

    /**
     * Primitive int, so it reads 0 when "calendar_id" is absent.
     */
    @SerializedName("calendar_id")
    public int calendar_id;
    
    /**
     * The starts, ends and scheduled times are kept as raw strings; nothing here parses or orders
     * them.
     */
    @SerializedName("ends")
    public String ends;
    
    /**
     * Has no initializer, so it stays null when the JSON has no "invitees" key.
     */
    @SerializedName("invitees")
  public ArrayList<Invitees> invitees;

    /**
     * Starts as an empty list because the no-arg constructor runs this initializer. When the key
     * is absent, that empty list remains, but setParticipants can replace it with anything,
     * including null.
     */
    @SerializedName("participants")
  public ArrayList<Participants> participants = new ArrayList<>();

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
     * Read from its own key and not tied to invitees.size(), so the two can differ.
     */
    @SerializedName("total_invitees")
    public int total_invitees;

    @SerializedName("total_participants")
    public int total_participants;

    /**
     * Declared empty; its only effect is that the field initializers run, which gives participants
     * its empty starting list.
     */
    public Meets() {


    }

    public String getAgenda() {
        return agenda;
    }

    public String getBinder_id() {
        return binder_id;
    }

    public int getCalendar_id() {
        return calendar_id;
    }

    public String getEnds() {
        return ends;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null.
     */
    public ArrayList<Invitees> getInvitees() {
        return invitees;
    }

    /**
     * Returns the live list, so adding to it changes this Meets.
     */
    public ArrayList<Participants> getParticipants() {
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

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public void setCalendar_id(int calendar_id) {
        this.calendar_id = calendar_id;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public void setInvitees(ArrayList<Invitees> invitees) {
        this.invitees = invitees;
    }

    public void setParticipants(ArrayList<Participants> participants) {
        this.participants = participants;
    }

    public void setScheduled_ends(String scheduled_ends) {
        this.scheduled_ends = scheduled_ends;
    }

    public void setScheduled_starts(String scheduled_starts) {
        this.scheduled_starts = scheduled_starts;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTotal_invitees(int total_invitees) {
        this.total_invitees = total_invitees;
    }

    public void setTotal_participants(int total_participants) {
        this.total_participants = total_participants;
    }

    /**
     * Being a non-static inner class, it can be created with new only through an existing Meets
     * instance.
     */
    public class Invitees {

        @SerializedName("email")
        public String email;

        /**
         * Primitive boolean, so a missing "host" key leaves false.
         */
        @SerializedName("host")
        public boolean host;

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("status")
        public String status;
        
        @SerializedName("unique_id")
        public String unique_id;

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public boolean isHost() {
            return host;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setHost(boolean host) {
            this.host = host;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

    }


}
