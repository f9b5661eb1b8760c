/*
 * Declares MeetSession2, the handler EmployeeAdapter hands its cards' chat, call and schedule taps
 * to (an employee's unique id and name; one id in a list). No file of the tree implements it, so
 * its actions are declared as its caller uses them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import java.util.ArrayList;
import java.util.List;

public abstract class MeetSession2 {

    public abstract void openChat(String uniqueId, String firstName);

    public abstract void openChat(String uniqueId, String firstName, String lastName);

    public abstract void makeCall(List<String> uniqueIds);

    public abstract void scheduleMeet(ArrayList<String> uniqueIds);
}
