/*
 * Groups the string parameters attached to an interaction: a trigger message and value, a subject,
 * a workgroup and an entry document identifier. All five are optional strings with no validation
 * or defaults, so consumers must handle null. toString prints them in an order that differs from
 * the declaration order, starting with the trigger fields.
 */
package com.zennotor.vcc.android.rest;

public class InteractionParameters {
    private String EntryDocumentId;
    private String SubjectId;
    /**
     * TriggerMessage and TriggerValue are independent fields, and nothing here requires them to be
     * set together.
     */
    private String TriggerMessage;
    private String TriggerValue;
    private String Workgroup;

    public String getEntryDocumentId() {
        return EntryDocumentId;
    }

    public String getSubjectId() {
        return SubjectId;
    }

    public String getTriggerMessage() {
        return TriggerMessage;
    }

    public String getTriggerValue() {
        return TriggerValue;
    }

    public String getWorkgroup() {
        return Workgroup;
    }

    public void setEntryDocumentId(String EntryDocumentId) {
        this.EntryDocumentId = EntryDocumentId;
    }

    public void setSubjectId(String SubjectId) {
        this.SubjectId = SubjectId;
    }

    public void setTriggerMessage(String TriggerMessage) {
        this.TriggerMessage = TriggerMessage;
    }

    public void setTriggerValue(String TriggerValue) {
        this.TriggerValue = TriggerValue;
    }

    public void setWorkgroup(String Workgroup) {
        this.Workgroup = Workgroup;
    }

    @Override
    public String toString() {
        return "InteractionParameters: [" +
                "TriggerMessage: " + TriggerMessage + ", " +
                "TriggerValue: " + TriggerValue + ", " +
                "SubjectId: " + SubjectId + ", " +
                "Workgroup: " + Workgroup + ", " +
                "EntryDocumentId: " + EntryDocumentId + "]";

    }
}
