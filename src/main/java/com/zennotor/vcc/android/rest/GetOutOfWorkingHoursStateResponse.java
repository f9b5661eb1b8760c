/*
 * Gathers the availability of the chat, audio and video channels, a message for an unavailable
 * channel, working-hours texts keyed by InteractionType and a remaining chat time in seconds. Each
 * field has a plain getter and setter that store and return the given value or reference, so the
 * map passed to the setter is the same one callers later read and change. Nothing in this code
 * ties the flags to the map or to the timer, so each must be checked on its own.
 */
package com.zennotor.vcc.android.rest;

import java.util.HashMap;

public class GetOutOfWorkingHoursStateResponse 
{
   private String ChannelUnavailableMessage;

   /**
    * HashMap.get returns null for a type with no entry, and the getter itself returns null before
    * setChannelWorkingHoursMessages runs.
    */
   private HashMap<InteractionType, String> ChannelWorkingHoursMessages;

   /**
    * This is a boxed Integer, so unlike the boolean flags it can be null, and unboxing it into an
    * int while it is null throws NullPointerException.
    */
   private Integer ChatRemainingWorkingTimeInSeconds;

   /**
    * The primitive flags read false until they are set, so a response that was never filled in
    * shows every channel as unavailable.
    */
   private boolean IsAudioChannelAvailable;

   private boolean IsChatChannelAvailable;

   private boolean IsVideoChannelAvailable;

   public String getChannelUnavailableMessage()
   {
      return ChannelUnavailableMessage;
   }

   public HashMap<InteractionType, String> getChannelWorkingHoursMessages()
   {
      return ChannelWorkingHoursMessages;
   }

   public Integer getChatRemainingWorkingTimeInSeconds()
   {
      return ChatRemainingWorkingTimeInSeconds;
   }

   public boolean getIsAudioChannelAvailable()
   {
      return IsAudioChannelAvailable;
   }

   public boolean getIsChatChannelAvailable()
   {
      return IsChatChannelAvailable;
   }

   public boolean getIsVideoChannelAvailable()
   {
      return IsVideoChannelAvailable;
   }

   public void setChannelUnavailableMessage(String ChannelUnavailableMessage)
   {
      this.ChannelUnavailableMessage = ChannelUnavailableMessage;
   }

   public void setChannelWorkingHoursMessages(HashMap<InteractionType, String> ChannelWorkingHoursMessages)
   {
      this.ChannelWorkingHoursMessages = ChannelWorkingHoursMessages;
   }

   public void setChatRemainingWorkingTimeInSeconds(Integer ChatRemainingWorkingTimeInSeconds)
   {
      this.ChatRemainingWorkingTimeInSeconds = ChatRemainingWorkingTimeInSeconds;
   }

   public void setIsAudioChannelAvailable(boolean IsAudioChannelAvailable)
   {
      this.IsAudioChannelAvailable = IsAudioChannelAvailable;
   }

   public void setIsChatChannelAvailable(boolean IsChatChannelAvailable)
   {
      this.IsChatChannelAvailable = IsChatChannelAvailable;
   }

   public void setIsVideoChannelAvailable(boolean IsVideoChannelAvailable)
   {
      this.IsVideoChannelAvailable = IsVideoChannelAvailable;
   }
   @Override
   public String toString()
   {
      // HashMap.toString prints entries in no fixed order, so two logs of equal maps may differ.
      return "GetOutOfWorkingHoursStateResponse: [IsChatChannelAvailable: " + IsChatChannelAvailable+ ", IsAudioChannelAvailable: " + IsAudioChannelAvailable+ ", IsVideoChannelAvailable: " + IsVideoChannelAvailable+ ", ChannelUnavailableMessage: " + ChannelUnavailableMessage+ ", ChatRemainingWorkingTimeInSeconds: " + ChatRemainingWorkingTimeInSeconds+ ", ChannelWorkingHoursMessages: " + ChannelWorkingHoursMessages+ "]";
   }

}
