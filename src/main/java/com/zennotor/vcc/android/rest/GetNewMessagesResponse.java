/*
 * Holds a ChatHistoryItemDto array as NewestItems, passed in and out by reference.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class GetNewMessagesResponse 
{
   private ChatHistoryItemDto[] NewestItems;

   public ChatHistoryItemDto[] getNewestItems()
   {
      return NewestItems;
   }

   public void setNewestItems(ChatHistoryItemDto[] NewestItems)
   {
      this.NewestItems = NewestItems;
   }
   @Override
   public String toString()
   {
      // A null array prints as null, and an empty one prints as [].
      return "GetNewMessagesResponse: [NewestItems: " + Arrays.toString(NewestItems)+ "]";
   }

}
