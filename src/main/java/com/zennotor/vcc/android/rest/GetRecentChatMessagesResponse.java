/*
 * Holds a ChatHistoryItemDto array named ChatHistoryItems, stored and returned by reference.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class GetRecentChatMessagesResponse 
{
   private ChatHistoryItemDto[] ChatHistoryItems;

   public ChatHistoryItemDto[] getChatHistoryItems()
   {
      return ChatHistoryItems;
   }

   public void setChatHistoryItems(ChatHistoryItemDto[] ChatHistoryItems)
   {
      this.ChatHistoryItems = ChatHistoryItems;
   }
   @Override
   public String toString()
   {
      // Arrays.toString prints each item's toString in array order, or null when the array is
      // unset.
      return "GetRecentChatMessagesResponse: [ChatHistoryItems: " + Arrays.toString(ChatHistoryItems)+ "]";
   }

}
