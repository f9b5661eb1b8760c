/*
 * Shows the recent call history for a phone tab and routes taps to calls, dial pad, contact
 * pickers, voice mail and contact profiles. A presenter is created in onCreate, bound in initViews
 * and torn down in onDestroy; it pushes full lists, incremental adds, updates and removals back
 * through the view callbacks. Each batch is merged on a background executor into CallLogsAdapter,
 * which deduplicates, sorts newest first and caps the visible rows. The show* callbacks switch
 * between four screen states (list, empty, retry, hidden controls) by toggling the same three
 * views and the action bar buttons.
 */
package com.belrazo.binder.ui.call.uc.logs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.ProgressFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.call.CallManager;
import com.belrazo.memberprofile.MemberProfileFragment;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.sdk2.meet.model.CallUtils;
import com.belrazo.teamprofile.TeamMemberProfileConfig;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

import util.StringUtils2;

public class CallLogsFragment extends ProgressFragment implements CallLogsView, View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "CallLogsFragment";
    private static final int REQUEST_UC_CALL_LOGS_PERMISSION = 104;

    /**
     * Created in onCreate and nulled in onDestroy, so every use after the view exists checks for
     * null.
     */
    private CallLogsPresenter presenter;

    /**
     * Optional host hook; when set it takes over opening a contact profile from a row's contact
     * button.
     */
    private OnCallLogsListener onCallLogsListener;

    private View retryView;
    private View noRecentCallsView;
    private TextView pickAnContactView;
    private ListView callLogList;

    /**
     * Visibility hint saved by recordVisibility and compared in onVisibilityCheck to detect a
     * change between the two calls.
     */
    private boolean userVisible;

    private CallLogActionBarView actionBarView;
    /**
     * Looked up with the same id as callLogList, so both fields point at the same ListView.
     */
    private ListView callLogListView;

    private CallLogsAdapter adapter;

    /**
     * Call the user tapped while audio permission was still missing; it is placed once
     * onRequestPermissionsResult reports a grant.
     */
    private Call pendingCall;

    public CallLogsFragment() {
    }

    private void selectCallee() {
        Navigator.selectCallee(getContext(), this);
    }

    private void selectBelrazoCallee() {
        Navigator.selectBelrazoCallee(getContext(), this);
    }

    private void leaveVoiceMessage() {
        if (presenter != null) {
            presenter.leaveVoiceMessage();
        }
    }

    public static CallLogsFragment newInstance() {
        CallLogsFragment fragment = new CallLogsFragment();
        return fragment;
    }

    /**
     * List state: hides the retry and empty views and restores both image buttons, which the retry
     * and no-phone states hide.
     */
    private void showCallLogList() {
        actionBarView.showLeftButtonAsImage(R.drawable.tel_contacts);
        retryView.setVisibility(View.GONE);
        noRecentCallsView.setVisibility(View.GONE);
        callLogList.setVisibility(View.VISIBLE);
        actionBarView.showRightButtonAsImage(R.drawable.tel_keypad_top);

    }

    @Override
    public void navigateToPBXCall(String phoneNumber) {
        Bundle args = new Bundle();
        args.putString("call_peer_number", phoneNumber);
        Navigator.navigateToPBXCall(getContext(), null, args);
    }

    @Override
    public void navigateToPBXCall(User peerUser) {
        // A missing peer is logged and dropped, so nothing is opened.
        if (peerUser == null) {
            Log.w(TAG, "navigateToPBXCall: no peer user");
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("call_peer_user", peerUser);
        Navigator.navigateToPBXCall(getActivity(), null, args);
    }

    @Override
    public void notifyItemsAdded(List<Call> logs) {
        if (logs != null && !logs.isEmpty()) {
            loadCallLogs(logs, false);
        }
    }

    @Override
    public void notifyItemsRemoved(List<Call> logs) {
        // Before initViews there is no adapter and the removal is dropped; removeCallLogs matches
        // rows with equals, not isSameCall.
        if (adapter != null) {
            adapter.removeCallLogs(logs);
        }
    }

    @Override
    public void notifyItemsUpdated(List<Call> logs) {
        if (logs != null && !logs.isEmpty()) {
            loadCallLogs(logs, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with this request code goes to handleDialpadResult; every other code
        // is left to the base class.
        if (requestCode == 121) {
            if (resultCode == Activity.RESULT_OK) handleDialpadResult(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_right_image) {// Go to dial pad
            Navigator.navigateToDialpad(getActivity(), null);
        } else if (id == R.id.btn_right_text) {// Clear all call logs
            // The list is cleared at once, before the presenter removes the stored logs, so the
            // rows disappear even if that removal is slow.
            if (adapter != null) {
                adapter.clearItems();
            }
            if (presenter != null) {
                presenter.removeAllCallLogs();
            }
        } else if (id == R.id.btn_left_image) {
            selectCallee();
        } else if (id == R.id.pickAnContact) {
            selectBelrazoCallee();
        } else if (id == R.id.btn_voice_mail) {
            leaveVoiceMessage();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group 17 and item 100 are the ids added in onCreateContextMenu; other menu items fall
        // through to the base class.
        if (item.getGroupId() == 17) {
            if (item.getItemId() == 100) {// Remove the selected call item
                AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                if (adapter != null) {
                    Call call = adapter.getItem(menuInfo.position);
                    // Only the presenter is asked to remove the log; the adapter is not changed
                    // here.
                    if (presenter != null) {
                        presenter.removeCallLog(call);
                    }
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initViews runs, since initViews calls onViewCreate on it
        // without a null check.
        presenter = new CallLogsPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Without an adapter or a call at the pressed row no menu item is added, so the long press
        // offers no Remove.
        if (adapter == null) {
            super.onCreateContextMenu(menu, view, menuInfo);
            return;
        }

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Call call = adapter.getItem(info.position);
        if (call == null) {
            super.onCreateContextMenu(menu, view, menuInfo);
            return;
        }

        menu.add(17, 100, 0, R.string.Remove);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Full cleanup happens only here; onDestroyView just detaches the view so the presenter
        // survives view recreation.
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Call call = (Call) parent.getItemAtPosition(position);
        // If the permission is not yet granted the tap is remembered and the call is retried from
        // onRequestPermissionsResult.
        if (!AndroidUtils.requestAudioRecordPermission(getActivity(), this, REQUEST_UC_CALL_LOGS_PERMISSION)) {
            pendingCall = call;
            return;
        }

        String errMsg = LiveMeetManager.getInst().checkMeetPreconditions(null);
        // A non-null message means a meeting precondition failed; the tap is then ignored with no
        // call placed.
        if (errMsg != null) {
            return;
        }

        Log.i(TAG, "navigateToPBXCall: call={}", call);
        if (presenter != null) {
            presenter.makeCall(call);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Counts as granted only when at least one result came back and the first one is a grant;
        // an empty array, as after a cancelled dialog, is a denial.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case REQUEST_UC_CALL_LOGS_PERMISSION:
                // On denial pendingCall is kept, so a later grant for this request code still
                // places that call.
                if (granted && pendingCall != null) {
                    if (presenter != null) {
                        presenter.makeCall(pendingCall);
                    }
                    pendingCall = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setOnCallLogsListener(OnCallLogsListener l) {
        onCallLogsListener = l;
    }

    @Override
    public void setVoiceMailCount(int count) {
        // Guarded because the presenter may report a count before initViews has found the action
        // bar.
        if (actionBarView != null) {
            actionBarView.setVoiceMailBadge(count);
        }
    }

    @Override
    public void showBlank() {
        retryView.setVisibility(View.GONE);
        noRecentCallsView.setVisibility(View.VISIBLE);
        pickAnContactView.setVisibility(View.VISIBLE);
        adapter.clearItems();
        callLogList.setVisibility(View.GONE);
        actionBarView.showLeftButton();
        actionBarView.showRightButtonAsImage(R.drawable.tel_keypad_top);
    }

    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    @Override
    public void showCallLogs(List<Call> logs) {
        // The list state is shown at once, while the merge runs in the background; updateAdapter
        // then switches to the empty state if no rows result.
        loadCallLogs(logs, true);
        showCallLogList();
    }

    @Override
    public void showNoCallLogs() {
        retryView.setVisibility(View.GONE);
        noRecentCallsView.setVisibility(View.VISIBLE);
        pickAnContactView.setVisibility(View.VISIBLE);
        adapter.clearItems();
        callLogList.setVisibility(View.GONE);
        actionBarView.showLeftButton();
        actionBarView.showRightButtonAsImage(R.drawable.tel_keypad_top);
    }

    @Override
    public void showNoSoftPhone() {
        Log.i(TAG, "showNoSoftPhone");
        retryView.setVisibility(View.GONE);
        noRecentCallsView.setVisibility(View.GONE);
        callLogList.setVisibility(View.GONE);
        actionBarView.hideLeftButton();
        actionBarView.hideRightButton();
    }

    @Override
    public void showNoUCConfiguration() {
        Log.i(TAG, "showNoUCConfiguration");
        // Unlike showNoSoftPhone this shows the retry view and also hides the voice mail button.
        retryView.setVisibility(View.VISIBLE);
        noRecentCallsView.setVisibility(View.GONE);
        callLogList.setVisibility(View.GONE);
        actionBarView.hideLeftButton();
        actionBarView.hideRightButton();
        actionBarView.showVoiceMailButton(false);
    }

    @Override
    public void showRetry() {
        Log.i(TAG, "showRetry");
        retryView.setVisibility(View.VISIBLE);
        noRecentCallsView.setVisibility(View.GONE);
        callLogList.setVisibility(View.GONE);
        actionBarView.hideLeftButton();
        actionBarView.hideRightButton();
        actionBarView.showVoiceMailButton(false);
    }

    @Override
    public void showVoiceMail(boolean show) {
        actionBarView.showVoiceMailButton(show);
    }

    @Override
    public void showWarningMessage() {
        // The fragment is both the OK button listener and the dialog's target, so a dismissal
        // comes back through onClick.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(R.string.Msg_disconnection_from_PBX_warning);
        builder.setPositiveButton(R.string.OK, this);
        builder.setTitle(R.string.Error);
        AlertDialogFragment alert = builder.create();
        alert.setTargetFragment(this, 0);
        showDialog(alert, "make_call_warning_dlg");
    }

    @Override
    public void onVisibilityCheck() {
        super.onVisibilityCheck();
        // Only a change since recordVisibility triggers a reload: rows are cleared first so the
        // presenter's retry refills an empty list rather than merging into stale rows.
        if (userVisible != getUserVisibleHint() && presenter != null) {
            if (adapter != null)
                adapter.clearItems();
            presenter.retry();
        }
    }

    @Override
    public void recordVisibility() {
        super.recordVisibility();
        userVisible = getUserVisibleHint();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Content is set before any findViewById, which depends on the inflated layout.
        super.setContentView(R.layout.fragment_tab_call_logs);
        noRecentCallsView = findViewById(R.id.noRecentCalls);
        retryView = findViewById(R.id.retryUCCall);
        callLogList = findViewById(R.id.calllog_list);
        // Long presses on rows build their menu in onCreateContextMenu.
        callLogList.setOnCreateContextMenuListener(this);
        pickAnContactView = findViewById(R.id.pickAnContact);
        pickAnContactView.setOnClickListener(this);
        actionBarView = findViewById(R.id.navigation_bar);
        actionBarView.setTitle(R.string.Recents);
        actionBarView.showLeftButtonAsImage(R.drawable.tel_contacts);
        actionBarView.showRightButtonAsImage(R.drawable.tel_keypad_top);
        // One click listener on the action bar serves the left, right and voice mail buttons, told
        // apart by view id in onClick.
        actionBarView.setOnClickListener(this);
        callLogListView = findViewById(R.id.calllog_list);
        adapter = new CallLogsAdapter();
        callLogListView.setAdapter(adapter);
        callLogListView.setOnItemClickListener(this);
        // Called last so the presenter's first callbacks find the adapter and all views in place.
        presenter.onViewCreate(this);
    }

    private void handleDialpadResult(Intent data) {
        // A cancelled or empty result carries no number, so the dial pad is not reopened.
        if (data == null) {
            return;
        }
        Bundle args = new Bundle();
        // Reopens the dial pad with the number the picker returned, moved from
        // "selected_contact_number" to "contact_number".
        args.putString("contact_number", data.getStringExtra("selected_contact_number"));
        Navigator.navigateToDialpad(getActivity(), args);
    }

    /**
     * withProgress is true only for full loads from showCallLogs, so incremental updates do not
     * flash the spinner.
     */
    private void loadCallLogs(final List callLogs, final boolean withProgress) {
        new AsyncTask<List<Call>, Integer, Void>() {
            @Override
            protected void onPreExecute() {
                if (withProgress) {
                    showProgress();
                }
            }

            @Override
            protected Void doInBackground(List<Call>... params) {
                if (params != null && params.length > 0 && params[0] != null) {
                    for (Call c : params[0]) {
                        resolveCallerInfo(c);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                updateAdapter(aVoid);
            }

            // Runs on the main thread after the background step; it merges the batch, redraws,
            // then picks the empty or list state from the merged contents, not from the batch
            // alone.
            public void updateAdapter(Void aVoid) {
                if (adapter != null) {
                    adapter.addCallLogs(callLogs);
                    adapter.notifyDataSetChanged();
                    if (adapter.isEmpty()) {
                        showNoCallLogs();
                    } else {
                        showCallLogList();
                    }
                }
                // Hidden only when onPreExecute showed it, keeping show and hide paired.
                if (withProgress) {
                    hideProgress();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new List[]{callLogs});
    }

    private void resolveCallerInfo(Call call) {
        // Calls that already carry a peer user are left alone, so one that was resolved once is
        // not looked up again.
        if (CallUtils.isUserSet(call)) return;
        String peerUserId = call.getPeerUserId();
        // The peer user id is preferred; only when it is empty is the SIP user name looked up as a
        // phone number, and a failed lookup stores null.
        User peerUser = !TextUtils.isEmpty(peerUserId) ? CallManager.getInstance().getUserById(peerUserId) : CallManager.getInstance().getUserByPhoneNum(call.getSipUserName());
        CallUtils.setPeerUser(call, peerUser);
    }

    public interface OnCallLogsListener {
        void showContactProfile(Bundle bundle);
    }

    /**
     * Inner class, so it reads the fragment's context and onCallLogsListener directly; items is
     * the lock for every read and write of the list.
     */
    public class CallLogsAdapter extends BaseAdapter {
        private List items = new ArrayList();
        /**
         * Orders by created time, newest first: times 100, 300 and 200 sort to 300, 200, 100;
         * equal times compare as 0.
         */
        private java.util.Comparator comparator = new java.util.Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Call a = (Call) o1;
                Call b = (Call) o2;
                return compareCalls(a, b);
            }

            public int compareCalls(Call contentA, Call contentB) {
                long a_time = contentA.getCreatedTime();
                long b_time = contentB.getCreatedTime();
                if (a_time < b_time) {
                    return 1;
                } else if (a_time > b_time) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };

        @Override
        public int getCount() {
            // At most 30 rows are shown even when more logs are stored; with 45 items the list
            // reports 30 and positions 30 to 44 are never drawn.
            int count = items.size();
            if (count > 30)
                return 30;
            else
                return count;
        }

        @Override
        public Call getItem(int position) {
            synchronized (items) {
                return (Call) items.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows already carry a CallLogViewHolder tag from createItemView, so bindView
            // reuses it.
            View view = null;
            if (convertView == null) {
                view = createItemView(parent);
            } else {
                view = convertView;
            }

            bindView(view, position);
            return view;
        }

        public void clearItems() {
            synchronized (items) {
                items.clear();
            }
            notifyDataSetChanged();
        }

        public void addCallLogs(List logs) {
            if (logs == null) {
                return;
            }
            // For each incoming call every stored copy of the same call is examined: copies older
            // than the incoming one are removed and the incoming call is added once; if only equal
            // or newer copies exist the incoming call is dropped. With stored time 100 and
            // incoming 200 the row is replaced; with stored 200 and incoming 100 the stored row
            // stays.
            synchronized (items) {
                for (Iterator itor = logs.iterator(); itor.hasNext(); ) {
                    Call call = (Call) itor.next();
                    boolean hasCallLog = false;
                    boolean replaced = false;
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        Call c = (Call) iterator.next();
                        if (c != null && c.isSamePeer(call)) {
                            hasCallLog = true;
                            // Older entries of the same call are replaced by the newer one
                            if (c.getCreatedTime() < call.getCreatedTime()) {
                                iterator.remove();
                                replaced = true;
                            }
                        }
                    }
                    if (!hasCallLog || replaced) {
                        items.add(call);
                    }
                }
                // Sorted once after the whole batch so rows stay newest first for getCount's cap.
                sortItems();
            }
        }

        public void removeCallLogs(List<Call> logs) {
            if (logs == null) {
                return;
            }
            synchronized (items) {
                for (Call callLog : logs) {
                    for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                        Call item = (Call) iterator.next();
                        if (item != null && item.equals(callLog)) {
                            iterator.remove();
                        }
                    }
                }
            }
            // Notifies even when nothing matched, which just redraws the same rows.
            notifyDataSetChanged();
        }

        private void sortItems() {
            synchronized (items) {
                Collections.sort(items, comparator);
            }
        }

        private void bindView(View view, int position) {
            final Call log = getItem(position);
            CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
            // An empty display name is shown as Unknown and also counts as a number when the
            // second line is chosen.
            String caller = log.getDisplayName();
            if (!TextUtils.isEmpty(caller)) {
                holder.numberText.setText(caller);
            } else {
                holder.numberText.setText(R.string.Unknown);
            }
            // isNumber decides whether the second line shows a phone label such as Work phone
            // instead of the raw SIP user name, avoiding a number printed twice.
            boolean isNumber = PhoneNumberUtils.isGlobalPhoneNumber(caller) || TextUtils.isEmpty(caller);
            String sipUserName = log.getSipUserName();
            String peerUserId = log.getPeerUserId();

            User peerUser = log.loadPeerUser();
            // The resolved user travels in the button's tag so the shared click listener in
            // createItemView knows whose profile to open.
            holder.contactButton.setTag(peerUser);
            holder.contactButton.setVisibility(peerUser != null ? View.VISIBLE : View.GONE);
            // A call with a peer user id but no SIP user name shows no second line.
            if (!TextUtils.isEmpty(peerUserId) && TextUtils.isEmpty(sipUserName)) {
                holder.timeText.setText("");
            } else if (!TextUtils.isEmpty(sipUserName)) {
                if (peerUser != null) {
                    UserObject userObject = ((UserImpl) peerUser).getUserObject();
                    // The SIP user name is matched against extension, work and mobile numbers in
                    // that order; the first match labels the line. For a display name "5551234"
                    // and an extension equal to the SIP user name, the line reads the localized
                    // extension label, a comma and the time.
                    if (StringUtils2.isEqual(userObject.getExtPhoneNum(), sipUserName)) {
                        caller = isNumber ? ApplicationDelegate.getString(R.string.Phone_Ext) : sipUserName;
                        holder.timeText.setText(String.format("%s, %s", caller, formatCallTime(log.getCreatedTime())));
                    } else if (StringUtils2.isEqual(userObject.getWorkPhoneNum(), sipUserName)) {
                        caller = isNumber ? ApplicationDelegate.getString(R.string.Work_phone) : sipUserName;
                        holder.timeText.setText(String.format("%s, %s", caller, formatCallTime(log.getCreatedTime())));
                    } else if (StringUtils2.isEqual(userObject.getPhoneNum(), sipUserName)) {
                        caller = isNumber ? ApplicationDelegate.getString(R.string.UC_Mobile) : sipUserName;
                        holder.timeText.setText(String.format("%s, %s", caller, formatCallTime(log.getCreatedTime())));
                    } else {
                        holder.timeText.setText(formatCallTime(log.getCreatedTime()));
                    }
                } else {
                    // Without a peer user the SIP user name is prefixed only when the display name
                    // is not a number, since a numeric display name already shows it.
                    if (!isNumber)
                        holder.timeText.setText(String.format("%s, %s", sipUserName, formatCallTime(log.getCreatedTime())));
                    else
                        holder.timeText.setText(formatCallTime(log.getCreatedTime()));
                }

            }
            if (log.isPstnCall()) {
                holder.directionIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the icon's space so row text stays aligned.
                holder.directionIcon.setVisibility(View.INVISIBLE);
            }

            if (log.isMissedCall()) {
                // Missed calls are red and all others black; both branches set the color so
                // recycled rows never keep a stale one.
                holder.numberText.setTextColor(Color.RED);
            } else {
                holder.numberText.setTextColor(Color.BLACK);
            }
        }

        private String formatCallTime(long time) {
            // Today's calls show only a 12-hour time such as 3:45 PM; older calls show a numeric
            // date with the year.
            if (DateUtils.isToday(time)) {
                return DateUtils.formatDateTime(getContext(), time, DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_SHOW_TIME);
            } else {
                return DateUtils.formatDateTime(getContext(), time, DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
            }
        }

        private View createItemView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calllog_item, null);

            CallLogViewHolder holder = new CallLogViewHolder();
            holder.directionIcon = view.findViewById(R.id.iv_outcall);
            holder.numberText = view.findViewById(R.id.tv_contactnum);
            holder.timeText = view.findViewById(R.id.tv_calltime);
            holder.contactButton = view.findViewById(R.id.iv_contact_button_type);
            holder.contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing tag means the row had no resolved peer, and the button is hidden
                    // for such rows anyway.
                    User u = (User) v.getTag();
                    if (u == null) return;
                    EntityBase user = ((UserImpl) u).getUserObject();
                    Bundle args = new Bundle();
                    // The profile is addressed by the user object's object id and item id, wrapped
                    // with Parcels under "vo".
                    EntityVO vo = new EntityVO();
                    vo.setObjectId(user.getObjectId());
                    vo.setItemId(user.getId());
                    args.putParcelable("vo", Parcels.wrap(vo));
                    if (onCallLogsListener != null) {
                        onCallLogsListener.showContactProfile(args);
                    } else {
                        // Team members open the team profile screen and all other users the member
                        // profile, both under the same fragment tag.
                        if (user instanceof TeamMember) {
                            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                                    TeamMemberProfileConfig.class.getName(), args, "member_profile_fragment");
                        } else {
                            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                                    MemberProfileFragment.class.getName(), args, "member_profile_fragment");
                        }
                    }
                }
            });
            view.setTag(holder);
            ImageRecycler.addAdapterView(this, view);
            return view;
        }

        public class CallLogViewHolder {
            public ImageView directionIcon;
            public TextView numberText;
            public TextView timeText;
            public ImageView contactButton;

        }
    }
}
