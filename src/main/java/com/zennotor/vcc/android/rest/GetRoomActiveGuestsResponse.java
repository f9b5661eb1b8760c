/*
 * Wraps a RoomActiveGuest array that the setter and the getter store and return by reference.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class GetRoomActiveGuestsResponse 
{
   private RoomActiveGuest[] RoomActiveGuests;

   public RoomActiveGuest[] getRoomActiveGuests()
   {
      return RoomActiveGuests;
   }

   public void setRoomActiveGuests(RoomActiveGuest[] RoomActiveGuests)
   {
      this.RoomActiveGuests = RoomActiveGuests;
   }
   @Override
   public String toString()
   {
      // Each guest is printed through its own toString; an empty array prints [] and a null one
      // prints null.
      return "GetRoomActiveGuestsResponse: [RoomActiveGuests: " + Arrays.toString(RoomActiveGuests)+ "]";
   }

}
