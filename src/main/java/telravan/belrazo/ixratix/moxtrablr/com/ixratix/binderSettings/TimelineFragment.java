/*
 * Shows a mixed timeline of chats and live or scheduled meets in a RecyclerView, with a filter
 * drop-down, swipe actions on each row and an availability status bar. onCreate wires the chat and
 * meet repositories, whose change listeners feed TimelineAdapter through setChats, setMeets and
 * updateMeets. Every one of those paths ends in rebuildSessions, which merges chats with the
 * visible meets, filters them by selectedFilter, counts each filter, sorts and redraws.
 * onCreateView must run before loadChats, because the progress dialog, list and filter views that
 * loadChats uses are created there. Row clicks store the chosen binder id in PreferenceManager and
 * open another fragment through EmptyContainerActivity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import util.StringUtils2;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.loopeer.itemtouchhelperextension.Extension;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPSearchActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransform;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ItemTouchHelperCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.AuditLogService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.CallsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ContactManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.CustomerManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ScheduleManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.UserManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.service.MeetStatusService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.BuildUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.NetworkUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.UserStatusUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessTokenValid;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SRRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TimelineFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private String binderListKey = "BinderList";
    private boolean tabSelected = false;
    private boolean pendingRefresh = false;
    private boolean isLoaded = false;
    private Context context;

    private Spinner spinner = null;
    private int pendingCount = 0;
    private AccessTokenValid accessTokenValid = null;
    private boolean isAccessApiOver = false;
    private JSONObject jsoSignatureJson = null;
    private MEPApiInterface apiService = null;
    private MEPApiInterface apiServiceTerms = null;
    private InputMethodManager inputManager = null;
    private Toolbar toolbar;
    private ImageView emptyImage;
    private RecyclerView chatList;
    private ViewGroup filterLayout;
    private ListView filterList;
    private TimelineFilterAdapter filterAdapter;
    private AppCompatImageView filterDropdown;
    private AppCompatTextView filterText;

    private SwipeRefreshLayout swipeContainer;
    private ItemTouchHelperExtension.Callback touchCallback;
    private ItemTouchHelperExtension touchHelper;
    private RecyclerView.LayoutManager layoutManager;

    private ContactManager binderStore;
    private CustomerManager profileStore;
    private DataManager meetActions;
    private Users currentUser;
    private View statusInfoLayout;
    private TextView statusText;
    /**
     * Index of the active filter, 1 to 7 as produced by getFilterIndex; 1 shows every session and
     * is also the fallback for unknown ids.
     */
    private int selectedFilter = 1;
    /**
     * Maps a filter's string resource id to its session count and is refilled on each rebuild. It
     * stays null until the end of onCreate, so readers check for null, and a missing key counts as
     * zero.
     */
    private Map<Integer, Integer> filterCounts;
    private Drawable badgeDrawable;
    private MyProfile myProfile;
    private ScheduleManager callStore;
    private Handler handler;

    private ContactModel contact;
    private UserManager sessionDataStore;
    private ProgressDialog progressDialog15;
    private ChatController chatController;
    private ChatRepo chatRepo;
    private MeetRepo meetRepo;
    /**
     * Unfiltered merge of chats and visible meets, replaced with a new list on each
     * rebuildSessions; the adapter keeps its own filtered list under the same name.
     */
    private List<Session> sessions;
    private TimelineAdapter timelineAdapter;
    /**
     * Every meet known from the initial fetch and from later repo events, kept unfiltered;
     * updateMeetSessions narrows it before it reaches the adapter.
     */
    private List<Meet> meets;
    private ChatClientDelegate clientDelegate;
    private String allFilterLabel;
    /**
     * Becomes true once the out-of-office alert has been shown, so that alert appears at most once
     * per fragment instance.
     */
    private boolean accessCheckDone = false;

    public TimelineFragment() {}

    /**
     * Clears the stored binder id before opening AddBinderFragment, so the new screen does not
     * start from a previously selected binder.
     */
    private void openBinderList() {
        PreferenceManager.setBinderId(context, null);
        EmptyContainerActivity.launch(getActivity(), AddBinderFragment.class.getName(), null);
    }

    private void openSocialChat() {
        EmptyContainerActivity.launch(getActivity(), SocialConversationFragment.class.getName(), null);
    }

    /**
     * Called at the end of onCreateView. The progress dialog is shown and dismissed within this
     * call, so it covers only the synchronous work here and not the repo callbacks that arrive
     * later.
     */
    private void loadChats() {
        progressDialog15.show();
        try {
            if (NetworkUtil.getConnectivityStatus(context) > 0) {
                // A new touch helper is attached on every load and handed to the adapter, whose
                // swipe actions reset through it.
                ItemTouchHelperCallback callback = (ItemTouchHelperCallback) (touchCallback = new ItemTouchHelperCallback());
                touchHelper = new ItemTouchHelperExtension(callback);
                touchHelper.attachToRecyclerView(chatList);
                timelineAdapter.setTouchHelper(touchHelper);
                if (timelineAdapter != null) {
                    // Starts from an empty list. updateMeets with a null list skips merging and
                    // only republishes the current meets, which rebuilds the sessions; the second
                    // rebuild then picks up any chats already set.
                    sessions = new ArrayList<>();
                    updateMeets(null, 1);
                    timelineAdapter.rebuildSessions();
                }
            } else {
                // no connection: tell the user and close the screen
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.title(context.getResources().getString(R.string.DLG_WARN_TXT));
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.autoDismiss(false);
                builder.content(context.getResources().getString(R.string.GEN_MESG_CNT5));
                builder.positiveText(context.getResources().getString(R.string.LGN_DLOG_BTN1));
                builder.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
                builder.build().show();
            }
        } catch (Exception e) {
            progressDialog15.dismiss();
        }
        // The dialog is dismissed on the normal path and again after an exception, so it does not
        // stay up after this call returns.
        progressDialog15.dismiss();
    }

    /**
     * Becomes the close action when the host hides its top bar. On success the host activity's
     * onLogout runs; on error only the progress dialog is dismissed and the user stays on the
     * timeline.
     */
    private void logoutWithUnlink() {
        if (progressDialog15 != null) {
            progressDialog15.show();
        }
        new MEPMyProfileInteractorImpl(getActivity()).logoutMEPWithUnlink(new MEPInteractor.Callback<Object>() {
            @Override
            public void onCompleted(Object result) {
                if (getProgressDialog() != null) {
                    getProgressDialog().dismiss();
                }
                ((MEPMainActivity) getActivity()).onLogout();
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getProgressDialog() != null) {
                    getProgressDialog().dismiss();
                }
            }
        });
    }

    /**
     * Like openBinderList, this clears the stored binder id first, so the search screen starts
     * without a selected binder.
     */
    private void openSearch() {
        PreferenceManager.setBinderId(context, null);
        MEPSearchActivity.launchGlobalSearch(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * The adapter must exist before the repos are created, because their listeners and the first
     * setChats write into it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ((MEPMainActivity) getActivity()).hideTabbar(false);
        // context comes from MEPAppConfig rather than from the fragment, and every resource and
        // preference lookup in this class uses it.
        context = MEPAppConfig.getContext();
        timelineAdapter = new TimelineAdapter();
        allFilterLabel = context.getResources().getString(R.string.All_int);
        profileStore = new CustomerManager();
        if(ChatClient.getMyProfile() != null){
            myProfile = ChatClient.getMyProfile();
        }
        sessionDataStore = new UserManager();
        binderStore = new ContactManager();
        meetActions = new DataManager();
        callStore = new ScheduleManager();
        ((MEPMainActivity)getActivity()).updateCount(getUnreadMessageCount());
        // Stores the profile's first and last name joined by one space, or the first name alone
        // when the last name is null.
        if(myProfile != null) {
            if (myProfile.getLastName() != null) {
                PreferenceManager.saveEmail(context, myProfile.getFirstName() + " " + myProfile.getLastName());
            } else {
                PreferenceManager.saveEmail(context, myProfile.getFirstName());
            }
        }
        // Without a client delegate no repository can be built, so the activity is closed and the
        // rest of setup is skipped, including filterCounts and the handler.
        if (clientDelegate == null) {
            clientDelegate = ChatClient.getClientDelegate();
            if (clientDelegate == null) {
                getActivity().finish();
                return;
            }
        }

        if (chatRepo == null) {
            chatRepo = clientDelegate.createChatRepo();
        }
        if (meetRepo == null) {
            meetRepo = clientDelegate.createMeetRepo();
        }
        // Chat changes arrive here. Creation and deletion resend the repo's whole list, and that
        // rebuilds every session.
        chatRepo.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Chat>() {
            @Override
            public void onCreated(List<Chat> chats) {
                timelineAdapter.setChats(chatRepo.getList());
            }

            @Override
            public void onUpdated(List<Chat> chats) {
                // tabSelected follows the first updated chat: false when it has unread feeds, true
                // otherwise.
                if(chats.get(0).getUnreadFeedCount() > 0){
                    tabSelected = false;
                }else{
                    tabSelected = true;
                }
                if (!chats.isEmpty()) {
                    // Each updated chat replaces the Chat held by the adapter session with the
                    // same id, skipping meet sessions, so visible rows hold the new object before
                    // the full list is resent.
                    for (Chat chat : chats) {
                        List<Session> list = timelineAdapter.getSessions();
                        if (list != null) {
                            for (Session session : list) {
                                if (session.isMeet) {
                                    continue;
                                }
                                if (TextUtils.equals(session.chat.getId(), chat.getId())) {
                                    session.chat = chat;
                                    break;
                                }
                            }
                        }
                    }
                    timelineAdapter.setChats(chatRepo.getList());
                }
                // refreshSessions only re-sorts the adapter's current list; the notify calls then
                // redraw it and the filter list, whose counts come from filterCounts.
                timelineAdapter.refreshSessions();
                timelineAdapter.notifyDataSetChanged();
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDeleted(List<Chat> chats) {
                timelineAdapter.setChats(chatRepo.getList());
            }
        });
        // Every meet event first records the current time as the user's last activity. The meets
        // are then merged with optype 0 for created, 1 for updated and 2 for deleted.
        meetRepo.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Meet>() {
            @Override
            public void onCreated(List<Meet> meets) {
                PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
                updateMeets(meets, 0);
            }

            @Override
            public void onUpdated(List<Meet> meets) {
                PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
                updateMeets(meets, 1);
            }

            @Override
            public void onDeleted(List<Meet> meets) {
                PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
                updateMeets(meets, 2);
                tabSelected = true;
            }
        });
        // First chat push. It triggers rebuildSessions before filterCounts exists, which is why
        // the rebuild checks that map for null.
        timelineAdapter.setChats(chatRepo.getList());
        // meets is reset to empty before the fetch, so the callback's addAll starts from an empty
        // list.
        meets = new ArrayList<>();
        meetRepo.fetchMeets(new ApiCallback<List<Meet>>() {
            @Override
            public void onCompleted(List<Meet> list) {
                // Fetched meets are merged and republished to the adapter, then passed as a
                // parcelable list under "meets" to CallsService.
                if (list != null) {
                    meets.addAll(list);
                    updateMeetSessions();
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("meets", (ArrayList) list);
                    intent.setClass(getContext(), CallsService.class);
                    getActivity().startService(intent);
                }
            }

            @Override
            public void onError(int i, String s) {
                String.format("errorCode=%d, message=%s", i, s);
            }
        });

        // Created last, after the first rebuilds have already run; every rebuild from here on
        // fills it.
        filterCounts = new HashMap<>();
        // The handler is bound to the main looper, and onDestroy drops any work still queued on
        // it.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.timeline_fragment, container, false);

        // Created before loadChats at the end of this method, which shows and dismisses it;
        // getProgressDialog returns null until this line has run.
        progressDialog15 = createProgressDialog();
        emptyImage = (ImageView) v.findViewById(R.id.empty);

        swipeContainer = (SwipeRefreshLayout) v.findViewById(R.id.swipeContainer);
        // Setting the Colors of the Refresh loader which is circular
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        chatList = (RecyclerView) v.findViewById(R.id.rv_chat_list);
        // Repeats the chat push now that the list view exists, so rebuildSessions can reach the
        // swipe container and the empty image.
        if (chatRepo != null) {
            timelineAdapter.setChats(chatRepo.getList());
        }
        chatList.setHasFixedSize(true);
        chatList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        layoutManager = new LinearLayoutManager(getActivity());
        chatList.setLayoutManager(layoutManager);
        chatList.setItemAnimator(new DefaultItemAnimator());
        chatList.setNestedScrollingEnabled(false);
        chatList.setAdapter(timelineAdapter);

        toolbar = (Toolbar) v.findViewById(R.id.toolbar);


        // Builds for which BuildUtil's check returns true get the logo header, whose cancel view
        // finishes the activity.
        final ViewStub stub = v.findViewById(R.id.stub_logo);
        if (BuildUtil.isJPMBuild()) {
            stub.setLayoutResource(R.layout.partial_head_logo);
            final View inflated = stub.inflate();
            View cancel_timeline = inflated.findViewById(R.id.tv_cancel_timeline);
            cancel_timeline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }

        AppCompatImageButton close = (AppCompatImageButton) toolbar.findViewById(R.id.btn_close);
        ImageView logoImage = (ImageView) toolbar.findViewById(R.id.img_logo);
        // In the RM_APP_MOBILE session type the close button is hidden; otherwise it calls hideX
        // on the profile hide interactor.
        if (MEPAppConfig.getSessionType().equals(MEPAppConfig.RM_APP_MOBILE)) {
            close.setVisibility(View.GONE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MEPMyProfileInteractorTemp.getMyProfileHideInteractor(getActivity()).hideX();
            }
        });

        AppCompatImageButton create = (AppCompatImageButton) toolbar.findViewById(R.id.btn_create);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleCreateClick(view);
            }
        });

        AppCompatImageButton search = (AppCompatImageButton) toolbar.findViewById(R.id.btn_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch();
            }
        });

        // Must run before the visibility rules below, because they touch filterDropdown, which is
        // found here.
        setupFilterPanel(v);

        filterText = (AppCompatTextView) toolbar.findViewById(R.id.tv_filter);
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show or hide the panel
                setFilterPanelVisible(!filterLayout.isShown());
            }
        });
        // The status bar is shown only when the ACL-FUN-168 flag is set. It uses the branding
        // color unless that equals INVALID_COLOR, in which case the header background color is
        // used.
        statusInfoLayout = v.findViewById(R.id.statusInfoLayout);
        statusText = (TextView) v.findViewById(R.id.statusTextView);
        if (statusInfoLayout != null) {
            statusInfoLayout.setVisibility(PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-168")? View.VISIBLE : View.GONE);
            statusInfoLayout.setBackgroundColor(ConfigUtils.getBrandingColor() == ConfigUtils.INVALID_COLOR ? ConfigUtils
                    .getHeaderBgColor(getContext()) : ConfigUtils.getBrandingColor());
        }
        // Pull to refresh fetches nothing new. It rebuilds from the chats and meets already held,
        // redraws both lists and stops the spinner at once.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                timelineAdapter.rebuildSessions();
                timelineAdapter.notifyDataSetChanged();
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
                swipeContainer.setRefreshing(false);
            }
        });
        // Register to receive messages.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver,
                new IntentFilter("mep-me-update-download"));


        // if customized, hide following UI
        if (BuildUtil.isJPMBuild()) {
            close.setVisibility(View.GONE);
            filterText.setVisibility(View.GONE);
            filterDropdown.setVisibility(View.GONE);
            search.setVisibility(View.GONE);
            create.setVisibility(View.GONE);
        }


        // When the host hides its top bar, a logo resource other than -1 replaces the filter
        // label. Search and create are hidden either way, and close switches from hideX to
        // logoutWithUnlink.
        if(((MEPMainActivity) getActivity()).hiddenTopbar()) {
            if(((MEPMainActivity) getActivity()).getLogoResource() != -1) {
                logoImage.setVisibility(View.VISIBLE);
                logoImage.setImageResource(((MEPMainActivity) getActivity()).getLogoResource());
                filterDropdown.setVisibility(View.GONE);
                filterText.setVisibility(View.GONE);
            }else {
                filterDropdown.setVisibility(View.VISIBLE);
                filterText.setVisibility(View.VISIBLE);
            }
            search.setVisibility(View.GONE);
            create.setVisibility(View.GONE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logoutWithUnlink();
                }
            });
        }

        // Create stays visible if either ACL-FUN-1 or ACL-FUN-374 is on; handleCreateClick then
        // decides what it opens.
        if(!PreferenceManager.getACLFUN1(context) && !PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-374")){
            create.setVisibility(View.GONE);
        }

        // Loads only after every view is bound, since the rebuild reaches the swipe container, the
        // empty image and the filter label.
        loadChats();
        return v;
    }

    /**
     * Show the menu to create a group or a social conversation.
     *
     * @param view the anchor view
     */
    private void showCreateMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        Menu menu = popupMenu.getMenu();
        // Item ids 1 and 2 are the ids the click listener checks. Any other id is ignored, but the
        // click is still reported as handled.
        menu.add(1, 1, 0, R.string.new_group_convo);
        menu.add(1, 2, 0, R.string.new_social_convo);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == 1) {
                    openBinderList();
                } else if (itemId == 2) {
                    openSocialChat();
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * With ACL-FUN-1 off, the social chat opens straight away. With it on but ACL-FUN-374 off, the
     * group list opens. Only when both are on does the popup let the user choose.
     */
    private void handleCreateClick(View view) {
        if (!PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-1")) {
            openSocialChat();
        } else if (!PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-374")) {
            openBinderList();
        } else {
            showCreateMenu(view);
        }
    }

    /**
     * Setup the filter panel
     *
     * @param view the parent view
     */
    private void setupFilterPanel(View view) {
        // A null root returns early and leaves filterLayout, filterList and filterDropdown unset.
        if (view == null) {
            return;
        }
        filterLayout = (ViewGroup) view.findViewById(R.id.filter_layout);
        filterList = (ListView) view.findViewById(R.id.lv_filter);
        filterDropdown = (AppCompatImageView) view.findViewById(R.id.iv_filter_dropdown);
        if (filterAdapter == null) {
            filterAdapter = new TimelineFilterAdapter();
        }
        // Items are string resource ids in a fixed order: filter_all always comes first, then each
        // optional filter only when its flag is on. For example, with only the unread and
        // customers flags on, the list is filter_all, filter_unread, filter_customers.
        final ArrayList<Integer> items = new ArrayList<>();
        items.add(R.string.filter_all);
        if (PreferenceManager.getACLFUN122(getContext())){
            items.add(R.string.filter_unread);
        }
        if (PreferenceManager.getACLFUN124(getContext())){
            items.add(R.string.filter_internal);
        }
        if (PreferenceManager.getACLFUN123(getContext())){
            items.add(R.string.filter_customers);
        }
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-412")){
            items.add(R.string.filter_social_binder);
        }
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-517")){
            items.add(R.string.filter_channels_binder);
        }
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-536")){
            items.add(R.string.filter_service_requst_binder);
        }
        filterAdapter.setItems(items);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is a string resource id. getFilterIndex turns it into the 1 to 7
                // index that rebuildSessions filters by, while the adapter keeps the id to
                // highlight the row.
                final int item = (int) filterAdapter.getItem(position);
                selectedFilter = getFilterIndex(item);
                filterAdapter.setSelectedFilter(item);
                filterAdapter.notifyDataSetChanged();
                setFilterPanelVisible(false);
                if (filterText != null) {
                    // The label shows the count from the last rebuild in the form "%s(%d)"; for
                    // example, a label with count 4 becomes label(4). A missing or zero count
                    // shows the plain label.
                    int filteredItemCount = 0;
                    if (filterCounts.containsKey(item)) {
                        filteredItemCount = filterCounts.get(item);
                    }
                    final String text = filteredItemCount > 0 ? String.format("%s(%d)", getString(item), filteredItemCount) : getString(item);
                    filterText.setText(text);
                }
                // Rebuilding applies the new filter to the merged sessions and recomputes every
                // count.
                timelineAdapter.rebuildSessions();
            }
        });
        // Taps on the panel's container outside the list items close the panel.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFilterPanelVisible(false);
            }
        });
    }

    /**
     * Show or hide panel.
     *
     * @param visible if true, to show the panel, otherwise to hide it.
     */
    private void setFilterPanelVisible(boolean visible) {
        if (filterLayout != null) {
            filterLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (filterDropdown != null) {
            // The drop-down arrow turns 180 degrees while the panel is open and back to 0 when it
            // closes.
            filterDropdown.animate().rotation(visible ? 180.0f : 0.0f).start();
        }
    }

    /** The filter panel shown or hidden for the session list's callbacks. */
    public static void setFilterPanelVisible(TimelineFragment fragment, boolean visible) {
        fragment.setFilterPanelVisible(visible);
    }

    public static TimelineAdapter getTimelineAdapter(TimelineFragment fragment) {
        return fragment.timelineAdapter;
    }

    public static String getBinderListKey(TimelineFragment fragment) {
        return fragment.binderListKey;
    }

    /** The store of each chat's read status (the one the audit-log intents read through getBinderStatus). */
    public static ContactManager getUnreadStore(TimelineFragment fragment) {
        return fragment.binderStore;
    }

    /** The store of employees, looked up by unique id. */
    public static DataManager getEmployeeStore(TimelineFragment fragment) {
        return fragment.meetActions;
    }

    /**
     * Asks a new chat interactor for the count; onCreate forwards the result to the host
     * activity's updateCount.
     */
    private int getUnreadMessageCount() {
        return new MEPChatInteractorImpl(getActivity()).getUnreadMessageCount();
    }

    /**
     * Get the index of a filter by id
     *
     * @param id the filter id
     * @return the index of filter
     */
    private int getFilterIndex(int id) {
        // Ids not listed below keep 1, the unfiltered view.
        int index = 1;
        if (id == R.string.filter_all) {
            index = 1;
        } else if (id == R.string.filter_unread) {
            index = 2;
        }else if (id == R.string.filter_internal) {
            index = 3;
        }else if (id == R.string.filter_customers) {
            index = 4;
        } else if (id == R.string.filter_social_binder) {
            index = 5;
        } else if (id == R.string.filter_channels_binder) {
            index = 6;
        } else if (id == R.string.filter_service_requst_binder) {
            index = 7;
        }
        return index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatController != null) {
            chatController.cleanup();
            chatController = null;
        }
        if (chatRepo != null) {
            chatRepo.cleanup();
        }
        if (meetRepo != null) {
            meetRepo.cleanup();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Pairs with the registration in onCreateView, so a recreated view registers the receiver
     * again without a second registration piling up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister the update receiver
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        updateReceiver.clearAbortBroadcast();
    }

    /**
     * Holds the filtered, sorted session list that the RecyclerView shows. Its own sessions field
     * shadows the fragment's unfiltered one, which rebuildSessions fills first.
     */
    public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final TimelineFragment fragment = TimelineFragment.this;
        List<Session> sessions = null;
        private List<Chat> chats;
        private List<Meet> meets;
        ItemTouchHelperExtension touchHelper;
        /**
         * Activated state for each row position; positions missing from the array read as false.
         */
        private SparseBooleanArray selectedPositions = new SparseBooleanArray();

        /**
         * Transforms shared across rows: the rounded one for individual chats and the circular one
         * for group chats.
         */
        private CircleTransformRound roundTransform = new CircleTransformRound();
        private CircleTransform circleTransform = new CircleTransform();

        TimelineAdapter() {
            sessions = new ArrayList<>();
        }

        /**
         * Meets come before chats. Meets are ordered by scheduled start, earliest first, and chats
         * by last feed time, newest first; for example, chats stamped 500 and 900 sort as 900 then
         * 500.
         */
        private void sortSessions(List<Session> sessions) {
            try {
                Collections.sort(sessions, new Comparator<Session>() {
                    @Override
                    public int compare(Session session1, Session session2) {
                        int result = 0;
                        if (session1.isMeet && !session2.isMeet) {
                            result = -1;
                        } else if (session2.isMeet && !session1.isMeet) {
                            result = 1;
                        } else if (session2.isMeet && session1.isMeet) {
                            if (session1.meet.getScheduleStartTime() > session2.meet.getScheduleStartTime()) {
                                result = 1;
                            } else {
                                result = -1;
                            }
                        } else if (session1.chat.getLastFeedTimeStamp() > session2.chat.getLastFeedTimeStamp()) {
                            result = -1;
                        } else if (session1.chat.getLastFeedTimeStamp() < session2.chat.getLastFeedTimeStamp()) {
                            result = 1;
                        } else {
                            if (session1.chat.getLastFeedTimeStamp() == 0) {
                                result = -1;
                            }
                            if (session2.chat.getLastFeedTimeStamp() == 0) {
                                result = -1;
                            }
                        }
                        return result;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Passes the chats through ChatUtils.filterChats with a null second argument before
         * storing them, then rebuilds the whole list.
         */
        void setChats(List<Chat> chats) {
            this.chats = ChatUtils.filterChats(chats, null);
            rebuildSessions();
        }

        /**
         * Stores meets already narrowed by updateMeetSessions and rebuilds; rebuildSessions then
         * drops any that are still pending or ended.
         */
        void setMeets(List<Meet> meets) {
            this.meets = meets;
            rebuildSessions();
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }

        /**
         * Meets give 4 when scheduled, not accepted and not in progress, and 0 otherwise. Chats
         * give a pair chosen by flags: 5/6 when ACLFUN42 is off, 7/8 when it is on but ACLFUN68 is
         * off, and 2/1 when both are on. The first number of each pair is used when the chat has
         * unread feeds.
         */
        @Override
        public int getItemViewType(int position) {
            if (sessions.get(position).isMeet) {
                if (sessions.get(position).meet.getScheduleStartTime() > 0 && !sessions.get(position).meet.isAccepted() && !sessions.get(position).meet.isInProgress()) {
                    return 4;
                } else {
                    return 0;
                }
            } else {
                if (!PreferenceManager.getACLFUN42(context)) {
                    if (sessions.get(position).chat.getUnreadFeedCount() > 0) {
                        return 5;
                    } else
                        return 6;
                } else if(!PreferenceManager.getACLFUN68(context)) {
                    if (sessions.get(position).chat.getUnreadFeedCount() > 0) {
                        return 7;
                    } else
                        return 8;
                }else{
                    if (sessions.get(position).chat.getUnreadFeedCount() > 0) {
                        return 2;
                    } else
                        return 1;
                }
            }
        }

        /**
         * Types 0 and 4 get the plain holder without swipe actions. The unread types 2, 5 and 7
         * get UnreadViewHolder and the read types 1, 6 and 8 get ActionViewHolder, each with its
         * own layout.
         */
        @Override
        public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0://R.layout.item_timeline
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline, parent, false);
                    return new SimpleViewHolder(view);
                case 1://R.layout.item_timeline
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline, parent, false);
                    return new ActionViewHolder(view);
                case 2://R.layout.item_timeline_unread
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_unread, parent, false);
                    return new UnreadViewHolder(view);
                case 4://R.layout.item_timeline_scheduled
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_scheduled, parent, false);
                    return new SimpleViewHolder(view);
                case 5://R.layout.item_timeline_unread_flag
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_unread_flag, parent, false);
                    return new UnreadViewHolder(view);
                case 6://R.layout.item_timeline_flag
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_flag, parent, false);
                    return new ActionViewHolder(view);
                case 7://R.layout.item_timeline_unread_call_flag
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_unread_call_flag, parent, false);
                    return new UnreadViewHolder(view);
                case 8://R.layout.item_timeline_call_flag
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_call_flag, parent, false);
                    return new ActionViewHolder(view);
            }
            return null;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final TimelineViewHolder timelineHolder = (TimelineViewHolder) holder;
            // Text and buttons are bound first, then the cover image is loaded, and last the click
            // listeners for this position are attached.
            final Session session = sessions.get(position);
            timelineHolder.bindSession(session);
            if (session != null) {
                // Meet rows always show the gray phone drawable, loaded through Picasso at high
                // priority.
                if (session.isMeet) {
                    RequestCreator phoneRequest = Picasso.get().load(R.drawable.ic_phone_gray);
                    phoneRequest.error(R.drawable.ic_phone_gray);
                    phoneRequest.priority(Picasso.Priority.HIGH);
                    phoneRequest.placeholder(R.drawable.ic_phone_gray);
                    phoneRequest.fit();
                    phoneRequest.into(timelineHolder.cover, null);
                } else {
                    // The cover is tagged with the session's hash before the asynchronous cover
                    // fetch starts.
                    timelineHolder.cover.setTag(R.id.tag_key, session.hashCode());
                    session.chat.fetchCover(new ApiCallback<String>() {
                        @Override
                        public void onCompleted(String path) {
                            // An empty path leaves coverUri null. Individual chats then fall back
                            // to default_binder, while group chats first try the branding cover
                            // file and then default_cover.
                            Uri coverUri = null;
                            if (!TextUtils.isEmpty(path)) {
                                coverUri = Uri.fromFile(new File(path));
                            }
                            Transformation transformation;
                            int default_app_logo;
                            if (session.chat != null && session.chat.isIndividualChat()) {
                                transformation = roundTransform;
                                default_app_logo = R.drawable.default_binder;
                            } else {
                                transformation = circleTransform;
                                default_app_logo = R.drawable.default_cover;
                                if (coverUri == null) {
                                    final String defaultCoverPath = Branding.getInstance().getDefaultBrandingCoverPath();
                                    if (!TextUtils.isEmpty(defaultCoverPath)) {
                                        coverUri = Uri.fromFile(new File(defaultCoverPath));
                                    }
                                }
                            }

                            RequestCreator picassoRequestBuilder = Picasso.get().load(coverUri);
                            picassoRequestBuilder.transform(transformation);
                            picassoRequestBuilder.priority(Picasso.Priority.HIGH);
                            picassoRequestBuilder.error(default_app_logo);
                            picassoRequestBuilder.placeholder(default_app_logo);
                            picassoRequestBuilder.fit();
                            picassoRequestBuilder.centerCrop();
                            picassoRequestBuilder.into(timelineHolder.cover, null);
                        }

                        @Override
                        public void onError(int errorCode, String message) {

                        }
                    });
                }
            }

            // Listeners capture the position at bind time and look it up in the adapter's current
            // list when clicked.
            timelineHolder.slideContent.setOnClickListener(new telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.ChatItemClickListener(this, position));
            timelineHolder.itemView.setActivated(selectedPositions.get(position, false));

            // Read chat rows get call and settings actions, which open the call screen and the
            // binder settings. Unread rows get settings, call and mark-read actions.
            if (holder instanceof ActionViewHolder) {
                ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
                if (actionViewHolder.callActionRow != null) {
                    actionViewHolder.callActionRow.setOnClickListener(new telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.AuditLogClickListener(this, position));
                }
                if (actionViewHolder.settingsActionRow != null) {
                    actionViewHolder.settingsActionRow.setOnClickListener(new telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BinderSettingsClickListener(this, position));
                }
            } else if (holder instanceof UnreadViewHolder) {
                UnreadViewHolder unreadViewHolder = (UnreadViewHolder) holder;
                if (unreadViewHolder.settingsAction != null) {
                    unreadViewHolder.settingsAction.setOnClickListener(new telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BinderInfoClickListener(this, position));
                }
                if (unreadViewHolder.callAction != null) {
                    unreadViewHolder.callAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Meet rows ignore the call action. For chats, AuditLogService is
                            // started with intentaction 9 and a status that is true when the
                            // binder status is 1; then the binder id is stored and
                            // BinderMeetFragment opens.
                            if (!sessions.get(position).isMeet) {
                                Intent binderService = new Intent(context, AuditLogService.class);
                                binderService.putExtra("intentaction", 9);
                                binderService.putExtra("status", (binderStore.getBinderStatus(sessions.get(position).chat.getId()) == 1));
                                getActivity().startService(binderService);
                                PreferenceManager.setFlagId(context, 1);
                                if (sessions.get(position) != null) {
                                    PreferenceManager.setBinderId(context, sessions.get(position).chat.getId());
                                    EmptyContainerActivity.launch(getActivity(), BinderMeetFragment.class.getName(), null);
                                }
                            }
                            if (touchHelper != null) {
                                // Reset the view
                                touchHelper.closeOpened();
                            }
                        }
                    });
                }
                if (unreadViewHolder.unreadAction != null) {
                    unreadViewHolder.unreadAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marking as read is asynchronous. Only success rebuilds the list,
                            // errors leave it as it was, and the swipe resets right away in either
                            // case.
                            sessions.get(position).chat.markAsRead(new ApiCallback<Void>() {
                                @Override
                                public void onCompleted(Void aVoid) {
                                    tabSelected = false;
                                    timelineAdapter.rebuildSessions();
                                }

                                @Override
                                public void onError(int errorCode, String message) {

                                }
                            });

                            if (touchHelper != null) {
                                // Reset the view
                                touchHelper.closeOpened();
                            }
                        }
                    });
                }
            }
        }

        /**
         * Returns the adapter's live filtered list, which the chat-update listener edits in place.
         */
        List<Session> getSessions() {
            return sessions;
        }

        /**
         * Re-sorts the current list without filtering again and without notifying.
         */
        public void refreshSessions() {
            sortSessions(sessions);
        }

        /**
         * Maps selectedFilter back to its string id, the reverse of getFilterIndex, and writes it
         * with its count. For example, index 2 with 3 unread sessions shows the filter_unread text
         * followed by (3).
         */
        private void updateFilterLabel() {
            if (filterText != null) {
                int item = R.string.filter_all;
                switch (selectedFilter) {
                    case 1:
                        item = R.string.filter_all;
                        break;
                    case 2:
                        item = R.string.filter_unread;
                        break;
                    case 3:
                        item = R.string.filter_internal;
                        break;
                    case 4:
                        item = R.string.filter_customers;
                        break;
                    case 5:
                        item = R.string.filter_social_binder;
                        break;
                    case 6:
                        item = R.string.filter_channels_binder;
                        break;
                    case 7:
                        item = R.string.filter_service_requst_binder;
                        break;
                    default:
                        break;
                }
                int filteredItemCount = 0;
                if (filterCounts.containsKey(item)) {
                    filteredItemCount = filterCounts.get(item);
                }
                final String text = filteredItemCount > 0 ? String.format("%s(%d)", getString(item), filteredItemCount) : getString(item);
                filterText.setText(text);
            }
        }

        public void setTouchHelper(ItemTouchHelperExtension touchHelper) {
            this.touchHelper = touchHelper;
        }

        /**
         * Rebuilds both lists. The fragment's unfiltered list takes all chats plus the meets that
         * are neither pending nor ended; this adapter's list is then filtered by selectedFilter,
         * counts for all seven filters are stored, and the result is sorted and redrawn. Any
         * exception is printed and leaves the lists as far as they got.
         */
        void rebuildSessions() {
            try {
                TimelineFragment.this.sessions = new ArrayList<>();
                // Clears the adapter's own list, so an empty merge leaves nothing displayed.
                sessions.clear();
                if (chats != null) {
                    for (Chat chat : chats) {
                        TimelineFragment.this.sessions.add(new Session(chat));
                    }
                }
                if (meets != null) {
                    for (Meet meet : meets) {
                        // The cast to MeetImpl gives access to isMeetEnded; a meet is dropped when
                        // either isMeetSchedulePending or isMeetEnded is true.
                        if (!isMeetSchedulePending(meet) && !((MeetImpl) meet).isMeetEnded()) {
                            TimelineFragment.this.sessions.add(new Session(meet));
                        }
                    }
                }
                if (TimelineFragment.this.sessions != null) {
                    // The empty image replaces the list only when the merged list is empty and the
                    // RecyclerView has no child views left.
                    if (TimelineFragment.this.sessions.size() == 0) {
                        if (getChatList().getChildCount() == 0) {
                            swipeContainer.setVisibility(View.GONE);
                            getEmptyImage().setVisibility(View.VISIBLE);
                        }
                    } else {
                        sessions = filterSessions(selectedFilter, TimelineFragment.this.sessions);
                        // Each count runs its filter over the unfiltered list, so counts ignore
                        // the current selection. For example, 10 sessions with 3 unread store 10
                        // for all and 3 for unread, even while the customers filter is shown.
                        if (filterCounts != null) {
                            filterCounts.put(R.string.filter_all, TimelineFragment.this.sessions.size());
                            filterCounts.put(R.string.filter_unread, filterSessions(2, TimelineFragment.this.sessions).size());
                            filterCounts.put(R.string.filter_internal, filterSessions(3, TimelineFragment.this.sessions).size());
                            filterCounts.put(R.string.filter_customers, filterSessions(4, TimelineFragment.this.sessions).size());
                            filterCounts.put(R.string.filter_social_binder, filterSessions(5, TimelineFragment.this.sessions).size());
                            filterCounts.put(R.string.filter_channels_binder, filterSessions(6, TimelineFragment.this.sessions).size());
                            filterCounts.put(R.string.filter_service_requst_binder, filterSessions(7, TimelineFragment.this.sessions).size());
                        }
                        updateFilterLabel();
                    }
                }
                // A non-empty filtered list brings the list back and hides the empty image. An
                // empty filtered result from a non-empty merge leaves the visibility as it was.
                if (sessions != null && !sessions.isEmpty()) {
                    if (swipeContainer != null) {
                        swipeContainer.setVisibility(View.VISIBLE);
                    }
                    if (getEmptyImage() != null) {
                        getEmptyImage().setVisibility(View.GONE);
                    }
                }
                sortSessions(sessions);
                notifyDataSetChanged();
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Filter sessions
         *
         * @param filterType the session filter type
         * @param sessions   all sessions
         * @return filtered sessions
         */
        private List<Session> filterSessions(int filterType, List<Session> sessions) {
            // Always returns a new list, except case 3 and 4, which return filterCustomerSessions'
            // list. 1 copies all sessions, 2 keeps chats with unread feeds, 3 and 4 split chats by
            // the CustomerBinder tag, and 5 to 7 keep chats whose is_social_binder,
            // is_channel_binder or is_service_binder tag reads Y or YES. Sessions without a chat
            // are dropped by every filter except 1, and an unknown type gives an empty list.
            final List<Session> filteredSessions = new ArrayList<>();
            switch (filterType) {
                case 1:
                    filteredSessions.addAll(sessions);
                    break;
                case 2:
                    for (Session session : sessions) {
                        if (session == null || session.chat == null || session.chat.getUnreadFeedCount() == 0) {
                            continue;
                        }
                        filteredSessions.add(session);
                    }
                    break;
                case 3:
                    return filterCustomerSessions(sessions,false);
                case 4:
                    return filterCustomerSessions(sessions,true);
                case 5:
                case 6:
                case 7:
                    String tagName="is_social_binder";
                    if (filterType == 6){
                        tagName = "is_channel_binder";
                    }else if (filterType == 7){
                        tagName = "is_service_binder";
                    }
                    for (Session session : sessions) {
                        if (session == null || session.chat == null) {
                            continue;
                        }
                        Map map = session.chat.getTags();
                        if (map != null && map.containsKey(tagName)) {
                            String isCustomer = (String) map.get(tagName);
                            // The value is upper-cased before comparing, so "y", "Yes" and "YES"
                            // all match, while "true" does not.
                            if (!TextUtils.isEmpty(isCustomer) && ((TextUtils.equals("Y", isCustomer.toUpperCase())) || TextUtils.equals("YES", isCustomer.toUpperCase()))) {
                                filteredSessions.add(session);
                            }
                        }
                    }
                    break;
            }
            return filteredSessions;
        }
        /**
         * A session counts as a customer session only when its CustomerBinder tag reads YES in any
         * case; "Y" does not count here, unlike in the tag filters. isCustomer true keeps those
         * sessions, and false keeps all other chats, including untagged ones. A null list returns
         * null.
         */
        private List<Session> filterCustomerSessions(List<Session> list,boolean isCustomer) {
            if (list == null) {
                return null;
            }
            ArrayList chats = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Session session = (Session) iterator.next();
                if (session == null || session.chat == null) {
                    continue;
                }
                Map map = session.chat.getTags();
                boolean isCustomerSession = false;
                if (map != null && map.containsKey("CustomerBinder")) {
                    String isCustomerString = (String) map.get("CustomerBinder");
                    if (!TextUtils.isEmpty(isCustomerString) && TextUtils.equals("YES", isCustomerString.toUpperCase())) {
                        isCustomerSession = true;
                    }
                }
                if (isCustomer) {//Customer Filter
                    if (isCustomerSession) {
                        chats.add(session);
                    }
                } else {
                    if (!isCustomerSession) {
                        chats.add(session);
                    }
                }
            }
            return chats;
        }

        /**
         * Moving down inserts one slot earlier to make up for the removal; for example, from 1 to
         * 4 removes index 1 and inserts at 3.
         */
        void moveSession(int fromPosition, int toPosition) {
            Session session = sessions.remove(fromPosition);
            sessions.add(toPosition > fromPosition ? toPosition - 1 : toPosition, session);
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * Shared holder for every row layout. Views that a layout lacks stay null, so most of the
         * binding code checks for null before using them.
         */
        class TimelineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            View slideContent;
            ImageView cover;
            TextView topic;
            TextView lastMessage;
            TextView badge;
            TextView lastTime;

            View actionContainer;
            Button acceptButton;
            Button chatDeclineButton;
            Button joinButton;
            ImageButton declineButton;

            View callAction;
            View unreadAction;
            ImageView statusIcon;
            View settingsAction;

            CardView slideCard;

            /**
             * Swipe action panels found in the layout are recolored and relabeled once per holder
             * here, not on each bind.
             */
            TimelineViewHolder(View v) {
                super(v);
                cover = (ImageView) v.findViewById(R.id.iv_cover);
                topic = (TextView) v.findViewById(R.id.tv_topic);
                lastMessage = (TextView) v.findViewById(R.id.tv_last_message);
                badge = (TextView) v.findViewById(R.id.tv_badge);
                lastTime = (TextView) v.findViewById(R.id.tv_last_time);

                slideContent = v.findViewById(R.id.slide_view_content);

                actionContainer = v.findViewById(R.id.view_list_repo_action_container);
                joinButton = (Button) v.findViewById(R.id.btn_join);
                declineButton = (ImageButton) v.findViewById(R.id.btn_decline);
                callAction = v.findViewById(R.id.action_call);
                chatDeclineButton = v.findViewById(R.id.btn_chat_decline);
                // The badge starts invisible and is shown only for chat rows during binding.
                if (badge != null) {
                    badge.setVisibility(View.INVISIBLE);
                }
                if (callAction != null) {
                    // Change text of swipe
                    callAction.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.timelineRibbonColor));
                    ((AppCompatImageView) callAction.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_call);
                    ((AppCompatTextView) callAction.findViewById(R.id.tv_text)).setText(R.string.Call);
                }
                settingsAction = v.findViewById(R.id.action_settings);
                if (settingsAction != null) {
                    // Change text of swipe
                    settingsAction.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.timelineRibbonSecondaryColor));
                    ((AppCompatImageView) settingsAction.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_chat_settings);
                    ((AppCompatTextView) settingsAction.findViewById(R.id.tv_text)).setText(R.string.Settings);
                }
                unreadAction = v.findViewById(R.id.action_unread);
                if (unreadAction != null) {
                    unreadAction.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.timelineRibbonSecondaryColor));
                    ((AppCompatImageView) unreadAction.findViewById(R.id.iv_icon)).setImageResource(R.drawable.message_sent);
                }
                acceptButton = v.findViewById(R.id.btn_accept);
                statusIcon = (ImageView) v.findViewById(R.id.iv_status);
                slideCard = (CardView) v.findViewById(R.id.slide_view);


            }

            /**
             * Sets the presence dot, wires the join, accept and decline buttons, fills topic,
             * time, last message and badge, and finally routes touch to the swipe helper. It
             * writes the fragment's contact and badgeDrawable fields, so those fields hold the
             * values of the row bound last.
             */
            void bindSession(final Session session) {
                if (session != null && !session.isMeet) {
                    contact = new ContactModel();
                    contact = binderStore.getContact(session.chat.getId());
                    // The presence dot shows only when a stored contact exists with no binder id
                    // and a login session status. It is green for "Y" in any case and red for
                    // anything else.
                    if (contact != null && contact.getBinder_id() == null && contact.getLoginsessionstatus() != null) {
                        if(contact.getLoginsessionstatus() != null) {
                            if (contact.getLoginsessionstatus().equalsIgnoreCase("Y")) {
                                badgeDrawable = context.getResources().getDrawable(R.drawable.button_badge_blue);
                                badgeDrawable.mutate().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.holo_green_dark), PorterDuff.Mode.SRC_IN));
                                statusIcon.setBackground(badgeDrawable);
                            } else {
                                badgeDrawable = context.getResources().getDrawable(R.drawable.button_badge_blue);
                                badgeDrawable.mutate().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN));
                                statusIcon.setBackground(badgeDrawable);
                            }
                        }else{
                            badgeDrawable = context.getResources().getDrawable(R.drawable.button_badge_blue);
                            badgeDrawable.mutate().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.gray_bg), PorterDuff.Mode.SRC_IN));
                            statusIcon.setBackground(badgeDrawable);
                        }
                        statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (statusIcon != null) {
                            statusIcon.setVisibility(View.GONE);
                        }
                    }
                }
                if (joinButton != null) {
                    joinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String topic = session.meet.getTopic();
                            final String meetId = session.meet.getID();
                            // The button's text decides the action: the CAL_ITEM_BTN2 text joins,
                            // and any other text starts the meet. A host sees CAL_ITEM_BTN3 on
                            // scheduled meets, but every unscheduled meet shows BTN2 and so always
                            // joins.
                            if (joinButton.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.CAL_ITEM_BTN2))) {
                                // If LiveMeetManager already has this meet running, the existing
                                // meet is shown instead of joining again, and no audit entry is
                                // posted.
                                if (LiveMeetManager.isMeetInProgress() && LiveMeetManager.isMeetRunning(meetId)) {
                                    MeetRedirectActivity.launchShowMeet(getContext());
                                } else {
                                    // Scheduled meets, those with a start time above 0, are logged
                                    // as SCHEDULE_CALL_JOINED; all others as CALL_JOINED.
                                    if (session.meet.getScheduleStartTime() > 0) {
                                        AuditUtil.postLogAudit("SCHEDULE_CALL_JOINED", AuditUtil.getAuditBody(
                                                topic, meetId, "Call ID:" + meetId, null));
                                    } else {
                                        AuditUtil.postLogAudit("CALL_JOINED", AuditUtil.getAuditBody(
                                                topic, meetId, "Call ID:" + meetId, null));
                                    }
                                    PreferenceManager.setIsLeaveMeet(context, true);
                                    MeetRedirectActivity.launchJoinMeet(getActivity(), session.meet);
                                }
                            } else {
                                // The meet's members are copied into a new list, which is passed
                                // to the start call as the invitees.
                                ArrayList<User> inviteeList = new ArrayList<>();
                                List<User> addedInvitees = session.meet.getMembers();
                                inviteeList.addAll(addedInvitees);
                                if (session.meet.getScheduleStartTime() > 0) {
                                    AuditUtil.postLogAudit("SCHEDULE_CALL_STARTED", AuditUtil.getAuditBody(
                                            topic, meetId, "Call ID:" + meetId, null));
                                } else {
                                    AuditUtil.postLogAudit("CALL_STARTED", AuditUtil.getAuditBody(
                                            topic, meetId, "Call ID:" + meetId, null));
                                }
                                MeetRedirectActivity.launchStartMeet(getActivity(), session.meet.getTopic(), inviteeList, false);
                            }
                        }
                    });
                }
                if (acceptButton != null) {
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Meets are accepted through the meet repo; chats go through
                            // acceptOrDeclineTransfer as an accept with the move option set.
                            if (session.isMeet) {
                                final String meetId = session.meet.getID();
                                if (!TextUtils.isEmpty(meetId)) {
                                    if (getProgressDialog() != null) {
                                        getProgressDialog().show();
                                    }
                                    getMeetRepo().acceptMeet(meetId, new ApiCallback<Meet>() {
                                        @Override
                                        public void onCompleted(Meet meet) {
                                            // On success the meet id and an "accepted" status are
                                            // stored before the list is rebuilt; on error only the
                                            // dialog is dismissed.
                                            PreferenceManager.setSessionId(MEPAppConfig.getContext(), meetId);
                                            PreferenceManager.setMeetStatus(MEPAppConfig.getContext(), "accepted");
                                            if (getProgressDialog() != null) {
                                                getProgressDialog().dismiss();
                                            }
                                            rebuildSessions();
                                        }

                                        @Override
                                        public void onError(int errorCode, String message) {
                                            if (getProgressDialog() != null) {
                                                getProgressDialog().dismiss();
                                            }
                                        }
                                    });
                                }


                            } else {
                                Chat chat = session.chat;
                                acceptOrDeclineTransfer(chat, false, true);
                            }
                        }
                    });
                }

                if (declineButton != null) {
                    declineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String meetId = session.meet.getID();
                            if (!TextUtils.isEmpty(meetId)) {
                                if (getProgressDialog() != null) {
                                    getProgressDialog().show();
                                }
                                // The user binder id is read before the request, because the
                                // success callback needs it to clear the schedule.
                                final String binderId = ((MeetImpl) session.meet).getUserBinder().getBinderId();
                                getMeetRepo().declineMeet(meetId, new ApiCallback<Void>() {
                                    @Override
                                    public void onCompleted(Void aVoid) {
                                        if (getProgressDialog() != null) {
                                            getProgressDialog().dismiss();
                                        }
                                        // Only when removeSchedule returns R0000 are the binder id
                                        // and a "NotJoined" status stored and MeetStatusService
                                        // started; cancelSchedule runs either way.
                                        if (ReturnCode.R0000 == callStore.removeSchedule(binderId)) {
                                            PreferenceManager.setSessionId(context, binderId);
                                            PreferenceManager.setMeetStatus(context, "NotJoined");
                                            context.startService(new Intent(context, MeetStatusService.class));
                                        }
                                        callStore.cancelSchedule(meetId);
                                        rebuildSessions();
                                    }

                                    @Override
                                    public void onError(int errorCode, String message) {
                                        if (getProgressDialog() != null) {
                                            getProgressDialog().dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                if (chatDeclineButton != null) {
                    chatDeclineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!session.isMeet) {
                                Chat chat = session.chat;
                                acceptOrDeclineTransfer(chat, true, true);
                            }
                        }
                    });
                }
                if (session != null && session.chat != null && !session.isMeet) {
                    // A chat with no feed yet, timestamp 0, shows the current time instead.
                    long lastFeedTime = session.chat.getLastFeedTimeStamp() == 0 ? System.currentTimeMillis() : session.chat.getLastFeedTimeStamp();
                    String date = DateAndTime.getTimeLineFormatDate(getActivity(), lastFeedTime);
                    lastTime.setText(date);
                }
                if (session != null) {
                    if (session.isMeet) {
                        topic.setText(session.meet.getTopic());
                        topic.setTextColor(context.getResources().getColor(R.color.mep_colorPrimary));
                        // Meet rows show the scheduled start when there is one, and the actual
                        // start time otherwise.
                        final long startTime = session.meet.getScheduleStartTime() > 0 ? session.meet.getScheduleStartTime() : session.meet.getStartTime();
                        final String date = DateAndTime.getTimeLineFormatDate(getActivity(), startTime);
                        lastTime.setText(date);
                        lastMessage.setText("Host : " + session.meet.getHost().getFirstName() + " " + session.meet.getHost().getLastName());
                        if (badge != null) {
                            badge.setVisibility(View.INVISIBLE);
                        }
                        if (statusIcon != null) {
                            statusIcon.setVisibility(View.INVISIBLE);
                        }
                        slideCard.setClickable(false);
                        if (joinButton != null) {
                            joinButton.setVisibility(View.VISIBLE);
                            joinButton.setText(context.getResources().getString(session.meet.getHost().isMyself() ? R.string.CAL_ITEM_BTN3 : R.string.CAL_ITEM_BTN2));
                        }
                        // Scheduled meets show join plus accept and decline; unscheduled ones
                        // always show the join text and hide accept and decline.
                        if (session.meet.getScheduleStartTime() > 0) {
                            if (acceptButton != null) {
                                acceptButton.setVisibility(View.VISIBLE);
                            }
                            if (declineButton != null) {
                                declineButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (joinButton != null) {
                                joinButton.setText(context.getResources().getString(R.string.CAL_ITEM_BTN2));
                                joinButton.setVisibility(View.VISIBLE);
                            }
                            if (acceptButton != null) {
                                acceptButton.setVisibility(View.GONE);
                            }
                            if (declineButton != null) {
                                declineButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        topic.setText(session.chat.getTopic());
                        lastMessage.setText(session.chat.getLastFeedContent());
                        joinButton.setVisibility(View.GONE);
                        badge.setVisibility(View.VISIBLE);
                        if (session.chat != null && badge != null) {
                            if (session.chat.getUnreadFeedCount() > 0) {
                                badge.setText(String.valueOf(session.chat.getUnreadFeedCount()));
                            } else {
                                badge.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Accept and decline appear only for a service binder that has not been
                        // accepted yet.
                        final boolean isService = ChatUtils.isServiceBinder(session.chat);
                        final boolean isAccepted = session.chat.isAccepted();
                        if (chatDeclineButton != null) {
                            chatDeclineButton.setVisibility(isService && !isAccepted ? View.VISIBLE : View.GONE);
                        }
                        if (acceptButton != null) {
                            acceptButton.setVisibility(isService && !isAccepted ? View.VISIBLE : View.GONE);
                            final int bgColor = ConfigUtils.getHeaderBgColor(getContext());
                            final int fgColor = ConfigUtils.getHeaderFgColor(getContext());

                            // The accept button's background is cast to GradientDrawable and
                            // tinted with the header colors, with a 3-pixel stroke in the same
                            // background color.
                            GradientDrawable drawable = (GradientDrawable) acceptButton.getBackground();
                            drawable.setColor(bgColor);
                            drawable.setStroke(3, bgColor);
                            acceptButton.setTextColor(fgColor);
                        }
                        slideCard.setClickable(true);
                    }
                }

                // On each touch down the holder is passed to the swipe helper, and returning true
                // consumes every touch event on the row.
                itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchHelper != null) {
                            touchHelper.startSwipe(TimelineViewHolder.this);
                        }
                        return true;
                    }
                });
            }


            @Override
            public void onClick(View v) {

            }

        }

        /**
         * Swipe-capable holder for unread chats; it reports the width of its action container to
         * the swipe extension.
         */
        class UnreadViewHolder extends TimelineViewHolder implements Extension {


            UnreadViewHolder(View v) {
                super(v);
            }

            @Override
            public float getActionWidth() {
                return actionContainer.getWidth();
            }
        }

        /**
         * Meet rows use this holder; it does not implement Extension, so it reports no action
         * width to the swipe helper.
         */
        class SimpleViewHolder extends TimelineViewHolder {

            SimpleViewHolder(View v) {
                super(v);
            }

        }

        /**
         * Holder for read chat rows. It keeps the call and settings panels so onBindViewHolder can
         * attach the audit log and settings listeners to them.
         */
        class ActionViewHolder extends TimelineViewHolder implements Extension {

            View callActionRow;
            View settingsActionRow;

            ActionViewHolder(View v) {
                super(v);
                callActionRow = v.findViewById(R.id.action_call);
                settingsActionRow = v.findViewById(R.id.action_settings);
            }

            @Override
            public float getActionWidth() {
                return actionContainer.getWidth();
            }
        }
    }

    /**
     * Sends an accept or decline request through the REST API. When isMove is set, it then accepts
     * or declines the same chat in the chat repo. The progress HUD stays up until the last step
     * ends, whether that step succeeds or fails. Nothing happens for a null chat or when hf0.c_2.d
     * returns true for its id.
     */
    private void acceptOrDeclineTransfer(final Chat chat, boolean isDecline, final boolean isMove) {
        if (chat != null && !StringUtils2.isEmpty(chat.getId())) {

            MXProgressHUD.show(getContext());
            Call<BaseResponse> call;
            MEPApiInterface apiService = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());

            SRRequest srRequest = new SRRequest();
            srRequest.setBinder_id(chat.getId());
            // timeline_invite carries Y when isMove is set and N otherwise.
            srRequest.setTimeline_invite(isMove?"Y":"N");
            if (isDecline) {
                call = apiService.declineTransferSR(srRequest);
            } else {
                call = apiService.acceptTransferSR(srRequest);
            }
            call.enqueue(new AppFailureCallback<BaseResponse>(){
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    MXProgressHUD.dismiss();
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    // then accept or decline the chat as well
                    if (isMove && getChatRepo()!=null) {
                        ApiCallback<Void> callback = new ApiCallback<Void>() {
                            @Override
                            public void onCompleted(Void result) {
                                MXProgressHUD.dismiss();
                            }
                            @Override
                            public void onError(int errorCode, String message) {
                                MXProgressHUD.dismiss();
                            }
                        };
                        if (isDecline) {
                            getChatRepo().declineChat(chat, callback);
                        } else {
                            getChatRepo().acceptChat(chat, callback);
                        }
                    } else {
                        MXProgressHUD.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Each return to the screen rebuilds the list from held data and reloads the availability
     * status.
     */
    @Override
    public void onResume() {
        super.onResume();
        timelineAdapter.rebuildSessions();
        refreshAvailabilityStatus();
    }

    /**
     * Resets the stored last-activity value to 0 whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        PreferenceManager.setLastActivity(context, 0);
    }

    /**
     * Reads the current user on a pool thread and updates the status bar on the main thread. The
     * background step writes currentUser directly, and onPostExecute reads that field rather than
     * its argument, so a failed read keeps the previous user.
     */
    @SuppressLint("StaticFieldLeak")
    private void refreshAvailabilityStatus() {
        try {
            new AsyncTask<String, Void, Users>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected Users doInBackground(String... params) {
                    try {
                        if (sessionDataStore != null) {
                            currentUser = sessionDataStore.getUser();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return currentUser;
                }

                @Override
                public void onPostExecute(final Users users) {
                    // Default text when neither the user nor the stored preference has a status.
                    String statusString = context.getResources().getString(R.string.no_available_current_status);

                    String userAvailableStatus = null;
                    // The loaded user's status name wins, and only when no user is loaded does the
                    // stored preference supply it. A loaded user with an empty status name keeps
                    // the default text.
                    if (TimelineFragment.this.currentUser != null) {
                        final String userStatusId = TimelineFragment.this.currentUser.getAvail_status_name();
                        if (userStatusId != null && !userStatusId.isEmpty()) {
                            statusString = context.getResources().getString(R.string.your_status) + ": "
                                    + UserStatusUtil.getUserStatusDisplayString(MEPAppConfig.getContext(), userStatusId);
                            userAvailableStatus = userStatusId;
                        }
                    } else {
                        if (PreferenceManager.getUserAvailableStatus(context) != null) {
                            userAvailableStatus = PreferenceManager.getUserAvailableStatus(context);
                            statusString = context.getResources().getString(R.string.your_status) + ": "
                                    + UserStatusUtil.getUserStatusDisplayString(MEPAppConfig.getContext(), PreferenceManager.getUserAvailableStatus(context));
                        }
                    }

                    if (statusText != null) {
                        statusText.setText(statusString);
                    }
                    // The alert needs four things: it has not been shown yet, the hf0.c_2.c check
                    // on the status and "out-of-office" passes, a user is loaded, and hf0.c_2.d is
                    // false for that user's internal out-of-office message, which is the text the
                    // alert shows.
                    if (!accessCheckDone && StringUtils2.equalsIgnoreCase(userAvailableStatus, "out-of-office") && TimelineFragment.this.currentUser != null
                            && !StringUtils2.isEmpty(TimelineFragment.this.currentUser.getInternalOooDisplayMessage())) {
                        accessCheckDone = true;
                        MXAlertDialog.showAlert(TimelineFragment.this.getContext(), TimelineFragment.this.currentUser.getInternalOooDisplayMessage(),
                                R.string.OK, null);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selecting the tab sets tabSelected and rebuilds from held data; unselect and reselect do
     * nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabSelected = true;
        timelineAdapter.rebuildSessions();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Merges a batch of meet events into meets under a lock on the fragment. Every stored meet
     * whose ID matches an incoming one is removed, and the batch is added back unless optype is 2.
     * For example, stored A and B with an update B2 sharing B's ID gives A, B2, while a delete of
     * B gives A. A null batch only republishes.
     */
    private void updateMeets(final List<Meet> meets, int optype) {
        synchronized (this) {
            if (meets != null) {
                // An explicit iterator is used so stored meets can be removed while the list is
                // being walked.
                Iterator<Meet> iterator = this.meets.iterator();
                while (iterator.hasNext()) {
                    Meet meet = iterator.next();
                    if (meet == null) {
                        continue;
                    }
                    for (Meet oldMeet : meets) {
                        if (TextUtils.equals(oldMeet.getID(), meet.getID())) {
                            iterator.remove();
                        }
                    }
                }
                // add new one
                if (optype != 2) { // do not add the deleted
                    this.meets.addAll(meets);
                }
            }
            updateMeetSessions();
        }
    }

    /**
     * Passes on meets that are in progress or that MEPMeetUtil.canAcceptMeet allows, and the
     * adapter then drops pending and ended ones. A null meets list sends an empty list, which
     * clears the meet rows.
     */
    private void updateMeetSessions() {
        List<Meet> filteredMeets = new ArrayList<>();
        if (meets != null) {
            for (Meet meet : meets) {
                if (meet.isInProgress()) {
                    filteredMeets.add(meet);
                    continue;
                }
                if (MEPMeetUtil.canAcceptMeet(meet)) {
                    filteredMeets.add(meet);
                }
            }
        }
        timelineAdapter.setMeets(filteredMeets);
    }

    /**
     * True for a meet that is not in progress and either has no scheduled start or has passed its
     * scheduled end. For example, a scheduled meet ending in an hour gives false and is kept,
     * while an unscheduled meet not yet started gives true and is hidden.
     */
    private static boolean isMeetSchedulePending(Meet meet) {
        return !meet.isInProgress() && (meet.getScheduleStartTime() <= 0 || System.currentTimeMillis() >= meet.getScheduleEndTime());
    }

    /**
     * Null until onCreateView creates the dialog, which is why the callbacks check for null.
     */
    private ProgressDialog getProgressDialog() {
        return progressDialog15;
    }

    private MeetRepo getMeetRepo() {
        return meetRepo;
    }

    private ChatRepo getChatRepo() {
        return chatRepo;
    }

    private RecyclerView getChatList() {
        return chatList;
    }

    private ImageView getEmptyImage() {
        return emptyImage;
    }

    /**
     * Listens on "mep-me-update-download" between onCreateView and onDestroyView. An updatedMe of
     * 0, which is also the default when the extra is missing, reloads the status bar; other values
     * are ignored.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int updatedMe = intent.getIntExtra("updatedMe", 0);
                if (updatedMe == 0) { // force refresh
                        refreshAvailabilityStatus();
                }
            }
        }
    };

    /**
     * Adapter of the timeline filter list.
     */
    private class TimelineFilterAdapter extends BaseAdapter {
        /**
         * Items are string resource ids. Each row shows its label with the count from
         * filterCounts, and the row whose id equals selectedFilterId is drawn in the nav color.
         */
        private ArrayList<Integer> items;
        /**
         * Starts on the all filter, matching selectedFilter's default index of 1.
         */
        private int selectedFilterId = R.string.filter_all;

        /**
         * Keeps the caller's list reference rather than copying it; getCount and getItem treat a
         * null list as empty.
         */
        public void setItems(ArrayList<Integer> items) {
            this.items = items;
        }
        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (items != null) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; every item id is 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Integer id = (Integer) getItem(position);
            TextView textView;
            // A new row keeps its TextView as the default tag and the filter id under tag_key; a
            // recycled row reads the TextView back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_timeline_filter_layout, parent, false);
                textView = convertView.findViewById(R.id.item_tv_filter);
                convertView.setTag(textView);
                convertView.setTag(R.id.tag_key, id);
            } else {
                textView = (TextView) convertView.getTag();
            }
            // The highlight compares the selected id with the id held under tag_key.
            if (getSelectedFilter() == (Integer) convertView.getTag(R.id.tag_key)) {
                textView.setTextColor(getContext().getResources().getColor(R.color.mep_nav_bg));
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
            }
            int filteredItemCount = 0;
            if (filterCounts.containsKey(id)) {
                filteredItemCount = filterCounts.get(id);
            }
            final String text = filteredItemCount > 0 ? String.format("%s(%d)", getString(id), filteredItemCount) : getString(id);
            textView.setText(text);
            return convertView;
        }

        public int getSelectedFilter() {
            return selectedFilterId;
        }

        public void setSelectedFilter(int selectedFilterId) {
            this.selectedFilterId = selectedFilterId;
        }
    }
}
