/*
 * Shows one contact's profile. It loads the contact's employee record by unique id on a background
 * task, fills the name, status, contact and role fields, and enables the chat, call and schedule
 * actions according to preference flags, onboarding and connection state, and availability. The
 * fragment arguments decide where the back button leads and can supply a chat whose member list is
 * checked for the current user's access type. After each bind it asks the SDK user repository for
 * the chats shared with the contact and lists them. A local broadcast re-runs the whole bind, and
 * the click listeners connect, meet, schedule or chat, all keyed on the same uniqueId.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.widget.MXListView;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserRepoImpl;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.common.model.User;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils2;
import bundles.BundleBuilder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.BinderSelectAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding.MEPBrandingFgTextView;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AndroidUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.EmployeeModelUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectResponse;

import retrofit2.Call;
import retrofit2.Response;

public class ContactProfileFragment extends BaseFragment {
    /**
     * Unique id of the contact being shown, read from the "uniqueid" argument. It keys the record
     * lookup and every action button. It stays null when the argument is missing, and then
     * bindEmployee skips the lookup.
     */
    private String uniqueId;
    private View chatHolder, phoneHolder, calendarHolder, webviewContainer;
    private TextView nameText, detailText, roleText, outDateText, customerIdText, subSegmentText;

    private TextView sharedConversationsText;
    private TextView phoneText;
    private TextView emailText;

    private TextView chatText;
    private TextView callText;
    private TextView calendarText;
    private TextView connectText;

    private BrandingStateImageView callIcon;
    private BrandingStateImageView chatIcon;
    private BrandingStateImageView calendarIcon;

    /**
     * Built in onViewCreated before the first bind. Every onPostExecute of bindEmployee dismisses
     * it, on both the empty and the filled path.
     */
    private ProgressDialog progressDialog9;

    /**
     * Source of employee records, created in onCreate. It is queried only inside doInBackground,
     * so the lookup stays off the main thread.
     */
    private DataManager contactRepository;
    /**
     * Last record loaded for uniqueId. It is assigned on the background thread and read later by
     * the click listeners and loadSharedBinders. It is null until a lookup returns a record, and a
     * failed lookup leaves the previous value in place.
     */
    private EmployeeModel employee;
    private ImageView coverImage;

    private NestedScrollView scrollView;

    private MXListView sharedBinderList;
    private BinderSelectAdapter sharedBinderAdapter;

    // code of the screen that opened this profile
    private int backTo = 0;
    private MyProfile myProfile;//interface of user profile by SDK
    private MEPBrandingFgTextView titleText;
    private Toolbar toolbar;
    /**
     * Chat supplied under "binderid", read only when backTo is 9 or 10 and null otherwise. When
     * set, the chat button opens it directly, the back button hands it to BinderSettingsFragment2,
     * and bindEmployee reads its member list.
     */
    private Chat binder;
    private View layoutPhone, layoutEmail, divideLine;

    /**
     * Starts false and is only ever set to true, in onPreExecute, when the current user's entry in
     * binder has access type VIEWER.
     */
    private boolean isViewer = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt returns 0 when "backto" is absent, so a caller that passes no arguments gets the
        // same treatment as backTo 0.
        if (getArguments() != null) {
            if (getArguments().getString("uniqueid") != null) {
                uniqueId = getArguments().getString("uniqueid");
            }
            backTo = getArguments().getInt("backto");

            // Only callers that use backTo 9 or 10 pass a chat parcel, so for every other value
            // binder stays null and the chat button falls back to the employee's own binder or to
            // the user id.
            if (backTo == 9 || backTo == 10) {
                binder = getArguments().getParcelable("binderid");
            }
        }
        // With backTo 0 the host activity is cast to MEPMainActivity, so that screen code must
        // only be used from that activity, or the cast throws a ClassCastException.
        if (backTo == 0) {
            ((MEPMainActivity) getActivity()).hideTabbar(true);
        }
        // Profile of the signed-in user. Its names build the meeting title and its org id goes to
        // chats started by user id.
        myProfile = ChatClient.getMyProfile();
        contactRepository = new DataManager();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the options menu, so entries added by the host or by
        // earlier fragments don't appear on the profile toolbar.
        menu.clear();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.contact_profile, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registerReceiver call made in onViewCreated.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
        updateReceiver.clearAbortBroadcast();
    }

    /**
     * Broadcasts without the "updated" extra count as false and are ignored. A true flag repeats
     * the full load for the current uniqueId, including the shared-chat list.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean updated = intent.getBooleanExtra("updated", false);
                if (updated) {
                    bindEmployee(uniqueId);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View mainView, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(mainView, savedInstanceState);
        // Must be created before bindEmployee runs at the end of this method, because
        // onPostExecute dismisses it unconditionally.
        progressDialog9 = createProgressDialog();
        toolbar = mainView.findViewById(R.id.toolbar);
        titleText = toolbar.findViewById(R.id.tv_title);
        titleText.setText(MEPAppConfig.getContext().getText(R.string.Profile));
        AppCompatImageButton backIcon = (AppCompatImageButton) toolbar.findViewById(R.id.btn_left);
        backIcon.setVisibility(View.VISIBLE);

        backIcon.setImageResource(R.drawable.ic_back);
        // Back navigation depends on backTo. For example, 1 or 2 finishes the activity, 9 adds a
        // new BinderSettingsFragment2 carrying binder, 10 replaces with one carrying backto=10 and
        // binder, and 0 or 8 pops the back stack and shows the tab bar again. Any other value,
        // such as 3, does nothing.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backTo == 1) {
                    getActivity().finish();
                } else if (backTo == 2) {
                    getActivity().finish();
                } else if (backTo != 0 && backTo != 8) {
                    if (backTo == 9) {
                        Fragment fragment = new BinderSettingsFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("binderid", binder);
                        fragment.setArguments(bundle);
                        addFragment(getFragmentManager(), fragment);
                    } else if (backTo == 10) {

                        Fragment fragment = new BinderSettingsFragment2();
                        // Unlike the 9 path, this bundle also carries backto=10, and the settings
                        // fragment replaces this one instead of being added on top.
                        Bundle bundle = BundleBuilder.create("backto", 10);
                        bundle.putParcelable("binderid", binder);
                        fragment.setArguments(bundle);

                        replaceFragment(getFragmentManager(), fragment);
                    }
                } else {
                    // Like the backTo 0 case in onCreate, this assumes a MEPMainActivity host when
                    // the tab bar is shown again.
                    popBackStackIfAny(getFragmentManager());
                    ((MEPMainActivity) getActivity()).hideTabbar(false);
                }
            }
        });

        View headBg = mainView.findViewById(R.id.profile_bg);
        // Header background takes the configured header color unconditionally, while the toolbar
        // below only takes it when it is non-zero.
        headBg.setBackgroundColor(ConfigUtils.getHeaderBgColor(MEPAppConfig.getContext()));
        coverImage = mainView.findViewById(R.id.iv_cover);
        nameText = mainView.findViewById(R.id.tv_username);
        detailText = mainView.findViewById(R.id.tv_userdetail);
        roleText = mainView.findViewById(R.id.tv_userrole);
        customerIdText = mainView.findViewById(R.id.tv_userCustomerId);
        subSegmentText = mainView.findViewById(R.id.tv_userSubSegment);
        outDateText = mainView.findViewById(R.id.tv_out_date);
        connectText = mainView.findViewById(R.id.tv_connect);
        // The three action holders and the connect text get their listeners here, but their
        // visibility and enabled state are set later by bindEmployee from the loaded record.
        connectText.setOnClickListener(new ConnectClickListener());

        chatHolder = mainView.findViewById(R.id.chat_holder);
        chatHolder.setOnClickListener(new ChatClickListener());
        chatIcon = mainView.findViewById(R.id.mc_chat);
        chatText = mainView.findViewById(R.id.mc_chat_tv);

        phoneHolder = mainView.findViewById(R.id.phone_holder);
        phoneHolder.setOnClickListener(new MeetClickListener());
        callIcon = mainView.findViewById(R.id.mc_call);
        callText = mainView.findViewById(R.id.mc_call_tv);

        calendarHolder = mainView.findViewById(R.id.calendar_holder);
        calendarHolder.setOnClickListener(new AddContactsClickListener());
        calendarIcon = mainView.findViewById(R.id.mc_calendar);
        calendarText = mainView.findViewById(R.id.mc_calendar_tv);

        scrollView = mainView.findViewById(R.id.scrollview);

        emailText = mainView.findViewById(R.id.tv_email);
        // Email and phone clicks use the text currently shown, so they act on whatever value the
        // last bind wrote into the view.
        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txt = (TextView) v;
                AndroidUtils.sendEmail(getActivity(), txt.getText().toString());
            }
        });
        phoneText = mainView.findViewById(R.id.tv_phone);
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txt = (TextView) v;
                AndroidUtils.callPhone(getActivity(), txt.getText().toString());
            }
        });

        layoutEmail = mainView.findViewById(R.id.layout_email);
        layoutPhone = mainView.findViewById(R.id.layout_phone);
        divideLine = mainView.findViewById(R.id.view_divide_line);

        int toolbarColor = ConfigUtils.getHeaderBgColor(getContext());
        // A zero color leaves the toolbar's layout background in place instead of painting it
        // fully transparent.
        if (toolbar != null && toolbarColor != 0) {
            toolbar.setBackgroundColor(toolbarColor);
        }

        sharedConversationsText = mainView.findViewById(R.id.shared_conversations);
        sharedBinderList = (MXListView) mainView.findViewById(R.id.share_binder);
        sharedBinderAdapter = new BinderSelectAdapter(getContext());
        // Rows without an item are ignored; otherwise the UserBinder is wrapped in a ChatImpl and
        // opened as a chat.
        sharedBinderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final UserBinder binder = sharedBinderAdapter.getItem(position);
                if (binder == null) {
                    return;
                }
                MEPChatActivity.startCustomerChat(getActivity(), new ChatImpl(binder), false,"",null);
            }
        });
        sharedBinderList.setAdapter(sharedBinderAdapter);


        webviewContainer = mainView.findViewById(R.id.webview_container);
        // Listens for "mep-update-download" local broadcasts; the receiver re-binds the profile
        // only when the intent carries updated=true.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver,
                new IntentFilter("mep-update-download"));
        // First load. With a null uniqueId, doInBackground skips the lookup, and the screen binds
        // whatever employee already holds, which is null here.
        bindEmployee(uniqueId);

    }

    /**
     * Gets the SDK user list, finds the first user whose unique id equals the loaded employee's,
     * and asks that user for shared chats. Nothing happens without a client delegate or user
     * repository, when employee is null, or when no user matches. Both error callbacks are empty,
     * so failures leave the list as it was.
     */
    private void loadSharedBinders() {
        final ChatClientDelegate delegate = ChatClient.getClientDelegate();
        if (delegate != null) {
            UserRepoImpl userRepo = (UserRepoImpl) delegate.createUserRepo();
            if (userRepo != null) {
                userRepo.getUserList(new ApiCallback<List<User>>() {
                    @Override
                    public void onCompleted(List<User> result) {
                        if (result != null && result.size() > 0) {
                            for (User user : result) {
                                // user.getUniqueId() is dereferenced for every entry, so the SDK
                                // list is expected to carry an id on each user.
                                if (employee != null && user.getUniqueId().equals(employee.getUnique_id())) {
                                    user.getSharedChats(new ApiCallback<List<Chat>>() {
                                        @Override
                                        public void onCompleted(@Nullable List<Chat> result) {
                                            // The adapter is emptied before refilling, so repeated
                                            // binds, for example after an update broadcast, don't
                                            // stack duplicate rows.
                                            sharedBinderAdapter.clear();
                                            if (sharedBinderAdapter != null && result != null) {
                                                List<UserBinder> listBinderd = new ArrayList<>();
                                                for (Chat chat : result) {
                                                    UserBinder binder = ((ChatImpl) chat).getUserBinder();
                                                    listBinderd.add(binder);
                                                }
                                                // The "shared conversations" heading appears only
                                                // when at least one chat came back; an empty result
                                                // hides it.
                                                if (listBinderd.size() > 0) {
                                                    sharedConversationsText.setVisibility(View.VISIBLE);
                                                } else {
                                                    sharedConversationsText.setVisibility(View.GONE);
                                                }
                                                sharedBinderAdapter.addAll(listBinderd);
                                                // Rows are sorted after they are added, and only
                                                // then is the adapter notified, so the list draws
                                                // once in feed order.
                                                sharedBinderAdapter.sortByFeed();
                                                sharedBinderAdapter.notifyDataSetChanged();

                                                if(scrollView!= null) {
                                                    // Posting, even with zero delay, defers the scroll
                                                    // to a later message on the handler's looper, after
                                                    // the current work that changed the list. That
                                                    // brings the profile back to the top after the
                                                    // shared list has grown.
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            scrollView.scrollTo(0, 0);
                                                        }
                                                    }, 0);
                                                }

                                            }
                                        }

                                        @Override
                                        public void onError(int errorCode, String errorMessage) {

                                        }
                                    });
                                    // Stops at the first matching user, so at most one shared-chat
                                    // request is made per call.
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                    }
                });

            }
        }
    }

    /**
     * Starts an AsyncTask and returns at once. The returned value is the employee field as it
     * stood before the task ran, not the newly loaded record, and the callers here ignore it.
     */
    @SuppressLint("StaticFieldLeak")
    private EmployeeModel bindEmployee(final String uniqueIdd) {
        AsyncTask<Void, Void, EmployeeModel> task = new AsyncTask<Void, Void, EmployeeModel>() {
            @Override
            protected EmployeeModel doInBackground(Void... strings) {
                try {
                    if (uniqueIdd != null) {
                        // Any exception from the lookup is only printed. employee then keeps its
                        // previous value, and onPostExecute binds that older record again.
                        employee = contactRepository.getEmployee(uniqueIdd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return employee;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before the lookup starts. The member list comes back
                // asynchronously, and a member counts when its unique id matches the stored one
                // ignoring case and its access type name equals "VIEWER" ignoring case.
                if (binder != null) {
                    binder.getChatDetail().getMembers(new ApiCallback<List<ChatMember>>() {
                        @Override
                        public void onCompleted(List<ChatMember> result) {
                            for (ChatMember userMember : result) {
                                if (userMember.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))
                                        && userMember.getAccessType().name().equalsIgnoreCase("VIEWER")) {
                                    isViewer = true;
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {

                        }
                    });
                }
            }

            @Override
            protected void onPostExecute(EmployeeModel employee) {
                // With no record, the screen keeps the layout defaults. The shared-chat lookup
                // still runs, but it finds nothing because it matches on employee, and the
                // progress dialog is dismissed.
                if (employee == null) {
                    loadSharedBinders();
                    progressDialog9.dismiss();
                    return;
                }

                // A record without a unique id skips all field binding and only hides the action
                // holders, in the else branch further down.
                if (employee.getUnique_id() != null) {
                    String email = employee.getEmail();
                    // The email row appears only for a non-empty email with getACLFUN152 on. It is
                    // never hidden here again, so a later bind that loses the email leaves the old
                    // row visible.
                    if (email != null && !TextUtils.isEmpty(email) && PreferenceManager.getACLFUN152(MEPAppConfig.getContext())) {
                        layoutEmail.setVisibility(View.VISIBLE);
                        emailText.setText(email);
                    }

                    String phone = employee.getPhone_no();
                    if (phone != null && !TextUtils.isEmpty(phone) && PreferenceManager.getACLFUN151(MEPAppConfig.getContext())) {
                        layoutPhone.setVisibility(View.VISIBLE);
                        phoneText.setText(phone);
                        // The divider appears only when both rows are shown, that is a non-empty
                        // phone and email with both getACLFUN151 and getACLFUN152 on.
                        if (email != null && !TextUtils.isEmpty(email) && PreferenceManager.getACLFUN152(MEPAppConfig.getContext())) {
                            divideLine.setVisibility(View.VISIBLE);
                        }
                    }

                    // Joins first and last name with one space, for example "Sam" and "Lee" become
                    // "Sam Lee". A null last name shows "Sam" alone, and a null first name leaves
                    // the name view unchanged.
                    if (employee.getFirst_name() != null) {
                        if (employee.getLast_name() != null) {
                            nameText.setText(employee.getFirst_name() + " " + employee.getLast_name());
                        } else {
                            nameText.setText(employee.getFirst_name());
                        }
                    }

                    if (subSegmentText != null) {
                        // The sub-segment view shows the category and hides when the category is
                        // empty or null. The getACLFUN132 check below can still hide it.
                        int subSegmentVisibility = TextUtils.isEmpty(employee.getCategory()) ? View.GONE : View.VISIBLE;
                        subSegmentText.setVisibility(subSegmentVisibility);
                        if (!TextUtils.isEmpty(employee.getCategory())) {
                            subSegmentText.setText(employee.getCategory());
                        }
                    }

                    if (customerIdText != null) {
                        // Hides the customer id when the id is empty, or when the role is
                        // "Customer" in any case and the "ACL-FUN-150C" config is off, or when
                        // getACLFUN150 is off. For example, a customer with ACL-FUN-150C off stays
                        // hidden even with getACLFUN150 on.
                        boolean hideCustomerIdText = TextUtils.isEmpty(employee.getUnique_id())
                                || ("Customer".equalsIgnoreCase(employee.getRole_name())
                                        && !(PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-150C")))
                                || !PreferenceManager.getACLFUN150(MEPAppConfig.getContext());
                        int customerIdVisibility = hideCustomerIdText ? View.GONE : View.VISIBLE;
                        customerIdText.setVisibility(customerIdVisibility);
                        if (!TextUtils.isEmpty(employee.getUnique_id())) {
                            customerIdText.setText(employee.getUnique_id());
                        }
                    }

                    // Runs after the category check, so with getACLFUN132 off the sub-segment is
                    // hidden even when a category exists.
                    boolean hideSubCategory = !PreferenceManager.getACLFUN132(MEPAppConfig.getContext());
                    if (hideSubCategory && subSegmentText != null){
                        subSegmentText.setVisibility(View.GONE);
                    }

                    if (employee.getRole_display_name() != null) {
                        // The role text is always set when present, but it is visible only with
                        // getACLFUN153 on.
                        roleText.setVisibility(PreferenceManager.getACLFUN153(MEPAppConfig.getContext())?View.VISIBLE:View.GONE);
                        roleText.setText(employee.getRole_display_name());
                    }
                    if (employee.getAvail_status_display_name() != null) {
                        if (detailText != null) {
                            detailText.setText(employee.getAvail_status_display_name());
                            // The status view's background is cast to GradientDrawable, so the
                            // layout must give it a shape drawable. The color string must be a
                            // form that Color.parseColor accepts, such as "#RRGGBB", or the call
                            // throws.
                            GradientDrawable draw = (GradientDrawable) detailText.getBackground();
                            draw.setColor(Color.parseColor(employee.getStatus_color_code()));
                            detailText.setBackground(draw);
                        }
                    }
                    // Exact, case-sensitive match on the status name. The text is built as
                    // "from-to" and becomes "from-to(remarks)" when remarks are present. Both
                    // dates are formatted with DateAndTime.getFormatDate.
                    if (TextUtils.equals(employee.getAvail_status_name(), "Out-Of-Office")) {
                        outDateText.setVisibility(View.VISIBLE);

                        String outDateOfOfficeText = String.format("%s-%s",DateAndTime.getFormatDate(getActivity(), employee.getOoo_from_date()), DateAndTime.getFormatDate(getActivity(),employee.getOoo_to_date()));
                        if (!TextUtils.isEmpty(employee.getStatus_remarks())) {
                            outDateOfOfficeText = String.format("%s(%s)", outDateOfOfficeText,employee.getStatus_remarks());
                        }
                        outDateText.setText(outDateOfOfficeText);
                    } else {
                        outDateText.setVisibility(View.GONE);
                    }
                    // The connect button shows only when the connect option applies and the
                    // contact is not yet connected, and it is tinted mep_blue through its shape
                    // background.
                    if (EmployeeModelUtil.needToShowConnectOption(getContext(), employee)
                            && !EmployeeModelUtil.checkIsConnected(employee)) {
                        connectText.setVisibility(View.VISIBLE);
                        GradientDrawable coloredBackGround = (GradientDrawable) connectText
                                .getBackground();
                        coloredBackGround.setColor(
                                getResources().getColor(R.color.mep_blue));
                        connectText.setBackground(coloredBackGround);
                    }

                    // True only for contacts where the connect option applies and a connection
                    // already exists. It also gates the customer actions below.
                    boolean isConnect = EmployeeModelUtil.needToShowConnectOption(getContext(), employee)
                            && EmployeeModelUtil.checkIsConnected(employee);

                    // When the connect option applies, the buttons show if the contact is
                    // connected, or if onboarded is "Y" and the enable_contact_profile_button flag
                    // is on. Otherwise only onboarding with the flag counts. For example, an
                    // unconnected contact with onboarded "N" has all three holders set to GONE.
                    boolean hideContactProfileButtons = EmployeeModelUtil.needToShowConnectOption(getContext(), employee)
                            ? !(isConnect || (StringUtils2.areEqual(employee.getBelrazo_on_boarded(), "Y")
                            && Flaggr.getInstance()
                            .isEnabled(R.bool.enable_contact_profile_button))) : !(StringUtils2.areEqual(employee.getBelrazo_on_boarded(), "Y")
                            && Flaggr.getInstance()
                            .isEnabled(R.bool.enable_contact_profile_button));
                    if (hideContactProfileButtons) {
                        phoneHolder.setVisibility(View.GONE);
                        chatHolder.setVisibility(View.GONE);
                        calendarHolder.setVisibility(View.GONE);
                    }else{
                        String userUniqueID = PreferenceManager.getUniqueId(MEPAppConfig.getContext());
                        // On the user's own profile the ids match, ignoring case. The actions
                        // become INVISIBLE rather than GONE, so they keep their space in the
                        // layout.
                        if(employee.getUnique_id().equalsIgnoreCase(userUniqueID)){
                            phoneHolder.setVisibility(View.INVISIBLE);
                            chatHolder.setVisibility(View.INVISIBLE);
                            calendarHolder.setVisibility(View.INVISIBLE);
                        }else{
                            phoneHolder.setVisibility(View.VISIBLE);
                            chatHolder.setVisibility(View.VISIBLE);
                            calendarHolder.setVisibility(View.VISIBLE);

                            // Customers use flags 19, 20 and 21 for chat, call and calendar. When
                            // the connect option applies, each flag also needs isConnect, so an
                            // unconnected customer gets all three disabled.
                            if("Customer".equalsIgnoreCase(employee.getRole_name())){
                                boolean acl19 = EmployeeModelUtil.needToShowConnectOption(getContext(), employee)
                                        ? isConnect && (PreferenceManager.getACLFUN19(getContext())) : PreferenceManager.getACLFUN19(getContext());
                                boolean acl20 = EmployeeModelUtil.needToShowConnectOption(getContext(), employee)
                                        ? isConnect && (PreferenceManager.getACLFUN20(getContext())) : PreferenceManager.getACLFUN20(getContext());
                                boolean acl21 = EmployeeModelUtil.needToShowConnectOption(getContext(), employee)
                                        ? isConnect && (PreferenceManager.getACLFUN21(getContext())) : PreferenceManager.getACLFUN21(getContext());
                                if(acl19){
                                    chatHolder.setEnabled(true);
                                    chatIcon.setEnabled(true);
                                    chatText.setTextColor(getResources().getColor(R.color.mep_colorPrimary));
                                } else {
                                    chatHolder.setEnabled(false);
                                    chatIcon.setEnabled(false);
                                    chatText.setTextColor(getResources().getColor(R.color.mxCommon4));
                                }

                                if(acl20){
                                    // Calling also requires an availability status other than
                                    // Offline, Busy or Out-Of-Office, compared ignoring case, so
                                    // the status name must be non-null here.
                                    boolean isAvaialbe = !employee.getAvail_status_name().equalsIgnoreCase("Offline")
                                            && !employee.getAvail_status_name().equalsIgnoreCase("Busy")
                                            && !employee.getAvail_status_name().equalsIgnoreCase("Out-Of-Office");
                                    if(isAvaialbe){
                                        phoneHolder.setEnabled(true);
                                        callIcon.setEnabled(true);
                                        callText.setTextColor(getResources().getColor(R.color.mep_colorPrimary));
                                    }else{
                                        phoneHolder.setEnabled(false);
                                        callIcon.setEnabled(false);
                                        callText.setTextColor(getResources().getColor(R.color.mxCommon4));
                                    }
                                }else{
                                    phoneHolder.setEnabled(false);
                                    callIcon.setEnabled(false);
                                    callText.setTextColor(getResources().getColor(R.color.mxCommon4));
                                }

                                if(acl21){
                                    calendarHolder.setEnabled(true);
                                    calendarIcon.setEnabled(true);
                                    calendarText.setTextColor(getResources().getColor(R.color.mep_colorPrimary));
                                }else{
                                    calendarHolder.setEnabled(false);
                                    calendarIcon.setEnabled(false);
                                    calendarText.setTextColor(getResources().getColor(R.color.mxCommon4));
                                }
                            }else {
                                // Other roles use getACLFUN16 for call, with the same availability
                                // rule, getACLFUN17 for calendar and getACLFUN15 for chat, and
                                // ignore connection state.
                                if (PreferenceManager.getACLFUN16(getContext())) {
                                    boolean isAvaialbe = !employee.getAvail_status_name().equalsIgnoreCase("Offline")
                                            && !employee.getAvail_status_name().equalsIgnoreCase("Busy")
                                            && !employee.getAvail_status_name().equalsIgnoreCase("Out-Of-Office");

                                    if (isAvaialbe) {
                                        phoneHolder.setEnabled(true);
                                        callIcon.setEnabled(true);
                                        callText.setTextColor(getResources().getColor(R.color.mep_colorPrimary));
                                    } else {
                                        phoneHolder.setEnabled(false);
                                        callIcon.setEnabled(false);
                                        callText.setTextColor(getResources().getColor(R.color.mxCommon4));
                                    }

                                } else {
                                    phoneHolder.setEnabled(false);
                                    callIcon.setEnabled(false);
                                    callText.setTextColor(getResources().getColor(R.color.mxCommon4));
                                }

                                if (PreferenceManager.getACLFUN17(getContext())) {
                                    calendarHolder.setEnabled(true);
                                    calendarIcon.setEnabled(true);
                                    calendarText.setTextColor(getResources().getColor(R.color.mep_colorPrimary));
                                } else {
                                    calendarHolder.setEnabled(false);
                                    calendarIcon.setEnabled(false);
                                    calendarText.setTextColor(getResources().getColor(R.color.mxCommon4));
                                }

                                if (PreferenceManager.getACLFUN15(getContext())) {
                                    chatHolder.setEnabled(true);
                                    chatIcon.setEnabled(true);
                                    chatText.setTextColor(getResources().getColor(R.color.mep_colorPrimary));
                                } else {
                                    chatHolder.setEnabled(false);
                                    chatIcon.setEnabled(false);
                                    chatText.setTextColor(getResources().getColor(R.color.mxCommon4));
                                }
                            }
                        }
                    }


                    // The avatar is loaded from the profile URL through Picasso at high priority,
                    // with CircleTransformRound given the primary color. user_avatar is passed for
                    // the placeholder calls.
                    if (employee.getProfile_url() != null) {
                        final RequestCreator creator = Picasso.get().load(Uri.parse(employee.getProfile_url()));
                        creator.transform(new CircleTransformRound(MEPAppConfig.getContext().getResources
                                ().getColor(R.color.mep_colorPrimary)));
                        creator.priority(Picasso.Priority.HIGH);
                        creator.placeholder(R.drawable.user_avatar);
                        creator.error(R.drawable.user_avatar);
                        creator.fit();
                        creator.centerCrop();
                        creator.into(coverImage, null);
                    } else {
                        // With no profile URL, the bundled user_avatar drawable goes through the
                        // same circular transform, so both paths render alike.
                        final RequestCreator creator = Picasso.get().load(R.drawable.user_avatar);
                        creator.transform(new CircleTransformRound(MEPAppConfig.getContext().getResources
                                ().getColor(R.color.mep_colorPrimary)));
                        creator.priority(Picasso.Priority.HIGH);
                        creator.placeholder(R.drawable.user_avatar);
                        creator.error(R.drawable.user_avatar);
                        creator.fit();
                        creator.into(coverImage, null);

                    }
                } else {
                    // Keeps the action holders' space but hides them when the record has no unique
                    // id.
                    phoneHolder.setVisibility(View.INVISIBLE);
                    chatHolder.setVisibility(View.INVISIBLE);
                    calendarHolder.setVisibility(View.INVISIBLE);
                }

                // An embedded product-info page is added only with getACLFUN163 on, for a
                // "Customer" role, when a product info URL is configured and the contact has an
                // id. The URL has the form
                // "<product_info_url>?accessToken=<token>&platform=android&cust_unique_id=<id>".
                if (PreferenceManager.getACLFUN163(getContext()) && "Customer".equalsIgnoreCase(employee.getRole_name())
                        && MEPAppConfig.getConfigDataBean() != null
                        && !TextUtils.isEmpty(MEPAppConfig.getConfigDataBean().getProduct_info_url())
                        && !TextUtils.isEmpty(employee.getUnique_id())) {
                    Fragment navigatorFrag = Navigator.getNavigatorFragment(2);
                    if (navigatorFrag != null) {
                        webviewContainer.setVisibility(View.VISIBLE);
                        String url = String.format("%s?accessToken=%s&platform=android&cust_unique_id=%s", MEPAppConfig.getConfigDataBean().getProduct_info_url(), PreferenceManager.getToken(getContext()), employee.getUnique_id());
                        Bundle b = new Bundle();
                        b.putString("destination_url", url);
                        navigatorFrag.setArguments(b);

                        FragmentManager mFragmentManager = getFragmentManager();
                        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                        // The navigator fragment is placed into webview_container with no tag,
                        // replacing any earlier one, after that container has been made visible.
                        mFragmentTransaction.replace(R.id.webview_container, navigatorFrag, null);
                        mFragmentTransaction.commit();
                    }


                }

                // Runs after employee is bound, because loadSharedBinders matches SDK users
                // against employee's unique id.
                loadSharedBinders();

                progressDialog9.dismiss();
            }

        };
        // The three nulls fill the Void varargs; the task takes no input and reads uniqueIdd from
        // the enclosing call.
        task.execute(null, null, null);
        return employee;
    }

    /**
     * Sends a ConnectRequest with platform "Android" and the contact's unique id. On a successful
     * response it records the returned binder id, re-binds the profile and opens that chat. The
     * progress HUD is dismissed on failure and on every response, and an unsuccessful response
     * triggers nothing further in this override.
     */
    private class ConnectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            MXProgressHUD.show(getContext());
            MEPApiInterface api = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            ConnectRequest request = new ConnectRequest();
            request.setPlatform("Android");
            request.setCustomer_unique_id(uniqueId);
            api.connectNonRegisteredUser(request).enqueue(new AppFailureCallback<ConnectResponse>() {
                @Override
                public void onFailure(Call<ConnectResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    MXProgressHUD.dismiss();
                }

                @Override
                public void onResponse(Call<ConnectResponse> call, Response<ConnectResponse> response) {
                    super.onResponse(call, response);
                    MXProgressHUD.dismiss();
                    if (response.isSuccessful()) {
                        ConnectResponse connectResponse = response.body();
                        String binderId = connectResponse.getBinder_id();
                        // The status update with the binder id and "Y" is issued before
                        // bindEmployee, so the record read back by the re-bind is requested after
                        // the update.
                        new DataManager().updateStatus(uniqueId, binderId, "Y");
                        bindEmployee(uniqueId);
                        MEPChatActivity.startChatByBinderId(getActivity(), binderId);
                    }
                }
            });
        }
    }

    /**
     * Starts a meeting only when the contact's status display name matches none of the
     * ASU_SERV_LBL2, ASU_SERV_LBL3 or ASU_SERV_LBL4 strings, ignoring case. Nothing happens before
     * a record has loaded.
     */
    private class MeetClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (employee != null) {
                if (!((employee.getAvail_status_display_name()
                        .equalsIgnoreCase(MEPAppConfig.getContext().getResources()
                                .getString(R.string.ASU_SERV_LBL2)))
                        || (employee.getAvail_status_display_name()
                        .equalsIgnoreCase(MEPAppConfig.getContext().getResources()
                                .getString(R.string.ASU_SERV_LBL3)))
                        || (employee.getAvail_status_display_name()
                        .equalsIgnoreCase(MEPAppConfig.getContext().getResources()
                                .getString(R.string.ASU_SERV_LBL4))))) {

                    // The title joins the user's own first and last names with no space, for
                    // example "Sam" and "Lee" give "SamLee's Meet". An empty first name gives "'s
                    // Meet" even when a last name exists.
                    String title = String.format("%s's Meet", TextUtils.isEmpty(myProfile.getFirstName())
                            ? "" : myProfile.getFirstName() + (TextUtils.isEmpty(myProfile.getLastName()) ? "" : myProfile.getLastName()));

                    MeetRedirectActivity.launchStartMeetWithUserId(getActivity(), title,null,uniqueId);
                }
            }
        }
    }

    /**
     * Opens ScheduleMeetFragment2 inside EmptyContainerActivity with a one-element "addedContacts"
     * list holding this contact's unique id.
     */
    private class AddContactsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Bundle b = new Bundle();
            ArrayList<String> uniqueIdList = new ArrayList<>();
            uniqueIdList.add(uniqueId);
            b.putStringArrayList("addedContacts", uniqueIdList);
            EmptyContainerActivity.launch(getContext(), ScheduleMeetFragment2.class.getName(), b);
        }
    }

    /**
     * backTo 10 first sets the from-contact-profile preference. Then a supplied binder wins, next
     * the employee's own binder id, and last a chat started by user id with the signed-in user's
     * org id. The status display name is passed when a record exists and "" otherwise.
     */
    private class ChatClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if(backTo == 10){
                PreferenceManager.setIsFromContactProfile(MEPAppConfig.getContext(), true);
            }

            if (binder != null) {
                if (employee != null) {
                    MEPChatActivity.startChat(getActivity(), binder, employee.getAvail_status_display_name());
                } else {
                    MEPChatActivity.startChat(getActivity(), binder, "");
                }
            } else {
                if(employee != null){
                    if(!TextUtils.isEmpty(employee.getBinder_id())){
                        MEPChatActivity.startChatByBinderId(getActivity(), employee.getBinder_id());
                    }else{
                        MEPChatActivity.startIndividualChat(getActivity(), uniqueId, myProfile.getOrgId(), employee.getAvail_status_display_name());
                    }
                }else{
                    MEPChatActivity.startIndividualChat(getActivity(), uniqueId, myProfile.getOrgId(), "");
                }

            }
        }

    }

}
