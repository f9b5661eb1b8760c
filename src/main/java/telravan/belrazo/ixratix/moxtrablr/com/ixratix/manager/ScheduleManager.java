/*
 * Coordinates scheduled-meeting data: reads and deletions go through ScheduleMeetDao, and saving
 * meets and scheduled meetings goes through SyncWriter. getSchedules keeps its result in
 * scheduleList, while the other methods return fresh values. Integer results use the ReturnCode
 * constants, and a DAO deletion counts as R0000 only when it returns 0. scheduleMap is
 * initialized, but none of these methods read or write it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager;

import com.belrazo.sdk.meet.model.Meet;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.ScheduleMeetDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SyncWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

public class ScheduleManager {

    public List<ScheduleMeetModel> scheduleList;
    public Hashtable<String, List<ScheduleMeetModel>> scheduleMap = new Hashtable<String, List<ScheduleMeetModel>>();
    public ScheduleMeetDao scheduleStore = new ScheduleMeetDao();
    public SyncWriter database = new SyncWriter();

    public ScheduleManager() {
        scheduleList = new ArrayList<ScheduleMeetModel>();
    }

    /**
     * On exception the previous scheduleList is returned, which is an empty list before the first
     * successful call.
     */
    public List<ScheduleMeetModel> getSchedules(String selectedDate) {
        try {
            scheduleList = scheduleStore.getMeetsOnDate(selectedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheduleList;
    }

    /**
     * Returns whatever getCalendarId gives for the date, or 0 if it throws.
     */
    public int getScheduleCount(String selectedDate) {
        int result = 0;
        try {
            result = scheduleStore.getCalendarId(selectedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * deleteMeet must return exactly 0 for R0000; any other value or an exception gives R0001. For
     * example, a return of 1 falls out of the if and yields R0001.
     */
    public int cancelSchedule(String mSessionKey) {
        try {
            int result = scheduleStore.deleteMeet(mSessionKey);
            if (result == 0) {
                return ReturnCode.R0000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ReturnCode.R0001;
    }

    /**
     * Returns null when the lookup throws or when getMeetBySessionKey itself returns null.
     */
    public ScheduleMeetModel getSchedule(String sessionKey) {
        ScheduleMeetModel schedule = null;
        try {
            schedule = scheduleStore.getMeetBySessionKey(sessionKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return schedule;
    }

    /**
     * Returns R0001 when insertMeets throws, otherwise R0000.
     */
    public int saveMeets(List<Meet> meetList) {
        try {
            database.insertMeets(meetList);
        } catch (Exception e) {
            e.printStackTrace();
            return ReturnCode.R0001;
        }
        return ReturnCode.R0000;
    }

    /**
     * Returns the code deleteTimelineByBinder reports (R0001 when its delete failed), or R0001 if
     * it throws.
     */
    public int removeSchedule(String schedule) {
        try {
            return scheduleStore.deleteTimelineByBinder(schedule);
        } catch (Exception e) {
            e.printStackTrace();
            return ReturnCode.R0001;
        }
    }

    public int saveSchedule(ScheduleMeetInfo.Data data, int teamId, boolean belrazo) {
        try {
            database.saveScheduledMeet(data, teamId, belrazo);
        } catch (Exception e) {
            e.printStackTrace();
            return ReturnCode.R0001;
        }
        return ReturnCode.R0000;
    }

    /**
     * Calls removeUser for the session and user and maps a 0 result to R0000; any other value or
     * an exception gives R0001.
     */
    public int rescheduleMeet(String sessionKey, String userId) {
        try {
            int result = scheduleStore.removeUser(sessionKey, userId);
            if (result == 0) { return ReturnCode.R0000; }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ReturnCode.R0001;
    }


    }
