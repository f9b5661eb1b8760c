/*
 * Checks a chat's member list for a customer and, if it finds one, tags the chat before it is
 * opened. Each member's unique id is looked up through DataManager, and the first role named
 * exactly "Customer" ends the scan. Tagging then hands off to TagSetCallback, which reads back the
 * activity and ChatDetail kept here.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.text.TextUtils;
import android.widget.Toast;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.HashMap;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public class CustomerTagCallback implements ApiCallback<List<ChatMember>> {
    public final MEPChatActivity activity;
    public final ChatDetail chatDetail;

    public CustomerTagCallback(MEPChatActivity activity, ChatDetail chatDetail) {
        this.activity = activity;
        this.chatDetail = chatDetail;
    }

    @Override
    public void onCompleted(List<ChatMember> chatMembers) {
        // A null list skips both the scan and the tagging.
        if (chatMembers != null) {
            boolean isCustomer = false;
            DataManager dm = new DataManager();
            for (ChatMember cm : chatMembers) {
                // Null members and members with an empty id are skipped, so they never count as
                // customers.
                if (cm != null && !TextUtils.isEmpty(cm.getUniqueId())) {
                    EmployeeModel employee = dm.findEmployee(cm.getUniqueId());
                    String roleName = employee != null ? employee.getRole_name() : null;
                    // A member with no employee record gives a null role name. TextUtils.equals is
                    // case-sensitive and accepts null, so a null role name simply fails the match.
                    if (TextUtils.equals(roleName, "Customer")) {
                        isCustomer = true;
                        break;
                    }
                }
            }
            if (isCustomer) {
                // The tag map built here goes to setTags, whose result TagSetCallback receives.
                HashMap ch = MapsKt.hashMapOf(TuplesKt.to("CustomerBinder", "yes"));
                chatDetail.setTags(ch, new TagSetCallback(this));
            } else {
                this.activity.openCurrentChat();
            }
        } else {
            this.activity.openCurrentChat();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error the user sees a short toast, and the chat still opens.
        Toast.makeText(this.activity, R.string.ping_failed, Toast.LENGTH_SHORT).show();
        this.activity.openCurrentChat();
    }
}
