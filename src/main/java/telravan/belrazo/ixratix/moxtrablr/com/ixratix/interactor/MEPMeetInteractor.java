/*
 * The telravan shell's meetings: open a meeting by its session key, and hear that a call has
 * ended; MEPMeetInteractorImpl implements it. Declared nowhere in the tree; written from the
 * implementation.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

public interface MEPMeetInteractor extends MEPInteractor {

    void onCallEnded(String calendarBookId);

    void showMeeting(String sessionKey);
}
