/*
 * Receives the member list that tagCustomerBinder requested for a new chat and looks up each
 * member's local employee record. If any member has the role name exactly "Customer", it sets the
 * tag CustomerBinder=yes on the chat through TagCallback. It keeps the fragment and ChatDetail so
 * that each outcome ends in fragment.cleanupDetail; TagCallback reads both fields too.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.text.TextUtils;
import android.widget.Toast;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.HashMap;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;

class ChatMembersCallback implements ApiCallback<List<ChatMember>> {
    /**
     * Package-private so that TagCallback can reach the detail and the fragment to release it.
     */
    final ChatDetail detail;
    final AddBinderFragment fragment;

    ChatMembersCallback(AddBinderFragment fragment,
                        ChatDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onCompleted(List<ChatMember> chatMembers) {
        if (chatMembers != null) {
            boolean isCustomerBinder = false;
            DataManager customer = new DataManager();
            // The scan stops at the first customer found; null members and members without a
            // unique id are skipped.
            for (ChatMember member : chatMembers) {
                if (null != member && !TextUtils.isEmpty(member.getUniqueId())) {
                    // This match is case-sensitive and uses getRole_name, unlike the
                    // case-insensitive getRole checks in AddBinderFragment.
                    if (TextUtils.equals(customer.findEmployee(member.getUniqueId()).getRole_name(), "Customer")) {
                        isCustomerBinder = true;
                        break;
                    }
                }
            }
            if (isCustomerBinder) {
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("CustomerBinder", "yes");

                detail.setTags(map, new TagCallback(this));
            } else {
                fragment.cleanupDetail(detail);
            }
        } else {
            fragment.cleanupDetail(detail);
        }
    }

    @Override
    public void onError(int i, String s) {
        // A failed member fetch shows the ping_failed toast and releases the detail without
        // tagging.
        Toast.makeText(fragment.getContext(), R.string.ping_failed, Toast.LENGTH_SHORT).show();
        fragment.cleanupDetail(detail);
    }
}
