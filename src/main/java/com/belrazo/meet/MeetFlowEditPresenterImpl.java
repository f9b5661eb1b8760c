/*
 * Edits an existing meet: on initialization it loads the binder through a BinderInteractor, gives
 * the view the binder and its member list, and re-fetches the member cache whenever members are
 * created, updated or deleted. Saving runs as a chain in which each stage waits for the callbacks
 * of the previous one: member removals, then invitations, then either an update of the current
 * meet or the scheduling of a new one. The shared pendingRequests counter tracks outstanding
 * update and schedule requests, so the view closes only after the last of them completes.
 * initialize must run before onViewCreate. cleanup releases the interactors and undoes the bus
 * call made in initialize.
 */
package com.belrazo.meet;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditPresenter;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.feed.ContactListItem;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class MeetFlowEditPresenterImpl implements MeetFlowEditPresenter {

    private static final String TAG = "b";
    /**
     * Null before onViewCreate and after onViewDestroy; every callback checks it because responses
     * can arrive after the view is gone.
     */
    private MeetFlowEditView view;
    private UserMeetsInteractor meetsInteractor;
    private MyProfileInteractor profileInteractor;
    private BinderInteractor binderInteractor;
    private UserBinder binder;
    /**
     * Set from getOriginalBinderId in initialize and offered to scheduleMeet as the binder a newly
     * scheduled meet may reuse.
     */
    private String binderId;
    //  all members in this binder
    private List<BinderMember> binderMembers = null;

    // pending requests waiting for response
    private int pendingRequests = 0;

    @Override
    public void initialize(UserBinder binder) {
        // Paired with BusProvider.getInstance().unregister(this) in cleanup; between the two calls
        // onSubscribeEvent receives ActionEvents.
        BusProvider.getInstance().register(this);

        // createMeetsInteractor is public, so a subclass can supply a different
        // UserMeetsInteractor.
        meetsInteractor = createMeetsInteractor();
        profileInteractor = MyProfileInteractorImpl.getInstance();

        this.binder = binder;
        binderId = binder.getOriginalBinderId();

        binderInteractor = new BinderInteractorImpl();
    }

    @Override
    public void onViewCreate(MeetFlowEditView editView) {
        this.view = editView;

        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderDeleted() {
                Log.d(TAG, "onBinderDeleted");
                if (view != null) {
                    view.onClose();
                }
            }

            @Override
            public void onBinderLoadFailed(int errorCode, String message) {
            }

            @Override
            public void onBinderLoadSuccess(boolean initialized) {
                // The view is filled only after the load succeeds, using the binder and the
                // recording flag read from the interactor; the member list is requested next.
                if (view != null) {
                    view.updateUI(binder, binderInteractor.isMeetAutoRecordingEnabled());
                }
                subscribeMembers();
            }

            @Override
            public void onBinderLoadError(int errorCode, String message) {
            }

            @Override
            public void onBinderUpdated() {
            }

            @Override
            public void onBinderMemberTyping(BinderMember member, long time) {
            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus lastReadItemId) {
            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> members) {
                // Any member change re-fetches the whole list instead of patching the cache, so
                // binderMembers and the view stay in step.
                subscribeMembers();
            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> members) {
                subscribeMembers();
            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> members) {
                subscribeMembers();
            }

            @Override
            public void onBinderThumbnailUpdated() {
            }

            @Override
            public void onBinderUpToDate() {
            }

            @Override
            public void onBinderUpToDateFailed(int resCode, String message) {
            }
        });
        // Triggers the callbacks above; binderInteractor is created in initialize, which is why
        // that call must come first.
        binderInteractor.load(binder, null);
    }

    @Override
    public void onViewDestroy() {
        // Only the view reference is dropped; the interactors live on until cleanup.
        view = null;
    }

    @Override
    public boolean canWrite() {
        // Returns false once cleanup has nulled the interactor.
        return binderInteractor != null ? binderInteractor.canWrite() : false;
    }

    /**
     * Each delivered list replaces binderMembers, which scheduleMeet later compares with the
     * attendees; on error the previous list, or null if none arrived, is kept.
     */
    private void subscribeMembers() {
        if (binderInteractor != null) {
            binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                @Override
                public void onCompleted(List<BinderMember> binderMembers) {
                    if (view != null) {
                        view.showAttendeeList(binderMembers);
                    }
                    MeetFlowEditPresenterImpl.this.binderMembers = binderMembers;
                }

                @Override
                public void onError(int errCode, String errMsg) {
                }
            });
        }
    }

    @Override
    public void cleanup() {
        if (meetsInteractor != null) {
            meetsInteractor.cleanup();
            meetsInteractor = null;
        }

        if (profileInteractor != null) {
            // profileInteractor is only dropped; no cleanup call is made on it.
            profileInteractor = null;
        }

        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean isMeetInfoChanged(MeetInfo meetInfo) {
        // Returns true if any pair differs: topic against the binder name, meetInfo.getStartTime() and
        // meetInfo.getEndTime() against the scheduled start and end, agenda, meetInfo.isAutoRecord() against the
        // interactor's recording flag, and meetInfo.getRRule() against the binder's RRule.
        // TextUtils.equals treats two nulls as equal.
        long localStartTime = binder.getScheduledStartTime();
        Date date = new Date(localStartTime);
        long localEndTime = binder.getScheduledEndTime();
        Date endDate = new Date(localEndTime);
        String localAgenda = binder.getAgenda();
        boolean isAudioRecordingEnabled = binderInteractor.isMeetAutoRecordingEnabled();
        return !(TextUtils.equals(meetInfo.getTopic(), binder.getName())
                && DateUtils.isSameInstant(meetInfo.getStartTime(), date)
                && DateUtils.isSameInstant(meetInfo.getEndTime(), endDate)
                && TextUtils.equals(localAgenda, meetInfo.getAgenda())
                && isAudioRecordingEnabled == meetInfo.isAutoRecord()
                && TextUtils.equals(meetInfo.getRRule(), binder.getRRule()));
    }

    @Override
    public void updateMeetInfo(final MeetInfo meetInfo, final List<ContactListItem> attendees,
                               final List<ContactListItem> invitess, List<BinderMember> removingList) {
        // Does nothing before initialize or after cleanup.
        if (binder == null || meetsInteractor == null) {
            return;
        }
        // The difference meetInfo.getEndTime() minus meetInfo.getStartTime() is in milliseconds; a true result aborts
        // the save before progress is shown.
        if (UserCapUtil.checkSessionDurationLimitation(meetInfo.getEndTime().getTime()
                - meetInfo.getStartTime().getTime())) {
            return;
        }
        if (view != null) {
            view.showProgress();
        }
        // applyMeetChanges is reached either directly or from the last removal callback.
        if (removingList != null && !removingList.isEmpty()) {
            removeMembers(meetInfo, attendees, invitess, removingList);
        } else {
            applyMeetChanges(meetInfo, attendees, invitess);
        }
    }

    private void removeMembers(final MeetInfo meetInfo, final List<ContactListItem> attendees,
                               final List<ContactListItem> invitees,
                               List<BinderMember> removingList) {

        // compute pending requests
        pendingRequests = removingList.size();

        // pendingRequests starts at the number of removals, and each callback decrements it on
        // success or error; with three members it goes 3, 2, 1, 0, and the third callback
        // continues the chain.
        for (BinderMember member : removingList) {
            if (binderInteractor != null) {
                binderInteractor.removeMember(member, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        Log.d(TAG, "removeMember success");
                        if ((--pendingRequests) == 0) {
                            applyMeetChanges(meetInfo, attendees, invitees);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "removeMember errorCode{} message{}", errorCode, message);
                        // A failed removal is only logged, so the rest of the save still runs.
                        if ((--pendingRequests) == 0) {
                            applyMeetChanges(meetInfo, attendees, invitees);
                        }
                    }
                });
            }
        }
    }

    private void applyMeetChanges(MeetInfo meetInfo, List<ContactListItem> attendees, List<ContactListItem> invitees) {
        // With invitees, inviteMembers runs and calls updateMeet from its own callback; otherwise
        // updateMeet runs at once.
        if (invitees != null && !invitees.isEmpty()) {
            inviteMembers(meetInfo, attendees, invitees);
        } else {
            updateMeet(meetInfo, attendees);
        }
    }

    public UserMeetsInteractor createMeetsInteractor() {
        return new UserMeetsInteractorImpl();
    }

    private void updateMeet(MeetInfo meetInfo, final List<ContactListItem> attendees) {
        // Removals are finished by now, so the counter is reset and from here counts only update
        // and schedule requests.
        pendingRequests = 0;
        long originalStartTime = binder.getScheduledStartTime();
        Date startDate = new Date(originalStartTime);
        long originalEndTime = binder.getScheduledEndTime();
        Date endDate = new Date(originalEndTime);
        long start;
        long end;
        // The branches are tried in order, and the first match picks the path. If the meet has
        // ended, is not recurring and meetInfo.getRRule() is non-empty, a new meet is scheduled with
        // binderId and no update is sent.
        if (binder.isMeetEnded() && !binder.isRecurringMeet() && !TextUtils.isEmpty(meetInfo.getRRule())) {
            scheduleMeet(meetInfo, attendees, binderId);
            return;
        } else if (!DateUtils.isSameInstant(meetInfo.getStartTime(), startDate)) {
            // When a later occurrence of a series is moved, the edit becomes a separate scheduled
            // meet and the original series is cut short. This scheduleMeet call increments the
            // counter before the update does, so the count reaches 2 and the view closes only
            // after both responses.
            if (binder.isRecurringMeet() && !BinderUtil.isFirstMeetOfRecurringMeet(binder.getOriginalRecurringMeet(), binder)) {
                scheduleMeet(meetInfo, attendees, binderId);
                // A schedule stopped by a limit check sends nothing, and then the series is left
                // whole.
                if (pendingRequests == 0) {
                    return;
                }
                // The series rule is rebuilt to end on a date; with no IcalFactory the rule passed
                // on is left as it was.
                IcalFactory factory = ApplicationDelegate.getInstance().getIcalFactory();
                if (factory != null) {
                    RepeatEntity repeatEntity = factory.getProvider().fromRRule(binder.getRRule());
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(startDate.getTime());
                    // Ends the series just before the day of this occurrence: an original start on
                    // day D at 10:00 yields D minus one at 23:59:59.999 local time.
                    cal.add(Calendar.DATE, -1);
                    cal.set(Calendar.HOUR_OF_DAY, 23);
                    cal.set(Calendar.MINUTE, 59);
                    cal.set(Calendar.SECOND, 59);
                    cal.set(Calendar.MILLISECOND, 999);
                    repeatEntity.setEndDate(cal.getTime());
                    repeatEntity.setEndType(RepeatEntity.END_TYPE_ON_DATE);
                    meetInfo.setRRule(factory.getProvider().toRRule(repeatEntity));
                }
                start = binder.getOriginalRecurringMeet().getScheduledStartTime();
                end = binder.getOriginalRecurringMeet().getScheduledEndTime();
                // meetInfo is refilled from the binder's name and agenda and from the interactor's
                // recording flag, so the series update below carries its existing values along
                // with the shortened rule and the series' own times.
                meetInfo.setTopic(binder.getName());
                meetInfo.setAgenda(binder.getAgenda());
                meetInfo.setAutoRecord(binderInteractor.isMeetAutoRecordingEnabled());
            } else {
                // A non-recurring meet or the first occurrence is updated with the edited times
                // directly.
                start = meetInfo.getStartTime().getTime();
                end = meetInfo.getEndTime().getTime();
            }
        } else if (!DateUtils.isSameInstant(meetInfo.getEndTime(), endDate))  {
            // Only the end moved. A series keeps its start and shifts its end by the same amount:
            // an occurrence end moved from 11:00 to 11:30 adds 30 minutes to the series' scheduled
            // end.
            if (binder.isRecurringMeet()) {
                start = binder.getOriginalRecurringMeet().getScheduledStartTime();
                end = binder.getOriginalRecurringMeet().getScheduledEndTime()
                        + (meetInfo.getEndTime().getTime() - endDate.getTime());
            } else {
                start = meetInfo.getStartTime().getTime();
                end = meetInfo.getEndTime().getTime();
            }
        } else if (!TextUtils.equals(meetInfo.getRRule(), binder.getRRule())) {
            // Only the rule string differs. A series is updated on its original times, while a
            // single meet takes the edited ones.
            if (binder.isRecurringMeet()) {
                start = binder.getOriginalRecurringMeet().getScheduledStartTime();
                end = binder.getOriginalRecurringMeet().getScheduledEndTime();
            } else {
                start = meetInfo.getStartTime().getTime();
                end = meetInfo.getEndTime().getTime();
            }
        } else {
            // Reached when none of the comparisons above found a change in times or rule, for
            // instance when only the topic or agenda was edited.
            start = 0;
            end = 0;
        }
        pendingRequests++;
        meetsInteractor.updateMeet(binder, binder.getOriginalBinderId(),
                meetInfo.getTopic(), start, end, meetInfo.getAgenda(), meetInfo.isAutoRecord(),
                meetInfo.getRRule(), new Interactor.Callback<UserBinder>() {
                    @Override
                    public void onCompleted(UserBinder binder) {
                        if (view != null) {
                            view.hideProgress();
                            // The view closes only when this was the last outstanding request. On
                            // error only the progress is hidden, and the view stays open.
                            if ((--pendingRequests) <= 0) {
                                view.onClose();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "updateMeetInfo errorCode{} message{}", errorCode, message);
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
        if (view != null) {
            // The view gets the edited info right after the request is sent, without waiting for
            // the response.
            view.updateEvent(meetInfo, true);
        }
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        // Only events with id 105 are handled; their source is assumed to be a
        // List<ContactListItem>.
        if (actionEvent.getId() == 105) {
            List<ContactListItem> items = (List<ContactListItem>) actionEvent.getSource();
            if (view != null) {
                view.notifyAttendeeItemsAdded(items);
            }
        }
    }

    /**
     * Sorts invitees into team ids (UserTeam targets, or BinderMember targets that are teams),
     * emails, and user ids. Null items, and items with neither email nor id, are dropped.
     * updateMeet follows whether inviteToMeet succeeds or fails. With a null list or binder
     * nothing is sent and updateMeet is not reached.
     */
    public void inviteMembers(final MeetInfo meetInfo, final List<ContactListItem> attendees,
                              List<ContactListItem> invitess) {
        if (invitess != null && binder != null) {
            List<String> emails = new ArrayList<>();
            List<String> userList = new ArrayList<>();
            List<String> teamList = new ArrayList<>();
            for (ContactListItem item : invitess) {
                if (item == null) {
                    continue;
                }
                if (item.getTarget() instanceof UserTeam) {
                    String teamId = ((UserTeam) item.getTarget()).getTeamId();
                    teamList.add(teamId);
                } else if (item.getTarget() instanceof BinderMember && ((BinderMember) item.getTarget()).isTeam()) {
                    String teamId = ((BinderMember) item.getTarget()).getTeam().getTeamId();
                    teamList.add(teamId);
                } else {
                    String email = item.getEmail2();
                    String userId = item.getTargetId();
                    // Email wins: an item with both an email and a target id goes only into the
                    // email list.
                    if (!TextUtils.isEmpty(email)) {
                        emails.add(email);
                    } else if (!TextUtils.isEmpty(userId)) {
                        userList.add(userId);
                    }
                }
            }
            InviteesVO invitees = new InviteesVO();
            invitees.setEmails(emails);
            invitees.setUserIds(userList);
            invitees.setTeamIds(teamList);

            meetsInteractor.inviteToMeet(binder, null, invitees, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.d(TAG, "inviteToMeet success");
                    updateMeet(meetInfo, attendees);
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "inviteToMeet errorCode{} message{}", errorCode, message);
                    updateMeet(meetInfo, attendees);
                }
            });
        }
    }

    @Override
    public void deleteMeet() {
        // The request is sent with no response handling; the view is neither updated nor closed
        // here.
        if (meetsInteractor == null || binder == null) {
            return;
        }
        Log.i(TAG, "deleteMeet");
        meetsInteractor.deleteMeet(binder, new Interactor.Callback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder binder) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private void scheduleMeet(final MeetInfo meetInfo, final List<ContactListItem> attendees, String bid) {
        if (meetsInteractor == null || meetInfo == null) {
            return;
        }
        // attendees is dereferenced here. When a binder id is given, one less than the attendee
        // count is checked: five attendees with an id gives 4.
        if (UserCapUtil.checkSessionUsersLimitation(true, attendees.size() - ((TextUtils.isEmpty(bid) ? 0 : 1)))) {
            // The save's progress is hidden, as nothing will answer.
            if (view != null) {
                view.hideProgress();
            }
            return;
        }
        if (UserCapUtil.checkSessionDurationLimitation(meetInfo.getEndTime().getTime()
                - meetInfo.getStartTime().getTime())) {
            return;
        }
        // The existing binder is reused only if its cached members match the attendees; otherwise
        // a null id makes the server create a new one. binderMembers may still be null if no
        // member list has arrived.
        if (!TextUtils.isEmpty(bid) && !BinderUtil.isBinderMembersSameAsInvitees(binderMembers, attendees)) {
            bid = null;
        }
        if (view != null) {
            view.showProgress();
        }
        // The counter is raised only after every limit check has passed, so an aborted schedule
        // never holds the view open.
        pendingRequests++;
        meetsInteractor.scheduleMeet(meetInfo.getTopic(),
                meetInfo.getStartTime().getTime(),
                meetInfo.getEndTime().getTime(),
                bid,
                meetInfo.getAgenda(),
                meetInfo.isAutoRecord(),
                meetInfo.getRRule(),
                new Interactor.Callback<UserBinder>() {
                    @Override
                    public void onCompleted(final UserBinder resultBinder) {
                        Log.i(TAG, "schedule onCompleted()");
                        // Once the meet exists, the attendees are invited to resultBinder using
                        // the same sorting as inviteMembers; the null callback means the outcome
                        // is not awaited.
                        if (attendees != null) {
                            List<String> emails = new ArrayList<>();
                            List<String> userList = new ArrayList<>();
                            List<String> teamList = new ArrayList<>();
                            for (ContactListItem item : attendees) {
                                if (item == null) {
                                    continue;
                                }
                                if (item.getTarget() instanceof UserTeam) {
                                    String teamId = ((UserTeam) item.getTarget()).getTeamId();
                                    teamList.add(teamId);
                                } else if (item.getTarget() instanceof BinderMember && ((BinderMember) item.getTarget()).isTeam()) {
                                    String teamId = ((BinderMember) item.getTarget()).getTeam().getTeamId();
                                    teamList.add(teamId);
                                } else {
                                    String email = item.getEmail2();
                                    String userId = item.getTargetId();
                                    if (!TextUtils.isEmpty(email)) {
                                        emails.add(email);
                                    } else if (!TextUtils.isEmpty(userId)) {
                                        userList.add(userId);
                                    }
                                }
                            }
                            InviteesVO invitees = new InviteesVO();
                            invitees.setEmails(emails);
                            invitees.setUserIds(userList);
                            invitees.setTeamIds(teamList);

                            if (meetsInteractor != null) {
                                meetsInteractor.inviteToMeet(resultBinder, null, invitees, null);
                            }
                        }
                        UIDevice.showToastMessage(ApplicationDelegate.getContext(),
                                ApplicationDelegate.getString(R.string.Schedule_Meet_successfully));

                        if (view != null) {
                            // When meetInfo.isAddToCalendar() is true and a binder came back, the view is asked
                            // to add it to the calendar before the close check.
                            if (meetInfo.isAddToCalendar() && resultBinder != null) {
                                view.addToCalendar(resultBinder);
                            }
                            view.hideProgress();
                            if ((--pendingRequests) <= 0) {
                                view.onClose();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.i(TAG, "schedule onError(), errorCode={}, message={}", errorCode, message);
                        if (view != null) {
                            view.hideProgress();
                        }
                        // The server's message is shown as a toast unless
                        // checkMeetLimitationErrorCode returns true for the code.
                        if (!UserCapUtil.checkMeetLimitationErrorCode(errorCode)) {
                            UIDevice.showToastMessage(ApplicationDelegate.getContext(), message);
                        }
                    }
                });
    }
}
