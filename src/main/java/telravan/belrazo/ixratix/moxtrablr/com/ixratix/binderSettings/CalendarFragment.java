/*
 * Hosts a two-tab meetings calendar whose child pages are an upcoming list and a date view,
 * switched through a radio group in the toolbar. onViewCreated runs a fixed sequence: bind views,
 * set up the header buttons, build and attach the pages, create the repos, then fetch meets.
 * Fetched meets and later create, update and delete events from the meet repo all go through
 * dispatchMeetUpdates. That method syncs each meet with ScheduleManager off the main thread, then
 * passes the list and an action code to every page implementing MeetsListener. Accept and decline
 * requests from the child pages come back here through MeetActionListener and go to the meet repo.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ScheduleManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import bundles.BundleBuilder;

/**
 * Acts as the radio group's checked-change listener and as the action listener for the upcoming
 * page, so the child pages never touch the repos themselves.
 */
public class CalendarFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, MeetActionListener {
    public static final String TAG = "h";

    public RadioGroup radioGroup;
    public RadioButton upcomingRadio;
    public RadioButton dateViewRadio;
    public ImageView addButton;
    public ImageView backButton;
    public ImageView plusButton;
    public Toolbar toolbar;

    /**
     * Index 0 is the upcoming page and index 1 the date view, matching the positions selectTab
     * receives from the two radio buttons.
     */
    public Fragment[] pages;
    /**
     * Starts at 0, which already matches pages[0] attached in setupPages, so the first
     * selectTab(0) returns before running a transaction.
     */
    public int selectedTab;
    public int currentTab = 0;
    public ProgressDialog progressDialog;

    public MeetRepo meetRepo;
    public ChatClientDelegate clientDelegate;
    /**
     * Only grows: each completed fetch appends the returned meets to it and nothing removes
     * entries.
     */
    public List<Meet> meets;
    public ChatRepo chatRepo;
    public ScheduleManager meetManager;

    /**
     * Read once from the "extra_open_date_view" argument in onCreate and used by setupPages to
     * pick the initially checked tab.
     */
    public boolean openDateView = false;

    // Actions: 0 = created, 1 = updated, 2 = deleted, 3 = fetched
    public interface MeetsListener {
        /**
         * Receives the same list given to dispatchMeetUpdates, which can be null when a fetch
         * completes with null.
         */
        void onMeetsUpdated(List<Meet> meets, int action);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mep_calendar_view, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            openDateView = bundle.getBoolean("extra_open_date_view", false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: views must exist before headers and pages, pages must exist before any
        // dispatch reaches onPostExecute, and fetchMeets does nothing unless initRepos created
        // meetRepo.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        setupHeaderButtons();
        setupPages();
        initRepos();
        fetchMeets();
    }

    public final void setupHeaderButtons() {
        // The back button is hidden only for the RM_APP_MOBILE session type; it is still wired
        // below either way.
        if(MEPAppConfig.getSessionType().equals(MEPAppConfig.RM_APP_MOBILE)) {
            backButton.setVisibility(View.INVISIBLE);
        }else{
            backButton.setVisibility(View.VISIBLE);
        }

        backButton.setImageResource(R.drawable.ic_close);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "from_which_activity" argument of 1 means this fragment was pushed onto a back
                // stack, so it pops; any other or missing value closes the host activity.
                Bundle bundle = getArguments();
                if (bundle != null
                        && bundle.containsKey("from_which_activity")
                        && bundle.getInt("from_which_activity") == 1) {
                    popBackStackIfAny(getFragmentManager());
                } else {
                    getActivity().finish();
                }
            }
        });

        // The plus button is shown if either flag is set, and the popup lists only the entries
        // whose flag is true.
        boolean isSchedule = PreferenceManager.getACLFUN23(getContext());
        boolean isLaunchSession = PreferenceManager.getACLFUN22(getContext());
        if (!(isSchedule || isLaunchSession)){
            plusButton.setVisibility(View.INVISIBLE);
        }else {
            plusButton.setVisibility(View.VISIBLE);
            plusButton.setImageResource(R.drawable.ic_plus);

            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                    Menu menu = popupMenu.getMenu();
                    // Item id 1 starts a session and id 0 opens scheduling; both use order 0, so
                    // menu order follows insertion.
                    if(isLaunchSession) {
                        menu.add(Menu.FIRST, 1, 0, R.string.CAL_TAB_ITEM1);
                    }
                    if(isSchedule) {
                        menu.add(Menu.FIRST, 0, 0, R.string.CAL_TAB_ITEM2);
                    }

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == 1)
                                launchMeetSession();
                            else if (item.getItemId() == 0)
                                launchBackTarget();
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });
        }
    }

    public final void setupPages() {
        // Both pages receive this fragment's own arguments, and both register this fragment as
        // their callback target.
        Fragment upcomingMeetFragment = CalendarUpcomingFragment.newInstance(getArguments());
        ((CalendarUpcomingFragment)upcomingMeetFragment).setActionListener(this);
        Fragment scheduledMeetFragment = ScheduleDateViewFragment.newInstance(getArguments());
        ((ScheduleDateViewFragment)scheduledMeetFragment).setScheduleDataAdapter(this);

        pages = new Fragment[] {
                upcomingMeetFragment,
                scheduledMeetFragment
        };

        FragmentManager fManager = getChildFragmentManager();
        // Only pages[0] is attached here; selectTab attaches the date view the first time its tab
        // is chosen, checking isAdded.
        FragmentTransaction transaction = fManager.beginTransaction();
        transaction.add(R.id.calendar_container, pages[0], null);
        transaction.commit();

        // Checking a radio button fires onCheckedChanged, because initViews already registered the
        // listener, so the date-view case runs selectTab(1) right away.
        if (openDateView) {
            radioGroup.check(R.id.dateview_radio);
        } else {
            radioGroup.check(R.id.upcoming_radio);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each repo is cleaned up and nulled, so later callbacks that test meetRepo for null skip
        // their work; clientDelegate and meetManager are kept.
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }

        if (chatRepo != null) {
            chatRepo.cleanup();
            chatRepo= null;
        }
    }

    public final void launchMeetSession() {
        // clear binder id
        PreferenceManager.setBinderId(MEPAppConfig.getContext(), null);
        // The stored session name is the SCL_SCRN_EXT string, one space, then the user's stored
        // email.
        PreferenceManager.saveSessionMeetName(getActivity(), MEPAppConfig.getContext().getResources().getString(R.string.SCL_SCRN_EXT) + " " + PreferenceManager.getEmail(getActivity().getApplicationContext()));

        // Pass a meet fragment
        EmptyContainerActivity.launch(getActivity(), BinderMeetFragment.class.getName(), null);
    }

    public final void launchBackTarget() {
        // navigate to ScheduleMeetFragment2 and send the extra param back
        Bundle args = BundleBuilder.create("backto", 1);
        EmptyContainerActivity.launch(getContext(),ScheduleMeetFragment2.class.getName(), args);
    }

    /**
     * When a meet repo exists, shows the progress dialog, then asks the repo for all meets; the
     * dialog is dismissed either in onError or after dispatchMeetUpdates finishes on the main
     * thread.
     */
    public final void fetchMeets() {
        if (progressDialog != null && meetRepo != null) {
            progressDialog.show();
        }

        if (meetRepo != null) {
            meetRepo.fetchMeets(new ApiCallback<List<Meet>>() {
                @Override
                public void onCompleted(List<Meet> meets) {
                    // The list is created lazily on the first completed fetch.
                    if (CalendarFragment.this.meets == null) {
                        CalendarFragment.this.meets = new ArrayList<>();
                    }
                    if (meets != null) {
                        CalendarFragment.this.meets.addAll(meets);
                    }
                    // Action 3 marks a fetch; with a null result the background step skips every
                    // meet, but the pages are still notified with null and the dialog is
                    // dismissed.
                    dispatchMeetUpdates(meets, 3);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }


    public final void initRepos() {
        clientDelegate = ChatClient.getClientDelegate();
        // Without a client delegate no repos are created, so fetchMeets does nothing, and
        // acceptMeet and declineMeet do nothing past showing the dialog.
        if (clientDelegate == null) {
            return;
        }

        // Repos are created only when absent, so a repeated call reuses them, while meetManager is
        // replaced on every call.
        if (chatRepo == null) {
            chatRepo = clientDelegate.createChatRepo();
        }

        if (meetRepo == null) {
            meetRepo = clientDelegate.createMeetRepo();
        }

        this.meetManager = new ScheduleManager();

        // Every repo change stamps the last active time and forwards the meets with the
        // MeetsListener action code: created 0, deleted 2, updated 1.
        meetRepo.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Meet>() {
            @Override
            public void onCreated(List<Meet> meets) {
                PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
                dispatchMeetUpdates(meets, 0);
            }

            @Override
            public void onDeleted(List<Meet> meets) {
                PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
                dispatchMeetUpdates(meets, 2);
            }

            @Override
            public void onUpdated(List<Meet> meets) {
                PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
                dispatchMeetUpdates(meets, 1);
            }
          });
    }

    /**
     * ScheduleManager work runs in doInBackground and page notification runs in onPostExecute on
     * the main thread, so pages see meets only after their schedule state has been saved or
     * cancelled.
     */
    public final void dispatchMeetUpdates(List<Meet> meets, int action) {
        new AsyncTask<List<Meet>, Void, List<Meet>>(){
            @Override
            public List<Meet> doInBackground(List<Meet>... lists) {
                List<Meet> giveMeets = lists[0];
                // Locking on the fragment keeps two overlapping dispatches, such as a fetch and a
                // repo event, from interleaving their ScheduleManager writes.
                synchronized (CalendarFragment.this) {
                    if (giveMeets != null) {
                      for (Meet meet : meets) {
                            applyMeetChange(meet, action);
                        }
                    }
                    return giveMeets;
                }
            }

            @Override
            public void onPostExecute(List<Meet> bgResult) {
                super.onPostExecute(bgResult);
                // Only pages that implement MeetsListener are notified, each with the original
                // list and action code.
                for (Fragment fragment : pages) {
                    if (fragment != null && fragment instanceof MeetsListener) {
                        ((MeetsListener) fragment).onMeetsUpdated(meets, action);
                    }
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }.execute(meets);
    }

    public final void initViews(@NonNull View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        radioGroup = (RadioGroup) toolbar.findViewById(R.id.radiogroup);
        // The listener is set before setupPages checks a radio button, which is what makes that
        // initial check select the tab.
        radioGroup.setOnCheckedChangeListener(this);

        upcomingRadio = (RadioButton) toolbar.findViewById(R.id.upcoming_radio);
        dateViewRadio = (RadioButton) toolbar.findViewById(R.id.dateview_radio);

        addButton = (ImageView) toolbar.findViewById(R.id.iv_add_new_meet);
        backButton = (ImageView) toolbar.findViewById(R.id.btnBack);
        // Uses the same view id as addButton, so both fields refer to one view and selectTab's
        // visibility change also affects the plus button.
        plusButton = (ImageView) toolbar.findViewById(R.id.iv_add_new_meet);
        progressDialog = createProgressDialog();

        int colorBG = ConfigUtils.getHeaderBgColor(getContext());
        int colorFG = ConfigUtils.getHeaderFgColor(getContext());
        applyHeaderColors(colorFG, colorBG);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.upcoming_radio) {
            selectTab(0);
        } else if (checkedId == R.id.dateview_radio) {
            selectTab(1);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Updates the add button's visibility on every call, even when the tab is unchanged, then
     * swaps the visible page only if position differs from selectedTab.
     */
    public final void selectTab(int position) {
        if (addButton != null) {
            boolean isSchedule = PreferenceManager.getACLFUN23(getContext());
            boolean isLaunchSession = PreferenceManager.getACLFUN22(getContext());
            if (isSchedule || isLaunchSession) {
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.INVISIBLE);
            }
        }

        if (selectedTab == position) {
            return;
        }
        FragmentManager fManager = getChildFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();

        // the position fragment may be added or not added.
        // Yes: show it
        // No: add it
        transaction.hide(pages[selectedTab]);
        if (!pages[position].isAdded()) {
            transaction.add(R.id.calendar_container, pages[position], null);
            transaction.show(pages[position]);
        } else {
           transaction.show(pages[position]);
        }
        transaction.commit();

        // selectedTab and currentTab are always assigned together here.
        selectedTab = position;
        currentTab = position;
    }

    /**
     * In a ColorStateList the first matching state wins, so a checked button's text uses bgColor
     * and an unchecked one falls through to the empty state and uses fgColor.
     */
    public final void applyHeaderColors(int fgColor, int bgColor) {

        int[] colors = {bgColor, fgColor};
        int[][] states = new int[][] { new int[] {android.R.attr.state_checked }, new int[] {}};
        ColorStateList colorList = new ColorStateList(states, colors);
        upcomingRadio.setTextColor(colorList);
        dateViewRadio.setTextColor(colorList);


        upcomingRadio.setBackground(tintButton(upcomingRadio, fgColor, bgColor));
        dateViewRadio.setBackground(tintButton(dateViewRadio, fgColor, bgColor));

    }

    /**
     * Expects the button background to be a StateListDrawable whose first two children are
     * GradientDrawables; otherwise a cast or index fails. Child 0 is filled with fgColor and child
     * 1 with bgColor, and both get a 2-pixel fgColor stroke.
     */
    public final StateListDrawable tintButton(RadioButton radioButton, int fgColor, int bgColor) {
        final StateListDrawable selector = (StateListDrawable) radioButton.getBackground();

        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) selector.getConstantState();
        Drawable[] drawableItems = dcs.getChildren();

        GradientDrawable gradientUnselected = (GradientDrawable) drawableItems[0];
        GradientDrawable gradientSelected = (GradientDrawable) drawableItems[1];

        gradientUnselected.setColor(fgColor);
        gradientSelected.setColor(bgColor);

        gradientUnselected.setStroke(2, fgColor);
        gradientSelected.setStroke(2, fgColor);
        return selector;
    }

    /**
     * A finished meet, one not in progress with a nonzero end time, is always saved whatever the
     * action. Otherwise update (1) saves, delete (2) cancels its schedule by id, and create (0) or
     * fetch (3) saves. For example, a deleted meet still in progress is cancelled, but a deleted
     * meet that has already ended is saved.
     */
    public final void applyMeetChange(Meet meet, int action) {
        if (!meet.isInProgress() && meet.getEndTime() != 0) {
            if (meet.getEndTime() != 0) {
                meetManager.saveMeets(Arrays.asList(meet));
            }
        } else if (action != 0 && action != 3) {
            if (action == 1) {
                meetManager.saveMeets(Arrays.asList(meet));
            } else if (action == 2) {
                meetManager.cancelSchedule(meet.getID());
            }
        } else {
            meetManager.saveMeets(Arrays.asList(meet));
        }
    }

    /**
     * On success the meet id becomes the stored session id with status "accepted", and its
     * schedule is cancelled; errors only dismiss the dialog.
     */
    @Override
    public void acceptMeet(final String meetId, String status) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        if (meetRepo != null) {
            meetRepo.acceptMeet(meetId, new ApiCallback<Meet>() {
                @Override
                public void onCompleted(Meet meet) {
                    PreferenceManager.setSessionId(MEPAppConfig.getContext(), meetId);
                    PreferenceManager.setMeetStatus(MEPAppConfig.getContext(), "accepted");
                    meetManager.cancelSchedule(meetId);

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * On success the dialog is dismissed and the meet's schedule cancelled; unlike acceptMeet, no
     * preferences are written.
     */
    @Override
    public void declineMeet(final String meetId, String status) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        if (meetRepo != null) {
            meetRepo.declineMeet(meetId, new ApiCallback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    meetManager.cancelSchedule(meetId);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                      if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }
}
