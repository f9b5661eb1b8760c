/*
 * What the schedule and edit meeting screens collect before they hand it to their presenters:
 * topic, agenda, start and end, recurrence rule, auto recording and whether to add the meeting to
 * the device calendar; declared nowhere in the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import java.util.Date;

public class MeetInfo {

    private String topic;
    private String agenda;
    private Date startTime;
    private Date endTime;
    private String rRule;
    private boolean autoRecord;
    private boolean addToCalendar;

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

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getRRule() {
        return rRule;
    }

    public void setRRule(String rRule) {
        this.rRule = rRule;
    }

    public boolean isAutoRecord() {
        return autoRecord;
    }

    public void setAutoRecord(boolean autoRecord) {
        this.autoRecord = autoRecord;
    }

    public boolean isAddToCalendar() {
        return addToCalendar;
    }

    public void setAddToCalendar(boolean addToCalendar) {
        this.addToCalendar = addToCalendar;
    }
}
