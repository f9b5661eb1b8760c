/*
 * Describes a callback message: an id, the sender's public id, a sequence number, an action name,
 * and an argument kept as a string. The class only stores and prints these values. It never parses
 * SerializedArgument and never checks SequenceNo ordering.
 */
package com.zennotor.vcc.android.rest;

public class CallbackDTO {
    private String ActionName;
    private String Id;
    private String SenderPublicId;
    /**
     * Boxed Long, so it may be null. Comparing or unboxing it without a null check would throw a
     * NullPointerException.
     */
    private Long SequenceNo;
    /**
     * Stored and returned exactly as given; nothing here deserializes it or checks that it matches
     * ActionName.
     */
    private String SerializedArgument;

    public CallbackDTO() {
    }

    public String getActionName() {
        return this.ActionName;
    }

    public String getId() {
        return this.Id;
    }

    public String getSenderPublicId() {
        return this.SenderPublicId;
    }

    public Long getSequenceNo() {
        return this.SequenceNo;
    }

    public String getSerializedArgument() {
        return this.SerializedArgument;
    }

    public void setActionName(String ActionName) {
        this.ActionName = ActionName;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setSenderPublicId(String SenderPublicId) {
        this.SenderPublicId = SenderPublicId;
    }

    public void setSequenceNo(Long SequenceNo) {
        this.SequenceNo = SequenceNo;
    }

    public void setSerializedArgument(String SerializedArgument) {
        this.SerializedArgument = SerializedArgument;
    }

    @Override
    public String toString() {
        // The whole serialized argument is included, so the output grows with the argument.
        return "CallbackDTO: [Id: " + this.Id + ", SenderPublicId: " + this.SenderPublicId + ", SequenceNo: " + this.SequenceNo + ", ActionName: " + this.ActionName + ", SerializedArgument: " + this.SerializedArgument + "]";
    }
}
