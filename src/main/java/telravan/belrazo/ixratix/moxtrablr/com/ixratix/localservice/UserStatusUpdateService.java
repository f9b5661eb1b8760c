/*
 * Sends a change of the signed-in user's availability status: MEPMeetActivity starts it with the
 * "user_status" (and, when restoring, "user_remarks") extras when a meeting sets the user Busy and
 * when it ends. The tree declares no status-update request; the one way a status change reaches the
 * server in it is the audit entry the status screens post (USER_AVAILABILITY_STATUS_UPDATED_NEW,
 * "Status:Available" in OutOfOfficeFragment), so this posts that entry for the new status.
 * Declared nowhere in the tree; written from its callers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public class UserStatusUpdateService extends IntentService {

    public UserStatusUpdateService() {
        super("UserStatusUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String status = intent == null ? null : intent.getStringExtra("user_status");
        if (TextUtils.isEmpty(status)) {
            return;
        }
        String body = AuditUtil.getAuditBody(null, null, "Status:" + status, null);
        AuditUtil.postLogAudit("USER_AVAILABILITY_STATUS_UPDATED_NEW", body);
    }
}
