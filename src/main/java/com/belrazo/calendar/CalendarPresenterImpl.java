/*
 * Keeps a calendar screen's two linked lists in step: a strip of days and a list of meets grouped
 * by day. Data comes from a meets interactor and is kept current by its create, update and delete
 * callbacks. Meets are bucketed under zero-padded year-MM-dd keys in meetsByDate, with dateKeys
 * holding the sorted days. updateCalendarList prunes empty days, rebuilds the day strip and
 * flattens the buckets into meetItems for the view. It also starts, joins, accepts and declines
 * meets and audio calls, showing and hiding progress on a view that may be null; initialize must
 * run before onViewCreate so the interactor exists.
 */
package com.belrazo.calendar;

import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LogUtils;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.calendar.CalendarFragmentView;
import com.belrazo.binder.ui.calendar.CalendarPresenter;
import com.belrazo.binder.ui.calendar.CalendarProvider;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.call2.CallSession;
import com.belrazo.feed.DateUserInfo;
import com.belrazo.feed.TimedFlag;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CalendarPresenterImpl implements CalendarPresenter, CalendarProvider, UserMeetsInteractor.OnUserMeetCallback {
    private static final String TAG = "c";
    private CalendarFragmentView view;
    private Date currentDate;
    private UserMeetsInteractor meetsInteractor;
    /**
     * Meets grouped by the key of their start day. A key may map to an empty list, but only
     * today's empty list survives removeMeet and isDateEmpty.
     */
    private Map<String, ArrayList<UserBinder>> meetsByDate = new HashMap<>();
    /**
     * Day keys in ascending order. Because keys are zero-padded, a plain string sort matches date
     * order. Keys may exist without a bucket, for example today's key added by addMeetsToCalendar.
     */
    private List<String> dateKeys = new ArrayList<>();
    /**
     * Flat rows for the meet list: one per meet in each day, plus one row with a null owner for a
     * day whose bucket is missing or empty. Rebuilt from scratch by updateCalendarList.
     */
    private List<DateUserInfo> meetItems = new ArrayList<>();
    private Timer refreshTimer;
    /**
     * Bound to the looper of the thread that creates the presenter; timer ticks are posted through
     * it so the view is touched on that thread.
     */
    private Handler handler = new Handler();
    private HashMap<String, Date> parsedDateCache = new HashMap<>();
    /**
     * Shared and mutated by formatDateKey and parseDateKey to avoid allocations, so those two must
     * not run concurrently on different threads.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Last positions handed to the day strip and meet list; scroll methods compare against them so
     * an unchanged position triggers no scroll and the two lists don't bounce each other.
     */
    private int calendarPosition = 0;
    private int meetPosition = 0;

    /**
     * Builds the local-time key year-MM-dd with two-digit month and day. For example, month index
     * 2 and day 5 produce the suffix -03-05, which keeps keys the same length and sortable as
     * strings.
     */
    private String formatDateKey(long time) {
        String year;
        String month;
        String date;
        calendar.setTimeInMillis(time);
        // Calendar.MONTH is zero-based, so one is added for the human month number.
        int nthMonth = calendar.get(Calendar.MONTH) + 1;
        int nthDay = calendar.get(Calendar.DATE);
        year = String.valueOf(calendar.get(Calendar.YEAR));
        month = nthMonth < 10 ? "0" + nthMonth : String.valueOf(nthMonth);
        date = nthDay < 10 ? "0" + nthDay : String.valueOf(nthDay);
        return year + "-" + month + "-" + date;
    }

    /**
     * Inverse of formatDateKey: returns local midnight of the keyed day. The key must have three
     * numeric dash-separated parts, or parsing throws.
     */
    private Date parseDateKey(String dateKey) {
        // key format: year-month-day
        String dateKeyArray[] = dateKey.split("-");
        int year = Integer.parseInt(dateKeyArray[0]);
        // Convert the human month back to Calendar's zero-based month.
        int month = Integer.parseInt(dateKeyArray[1]) - 1;
        int day = Integer.parseInt(dateKeyArray[2]);

        calendar.set(year, month, day, 0, 0, 0);
        // set(year, month, day, h, m, s) leaves milliseconds from the previous use of the shared
        // calendar. Zeroing them makes every parsed midnight equal, which buildCalendarList's
        // dateList.contains relies on.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Files a meet under its start day. Null meets, status 10 and meets starting after the
     * subscription window end are ignored; past meets are kept. A new day gets a bucket and a key,
     * and sortDate re-sorts keys at once. Bulk loaders pass false and sort once afterwards. A meet
     * already in its bucket, by equals, is not added twice.
     */
    private void addMeet(UserBinder meet, boolean sortDate) {
        if (meet != null && meet.getStatus() != 10) {
            long startTime = BinderUtil.getMeetStartTime(meet);
            if (startTime > getSubscribeEndTime()) {
                return;
            }
            String dateKey = formatDateKey(startTime);
            ArrayList<UserBinder> meets = meetsByDate.get(dateKey);
            if (meets == null) {
                meets = new ArrayList<>();
                meetsByDate.put(dateKey, meets);
                // The contains check matters because today's key can already be in dateKeys
                // without a bucket.
                if (!dateKeys.contains(dateKey)) {
                    dateKeys.add(dateKey);
                }
                if (sortDate) {
                    sortDateKeys();
                }
            }

            if (!meets.contains(meet)) {
                meets.add(meet);
            }
        }
    }

    /**
     * Last millisecond of the day 30 days from now, in local time. Called at any hour of day N, it
     * returns 23:59:59.999 of day N+30.
     */
    private long getSubscribeEndTime() {
        GregorianCalendar endCalendar = new GregorianCalendar();
        endCalendar.add(Calendar.DATE, 30);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        endCalendar.set(Calendar.MILLISECOND, 999);
        return endCalendar.getTimeInMillis();
    }

    /**
     * Lexical order equals chronological order here only because formatDateKey zero-pads month and
     * day.
     */
    private void sortDateKeys() {
        Collections.sort(dateKeys);
    }

    /**
     * Bulk path: adds all meets without per-meet sorting, then guarantees a today key so both
     * lists have a today entry even with no meets, and sorts once. A null list leaves the state
     * untouched, with no today key added either.
     */
    private void addMeetsToCalendar(List<UserBinder> meets) {
        if (meets != null) {
            Iterator<UserBinder> iterator = meets.iterator();
            while (iterator.hasNext()) {
                UserBinder binder = iterator.next();
                addMeet(binder, false);
            }

            // Add today date to "dateKeys" to generate calendar list
            String todayDateKey = formatDateKey(new Date().getTime());
            if (!dateKeys.contains(todayDateKey)) {
                dateKeys.add(todayDateKey);
            }

            // Sort keys.
            sortDateKeys();
        }
    }

    /**
     * Two instants match when they fall on the same local calendar day, whatever the time. A new
     * formatter is built on each call.
     */
    public boolean isSameDay(Date date1, Date date2) {
        SimpleDateFormat DATE_FMT = new SimpleDateFormat("dd/MM/yyyy");
        String format1 = DATE_FMT.format(date1);
        String format2 = DATE_FMT.format(date2);
        if (format1.equals(format2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the index of the first strip entry on the same day as date, or -1 when the strip has
     * no such day.
     */
    private int findCalendarPosition(List<TimedFlag> currentDates, Date date) {
        int scrollPosition = -1;
        for (int i = 0; i < currentDates.size(); i++) {
            TimedFlag timedFlag = currentDates.get(i);
            if (isSameDay(date, timedFlag.getDate())) {
                scrollPosition = i;
                break;
            }
        }
        return scrollPosition;
    }

    /**
     * Returns the first row on date's day or, failing that, the first row dated later, so a day
     * without rows lands on the next later one. For example, rows on days 3, 3 and 7 with date on
     * day 5 give index 2. Returns -1 only when every row is earlier.
     */
    private int findMeetPosition(List<DateUserInfo> meetItems, Date date) {
        int scrollPosition = -1;
        for (int i = 0; i < meetItems.size(); i++) {
            DateUserInfo info = meetItems.get(i);
            if (isSameDay(date, info.getDate())) {
                scrollPosition = i;
                break;
            } else if (info.getDate().getTime() > date.getTime()) {
                scrollPosition = i;
                break;
            }
        }
        return scrollPosition;
    }

    @Override
    public void initialize(Void arg) {
        // The interactor comes from the overridable factory and reports changes back through the
        // OnUserMeetCallback methods below.
        meetsInteractor = createMeetsInteractor();
        meetsInteractor.setOnUserMeetCallback(this);
        // Registration lets onSubscribeEvent receive ActionEvents; cleanup unregisters it.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void cleanup() {
        if (meetsInteractor != null) {
            // Nulling the interactor makes later acceptMeet, declineMeet and onViewCreate loads
            // skip their interactor calls.
            meetsInteractor.cleanup();
            meetsInteractor = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onViewCreate(CalendarFragmentView view) {
        // currentDate starts as now; updateCalendarList may later reset it.
        this.view = view;
        this.currentDate = new Date();
        if (this.view != null) {
            this.view.showProgress();
        }

        // Final so the anonymous callbacks can fill it. The list is read right after each
        // subscribeMeets call, so only results delivered by then are bucketed. Later changes
        // arrive through onMeetsCreated, onMeetsUpdated and onMeetsDeleted.
        final List<UserBinder> meets = new ArrayList<>();
        if (meetsInteractor != null) {
            meetsInteractor.subscribeMeets(new Interactor.Callback<Collection<UserBinder>>() {
                @Override
                public void onCompleted(Collection<UserBinder> binders) {
                    meets.addAll(new ArrayList<UserBinder>(binders));
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
            // Subscribe the upcoming meets.
            GregorianCalendar calendar = new GregorianCalendar();
            // The ranged subscription starts at now by default.
            long minTime = calendar.getTimeInMillis();
            long maxTime = getSubscribeEndTime();
            // If the first meet from the first subscription starts before the window end, its
            // start time becomes the lower bound, so earlier meets are included in the ranged
            // load.
            if (!meets.isEmpty()) {
                UserBinder firstMeet = meets.get(0);
                long startTime = BinderUtil.getMeetStartTime(firstMeet);
                if (startTime < maxTime) {
                    minTime = startTime;
                }
            }
            // Cleared so the ranged results replace the first subscription's list instead of being
            // added to it.
            meets.clear();
            meetsInteractor.subscribeMeets(minTime, maxTime, new Interactor.Callback<Collection<UserBinder>>() {
                @Override
                public void onCompleted(Collection<UserBinder> binders) {
                    meets.addAll(new ArrayList<UserBinder>(binders));
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
            if (this.view != null) {
                this.view.hideProgress();
            }
        }
        if (meetsByDate != null) {
            // Buckets are wiped before reloading; dateKeys is not cleared here, and keys left
            // without buckets are pruned by updateCalendarList unless they are today.
            meetsByDate.clear();
        }
        addMeetsToCalendar(new ArrayList<UserBinder>(meets));
        updateCalendarList();
    }

    @Override
    public void onViewDestroy() {
        // Only the view, buckets and keys are dropped; meetItems and both positions keep their
        // values until the next rebuild.
        view = null;
        if (meetsByDate != null) {
            meetsByDate.clear();
        }
        if (dateKeys != null) {
            dateKeys.clear();
        }
    }

    public UserMeetsInteractor createMeetsInteractor() {
        return new UserMeetsInteractorImpl();
    }

    @Override
    public void setCalendarListPosition(int position, boolean smoothScrollListView) {
        // Stored even when out of range, before the bounds check returns.
        calendarPosition = position;
        // The strip is rebuilt to map the position to a date, so positions follow the same layout
        // the view was given by updateCalendarList.
        List<TimedFlag> timedFlags = buildCalendarList();
        if (timedFlags == null || position < 0 || position >= timedFlags.size()) {
            return;
        }
        TimedFlag flag = timedFlags.get(position);
        Date date = flag.getDate();
        // When smoothScrollListView is true, the meet list follows the strip to that day's first
        // row, or the next later row.
        if (smoothScrollListView) {
            int scrollPosition = findMeetPosition(meetItems, date);
            LogUtils.debugLog("setCalendarListPosition scrollPosition = ", scrollPosition, TAG);
            if (view != null && scrollPosition != -1) {
                if (meetPosition != scrollPosition) {
                    meetPosition = scrollPosition;
                    view.scrollToMeetPosition(scrollPosition);
                }
            }
        }
        setCurrentDate(flag.getDate());
    }

    @Override
    public void setMeetListPosition(int position, boolean refresh) {
        meetPosition = position;
        if (meetItems == null || meetItems.isEmpty() || position < 0 || position >= meetItems.size()) {
            return;
        }
        DateUserInfo info = meetItems.get(position);
        Date date = new Date();

        if (refresh) {
            long time = BinderUtil.getMeetStartTime(info.getOwner());
            date.setTime(time);
            int scrollPosition = findCalendarPosition(buildCalendarList(), date);
            LogUtils.debugLog("setMeetListPosition scrollPosition = ", scrollPosition, TAG);
            if (view != null) {
                if (scrollPosition != -1 && calendarPosition != scrollPosition) {
                    calendarPosition = scrollPosition;
                    view.smoothScrollToCalendarPosition(scrollPosition);
                }
            }
        }
        setCurrentDate(date);
    }

    @Override
    public void onMeetsCreated(List<UserBinder> meets) {
        Log.d(TAG, "onMeetsCreated");
        Iterator<UserBinder> iterator = meets.iterator();
        while (iterator.hasNext()) {
            UserBinder binder = iterator.next();
            addMeet(binder, true);
        }
        if (view != null) {
            view.notifyItemsAdded(meets);
            updateCalendarList();
        }
    }

    @Override
    public void onMeetsDeleted(List<UserBinder> meets) {
        Log.d(TAG, "onMeetsDeleted");
        boolean isRefreshList = false;

        Iterator<UserBinder> iterator = meets.iterator();
        while (iterator.hasNext()) {
            UserBinder binder = iterator.next();
            removeMeet(binder);
            boolean isEmpty = isMeetDateEmpty(binder);
            if (!isRefreshList && isEmpty) {
                isRefreshList = true;
            }
        }

        updateCalendarList();
    }

    @Override
    public void onMeetsUpdated(List<UserBinder> meets) {
        Log.d(TAG, "onMeetsUpdated");
        boolean isRefreshList = false;

        Iterator<UserBinder> iterator = meets.iterator();
        while (iterator.hasNext()) {
            UserBinder binder = iterator.next();
            // need replace because the old entity will be removed from cache.
            replaceMeet(binder);
            boolean isEmpty = isMeetDateEmpty(binder);
            if (!isRefreshList && isEmpty) {
                isRefreshList = true;
            }
        }

        if (view != null) {
            view.notifyItemsUpdated(meets);
            updateCalendarList();
        }
    }

    /**
     * No-op for a null meet; otherwise removal then re-add moves the meet to the bucket of its
     * current start time.
     */
    private void replaceMeet(UserBinder meet) {
        if (meet == null || dateKeys == null) {
            return;
        }
        removeMeet(meet);
        addMeet(meet, true);
    }

    /**
     * Looks first in the bucket of the meet's current start day, then scans the other days, which
     * finds a meet whose start time has moved since it was filed. A bucket emptied by the removal
     * is dropped with its key unless it is today. Returns true when a matching meet was removed.
     */
    private boolean removeMeet(UserBinder meet) {
        boolean ret = false;
        if (meet == null) {
            return ret;
        }
        String dateKeyOfMeet = formatDateKey(BinderUtil.getMeetStartTime(meet));

        List<UserBinder> meets = meetsByDate.get(dateKeyOfMeet);
        if (meets != null) {
            ret = removeMeetFromList(meet, meets);
            if (ret) {
                String todayDateKey = formatDateKey(System.currentTimeMillis());
                if (meets.isEmpty() && !TextUtils.equals(todayDateKey, dateKeyOfMeet)) {
                    meetsByDate.remove(dateKeyOfMeet);
                    dateKeys.remove(dateKeyOfMeet);
                }
            }
        }
        if (!ret) {
            // dateKeys may be modified inside this loop; the break right after a removal stops
            // iteration before the modified list is read again.
            for (String dk : dateKeys) {
                if (TextUtils.equals(dk, dateKeyOfMeet)) {
                    continue;
                }
                meets = meetsByDate.get(dk);
                if (meets == null) {
                    continue;
                }
                ret = removeMeetFromList(meet, meets);
                if (ret) {
                    String todayDateKey = formatDateKey(System.currentTimeMillis());
                    if (meets.isEmpty() && !TextUtils.equals(todayDateKey, dk)) {
                        meetsByDate.remove(dk);
                        dateKeys.remove(dk);
                    }
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Removes only the first element equal to meet, skipping null entries, and reports whether one
     * was found.
     */
    private boolean removeMeetFromList(UserBinder meet, List<UserBinder> meets) {
        for (int i = 0; i < meets.size(); i++) {
            UserBinder m = meets.get(i);
            if (m != null && m.equals(meet)) {
                meets.remove(m);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the day has no bucket, or has an empty bucket and isn't today. In that
     * second case it also deletes the day from both collections, so it is not a pure query.
     * Today's empty bucket returns false and stays.
     */
    private boolean isDateEmpty(Date date) {
        String dateKey = formatDateKey(date.getTime());
        List<UserBinder> meets = meetsByDate.get(dateKey);
        if (meets == null) {
            return true;
        }
        Date today = new Date();
        if (meets.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar todayTemp = Calendar.getInstance();
            todayTemp.setTime(today);
            // Era, year and day-of-year together identify a local calendar day.
            boolean isToday = (calendar.get(Calendar.ERA) == todayTemp.get(Calendar.ERA)
                    && calendar.get(Calendar.YEAR) == todayTemp.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == todayTemp.get(Calendar.DAY_OF_YEAR));
            if (!isToday) {
                meetsByDate.remove(dateKey);
                dateKeys.remove(dateKey);
                return true;
            }
        }
        return false;
    }

    /**
     * A zero start time falls back to the date currently shown by the view before the emptiness
     * check.
     */
    private boolean isMeetDateEmpty(UserBinder meet) {
        long startTime = BinderUtil.getMeetStartTime(meet);
        Date date = new Date(startTime);
        if (date.getTime() == 0) {
            if (view != null) {
                date = view.getCurrentDate();
            }
        }
        return isDateEmpty(date);
    }

    @Override
    public void startAdhocMeet() {
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "startScheduledMeet(), meet already started!");
            return;
        }
        String meetName = ApplicationDelegate.getString(R.string._Meet, MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
        LiveMeetManager.getInst().startMeet(meetName, null, new LiveMeetManager.OnMeetStartCallback() {
            @Override
            public void onMeetStarted(String sessionKey) {
                if (view != null) {
                    view.navigateToMeet(sessionKey);
                    view.hideProgress();
                }
            }
            @Override
            public void onMeetStartFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
        if (view != null) {
            view.showProgress();
        }
    }

    @Override
    public void startScheduledMeet(final UserBinder meet) {
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "startScheduledMeet(), meet already started!");
            return;
        }
        if (meet == null || !meet.isMeet()) {
            Log.w(TAG, "startScheduledMeet(), the parameter is invalid!");
            return;
        }
        if (meet.isMeetStarted()) {
            joinMeet(meet);
        } else {
            BinderMember peer = BinderUtil.getSecondParticipant(meet);
            Log.i(TAG, "startScheduledMeet: peer={}", peer);
            if (peer != null && MXUIFeatureConfig.hasVOIP()) {
                startAudioCall2(meet, peer);
            } else {
                startMeetNow(meet);
            }
        }
    }

    @Override
    public void joinMeet(UserBinder meet) {
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "startScheduledMeet(), meet already started!");
            return;
        }
        Log.d("CalendarPresenterImpl", "joinMeet meetId" + meet.getSessionKey());
        if (TextUtils.isEmpty(meet.getSessionKey())) {
            return;
        }
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().joinMeet(meet.getSessionKey(), new LiveMeetManager.OnMeetJoinCallback() {
            @Override
            public void onMeetJoined(String sessionKey) {
                if (view != null) {
                    view.navigateToMeet(sessionKey);
                    view.hideProgress();
                }
            }

            @Override
            public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo roomInfo) {

            }

            @Override
            public void onMeetJoinFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                }
            }
        }, null);
    }

    /**
     * Starts the scheduled meet itself, with a dedicated start progress; success opens the meet by
     * session key.
     */
    private void startMeetNow(final UserBinder meet) {
        if (view != null) {
            view.showStartMeetProgress();
        }
        LiveMeetManager.getInst().startScheduledMeet(meet, null, new LiveMeetManager.OnMeetStartCallback() {
            @Override
            public void onMeetStarted(String sessionKey) {
                if (view != null) {
                    view.navigateToMeet(sessionKey);
                    view.hideProgress();
                }
            }

            @Override
            public void onMeetStartFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                }
            }
        }, null);
    }

    /**
     * Calls the peer about this meet. On success the CallSession is stored in MXAudioCallManager
     * before the view opens the call screen for the peer; on error the view shows a failure alert.
     * Both outcomes hide progress.
     */
    private void startAudioCall2(UserBinder meet, final BinderMember peer) {
        if (peer == null) {
            Log.w(TAG, "startAudioCall: no peer!");
            return;
        }

        if (view != null) {
            view.showAudioCallProgress();
        }

        LiveMeetManager.getInst().startAudioCall(meet, new UserImpl(peer), new ApiCallback<CallSession>() {

            @Override
            public void onCompleted(CallSession callSession) {
                MXAudioCallManager.getInstance().setCallSession(callSession);
                if (view != null) {
                    view.navigateToCall(peer);
                    view.hideProgress();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if(view != null){
                    view.showCallFailedAlert();
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void joinAudioCall(final UserBinder meet) {
        if(view != null){
            view.showProgress();
        }

        final MeetImpl meetOwner = new MeetImpl(meet);
        LiveMeetManager.getInst().joinAudioCall(meetOwner, new ApiCallback<CallSession>() {
            @Override
            public void onCompleted(CallSession callSession) {
                Log.i(TAG, "joinAudioCall: completed");
                MXAudioCallManager.getInstance().setCallSession(callSession);

                if (view != null) {
                    view.hideProgress();
                    view.navigateToAudioCall(meet);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, "joinAudioCall: errorCode={}, errorMsg={}", errCode ,errMsg);
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void acceptMeet(UserBinder meet) {
        if (meetsInteractor != null) {
            if (view != null) {
                view.showProgress();
            }
            meetsInteractor.acceptMeet(meet, new Interactor.Callback<UserBinder>() {
                @Override
                public void onCompleted(UserBinder binder) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void declineMeet(UserBinder meet, final InviteesVO invitees) {
        if (meetsInteractor != null) {
            if (view != null) {
                view.showProgress();
            }
            meetsInteractor.declineMeet(meet, new Interactor.Callback<UserBinder>() {
                @Override
                public void onCompleted(UserBinder binder) {
                    if (view != null) {
                        view.hideProgress();
                        view.onDeclineMeetSuccess(invitees);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds both lists from the buckets in three phases: prune empty non-today days, push the
     * day strip with the current day's position, then flatten the buckets into meetItems and push
     * them with the matching row position. currentDate resets to now when its day has no meets.
     */
    private void updateCalendarList() {
        Log.d(TAG, "updateCalendarList");
        if (dateKeys != null && !dateKeys.isEmpty()) {
            // Iterates a copy because isDateEmpty removes keys from dateKeys, and removing from
            // the list being iterated would throw ConcurrentModificationException.
            ArrayList<String> dateKeysTmp = new ArrayList<>();
            dateKeysTmp.addAll(dateKeys);
            for (String key : dateKeysTmp) {
                Date date = parseDateKey(key);
                isDateEmpty(date);
            }
        }
        if (meetsByDate != null && currentDate != null) {
            String key = formatDateKey(currentDate.getTime());
            List<UserBinder> list = meetsByDate.get(key);
            // A current day with no meets falls back to now, so the selection never rests on an
            // empty day other than today.
            if (list == null || list.isEmpty()) {
                currentDate = new Date();
            }
        }
        Log.d(TAG, "updateCalendarList mCurrentDate" + formatDateKey(currentDate.getTime()));
        if (view != null) {
            calendarPosition = findCalendarPosition(buildCalendarList(), currentDate);
            view.setListItems(buildCalendarList(), calendarPosition);
        }

        meetItems.clear();
        if (dateKeys != null && !dateKeys.isEmpty()) {
            // Keys are already sorted, so rows come out in day order, and within a day they follow
            // meetComparator.
            for (String key : dateKeys) {
                List<UserBinder> list = meetsByDate.get(key);
                if (list == null || list.isEmpty()) {
                    // A row with a null owner keeps a day without meets, in practice today after
                    // pruning, visible in the meet list.
                    meetItems.add(new DateUserInfo(parseDateKey(key), key, null));
                } else {
                    Collections.sort(list, meetComparator);
                    // add new data
                    for (UserBinder u : list) {
                        DateUserInfo info = new DateUserInfo(parseDateKey(key), key, u);
                        meetItems.add(info);
                    }
                }
            }
        }
        if (view != null) {
            meetPosition = findMeetPosition(meetItems, currentDate);
            // Re-applying currentDate refreshes the view title for the date just chosen.
            setCurrentDate(currentDate);
            view.setMeetListData(meetItems, meetPosition);
        }
    }

    /**
     * Get the list of meet dates as "Date" objects.
     */
    private ArrayList<Date> toDateList() {
        // Parses each key to local midnight in dateKeys order, so the result is sorted too.
        // Returns null only when dateKeys is null.
        if (dateKeys == null) {
            return null;
        }
        Date now = new Date();
        ArrayList<Date> dateList = new ArrayList<Date>();
        for (int i = 0; i < dateKeys.size(); i++) {
            Date date = parseDateKey(dateKeys.get(i));
            dateList.add(date);
        }
        return dateList;
    }

    /**
     * Builds the day strip: every keyed day before today, each flagged true, then today flagged
     * true, then the 30 following days. Those later days are flagged true only when a keyed day
     * equals that exact midnight. For example, keys for T-2 and T+3 with today T give T-2, T, T+1
     * through T+30, and among the later days only T+3 is flagged.
     */
    private ArrayList<TimedFlag> buildCalendarList() {
        ArrayList<Date> dateList = toDateList();
        if (dateList == null || dateList.size() <= 0) {
            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date today = calendar.getTime();
            dateList.add(today);
        }

        ArrayList<TimedFlag> list = new ArrayList<TimedFlag>();

        Date minDate = dateList.get(0);

        Calendar calendar = new GregorianCalendar();
        // Today's local midnight, the boundary between the past section and the fixed 30-day
        // section.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date now = calendar.getTime();

        if (minDate.getTime() > now.getTime()) {
            minDate = now;
        }

        Calendar cal1 = new GregorianCalendar();
        cal1.setTime(minDate);


        for (Date d : dateList) {
            // dateList is sorted, so the first day not before today ends the past section.
            if (!d.before(now)) {
                break;
            }
            list.add(new TimedFlag(d, true));
        }
        list.add(new TimedFlag(now, true));

        cal1.setTime(now);
        cal1.add(Calendar.DAY_OF_MONTH, 30);
        Date tempMaxDate = cal1.getTime();
        //generate the 30 days after today, whether or not there are meets on the date.
        while (now.before(tempMaxDate)) {
            cal1.setTime(now);
            cal1.add(Calendar.DATE, 1);
            now = cal1.getTime();
            // contains uses Date equality, which works because keyed dates are parsed midnights
            // with zeroed milliseconds.
            list.add(new TimedFlag(now, dateList.contains(now)));
        }
        return list;
    }

    private void setCurrentDate(Date date) {
        // Stored even without a view, so getCurrentDate reflects the selection; the title uses the
        // fixed flag value passed to DateUtils.
        currentDate = date;
        if (view != null) {
            String formatTitle = DateUtils.formatDateTime(ApplicationDelegate.getContext(), date.getTime(), 308);
            view.setTitle(formatTitle);
        }
    }

    @Override
    public Date getCurrentDate() {
        return currentDate;
    }

    @Override
    public void startTimer() {
        // Creates a timer only if none exists, so repeated calls don't stack timers. The first
        // tick comes 5 minutes after start, then every 5 minutes.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    postRefreshMeetList();
                }
            }, 5 * 60 * 1000, 5 * 60 * 1000);
        }
    }

    @Override
    public void stopTimer() {
        // The timer is cancelled, purged and dropped so a later startTimer creates a fresh one.
        refreshTimer.cancel();
        refreshTimer.purge();
        refreshTimer = null;
    }

    @Override
    public void switchToToday() {
        Date now = new Date();
        int scrollPosition = findCalendarPosition(buildCalendarList(), now);
        if (view != null && scrollPosition != -1) {
            if (calendarPosition != scrollPosition) {
                calendarPosition = scrollPosition;
                view.scrollToCalendarPosition(scrollPosition);
            }
        }

        scrollPosition = findMeetPosition(meetItems, now);
        LogUtils.debugLog("switchToToday scrollPosition = ", scrollPosition, TAG);
        if (view != null && scrollPosition != -1) {
            if (meetPosition != scrollPosition) {
                meetPosition = scrollPosition;
                view.scrollToMeetPosition(scrollPosition);
            }
        }
        setCurrentDate(now);
    }

    /**
     * Started and future meets sort by their scheduled start; others sort by their real start
     * time.
     */
    private long getMeetSortTime(UserBinder binder) {
        boolean isMeetStarted = binder.isMeetStarted();
        boolean isFutureMeet = BinderUtil.isFutureMeet(binder);
        return isMeetStarted || isFutureMeet ? BinderUtil.getMeetStartTime(binder)
                : BinderUtil.getMeetRealStartTime(binder);
    }

    /**
     * Orders meets within a day by ascending sort time from getMeetSortTime.
     */
    private Comparator<UserBinder> meetComparator = new Comparator<UserBinder>() {
        @Override
        public int compare(UserBinder lhsMeet, UserBinder rhsMeet) {
            long lhsTime = getMeetSortTime(lhsMeet);
            long rhsTime = getMeetSortTime(rhsMeet);
            return lhsTime < rhsTime ? -1 : (lhsTime == rhsTime ? 0 : 1);
        }
    };

    private Comparator<String> dateComparator = new Comparator<String>() {
        private int compareKeys(String key1, String key2) {
            Date d1 = getCachedDate(key1);
            Date d2 = getCachedDate(key2);
            if (d1 == null || d2 == null) {
                return 0;
            }
            return d1.compareTo(d2);
        }

        @Override
        public int compare(String lhsKey, String rhsKey) {
            return compareKeys(lhsKey, rhsKey);
        }
    };

    private Date getCachedDate(String key) {
        if (!parsedDateCache.containsKey(key)) {
            Date date = parseDateKey(key);
            parsedDateCache.put(key, date);
            return date;
        }
        return parsedDateCache.get(key);
    }

    @Override
    public String getUserName(BinderObject binder) {
        if (binder == null) {
            return "";
        }
        String name = binder.getOwner().getName();
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    /**
     * Runs on the Timer thread, so the refresh is posted to the handler's thread before touching
     * the view.
     */
    private void postRefreshMeetList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.refreshMeetList();
                }
            }
        });
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        switch (actionEvent.getId()) {
            case 146:
            case 147: {
                // need refresh current meet item.
                if (view != null) {
                    view.notifyItemsUpdated(null);
                }
            }
            default: {
            }
            break;
        }
    }
}
