/*
 * Drives the schedule-meeting screen. initialize creates the interactors and registers on the
 * event bus. onViewCreate fills the view with default start and end times and the user's first
 * name. schedule checks the limits, creates the meet and then invites the attendees. onViewDestroy
 * can drop the view while a request is running, so every callback checks the view before use, and
 * cleanup releases the interactors and unregisters from the bus, pairing with initialize.
 */
package com.belrazo.calendar;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.calendar.ScheduleMeetPresenter;
import com.belrazo.binder.ui.calendar.ScheduleMeetView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.feed.ContactListItem;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleMeetPresenterImpl implements ScheduleMeetPresenter
{
	private static final String TAG = "l";

	private ScheduleMeetView view;

	private UserMeetsInteractor meetsInteractor;
	private MyProfileInteractor profileInteractor;
	/**
	 * Millisecond value taken from initialize and used as the date for the default times; it stays
	 * 0 when initialize receives 0, and then today's date is used.
	 */
	private long meetId = 0;

	@Override
	public void cleanup()
	{
		if (meetsInteractor != null)
		{
			meetsInteractor.cleanup();
			meetsInteractor = null;
		}
		if (profileInteractor != null)
		{
			profileInteractor = null;
		}

		BusProvider.getInstance().unregister(this);
	}

	@Subscribe
	public void onSubscribeEvent(ActionEvent event)
	{
		// Only events with id 105 are handled; their source is cast to a List and passed to the
		// view as added attendees.
		if (event.getId() == 105)
		{
			List attendees = (List) event.getSource();
			ScheduleMeetView view = this.view;
			if (view != null)
			{
				view.notifyAttendeeItemsAdded(attendees);
			}
		}
	}

	@Override
	public void onViewDestroy()
	{
		view = null;
	}

	@Override
	public void schedule(final MeetInfo info, final List attendees, UserBinder binder,
			List members)
	{
		// Nothing happens before initialize, after cleanup, or without meet info. attendees must
		// be non-null, because its size is read next.
		if (meetsInteractor == null || info == null)
		{
			return;
		}

		if (UserCapUtil.checkSessionUsersLimitation(true, attendees.size()))
		{
			return;
		}

		// The duration passed is end minus start in milliseconds, for example 3,600,000 for one
		// hour; a true result from either limit check stops scheduling.
		if (UserCapUtil.checkSessionDurationLimitation(info.getEndTime().getTime() - info.getStartTime().getTime()))
		{
			return;
		}

		String binderId = null;
		// The meet is tied to the binder only when the binder's members match the invitees;
		// otherwise binderId stays null.
		if (binder != null && BinderUtil.isBinderMembersSameAsInvitees(members, attendees))
		{
			binderId = binder.getBinderId();
		}

		if (view != null)
		{
			view.showProgress();
		}

		meetsInteractor.scheduleMeet(info.getTopic(), info.getStartTime().getTime(), info.getEndTime().getTime(), binderId,
				info.getAgenda(), info.isAutoRecord(), info.getRRule(), new Interactor.Callback<UserBinder>()
				{

					@Override
					public void onCompleted(UserBinder meetBinder)
					{
						Log.i(TAG, "schedule onCompleted()");
						if (attendees != null)
						{
							ArrayList<String> emails = new ArrayList<String>();
							ArrayList<String> userids = new ArrayList<String>();
							ArrayList<String> teamIds = new ArrayList<String>();

							// Each attendee goes into exactly one bucket. Teams, whether direct or
							// through a team member entry, go by team id; everyone else goes by
							// email when one is present, otherwise by user id. Null entries and
							// entries with neither are skipped.
							for (ContactListItem i : (List<ContactListItem>) attendees)
							{
								if (i == null)
								{
									continue;
								}
								if (i.getTarget() instanceof UserTeam)
								{
									teamIds.add(((UserTeam) i.getTarget()).getTeamId());
									continue;
								}
								if (i.getTarget() instanceof BinderMember && ((BinderMember) i.getTarget()).isTeam())
								{
									teamIds.add(((BinderMember) i.getTarget()).getTeam().getTeamId());
									continue;
								}
								String email = i.getEmail2();
								String targetId = i.getTargetId();
								if (!TextUtils.isEmpty(email))
								{
									emails.add(email);
								}
								else if (!TextUtils.isEmpty(targetId))
								{
									userids.add(targetId);
								}
							}
							InviteesVO invitees = new InviteesVO();
							invitees.setEmails(emails);
							invitees.setUserIds(userids);
							invitees.setTeamIds(teamIds);
							meetsInteractor.inviteToMeet(meetBinder, null, invitees, null);
						}
						if (view != null)
						{
							view.onScheduleSuccess();
							// With add-to-calendar on and a meet binder returned, the view adds
							// the meet to the calendar instead of closing.
							if (info.isAddToCalendar() && meetBinder != null)
							{
								view.addToCalendar(meetBinder);
							}
							else
							{
								view.onClose();
							}
							view.hideProgress();
						}
					}

					@Override
					public void onError(final int errorCode, final String message)
					{
						Log.i(TAG, "schedule onError(), errorCode={}, message={}", errorCode, message);
						if (view != null)
						{
							view.onScheduleFailed(errorCode, message);
							view.hideProgress();
						}
					}
				});
	}

	/**
	 * Public and non-final, so a subclass can supply another UserMeetsInteractor.
	 */
	public UserMeetsInteractor createMeetsInteractor()
	{
		return new UserMeetsInteractorImpl();
	}
	
	@Override
	public void initialize(Long binderId)
	{
		BusProvider.getInstance().register(this);
		this.meetsInteractor = createMeetsInteractor();
		profileInteractor = MyProfileInteractorImpl.getInstance();		 
		// binderId is unboxed here, so a null argument throws a NullPointerException.
		if (binderId == 0)
		{
			Log.w(TAG, "initialize(), no data");
			return;
		}
		this.meetId = binderId;
	}

	@Override
	public void onViewCreate(ScheduleMeetView view)
	{
		this.view = view;
		MeetInfo info = new MeetInfo();
		computeDefaultTimes(meetId == 0 ? System.currentTimeMillis() : meetId, info);
		info.setAddToCalendar(false);

		ScheduleMeetView view2 = this.view;
		if (view2 != null)
		{
			// Needs initialize to have run first, because profileInteractor is set there.
			view2.updateUI(info, profileInteractor.getCurrentUser().getFirstName());
		}
	}

	/**
	 * Takes the date from now and the current wall-clock time, rounds up to the next half hour and
	 * makes a one-hour slot. 10:10 gives 10:30 to 11:30, while 10:30 and 10:45 both give 11:00 to
	 * 12:00. Calendar.add carries past midnight into the next day.
	 */
	private void computeDefaultTimes(final Long now, final MeetInfo info)
	{
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(now);

		Calendar current = Calendar.getInstance();
		int hourOfDay = current.get(Calendar.HOUR_OF_DAY);
		int minute = current.get(Calendar.MINUTE);
		c1.set(Calendar.HOUR_OF_DAY, hourOfDay);
		c1.set(Calendar.MINUTE, minute);
		c1.set(Calendar.SECOND, 0);
		c1.set(Calendar.MILLISECOND, 0);
		if (minute < 30)
		{
			c1.add(Calendar.MINUTE, 30 - minute);
		}
		else
		{
			c1.add(Calendar.MINUTE, 60 - minute);
		}
		if (info != null)
		{
			info.setStartTime(c1.getTime());
		}
		c1.add(Calendar.HOUR_OF_DAY, 1); // add 1 hour to default time

		if (info != null)
		{
			info.setEndTime(c1.getTime());
		}
	}
}
