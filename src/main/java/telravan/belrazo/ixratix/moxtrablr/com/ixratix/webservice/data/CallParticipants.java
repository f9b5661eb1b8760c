/*
 * One entry of a scheduled call's Participants list (CallStatusModel), filled by Gson. Declared
 * nowhere in the tree; no caller reads a member of it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class CallParticipants {
}
