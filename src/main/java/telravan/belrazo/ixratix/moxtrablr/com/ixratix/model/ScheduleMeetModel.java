/*
 * A scheduled meet as the local store keeps it (SCHEDULE_MEETS), with its invitees and
 * participants. Declared nowhere in the tree; written from ScheduleMeetDao, which fills it, and
 * its readers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import java.util.List;

public class ScheduleMeetModel {

    private String topic;
    private String agenda;
    private String session_key;
    private String binder_id;
    private String status;
    private String starts;
    private String ends;
    private String scheduled_starts;
    private String scheduled_ends;
    private List<InvitiesModel> invitiesModels;
    private List<ParticipantsModel> participants;
    private Integer total_participants;
    private Integer total_invitees;
    private Long calendarid;
    private String playUrl;
    // The list row's kind in ScheduleMeetAdapter: 2 a meet (every row the store reads), 0 a title, 1 an empty line.
    private int type = 2;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getBinder_id() {
        return binder_id;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStarts() {
        return starts;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public String getEnds() {
        return ends;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public String getScheduled_starts() {
        return scheduled_starts;
    }

    public void setScheduled_starts(String scheduled_starts) {
        this.scheduled_starts = scheduled_starts;
    }

    public String getScheduled_ends() {
        return scheduled_ends;
    }

    public void setScheduled_ends(String scheduled_ends) {
        this.scheduled_ends = scheduled_ends;
    }

    public List<InvitiesModel> getInvitiesModels() {
        return invitiesModels;
    }

    public void setInvitiesModels(List<InvitiesModel> invitiesModels) {
        this.invitiesModels = invitiesModels;
    }

    public List<ParticipantsModel> getParticipants() {
        return participants;
    }

    public void setParticipants(List<ParticipantsModel> participants) {
        this.participants = participants;
    }

    public Integer getTotal_participants() {
        return total_participants;
    }

    public void setTotal_participants(Integer total_participants) {
        this.total_participants = total_participants;
    }

    public Integer getTotal_invitees() {
        return total_invitees;
    }

    public void setTotal_invitees(Integer total_invitees) {
        this.total_invitees = total_invitees;
    }

    public Long getCalendarid() {
        return calendarid;
    }

    public void setCalendarid(Long calendarid) {
        this.calendarid = calendarid;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getType() {
        return type;
    }
}
