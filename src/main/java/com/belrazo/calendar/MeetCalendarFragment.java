/*
 * Runs a meetings screen that pairs a calendar day strip (CalendarView) with a meet list grouped
 * under date headers, driven by a CalendarPresenterImpl through the CalendarFragmentView
 * callbacks. The presenter is initialized in onCreate and attached in initViews. It then pushes
 * data through setListItems and setMeetListData, and later scroll and refresh requests. The
 * touched flags record which of the two lists the user last touched; only that side reports its
 * selection to the presenter, which then asks the other side to scroll. The pending flags hold
 * back programmatic scrolls until the first layout has applied the initial scroll index stored in
 * each view's tag. Action-bar and list-item clicks all route through onClick by view id.
 */
package com.belrazo.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.LogUtils;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.ProgressFragment;
import com.belrazo.binder.ui.calendar.CalendarFragmentView;
import com.belrazo.binder.ui.calendar.CalendarPresenter;
import com.belrazo.binder.ui.calendar.MeetJoinFragment;
import com.belrazo.binder.ui.calendar.ScheduleMeetFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.flow.meet.MeetFlowDetailsFragment;
import com.belrazo.binder.ui.home.MainActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.CalendarView;
import com.belrazo.feed.DateUserInfo;
import com.belrazo.feed.TimedFlag;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

import decoration.GroupHeaderDecoration;
import grouping.GroupHeaderCallback;
import eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public class MeetCalendarFragment extends ProgressFragment implements CalendarFragmentView, View.OnClickListener,
        CalendarView.ViewHolderInterface, CalendarView.CalendarViewEventListener {

    private static final String TAG = "b";

    private ActionBarView actionBarView;
    private CalendarView calendarView;
    private RecyclerView meetList;
    private View emptyView;
    private CalendarPresenter presenter;
    private RecyclerView.AdapterDataObserver adapterDataObserver;
    private GroupHeaderDecoration groupDecoration;
    private PopupWindow popupWindow;

    private MeetListAdapter meetListAdapter;
    /**
     * True once a global layout has applied the initial calendar scroll; scrollToCalendarPosition
     * and smoothScrollToCalendarPosition do nothing while it is false.
     */
    private boolean calendarScrollPending; //scroll to calendar item done or not
    /**
     * Same rule for the meet list: scrollToMeetPosition is ignored until the layout listener from
     * setMeetListData has applied the stored index.
     */
    private boolean meetListScrollPending; //scroll to meet header done or not
    private boolean meetListTouched; //meet list touched or not
    private boolean calendarTouched; //calendar touched or not

    /**
     * The three calendar sizes are computed lazily and cached once nonzero; 0 means not yet
     * measured.
     */
    private int calendarColumnCount = 0;
    private int calendarItemWidth = 0;
    private int calendarItemHeight = 0;
    /**
     * Last first-visible meet list position reported, so an idle scroll that ends on the same row
     * is not reported again.
     */
    private int meetListPosition = 0;

    public MeetCalendarFragment() {
        calendarScrollPending = false;
        meetListScrollPending = false;
        meetListTouched = false;
        calendarTouched = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new CalendarPresenterImpl();
        // Presenter is created per fragment instance; the view is attached later in initViews via
        // onViewCreate, after the views exist.
        presenter.initialize(null);
        EventBusHelper.register(this);
    }


    @Override
    public void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        setContentView(R.layout.fragment_meet_list);
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Presenter timer runs only while the fragment is resumed; onPause stops it.
            presenter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.stopTimer();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Event bus registration from onCreate ends here, when state is saved.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        // Dropped so the next right-button press builds a fresh popup for the new view.
        popupWindow = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cleanup();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 133 with RESULT_OK carries the chosen meet; the boolean extra picks join
        // (true) or start (false), defaulting to start when absent.
        if (requestCode == 133) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                boolean joinMeet = data.getBooleanExtra("join_meer_flag", false); //false: start meet
                if (presenter != null) {
                    Parcelable parcelable = bundle.getParcelable("arg_meet_from_calendar");
                    UserBinderVO meetBinderVO = (UserBinderVO) Parcels.unwrap(parcelable);
                    if (meetBinderVO != null) {
                        if (joinMeet) {
                            UserBinder meetBinder = meetBinderVO.toUserBinder();
                            // Joining a UC meet goes through the phone-busy check and an audio
                            // call; any other meet joins through the presenter.
                            if (meetBinder.isUCMeet()) { //Start or Join UC Audio Call
                                startOrJoinCall(meetBinder);
                            } else {
                                presenter.joinMeet(meetBinderVO.toUserBinder());
                            }
                        } else {
                            presenter.startScheduledMeet(meetBinderVO.toUserBinder());
                        }
                    }
                }
            }
        }
    }

    private void startOrJoinCall(UserBinder meet) {
        // A call cannot be started or joined while the system phone is in use; the user gets a
        // microphone alert instead and the presenter is not called.
        if (AndroidUtils.isPhoneInUse(ApplicationDelegate.getContext())) {
            Log.w(TAG, "startOrJoinCall: in system phone call, cannot start/join call");
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_access_microphone), null);
            return;
        }
        presenter.joinAudioCall(meet);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each clickable view carries its data in its tag: a UserBinder for the item root and
        // reject button, a MeetViewHolder.MeetItemTag for the action and play buttons.
        if (R.id.meet_list_item_root_layout == id) {
            showMeetDetail((UserBinder) v.getTag());
        } else if (R.id.btn_action == id) {
            handleMeetAction((MeetViewHolder.MeetItemTag) v.getTag());
        } else if (R.id.tv_play == id) {
            playMeetRecording((MeetViewHolder.MeetItemTag) v.getTag());
        } else if (R.id.iv_play == id) {
            playMeetRecording((MeetViewHolder.MeetItemTag) v.getTag());
        } else if (R.id.btn_reject == id) {
            UserBinder binder = (UserBinder) v.getTag();
            // The decline invitee is the meet owner, addressed by email when one is set and by
            // user ID otherwise; with no owner the invitee is left empty.
            InviteesVO invite = new InviteesVO();
            UserObject owner = binder.getInnerBinder().getOwner();
            if (owner != null) {
                if (!TextUtils.isEmpty(owner.getEmail())) {
                    ArrayList<String> emails = new ArrayList<>();
                    emails.add(owner.getEmail());
                    invite.setEmails(emails);
                } else {
                    ArrayList<String> userIds = new ArrayList<>();
                    userIds.add(owner.getUserId());
                    invite.setUserIds(userIds);
                }
            }
            if (presenter != null) {
                presenter.declineMeet(binder, invite);
            }
        } else if (R.id.btn_right_image == id) {
            if (popupWindow == null) {
                // Popup is built once per view and reused; meet-now and schedule entries follow
                // the branding flags.
                popupWindow = AndroidUtils.getMeetPopupWindows(getActivity(),
                        Branding.getInstance().hasMeetNow(),
                        Branding.getInstance().hasMeetSchedule(),
                        true, this);
            }
            if (popupWindow != null) {
                // Dims the window behind the popup to half opacity while it is shown.
                AndroidUtils.backgroundAlpha(getActivity(), 0.5f);
                popupWindow.showAsDropDown(v);
            }
        } else if (R.id.item_meet_now == id) {
            // Each popup entry dismisses the popup before opening its screen.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            showMeetNowFragment();
        } else if (R.id.item_schedule_meet == id) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            startScheduleMeet();
        } else if (R.id.item_join_meet == id) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            showJoinMeetFragment();
        } else if (id == R.id.btn_left_text) {
            getActivity().finish();
        }
    }

    private void startScheduleMeet() {
        Bundle bundle = new Bundle();
        // The new meeting defaults to the presenter's current date, passed as epoch milliseconds.
        bundle.putLong("schedule_time", getCurrentDate().getTime());

        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                ScheduleMeetFragment.class.getName(), bundle);
    }

    private void showMeetNowFragment() {
        Bundle bundle = new Bundle();
        // Meet-now and join screens share MeetJoinFragment and differ only in ARG_MEET_TYPE: 1
        // here, 2 for join.
        bundle.putInt(MeetJoinFragment.ARG_MEET_TYPE, 1);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                MeetJoinFragment.class.getName(), bundle, MeetJoinFragment.TAG4);
    }

    private void showJoinMeetFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt(MeetJoinFragment.ARG_MEET_TYPE, 2);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                MeetJoinFragment.class.getName(), bundle, MeetJoinFragment.TAG4);
    }

    @Override
    public void onDeclineMeetSuccess(InviteesVO invitees) {
        // After a successful decline, the user is offered a chat message to the invitees built in
        // onClick.
        final String content = getActivity().getString(R.string.do_you_want_to_leave_a_message_for_the_host);
        MainActivity.createConfirmChatDialog(getActivity(), content, invitees);
    }

    @Override
    public Date getCurrentDate() {
        // Falls back to the device's current time when no presenter exists.
        if (presenter != null) {
            return presenter.getCurrentDate();
        }
        return new Date();
    }

    @Override
    public ClickableViewHolder getViewHolder(final ViewGroup parent, int viewType) {
        final View simpleView = LayoutInflater.from(getActivity()).inflate(R.layout.mx_calendar_list_item_2, parent, false);
        // Each day cell is sized from the cached column width and item height. Tapping a day makes
        // the calendar the driving side and smooth scrolls it, which then reaches onItemSelect.
        return new CalendarDayViewHolder(getActivity(), simpleView, getItemWidth(), getItemHeight(), new CalendarDayViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (calendarView != null) {
                    meetListTouched = false;
                    calendarTouched = true;
                    calendarView.smoothScrollToItem(position);
                }
            }
        });
    }

    @Override
    public void navigateToAudioCall(UserBinder binder) {
        if (binder == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The meet owner becomes the call peer, passed under "call_peer_user" together with a
        // MeetImpl wrapping the binder.
        UserImpl peer = new UserImpl(binder.getOwner());
        bundle.putParcelable("call_peer_user", peer);

        final Context context = getContext();
        final MeetImpl meet = new MeetImpl(binder);

        Navigator.navigateToAudioCall(context, meet, bundle);
    }

    @Override
    public void navigateToCall(BinderMember member) {
        Bundle bundle = new Bundle();
        UserImpl peer = new UserImpl(member);
        bundle.putParcelable("call_peer_user", peer);

        final Context context = getContext();
        // A direct call to a member has no meet object, only the peer.
        Navigator.navigateToAudioCall(context, null, bundle);
    }

    @Override
    public void navigateToFlow(BinderFlow flow, Bundle bundle) {
        // With a flow, the flow screen opens; without one, the meet flow details fragment is shown
        // with the same bundle.
        if (flow != null) {
            Navigator.navigateToFlow(getActivity(), flow, bundle);
        } else {
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    MeetFlowDetailsFragment.class.getName(), bundle, MeetFlowDetailsFragment.TAG);
        }
    }

    @Override
    public void navigateToMeet(String binderId) {
        Bundle bundle = new Bundle();
        Navigator.navigateToMeet(getContext(), bundle);
    }

    @Override
    public void notifyItemsAdded(List dateObject) {
    }

    @Override
    public void notifyItemsDeleted(List dateObject) {
    }

    @Override
    public void notifyItemsUpdated(List dateObject) {
        // Both the calendar cells and the meet rows are redrawn, since an update may change
        // either.
        if (calendarView != null) {
            calendarView.refreshItems();
        }
        if (meetListAdapter != null) {
            meetListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelect(int calendarPosition) {
        // Only calendar-driven selections are forwarded, so a calendar scroll the presenter made
        // to follow the meet list is not reported back as a new selection.
        if (presenter == null || !calendarTouched) {
            return;
        }
        LogUtils.debugLog("onItemSelect position = ", calendarPosition, TAG);
        presenter.setCalendarListPosition(calendarPosition, calendarTouched);
    }

    public void onMeetHeaderSelect(int meetHeaderPosition) {
        // Mirror of onItemSelect: header changes are forwarded only while the meet list is the
        // touched side.
        if (presenter == null || !meetListTouched) {
            return;
        }
        LogUtils.debugLog("onHeaderSelect position = ", meetHeaderPosition, TAG);
        presenter.setMeetListPosition(meetHeaderPosition, meetListTouched);
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        // A calendar touch makes the calendar the driving side until the meet list is touched.
        meetListTouched = false;
        calendarTouched = true;
    }


    @Override
    public void refreshMeetList() {
        if (meetListAdapter != null) {
            meetListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToCalendarPosition(int position) {
        if (calendarView == null || !calendarScrollPending) {
            return;
        }
        LogUtils.debugLog("scrollToCalendarPosition position = ", position, TAG);
        calendarView.scrollToItem(position);
    }


    @Override
    public void scrollToMeetPosition(int position) {
        if (meetList == null || !meetListScrollPending) {
            return;
        }
        LogUtils.debugLog("scrollToMeetPosition position = ", position, TAG);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) meetList.getLayoutManager();
        // Offset 0 places the target row at the top of the list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void setListItems(final List dateObjects, final int scrollIndex) {
        // scrollIndex is kept in the calendar's tag so the layout listener from initViews can
        // apply it once the view is laid out.
        Log.d(TAG, "setListItems listDays = " + dateObjects.size() + " / position = " + scrollIndex);
        calendarView.setTag(scrollIndex);
        calendarView.post(new Runnable() {
            @Override
            public void run() {

                // Runs after layout so the column count is measured; appends
                // column-count-minus-one filler items to the caller's list, e.g. 7 columns gives 6
                // fillers, and none while the count is still 0.
                for (int i = 0; i < getColumnCount() - 1; i++) {
                    dateObjects.add(new TimedFlag(true));
                }

                calendarView.setDatas(dateObjects);
                // Reset so the next global layout applies the stored scroll index to the new data.
                calendarScrollPending = false;
            }
        });

    }

    @Override
    public void setMeetListData(final List datas, final int scrollIndex) {
        // The old header decoration is removed first so headers from a previous data set are not
        // drawn as well.
        if (groupDecoration != null) {
            meetList.removeItemDecoration(groupDecoration);
        }

        GroupHeaderCallback groupHeaderCallback = new GroupHeaderCallback() {
            @Override
            public String getGroupName(int position) {
                // Positions past the end of the data get no header name or view.
                if (datas.size() > position) {
                    DateUserInfo data = (DateUserInfo) datas.get(position);
                    return data.getLabel();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //Get custom block layout
                if (datas.size() > position) {
                    // Each header view is inflated and bound at the current list width on each
                    // request.
                    int width = meetList.getWidth();
                    View view = getActivity().getLayoutInflater()
                            .inflate(R.layout.mx_meet_list_item_header, null, false);
                    DateHeaderBinder headerBinder = new DateHeaderBinder(getActivity());
                    headerBinder.bind(view, (DateUserInfo) datas.get(position), width);
                    return view;
                }
                return null;
            }
        };
        groupDecoration = new GroupHeaderDecoration(groupHeaderCallback);
        // Group headers are 30dp tall, converted to pixels for this device.
        groupDecoration.groupHeight = (UIDevice.dip2px(getActivity(), 30f));
        meetList.addItemDecoration(groupDecoration);

        meetListAdapter.setItems(datas);
        meetListAdapter.notifyDataSetChanged();

        meetList.setTag(scrollIndex);
        // The listener stays registered; it scrolls only while meetListScrollPending is false,
        // then sets it so later layouts leave the scroll alone.
        meetList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!meetListScrollPending) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) meetList.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset((Integer) meetList.getTag(), 0);
                    meetListScrollPending = true;
                }
            }
        });

        // Reset after the listener is added, so the next layout pass applies the new scroll index.
        meetListScrollPending = false;
    }

    @Override
    public void setTitle(String title) {
        if (actionBarView != null) {
            actionBarView.setTitle(title);
        }
    }

    @Override
    public void showAudioCallProgress() {
        final String msg = ApplicationDelegate.getString(R.string.Connecting);
        MXProgressHUD.show(getActivity(), msg);
    }

    @Override
    public void showCallFailedAlert() {
        final Context context = getContext();
        UIDevice.showCallFailedAlert(context);
    }

    @Override
    public void showScheduleError(int errorCode) {

    }

    @Override
    public void showStartMeetProgress() {
        final String msg = ApplicationDelegate.getString(R.string.Starting);

        MXProgressHUD.show(getActivity(), msg);
    }

    @Override
    public void smoothScrollToCalendarPosition(int position) {
        if (calendarView == null || !calendarScrollPending) {
            return;
        }
        LogUtils.debugLog("smoothScrollToPosition position = ", position, TAG);
        calendarView.smoothScrollToItem(position);
    }


    private void initViews() {
        actionBarView = (ActionBarView) findViewById(R.id.navigation_bar);
        // The back button appears only when the "show_back" argument is true.
        if (getArguments() != null && getArguments().getBoolean("show_back")) {
            actionBarView.showLeftBackButton(R.string.Back);
        } else {
            actionBarView.hideLeftSwitcher();
        }
        actionBarView.showRightPanel();
        actionBarView.showRightImage(R.drawable.ic_phone_call);
        actionBarView.setRightImageButtonPadding(UIDevice.dip2px(getContext(), 10.f));
        // Action bar clicks, including the right image button that opens the meet popup, arrive in
        // onClick.
        actionBarView.setOnClickListener(this);

        calendarView = (CalendarView) findViewById(R.id.list_calendar);
        calendarView.setViewHolderInterface(this);
        calendarView.setListener(this);

        emptyView = findViewById(R.id.empty);

        calendarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On the first layout after a reset, the stored index is applied once. With no tag
                // yet, the flag is still set, and setListItems clears it again later.
                if (!calendarScrollPending) {
                    calendarScrollPending = true;
                    Object tag = calendarView.getTag();
                    if (tag == null) {
                        return;
                    }
                    int pos = (int) tag;
                    int first = calendarView.getFirstItemPosition();
                    int last = calendarView.getLastItemPosition();
                    // A visible target is reached by smooth scrolling and any other by jumping,
                    // e.g. with items 3 to 9 visible, 5 animates and 20 jumps.
                    if (pos >= first && pos <= last) {
                        LogUtils.debugLog("onGlobalLayout smoothScrollToPosition pos = ", pos, getLogTag());
                        calendarView.smoothScrollToItem(pos);
                    } else {
                        LogUtils.debugLog("onGlobalLayout scrollToPosition pos = ", pos, getLogTag());
                        calendarView.scrollToItem(pos);
                    }
                }
            }
        });

        meetList = (RecyclerView) findViewById(R.id.list_meet);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        meetList.setLayoutManager(layoutManager);
        meetList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the meet list makes it the driving side; returning false leaves the
                // event to the RecyclerView's own handling.
                meetListTouched = true;
                calendarTouched = false;
                return false;
            }
        });
        meetList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    MeetListAdapter adapter = getMeetListAdapter(MeetCalendarFragment.this);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        });

        meetListAdapter = new MeetListAdapter(getActivity(), this);
        meetList.setAdapter(meetListAdapter);

        meetList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the first visible row is compared with the last reported
                // one, e.g. stopping on row 4 after row 0 stores 4 and calls
                // onMeetHeaderSelect(4).
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int position = (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
                        if (position != meetListPosition) {
                            meetListPosition = position;
                            onMeetHeaderSelect(meetListPosition);
                        }
                    }
                }
            }
        });


        //receive list change event to change ui
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            // Every content change re-evaluates whether the empty view should show.
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        };

        meetListAdapter.registerAdapterDataObserver(adapterDataObserver);

        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    private void updateEmptyView() {
        if (emptyView != null && meetListAdapter != null) {
            // The empty view shows only when the adapter reports no meets; otherwise it is removed
            // from layout.
            boolean isEmpty = meetListAdapter.hasNoMeets();
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    public void showMeetDetail(UserBinder binder) {
        BinderUtil.showMeetDetail(getActivity(), this, binder);
    }

    private void playMeetRecording(MeetViewHolder.MeetItemTag tag) {
        if (tag == null || tag.binder == null) {
            return;
        }

        UserBinder binder = tag.binder;
        BinderResource resource = binder.getMeetRecordResource();
        // Playback needs both a recording resource and a non-empty URL; otherwise the tap does
        // nothing.
        if (resource != null) {
            String mediaUrl = resource.getUrl();
            if (!TextUtils.isEmpty(mediaUrl)) {
                Context context = ApplicationDelegate.getContext();
                UIDevice.playVideo(context, mediaUrl);
            }
        }
    }

    private void handleMeetAction(MeetViewHolder.MeetItemTag tag) {
        if (tag == null) {
            return;
        }

        // Type 1 joins (a UC audio call, or a normal meet via BinderUtil), type 0 starts a
        // scheduled meet through the presenter, type 2 brings the floating meet to full screen;
        // other values do nothing.
        switch (tag.type) {
            case 1:
                UserBinder binder = tag.binder;
                if (binder != null) {
                    if (binder.isUCMeet()) { //Start or Join UC Audio Call
                        startOrJoinCall(binder);
                    } else {
                        BinderUtil.joinNormalMeet(getActivity(), tag.binder);
                    }
                }
                break;

            case 0:
                if (presenter != null) {
                    presenter.startScheduledMeet(tag.binder);
                }
                break;
            case 2:
                MeetFloatingManager.getInstance().switchToFullScreen2();
                break;
        }
    }

    /**
     * Static accessors give other classes direct access to this instance's view and flag state;
     * the setters return the value they store.
     */
    public static boolean isCalendarScrollPending(MeetCalendarFragment c) {
        return c.calendarScrollPending;
    }

    public static CalendarView getCalendarView(MeetCalendarFragment c) {
        return c.calendarView;
    }

    public static int getCalendarColumns(MeetCalendarFragment c) {
        return c.getColumnCount();
    }

    public static MeetListAdapter getMeetListAdapter(MeetCalendarFragment c) {
        return c.meetListAdapter;
    }

    public static int getMeetListPosition(MeetCalendarFragment c) {
        return c.meetListPosition;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static RecyclerView getMeetList(MeetCalendarFragment c) {
        return c.meetList;
    }

    public static boolean isMeetListScrollPending(MeetCalendarFragment c) {
        return c.meetListScrollPending;
    }

    public static boolean setCalendarScrollPending(MeetCalendarFragment c, boolean state) {
        c.calendarScrollPending = state;
        return state;
    }

    public static int setMeetListPosition(MeetCalendarFragment c, int position) {
        c.meetListPosition = position;
        return position;
    }

    public static boolean setMeetListTouched(MeetCalendarFragment c, boolean state) {
        c.meetListTouched = state;
        return state;
    }

    public static boolean setCalendarTouched(MeetCalendarFragment c, boolean state) {
        c.calendarTouched = state;
        return state;
    }

    public static boolean setMeetListScrollPending(MeetCalendarFragment c, boolean state) {
        c.meetListScrollPending = state;
        return state;
    }

    /**
     * Lets outside code re-run the empty-view check after changing adapter data.
     */
    public static void onAdapterDataChanged(MeetCalendarFragment c) {
        c.updateEmptyView();
    }

    private int getItemHeight() {
        // Read from resources only once the fragment is added, and cached after that.
        if (calendarItemHeight == 0 && isAdded()) {
            calendarItemHeight = getResources().getDimensionPixelSize(R.dimen.calendar_list_item_height);
        }
        return calendarItemHeight;
    }

    private int getItemWidth() {
        if (calendarItemWidth == 0 && isAdded()) {
            int calWidth = calendarView.getWidth();
            if (getColumnCount() != 0) {
                // Integer division of the calendar width by the column count, e.g. 1080 px over 7
                // columns gives 154 px; with no columns the whole width is used.
                calendarItemWidth = calWidth / getColumnCount();
            } else
                calendarItemWidth = calWidth;
        }
        return calendarItemWidth;
    }

    private int getColumnCount() {
        if (calendarColumnCount == 0 && isAdded()) {
            // Column count is how many item-width dimensions fit in the measured calendar, e.g.
            // 1080 / 150 = 7. It stays 0 and is retried while the calendar has no width.
            calendarColumnCount = calendarView.getWidth() / getResources().getDimensionPixelSize(R.dimen.calendar_list_item_width);
        }
        return calendarColumnCount;
    }

}
