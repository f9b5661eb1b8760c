/*
 * A ContactListFragment variant for searching internal staff. Loads go through
 * presenter.loadAllEmployees, which reads status employees. Filtering treats the list as
 * non-customers, filtered by role, with no allowed-id restriction. Update and meet modes are
 * always off.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public class ContactSearchFragment extends ContactListFragment {

    public static final String TAG = "g";

    public static ContactSearchFragment newInstance(boolean isSelectContact, ArrayList<String> selectIds, SelectionHost host, boolean mNeedAvailable, boolean isBinder, boolean isUpdate) {
        Bundle args = new Bundle();
        args.putBoolean("isSelectContact", isSelectContact);
        args.putStringArrayList("selectIds", selectIds);
        args.putBoolean("mNeedAvailable", mNeedAvailable);
        args.putBoolean("isBinder", isBinder);
        args.putBoolean("isUpdate", isUpdate);
        ContactSearchFragment fragment = new ContactSearchFragment();
        fragment.setHost(host);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads all employees for the given filter query.
     */
    @Override
    public void setProgressVisible(String filterQuery, boolean showProgress) {

        // The presenter ignores filterQuery in this load, and the name query is applied only
        // through onBinderAction.
        if (presenter != null)
            presenter.loadAllEmployees(filterQuery, showProgress, needAvailable);
    }

    @Override
    public boolean isNeedAvailable() {
        return PreferenceManager.getACLFUN16(getContext());
    }

    @Override
    public boolean isBinderMode() {
        return PreferenceManager.getACLFUN15(getContext());
    }

    @Override
    public boolean isUpdateMode() {
        return false;
    }

    @Override
    public boolean isMeetMode() {
        return false;
    }

    @Override
    public boolean isChatMode() {
        return PreferenceManager.getACLFUN17(getContext());
    }

    @Override
    public void onBinderAction(String query, String filterRole, List<String> filterProject, Bundle bundle) {
        // The lock covers only dispatching the task; the filtering itself runs later on the
        // AsyncTask outside it.
        synchronized (this){
            if (presenter != null)
                presenter.filterEmployees(employees, query, false, needAvailable, filterRole, null, bundle);
        }
    }
}
