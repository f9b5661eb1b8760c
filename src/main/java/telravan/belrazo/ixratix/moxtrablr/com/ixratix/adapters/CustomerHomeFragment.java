/*
 * Builds the customer landing screen: a branded header and logo, a terms link, three shortcut
 * tiles (calendar, instructions, services) and a list of relationships sorted by display order.
 * onCreate creates the chat and meet repositories, the comparator and the broadcast receiver
 * before any view exists. onViewCreated wires the views and then calls refreshContent,
 * observeMeets and loadUserDetails, and onResume calls refreshContent again. Relationship data
 * comes from the user-details request or a broadcast, is stored as MEPAppConfig's current user,
 * and reaches the adapter through sortAndSetRelationships. Meet repository events fill two maps
 * keyed by meet ID, which drive the calendar tile's badge and text. onDestroy cleans up the
 * repositories and sends the request-details service a false flag.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapters;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixratix.customer.home.HomeActivity;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.CalendarFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.ServiceRequestDetailsUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerHomeFragment extends Fragment {
    private static String TAG = "a";

    Toolbar toolbar;
    AppCompatTextView landingHeaderText;

    FlexibleRichTextView termsLinks;

    TextView calendarTitle, servicesTitle, instructionsTitle;
    ImageView imageLogo;
    ListView listView;

    /**
     * Both repositories are created in onCreate only when ChatClient has a client delegate, so
     * they can be null, and onDestroy sets them back to null after cleanup.
     */
    private ChatRepo chatRepo;
    private MeetRepo meetRepo;
    /**
     * Built once in onCreate and used by sortAndSetRelationships for every list that is shown.
     */
    private Comparator<Users.Relationship> relationshipComparator;

    /**
     * Created in onViewCreated with an empty list, so chat events delivered earlier find it null,
     * which is why notifyAdapter checks it.
     */
    private RelationshipAdapter relationshipAdapter;

    private TextView meetingText;
    private TextView dateText;
    private ImageView iconImage;
    /**
     * Shows the number of upcoming meets, which handleMeets computes and updateMeetBadge writes.
     */
    private TextView comingMeetBadge;
    private ProgressBar progressBar;
    private DataManager dataManager;

    private LocalBroadcastManager localBroadcastManager = null;

    /**
     * Does nothing when there is no config or the terms URL is empty. Otherwise it inflates the
     * terms layout, loads the URL into its WebView, and shows it in a dialog whose only button is
     * OK.
     */
    private void showTermsDialog() {
        ConfigResponse.DataBean dataBean = MEPAppConfig.getConfigDataBean();
        if (dataBean != null) {
            if (TextUtils.isEmpty(dataBean.getTerms_and_conditions_url())) {
                return;
            }
        } else {
            return;
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        View view = layoutInflater.inflate(R.layout.layout_t_c_alert, null);

        WebView myWebView = view.findViewById(R.id.webview);

        WebSettings webSettings = myWebView.getSettings();
        // LOAD_NO_CACHE makes every opening fetch the terms page again instead of showing a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

        // The override only returns the default result. Setting any WebViewClient keeps link
        // navigation inside this WebView rather than handing it to another app.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        myWebView.loadUrl(dataBean.getTerms_and_conditions_url());


        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        alertBuilder.setView(view);
        // A null listener means OK only dismisses the dialog.
        alertBuilder.setPositiveButton(R.string.OK, null);
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Re-binding the rows makes the adapter ask getUnreadCount again, so unread counts follow chat
     * updates.
     */
    private void notifyAdapter() {
        if(relationshipAdapter != null) {
            relationshipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Public and safe to call repeatedly: it re-reads MEPAppConfig each time and reapplies the
     * header, tile titles, logo, terms link and relationship list. It is called from onViewCreated
     * and from onResume.
     */
    public void refreshContent() {
        ConfigResponse.DataBean dataBean = MEPAppConfig.getConfigDataBean();
        if(landingHeaderText != null) {
            // The header is hidden when there is no config or the message is empty, so a blank
            // title bar is never shown.
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getLanding_header_message())) {
                landingHeaderText.setText(dataBean.getLanding_header_message());
                landingHeaderText.setVisibility(View.VISIBLE);
            } else {
                landingHeaderText.setVisibility(View.GONE);
            }
        }
        if (servicesTitle != null)
            servicesTitle.setText(R.string.services);
        if (instructionsTitle != null)
            instructionsTitle.setText(R.string.instructions);
        if (calendarTitle != null)
            calendarTitle.setText(R.string.Calendar_int);
        // The logo loads through Picasso at high priority, and ic_empty_logo is passed to both
        // single-letter builder calls. Without a logo URL the view is hidden.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getLogo_url())) {
            RequestCreator creator = Picasso.get().load(dataBean.getLogo_url());
            creator.priority(Picasso.Priority.HIGH);
            creator.error(R.drawable.ic_empty_logo);
            creator.placeholder(R.drawable.ic_empty_logo);
            creator.into(imageLogo, null);
        } else {
            imageLogo.setVisibility(View.GONE);
        }

        loadTermsLink();



        // When the current user has relationships, the list is sorted in place and shown. The
        // request-details service is started once if at least one relationship is a
        // service-request binder. For example, with A (normal), B (service request) and C (service
        // request), the loop starts the service at B and breaks.
        if (MEPAppConfig.getCurrentUser() != null && MEPAppConfig.getCurrentUser().getRelationship() != null) {
            List<Users.Relationship> relationships = MEPAppConfig.getCurrentUser().getRelationship();
            sortAndSetRelationships(relationships);
            if (relationships != null) {
                for (Users.Relationship relationship : relationships) {
                    if (relationship.isServiceRequestBinder()) {
                        startRequestDetailsService(true);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Builds BBCode for the terms line from the configured hyperlink text and returns early when
     * there is no config, no view or no text. For example, "Read our [u]Terms[/u]" with link color
     * #FF0000 and terms URL U becomes "[center]Read our
     * [color=#FF0000][u][url=U]Terms[/url][/u][/color][/center]".
     */
    void loadTermsLink() {
        final ConfigResponse.DataBean dataBean = MEPAppConfig.getConfigDataBean();
        if (dataBean != null && termsLinks != null) {
            String tcLinks = dataBean.getRm_tc_hyper_link_text();
            if (StringUtils.isEmpty(tcLinks))
                return;
            String urlText = null;
            if (dataBean.getBrandings() != null) {
                // A text color of 0 is treated as unset, so the view keeps its layout color.
                if (dataBean.getBrandings().getClient_portal_tc_text_color() != 0) {
                    termsLinks.setTextColor(dataBean.getBrandings().getClient_portal_tc_text_color());
                }

                String tcLinkColor = dataBean.getBrandings().getClient_portal_tc_link_color();
                // An empty or fully transparent link color falls back to the original text color,
                // which keeps the link from being invisible.
                if (TextUtils.isEmpty(tcLinkColor) || TextUtils.equals("#00000000", tcLinkColor)) {
                    tcLinkColor = dataBean.getBrandings().getOriginalClient_portal_tc_text_color();
                }
                urlText = tcLinks.replace("[u]", "[color=" + tcLinkColor + "][u][url="
                        + dataBean.getTerms_and_conditions_url() + "]").replace("[/u]", "[/url][/u][/color]");
            }
            // Without brandings urlText stays null and the raw text is used, so any [u] tags stay
            // plain underlines with no link.
            if (TextUtils.isEmpty(urlText)) {
                urlText = tcLinks;
            }


            urlText = "[center]" + urlText + "[/center]";
            termsLinks.setText(urlText);
            termsLinks.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {
                @Override
                public void onRootViewClick(View view) {
                }

                @Override
                public boolean onRootViewLongClick(View view) {
                    return false;
                }

                // The clicked URL is ignored and the configured terms URL is always used. It opens
                // in an external app when the external-URL flag is set, and in the in-app dialog
                // otherwise. Returning true marks the click as handled.
                @Override
                public boolean onUrlClick(View view, String url) {
                    if (dataBean.getIs_terms_and_condition_ext_url()) {
                        Uri webpage = Uri.parse(dataBean.getTerms_and_conditions_url());
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        // Tags the view intent with this app's package name as the browser
                        // application ID.
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, getContext().getPackageName());
                        try {
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No activity can open the link; ignore.
                        }
                    } else {
                        showTermsDialog();
                    }
                    return true;
                }

                @Override
                public void onAttClick(Attachment attachment) {

                }

                @Override
                public void onImgClick(ImageView imageView) {
                }

                @Override
                public void onQuoteButtonClick(View view, boolean quoteContentHided) {
                }

                @Override
                public void onMxButtonClick(View view) {

                }
            });
        }
    }

    /**
     * Runs before any view exists, so it sets up only non-view state: repositories, DataManager,
     * the sort comparator, the chat listener and the broadcast receiver.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ChatClient.getClientDelegate() != null) {
            chatRepo = ChatClient.getClientDelegate().createChatRepo();
            meetRepo = ChatClient.getClientDelegate().createMeetRepo();
        }

        dataManager = new DataManager();

        // Null relationships sort last and the rest sort by ascending display_order. Equal orders
        // compare as 0, and because Collections.sort is stable they keep their incoming order.
        // Example: orders 3, 1, null, 1 sort to 1, 1, 3, null, with the two 1s in their original
        // order.
        relationshipComparator = new Comparator<Users.Relationship>() {
            @Override
            public int compare(Users.Relationship o1, Users.Relationship o2) {
                if (o1 == null)
                    return 1;
                if (o2 == null)
                    return -1;


                int o1Display = o1.getDisplay_order();
                int o2Display = o2.getDisplay_order();
                if (o1 == o2 || o1Display == o2Display) {
                    return 0;
                }
                return o1.getDisplay_order() <= o2.getDisplay_order() ? -1 : 1;

            }

        };
        if (chatRepo != null) {
            // Every chat event records a last-active timestamp in preferences. Only updates can
            // refresh the list.
            chatRepo.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Chat>() {
                @Override
                public void onCreated(List<Chat> chats) {

                    PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
                }

                @Override
                public void onUpdated(List<Chat> chats) {
                    PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
                    // The timestamp is written before this early return, so it is recorded even
                    // when there is no user or list.
                    if (chats == null || MEPAppConfig.getCurrentUser() == null || MEPAppConfig.getCurrentUser().getRelationship() == null)
                        return;
                    // Refreshes at most once per event: the first chat whose ID equals a
                    // relationship's binder ID triggers notifyAdapter and ends the scan.
                    for (Chat chat : chats) {
                        for (Users.Relationship relationship : MEPAppConfig.getCurrentUser().getRelationship()) {
                            if (TextUtils.equals(relationship.getBinder_id(), chat.getId())) {
                                notifyAdapter();
                                return;
                            }
                        }
                    }

                }

                @Override
                public void onDeleted(List<Chat> chats) {
                    PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
                }
            });
        }
        // updateReceiver is passed here with a filter for the only two actions its onReceive
        // handles.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("mep-update-download");
        filter.addAction("service_request_update_result_action");
        localBroadcastManager.registerReceiver(updateReceiver, filter);

        MEPLoginInteractorImpl interactor = new MEPLoginInteractorImpl(getContext());
        interactor.setAlarmForStatus(true);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customer_home, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The repositories are set to null after cleanup, so the null checks in getUnreadCount
        // return 0 if the adapter asks again.
        if (chatRepo != null) {
            chatRepo.cleanup();
            chatRepo = null;
        }
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }

        // The stop request goes through the same service intent as the start, with the flag set to
        // false.
        startRequestDetailsService(false);
        updateReceiver.clearAbortBroadcast();
        localBroadcastManager.unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    /**
     * For a service-request result, it replaces the current user's relationship list with the
     * serialized extra and then sorts and shows it; a missing extra is ignored. For a download
     * update, it re-requests user details only when the "updated" extra is true.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "service_request_update_result_action")) {
                    ArrayList<Users.Relationship> relationshipArrayList = (ArrayList<Users.Relationship>) intent.getSerializableExtra("extra_data");
                    if (relationshipArrayList == null)
                        return;
                    MEPAppConfig.getCurrentUser().setRelationship(relationshipArrayList);
                    sortAndSetRelationships(relationshipArrayList);
                } else if (TextUtils.equals(action, "mep-update-download")) {
                    boolean updated = intent.getBooleanExtra("updated", false);
                    if (updated) {
                        loadUserDetails();
                    }
                }
            }
        }
    };

    /**
     * Looks up the views, sets up the three tiles (each shown only when its ACL preference
     * allows), builds the adapter and the toolbar close button, and then calls refreshContent,
     * observeMeets and loadUserDetails. refreshContent must come after the views and adapter are
     * assigned because it writes into them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        termsLinks = view.findViewById(R.id.tv_terms_links);
        // INVISIBLE rather than GONE keeps the terms line's space in the layout when it is hidden.
        termsLinks.setVisibility(PreferenceManager.getACLCUS6(getContext()) ? View.VISIBLE : View.INVISIBLE);

        ViewGroup item01 = view.findViewById(R.id.item01);
        FancyButton calendarButton = (FancyButton) item01.findViewById(R.id.fab_icon);
        calendarTitle = (TextView) item01.findViewById(R.id.tv_title);
        comingMeetBadge = (TextView) item01.findViewById(R.id.tv_coming_meet_badge);
        iconImage = (ImageView) item01.findViewById(R.id.iv_icon);
        // The badge starts visible, and updateMeetBadge sets its real visibility once meet data
        // arrives.
        if (comingMeetBadge != null)
            comingMeetBadge.setVisibility(View.VISIBLE);
        dateText = (TextView) item01.findViewById(R.id.date_tv);
        if (dateText != null) {
            // Today's date, formatted for the locale with an abbreviated month and day and no
            // year.
            String date = DateUtils.formatDateTime(getContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_NO_YEAR
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_MONTH);
            dateText.setText(date);
        }
        meetingText = (TextView) item01.findViewById(R.id.meeting_tv);
        progressBar = item01.findViewById(R.id.coming_meet_badge_loading);
        if (iconImage != null)
            iconImage.setBackgroundResource(R.drawable.ic_fab_calendar);
        TextView today = (TextView) item01.findViewById(R.id.today_tv);
        // Works only when the host is HomeActivity. It pushes a CalendarFragment into R.id.home
        // with from_which_activity set to 1.
        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof HomeActivity) {
                    Fragment fragment = new CalendarFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("from_which_activity", 1);
                    fragment.setArguments(bundle);
                    ((HomeActivity) getActivity()).pushFragment(getFragmentManager(), fragment, R.id.home);
                }
            }
        });

        item01.setVisibility(PreferenceManager.getACLCUS3(getContext()) ? View.VISIBLE : View.GONE);

        applyBrandingColor(calendarButton);
        // The icon's background is cast to BitmapDrawable to apply the color filter, so
        // ic_fab_calendar set above must be a bitmap resource for this cast to hold.
        if (ConfigUtils.getHeaderFgColor(getContext()) != ConfigUtils.INVALID_COLOR) {
            ((BitmapDrawable) iconImage.getBackground()).setColorFilter(ConfigUtils.getBrandingForegroundColorFilter(getContext()));
            meetingText.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
            dateText.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
            today.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
        }

        ViewGroup item02 = view.findViewById(R.id.item02);
        FancyButton instructionButton = (FancyButton) item02.findViewById(R.id.fab_icon);
        instructionsTitle = (TextView) item02.findViewById(R.id.tv_title);

        instructionButton.setIconResource(R.drawable.ic_fab_instruction);
        instructionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab index 1 opens the relationship chat on the instructions tab. The list click
                // uses 0 and the services tile uses 2.
                String binderId = MEPAppConfig.getCurrentUser().getInstructions_binder_id();
                openBinderById(binderId, 1);
            }
        });
        item02.setVisibility(PreferenceManager.getACLCUS4(getContext()) ? View.VISIBLE : View.GONE);

        applyBrandingColor(instructionButton);
        applyHeaderIconFilter(instructionButton);


        ViewGroup item03 = view.findViewById(R.id.item03);
        FancyButton serviceButton = (FancyButton) item03.findViewById(R.id.fab_icon);
        servicesTitle = (TextView) item03.findViewById(R.id.tv_title);

        serviceButton.setIconResource(R.drawable.ic_fab_service);
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the services binder's relationship on tab 2 if the current user has a
                // relationship with that binder ID.
                String binderId = MEPAppConfig.getCurrentUser().getServices_binder_id();
                openBinderById(binderId, 2);
            }
        });
        item03.setVisibility(PreferenceManager.getACLCUS5(getContext()) ? View.VISIBLE : View.GONE);

        applyBrandingColor(serviceButton);
        applyHeaderIconFilter(serviceButton);

        listView = (ListView) view.findViewById(android.R.id.list);

        RelationshipAdapter.ActionListener2 listener = new RelationshipAdapter.ActionListener2() {
            @Override
            public int getUnreadCount(String id) {

                if (!TextUtils.isEmpty(id) && chatRepo != null) {
                    Chat chat = chatRepo.getChatById(id);
                    if (chat == null)
                        return 0;
                    int count = chat.getUnreadFeedCount();
                    if (chat.getLastFeedMember().isMyself() && count > 0)
                        count = count - 1;
                    return count;
                }
                return 0;
            }

            @Override
            public void onItemClick(Users.Relationship relationship) {
                openRelationshipChat(relationship, 0);
            }

            // phoneNumber is not used. The meet title joins the first and last names with no
            // separator: first "Ann" and last "Lee" give "AnnLee's Meet", and an empty first name
            // gives "'s Meet". Nothing happens when there is no profile.
            @Override
            public void onCall(String phoneNumber, String binderId, String from) {
                User user = ChatClient.getMyProfile();
                if (user != null) {
                    String title;
                    String username = TextUtils.isEmpty(user.getFirstName()) ? "" : (user.getFirstName() + (TextUtils.isEmpty(user.getLastName()) ? "" : user.getLastName()));
                    title = String.format("%s's Meet", username);
                    MeetRedirectActivity.launchInstantMeetCustomer(getActivity(), title, from, binderId);
                }
            }
        };

        // Starts empty. Rows only appear once sortAndSetRelationships hands over a list.
        relationshipAdapter = new RelationshipAdapter(getContext(), new ArrayList<Users.Relationship>(), listener);
        listView.setAdapter(relationshipAdapter);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatImageButton hideImageButton = (AppCompatImageButton) toolbar.findViewById(R.id.btn_left);
        hideImageButton.setVisibility(View.VISIBLE);
        hideImageButton.setImageResource(R.drawable.ic_close);
        hideImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MEPMyProfileInteractorTemp.getMyProfileHideInteractor(getActivity()).hideX();
            }
        });


        landingHeaderText = (AppCompatTextView) toolbar.findViewById(R.id.tv_title);

        imageLogo = (ImageView) view.findViewById(R.id.iv_logo);


        // These run last because each one writes into views or the adapter assigned above.
        refreshContent();
        observeMeets();
        loadUserDetails();
    }


    /**
     * An asynchronous request. On a body with USER_RES it replaces MEPAppConfig's current user,
     * shows that user's sorted relationships, and starts employee paging at page 1. A null body or
     * null user leaves everything unchanged, and failures are left to AppFailureCallback.
     */
    private void loadUserDetails() {
        Call<UserDetailsResponse> call = ApiClientProvider.getDefaultApi(getActivity()).getUserDetails();
        call.enqueue(new AppFailureCallback<UserDetailsResponse>() {
            @Override
            public void onFailure(Call<UserDetailsResponse> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> response) {
                super.onResponse(call, response);
                UserDetailsResponse data = response.body();
                if (data != null) {
                    if (data.getUSER_RES() != null) {
                        Users user = data.getUSER_RES();
                        if (user != null) {
                            MEPAppConfig.setCurrentUser(user);
                            sortAndSetRelationships(user.getRelationship());
                            fetchEmployees(1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing without a binder ID. The instructions and services tabs are each enabled only
     * when both the relationship's flag and the matching ACL preference are true. The unique ID is
     * added only when it is non-empty, and the relationship object itself goes in the bundle as a
     * Serializable.
     */
    void openRelationshipChat(Users.Relationship relationship, int activeTab) {
        if (relationship == null || TextUtils.isEmpty(relationship.getBinder_id())) {
            return;
        }

        boolean isInstructionVisible = false;
        if (relationship.isIs_instructions_appl()) {
            isInstructionVisible = PreferenceManager.getACLFUN79(getContext());
        }

        boolean isServicesVisible = false;
        if (relationship.isIs_services_appl()) {
            isServicesVisible = PreferenceManager.getACLFUN94(getContext());
        }
        String relationshipUniqueID = relationship.getUnique_id();
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_instruction_tab", isInstructionVisible);
        bundle.putBoolean("has_service_tab", isServicesVisible);
        bundle.putInt("jump_to_tab", activeTab);
        bundle.putBoolean("show_chat_header", true);
        bundle.putBoolean("open_from_customer_side", true);


        if (!TextUtils.isEmpty(relationshipUniqueID)) {
            bundle.putString("rm_unique_id", relationshipUniqueID);
        }

        Serializable serializable = relationship;
        bundle.putSerializable("relationship_data", serializable);
        MEPChatActivity.startChatByBinderIdWithExtras(getContext(), relationship.getBinder_id(), bundle);
    }

    /**
     * Sorts the caller's list in place before giving it to the adapter. When that list is the
     * current user's own relationship list, the order stored in MEPAppConfig changes too.
     */
    private void sortAndSetRelationships(List<Users.Relationship> relationships) {
        if (relationships == null)
            return;
        Collections.sort(relationships, relationshipComparator);
        relationshipAdapter.setRelationships(relationships);
    }

    /**
     * Requests employees in pages of 1000 and saves each non-empty page through DataManager,
     * continuing only on RESPONSE_SUCCESS (case-insensitive) with data and a version not lower
     * than the stored employee version. Example: 2500 employees load as 1000, 1000 and 500, and
     * the short third page stops the chain. With exactly 1000, page 2 comes back empty and nothing
     * more is requested.
     */
    private void fetchEmployees(int page) {
        Call<Employees> call = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).fetchEmployees(1000, page, "all", null);
        call.enqueue(new AppFailureCallback<Employees>() {
            @Override
            public void onFailure(Call<Employees> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Employees> call, Response<Employees> response) {
                super.onResponse(call, response);
                Employees employees = response.body();
                if (employees == null) {
                    return;
                }
                if ("RESPONSE_SUCCESS".equalsIgnoreCase(employees.getCode()) && employees.getData() != null) {
                    if (employees.getVersion() >= PreferenceManager.getEmployee_Version(MEPAppConfig.getContext())) {
                        PreferenceManager.setEmployee_Version(MEPAppConfig.getContext(), employees.getVersion());
                        if (employees.getData().getEmployees() != null && employees.getData().getEmployees().size() > 0) {
                            dataManager.saveEmployeeData(employees.getData());
                            // A full page means more employees may follow.
                            if (employees.getData().getEmployees().size() == 1000) {
                                fetchEmployees(page + 1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps repository events to codes 0 (created), 1 (updated) and 2 (deleted), and the initial
     * fetch to 3, all handled by handleMeets. Does nothing when meetRepo was not created in
     * onCreate. Fetch errors are ignored, leaving the maps as they were.
     */
    private void observeMeets() {
        if (meetRepo == null)
            return;
        meetRepo.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Meet>() {
            @Override
            public void onCreated(List<Meet> list) {
                PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
                handleMeets(list, 0);
            }

            @Override
            public void onUpdated(List<Meet> list) {
                PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
                handleMeets(list, 1);
            }

            @Override
            public void onDeleted(List<Meet> list) {
                PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
                handleMeets(list, 2);
            }
        });
        meetRepo.fetchMeets(new ApiCallback<List<Meet>>() {
            @Override
            public void onCompleted(List<Meet> meets) {

                handleMeets(meets, 3);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Keyed by meet ID, so repeated events for the same meet overwrite entries instead of
     * duplicating them. Both maps persist across events and are read only by handleMeets.
     */
    Map<String, Meet> todayMeets = new HashMap();
    Map<String, Meet> upcomingMeets = new HashMap();

    /**
     * Updates the meet maps and the badge.
     *
     * @param operationType 0 created, 1 updated, 2 deleted, 3 fetched.
     */
    private void handleMeets(List<Meet> meets, int operationType) {
        // First shows the spinner and hides the badge with zero counts. The final call replaces
        // this with the real counts after the maps are updated.
        updateMeetBadge(false, 0, 0, true);

        // Creation only adds entries and never removes any.
        if (operationType == 0) {
            if (meets != null) {
                for (Meet meet : meets) {
                    boolean isTodayMeet = isTodayMeet(meet);
                    boolean isUpcomingMeet = isUpcomingMeet(meet);

                    if (isTodayMeet) {
                        todayMeets.put(meet.getID(), meet);
                    }
                    if (isUpcomingMeet) {
                        upcomingMeets.put(meet.getID(), meet);
                    }
                }
            }

        } else if (operationType == 1) {
            // An update re-evaluates each meet and moves it in or out of each map. For example, a
            // meet that can no longer be accepted is removed from upcomingMeets.
            if (meets != null) {
                for (Meet meet : meets) {
                    boolean isTodayMeet = isTodayMeet(meet);
                    boolean isUpcomingMeet = isUpcomingMeet(meet);
                    if (isTodayMeet) {
                        todayMeets.put(meet.getID(), meet);
                    } else {
                        todayMeets.remove(meet.getID());
                    }
                    if (isUpcomingMeet) {
                        upcomingMeets.put(meet.getID(), meet);
                    } else {
                        upcomingMeets.remove(meet.getID());
                    }
                }
            }
        } else if (operationType == 2) {
            // A deletion removes the IDs from both maps without evaluating the meets.
            if (meets != null) {
                for (Meet meet : meets) {
                    todayMeets.remove(meet.getID());
                    upcomingMeets.remove(meet.getID());
                }
            }
        } else if (operationType == 3 && meets != null && !meets.isEmpty()) {
            todayMeets.clear();
            upcomingMeets.clear();
            for (Meet meet : meets) {
                boolean isTodayMeet = isTodayMeet(meet);
                boolean isUpcomingMeet = isUpcomingMeet(meet);
                if (isTodayMeet) {
                    todayMeets.put(meet.getID(), meet);
                }
                if (isUpcomingMeet) {
                    upcomingMeets.put(meet.getID(), meet);
                }
            }
        }


        // The badge shows when there is at least one upcoming meet, and the text reflects today's
        // count.
        updateMeetBadge(!upcomingMeets.isEmpty(), upcomingMeets.size(), todayMeets.size(), false);
    }

    /**
     * A meet counts as today's only when its scheduled start is today. It then counts if it can be
     * accepted, or if it can be started or joined within START_AHEAD_TIME and getEndTime returns
     * 0.
     */
    private boolean isTodayMeet(Meet meet) {
        if (meet == null) {
            return false;
        }
        long startTime = meet.getScheduleStartTime();
        long endTime = meet.getEndTime();
        if (!DateUtils.isToday(startTime)) {
            return false;
        }
        if (MEPMeetUtil.canAcceptMeet(meet)) {
            return true;
        }
        if (MEPMeetUtil.canStartMeetInTimeLimit(meet, MEPMeetUtil.START_AHEAD_TIME)
                || MEPMeetUtil.canJoinMeetInTimeLimit(meet, MEPMeetUtil.START_AHEAD_TIME)) {
            return endTime == 0;
        }
        return false;
    }

    private boolean isUpcomingMeet(Meet meet) {
        if (meet == null) {
            return false;
        }
        long startTime = meet.getScheduleStartTime();
        // Meetings starting before 30 days from now that can still be accepted.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 30);
        // There is no lower bound, so a meet whose start time has already passed still counts
        // while it can be accepted. A meet 29 days ahead is included, and one 31 days ahead is
        // not.
        return startTime < c.getTimeInMillis() && MEPMeetUtil.canAcceptMeet(meet);
    }

    /**
     * INVISIBLE keeps the badge's space in the layout, and its text is set even while hidden. The
     * meeting text picks a string by count: 0 gives no_meetings, 1 gives one_meeting, and 4 gives
     * number_mettings formatted with 4.
     */
    private void updateMeetBadge(boolean show, int numOfUpcoming, int meetsToday, boolean isUpdating) {

        if (comingMeetBadge != null) {
            comingMeetBadge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            comingMeetBadge.setText(String.valueOf(numOfUpcoming));
        }
        if (progressBar != null) {
            progressBar.setVisibility(isUpdating ? View.VISIBLE : View.INVISIBLE);
        }

        if (meetingText != null) {
            String text = null;
            if (meetsToday == 0) {
                text = getString(R.string.no_meetings);
            } else if (meetsToday == 1) {
                text = getString(R.string.one_meeting);
            } else {
                text = getString(R.string.number_mettings, meetsToday);
            }
            meetingText.setText(text);
        }


    }

    /**
     * Apply the branding color to the button.
     *
     * @param button the button.
     */
    private void applyBrandingColor(FancyButton button) {
        // When the branding color is INVALID_COLOR, the button keeps its layout background.
        if (button != null && ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR) {
            button.setBackgroundColor(ConfigUtils.getBrandingColor());
        }
    }

    /**
     * Apply the branding color filter for header text and icon to the button icon.
     *
     * @param button the button.
     */
    private void applyHeaderIconFilter(FancyButton button) {
        // Tints only the icon image, and only when a header foreground color is configured.
        if (button != null && ConfigUtils.getHeaderFgColor(getContext()) != ConfigUtils.INVALID_COLOR) {
            button.getIconImageObject().setColorFilter(ConfigUtils.getBrandingForegroundColorFilter(getContext()));
        }
    }

    /**
     * An empty ID does nothing. Otherwise the first relationship whose binder ID matches is
     * opened, and no match does nothing.
     */
    private void openBinderById(String id, int activeTab) {
        if (TextUtils.isEmpty(id)){
            return;
        }
        List<Users.Relationship> relationShipList = MEPAppConfig.getCurrentUser().getRelationship();
        if (relationShipList != null) {
            for (Users.Relationship relationship : relationShipList) {
                if (TextUtils.equals(relationship.getBinder_id(), id)) {
                    openRelationshipChat(relationship, activeTab);
                    break;
                }
            }
        }
    }

    /**
     * Starting and stopping both go through startService, which delivers a new intent each time.
     * The boolean in "service_request_details_update_action" tells the service which one is meant.
     */
    private void startRequestDetailsService(boolean needStart) {
        Intent requestDetailsIntent = new Intent(getActivity(), ServiceRequestDetailsUpdateService.class);
        requestDetailsIntent.putExtra("service_request_details_update_action", needStart);
        getActivity().startService(requestDetailsIntent);
    }
}
