/*
 * Contract for building a Meet from the scheduling parameters held in a ScheduleMeetModel.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.schedule;

import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public interface MeetCreator {
    Meet createMeet(ScheduleMeetModel params);
}
