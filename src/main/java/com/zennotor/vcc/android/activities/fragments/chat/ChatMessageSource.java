/*
 * Enumerates the kinds of rows a chat can show and turns server role values into the kinds that
 * BaseChatMessage uses.
 */
package com.zennotor.vcc.android.activities.fragments.chat;

import com.zennotor.vcc.android.rest.ChatHistoryItemRole;
import com.zennotor.vcc.android.rest.PartyRole;

public enum ChatMessageSource
{
    SystemWarning,
    SystemInformation,
    Consultant,
    Client,
    Loading,
    Introduction,
    ConsultantAttachment,
    Date,
    LinkPreview,
    ConnectionChange,
    Reconnecting,
    Disclaimer,
    OutOfWorkingHours,
    ClientGhost,
    ChatSurvey,
    SurveyInfo,
    ClientInactivity,
    ClientAttachment,
    DateSeparator,
    AgentOccupancy, UnreadMessages, RichContent;

    public static ChatMessageSource parse(PartyRole partyRole)
    {
        // Client is the fallback, so any role other than Agent or Inquirer, including null, yields
        // Client.
        ChatMessageSource chatMessageSource = Client;

        if(partyRole == PartyRole.Agent || partyRole == PartyRole.Inquirer)
        {
            chatMessageSource = Consultant;
        }

        return chatMessageSource;
    }

    public static ChatMessageSource parse(ChatHistoryItemRole chatHistoryItemRole)
    {
        // Switching on a null role throws NullPointerException. Every role other than Customer and
        // SystemInformation falls to the default and becomes Consultant.
        switch(chatHistoryItemRole)
        {
            default:
                return Consultant;
            case Customer:
                return Client;
            case SystemInformation:
                return SystemInformation;
        }
    }
}
