/*
 * Event holding one command message string that cannot change after construction; toString embeds
 * the message and prints null when none was given.
 */
package com.zennotor.vcc.android.events.coba;

public class ChatHeadServiceEvent {

    private final String commandMessage;

    public ChatHeadServiceEvent(String commandMessage) {
        this.commandMessage = commandMessage;
    }

    public String getCommandMessage() {
        return commandMessage;
    }

    @Override
    public String toString() {
        return "ChatHeadServiceEvent[commandMessage:" + commandMessage + "]";
    }

}
