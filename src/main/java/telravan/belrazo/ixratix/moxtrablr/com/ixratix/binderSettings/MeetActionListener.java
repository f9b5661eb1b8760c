/*
 * What the meetings calendar's child pages ask of it: to accept or decline a meet (CalendarFragment
 * implements it and hands the request to the meet repo). Declared nowhere in the tree; written from
 * that implementation.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

public interface MeetActionListener {

    void acceptMeet(String meetId, String status);

    void declineMeet(String meetId, String status);
}
