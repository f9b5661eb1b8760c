/*
 * Signals that a party is typing in chat, carrying only the time of that notice.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class NotifyPartyIsTypingChatMessageDto {

    private Date AbsoluteTime;

    public Date getAbsoluteTime() {
        return AbsoluteTime;
    }

    /**
     * Stores the caller's Date instance itself, so later changes to that object show through here.
     */
    public void setAbsoluteTime(final Date value) {
        AbsoluteTime = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NotifyPartyIsTypingChatMessageDto: [");
        sb.append("AbsoluteTime: ").append(AbsoluteTime).append(']');
        return sb.toString();
    }
}
