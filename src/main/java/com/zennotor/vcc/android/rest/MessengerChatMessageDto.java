/*
 * Carries one chat message text, the id of its messenger and the absolute time stamped on it.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class MessengerChatMessageDto {

    /**
     * Date is mutable and the setter keeps the caller's instance, so changing that Date later also
     * changes this message's time.
     */
    private Date AbsoluteTime;
    private String MessengerId;
    private String Text;

    public Date getAbsoluteTime() {
        return AbsoluteTime;
    }

    public String getMessengerId() {
        return MessengerId;
    }

    public String getText() {
        return Text;
    }

    public void setAbsoluteTime(final Date value) {
        AbsoluteTime = value;
    }

    public void setMessengerId(final String value) {
        MessengerId = value;
    }

    public void setText(final String value) {
        Text = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MessengerChatMessageDto: [");
        sb.append("MessengerId: ").append(MessengerId).append(", ");
        sb.append("Text: ").append(Text).append(", ");
        // Uses Date.toString, which renders the time in the JVM default time zone.
        sb.append("AbsoluteTime: ").append(AbsoluteTime).append(']');
        return sb.toString();
    }
}
