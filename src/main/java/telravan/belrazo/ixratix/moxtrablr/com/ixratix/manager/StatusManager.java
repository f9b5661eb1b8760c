/*
 * Wraps available-status storage: saveAvailableStatuses writes a list through SyncWriter, and
 * getStatuses and getLastStatuses read two maps through AvailableStatusDao and keep each in a
 * public field. Every method catches exceptions, prints the stack trace and reports failure
 * through its return value instead of throwing. release forwards to the DAO's release and skips
 * the call if statusApi is null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager;

import java.util.Hashtable;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.AvailableStatusDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SyncWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.AvailableStatus;

public class StatusManager {
    public Hashtable<String, String> statuses;
    public Hashtable<String, String> lastStatuses;
    public SyncWriter database = new SyncWriter();
    public AvailableStatusDao statusApi = new AvailableStatusDao();

    /**
     * Returns R0000 when insertAvailableStatuses completes and R0001 if it throws.
     */
    public int saveAvailableStatuses(List<AvailableStatus> statuses) {
    try {
        database.insertAvailableStatuses(statuses);
    } catch (Exception e) {
        e.printStackTrace();
        return ReturnCode.R0001;
    }
    return ReturnCode.R0000;
}

    public Hashtable<String, String> getStatuses() {
        try {
            // The empty table survives only if the DAO call throws, so the caller then gets an
            // empty map instead of null or the previous result.
            statuses = new Hashtable<String, String>();
            statuses = statusApi.getLocalizedAvailableStatuses();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statuses;
    }

    public Hashtable<String, String> getLastStatuses() {
        try {
            // Same pattern as getStatuses but reads through getAvailableStatuses, so a failure
            // also yields an empty table.
            lastStatuses = new Hashtable<String, String>();
            lastStatuses = statusApi.getAvailableStatuses();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastStatuses;
    }
    
    public void release() {
        if (statusApi != null) { statusApi.release(); }
    }

}
