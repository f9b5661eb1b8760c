/*
 * Holds one call's state as Gson reads it: its schedule, timing, recording and missed flags, and
 * the invitee and participant lists built from CallInvitees and CallParticipants. Every field is
 * public and also has a plain getter and setter, so it can be read or written either way with the
 * same result. No value is derived or checked, so counts, times and lists hold exactly what the
 * JSON held.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CallInvitees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CallParticipants;

public class CallStatusModel
{

    @SerializedName("agenda")
    public String agenda;
    @SerializedName("binder_id")
    public String  binder_id;
    /**
     * Times are kept as the raw strings from the payload and are never parsed, so comparing or
     * ordering them is left to callers; the same holds for starts, scheduled_starts and
     * scheduled_ends.
     */
    @SerializedName("ends")
    public String ends;
    /**
     * Primitive fields read false or 0 when their key is absent, so a missing value cannot be told
     * apart from an explicit false or 0.
     */
    @SerializedName("has_recording")
    public boolean has_recording;
    /**
     * Null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("invitees")
    public List<CallInvitees> invitees;
    @SerializedName("is_missed")
    public boolean is_missed;
    /**
     * A whole number of minutes taken as given; zero or negative values are not rejected.
     */
    @SerializedName("join_before_minutes")
    public int join_before_minutes;
    @SerializedName("missed_type")
    public String missed_type;
    /**
     * Null when the key is absent, and independent of total_participants, which the payload
     * reports separately.
     */
    @SerializedName("participants")
    public List<CallParticipants> participants;
    @SerializedName("record_multiple_video_channel")
    public boolean record_multiple_video_channel;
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
     * A count kept apart from the invitees list, and nothing here reconciles the two. For example,
     * total_invitees can be 5 while only 3 entries are listed.
     */
    @SerializedName("total_invitees")
    public int total_invitees;
    @SerializedName("total_participants")
    public int total_participants;

    public String getAgenda ()
    {
        return agenda;
    }

    public void setAgenda (String agenda)
    {
        this.agenda = agenda;
    }

    public String getBinder_id ()
    {
        return binder_id;
    }

    public void setBinder_id (String binderId)
    {
        this.binder_id = binderId;
    }

    public String getEnds ()
    {
        return ends;
    }

    public void setEnds (String ends)
    {
        this.ends = ends;
    }

    public boolean isHas_recording ()
    {
        return has_recording;
    }

    public void setHas_recording (boolean hasRecording)
    {
        this.has_recording = hasRecording;
    }

    public List<CallInvitees> getInvitees()
    {
        return invitees;
    }

    public void setInvitees(List<CallInvitees> invitees)
    {
        this.invitees = invitees;
    }

    /**
     * This accessor shares the field's name, unlike the is-prefixed form used by isHas_recording.
     */
    public boolean is_missed ()
    {
        return is_missed;
    }

    public void setIs_missed (boolean isMissed)
    {
        this.is_missed = isMissed;
    }

    public int getJoin_before_minutes ()
    {
        return join_before_minutes;
    }

    public void setJoin_before_minutes (int joinBeforeMinutes)
    {
        this.join_before_minutes = joinBeforeMinutes;
    }

    public String getMissed_type ()
    {
        return missed_type;
    }

    public void setMissed_type (String missedType)
    {
        this.missed_type = missedType;
    }

    public List<CallParticipants> getParticipants()
    {
        return participants;
    }

    public void setParticipants(List<CallParticipants> participants)
    {
        this.participants = participants;
    }

    public boolean isRecord_multiple_video_channel ()
    {
        return record_multiple_video_channel;
    }

    public void setRecord_multiple_video_channel (boolean recordMultipleVideoChannel)
    {
        this.record_multiple_video_channel = recordMultipleVideoChannel;
    }

    public String getScheduled_ends ()
    {
        return scheduled_ends;
    }

    public void setScheduled_ends (String scheduledEnds)
    {
        this.scheduled_ends = scheduledEnds;
    }

    public String getScheduled_starts ()
    {
        return scheduled_starts;
    }

    public void setScheduled_starts (String scheduledStarts)
    {
        this.scheduled_starts = scheduledStarts;
    }

    public String getSession_key ()
    {
        return session_key;
    }

    public void setSession_key (String sessionKey)
    {
        this.session_key = sessionKey;
    }

    public String getStarts ()
    {
        return starts;
    }

    public void setStarts (String starts)
    {
        this.starts = starts;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public String getTopic ()
    {
        return topic;
    }

    public void setTopic (String topic)
    {
        this.topic = topic;
    }

    public int getTotal_invitees ()
    {
        return total_invitees;
    }

    /**
     * Unlike the other setters here, its parameter keeps the field's name, so this. is needed to
     * reach the field.
     */
    public void setTotal_invitees (int total_invitees)
    {
        this.total_invitees = total_invitees;
    }

    public int getTotal_participants ()
    {
        return total_participants;
    }

    public void setTotal_participants (int totalParticipants)
    {
        this.total_participants = totalParticipants;
    }
}
