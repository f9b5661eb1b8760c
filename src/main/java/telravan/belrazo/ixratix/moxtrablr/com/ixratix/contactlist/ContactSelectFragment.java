/*
 * A ContactListFragment variant for picking customers. Loads go through presenter.loadEmployees,
 * which reads group employees. Filtering treats the list as customers, with no role restriction
 * and with filterProject as the allowed ids. Its mode flags come from PreferenceManager settings.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public class ContactSelectFragment extends ContactListFragment {

    public static final String TAG = "f";

    /**
     * Puts the flags and ids into the arguments bundle and sets the host directly on the instance;
     * selectIds may be null.
     */
    public static ContactSelectFragment newInstance(boolean isSelectContact, ArrayList<String> selectIds, SelectionHost host, boolean mNeedAvailable, boolean isBinder, boolean isUpdate) {
        Bundle args = new Bundle();
        args.putBoolean("isSelectContact", isSelectContact);
        args.putStringArrayList("selectIds", selectIds);
        args.putBoolean("mNeedAvailable", mNeedAvailable);
        args.putBoolean("isBinder", isBinder);
        args.putBoolean("isUpdate", isUpdate);
        ContactSelectFragment fragment = new ContactSelectFragment();
        fragment.setHost(host);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setProgressVisible(String query, boolean progress) {
        // needAvailable is passed as is_available, and the presenter ignores the query.
        if (presenter != null)
            presenter.loadEmployees(query, progress, needAvailable);
    }


    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isNeedAvailable() {
        return PreferenceManager.getACLFUN20(getContext());
    }

    @Override
    public boolean isBinderMode() {
        return PreferenceManager.getACLFUN19(getContext());
    }

    @Override
    public void onBinderAction(String query, String filterRole, List<String> filterProject, Bundle bundle) {
        // filterRole is ignored. filterProject becomes allowedIds: null keeps everyone, while an
        // empty list yields no results.
        if (presenter != null)
            presenter.filterEmployees(employees, query, true, needAvailable, "All", filterProject, bundle);
    }

    @Override
    public boolean isUpdateMode() {
        // Inverted: when ACL-FUN-64 is set, update mode is off.
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-64")) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isMeetMode() {
        // Inverted in the same way for ACL-FUN-62.
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-62")) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isChatMode() {
        return PreferenceManager.getACLFUN21(getContext());
    }
}
