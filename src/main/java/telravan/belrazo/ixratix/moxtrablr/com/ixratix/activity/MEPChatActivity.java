/*
 * Runs one chat conversation screen. It reads an action and flags from the launching intent and
 * obtains the Chat from the repo (parcelled, looked up by id, or newly created). It then fetches
 * per-binder config from the web API, builds a ChatController configured from branding, ACL
 * preferences and that config, and places the controller's chat fragment in chat_frame. The header
 * (title, status, member count, call, ping, more and the social banner) is re-rendered by
 * updateHeader when config arrives, when the repo reports a change to this chat, or when a
 * service-request broadcast names it. Transaction buttons run a chain of optional steps before a
 * status update is posted: decline confirmation, reject reason, expiry check, terms or force read,
 * and 2FA. State lives in instance fields (chat, binderConfig, relationship, chatController) that
 * async callbacks read and replace, so chat must be assigned before any header or controller
 * method runs.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import util.StringUtils2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.JsonSyntaxException;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.util.ViewTokenHelper;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUserActionExceededCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.model.AuditEvent;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransform;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BinderMeetFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.DoubleItemFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.RejectReasonFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.ScheduleMeetFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread.CustomerProfileQuery;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ContentLibraryResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfoResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PingRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialActionRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateRegister2FAStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UploadFileRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity fills its fields in onCreate and then mutates them from SDK and Retrofit callbacks.
 * Most helper methods read the chat field directly, so each launch path assigns chat before it
 * calls updateHeader, setupChatConfig or openChat.
 */
public class MEPChatActivity extends BaseActivity {

    /**
     * Static, so every instance shares it and it holds whatever the most recent onCreate read. For
     * the "show" action it only chooses between showChatFromIntent (true) and openChatFromIntent
     * (false).
     */
    public static boolean isCustomer;
    public MyProfile myProfile;
    public static final String LOG_TAG = MEPChatActivity.class.getSimpleName();
    public LinearLayout chatTitleLayout;
    public TextView titleView;
    public TextView statusView;
    public ImageView chatProfileImage;
    public Chat chat;
    public ChatConfig chatConfig;
    public ChatRepo chatRepo;
    public ChatController chatController;
    public AppCompatImageButton pingButton;
    public AppCompatImageButton callButton;
    public AppCompatImageButton moreButton;
    public AppCompatImageButton searchButton;
    public AppCompatImageButton backButton;
    public View memberIconView;
    public TextView memberCountView;
    public View separateLine;
    public Toolbar toolbar;
    public ChatClientDelegate clientDelegate;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs it, which for an
     * Activity is the main thread. Runnables posted by finishActivity and the chat-fragment setup
     * therefore run on the UI thread, after the current callback returns.
     */
    public final Handler handler = new Handler();
    public Context context;
    public Drawable menuIcon;
    /**
     * Holds the body returned by loadBinderConfig. It stays null when that request fails, and it
     * is also null when the server answers with an error code, because the body is then null. The
     * chat is still opened in both cases, and the ChatUtils checks, isTodoEnabled and
     * loadMemberStatus all receive whatever value is held.
     */
    public BinderConfigResponse binderConfig;
    public String rmUniqueId;
    /**
     * Starts as the relationship_data extra. serviceRequestReceiver replaces it when a broadcast
     * carries an entry for this chat. It drives the title from the customer side, the fade-out
     * header text, the service_request audit tag and the header-arrow rule.
     */
    public Users.Relationship relationship;
    /**
     * Assigned only at the very end of onCreate, in the same step that registers
     * serviceRequestReceiver through it.
     */
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Both tab flags start from intent extras, and updateTabFlags may recompute them from chat
     * tags for non-customer users. setupChatConfig reads them when the controller is configured,
     * so only the values held at that moment decide which extra tabs exist.
     */
    public boolean hasInstructionTab;
    public boolean hasServiceTab;
    /**
     * 0 means stay on the first tab. setupChatConfig maps positive values to controller tab ids 3
     * or 4, but only when extra tabs were added.
     */
    public int jumpToTab = 0;
    /**
     * Checked first by showFadeOutMessage. When it is false, no member lookup or snackbar happens
     * at all.
     */
    public boolean showChatHeader;
    /**
     * When true, loadChatCover returns before showing or loading the cover, and updateTitle
     * prefers the relationship user name and left-aligns an uncapped title.
     */
    public boolean openFromCustomerSide;
    /**
     * Written from the member-list callback in the back-button contact-profile branch, and passed
     * to the profile screen as its "uniqueid" extra.
     */
    public String profileUniqueId;
    public View chatFrame;
    public InputMethodManager inputMethodManager;
    public TextView extraMessageView;
    public Button extraActionButton;
    public View extraActionLayout;
    public String status;
    /**
     * The feed to scroll to once a controller exists. It comes from the launch bundle built by
     * startChatWithFeed, or from a later onNewIntent that reuses this instance.
     */
    public String feedId;

    /**
     * Keeps the header in step with service-request changes made elsewhere. The first Relationship
     * for which StringUtils2.isEqual(binder id, current chat id) holds replaces relationship. The header and
     * social banner are re-rendered even when no entry matched, using the previous relationship.
     */
    public BroadcastReceiver serviceRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, but the action is checked again here so that
            // a null or foreign intent is ignored rather than processed.
            if (intent == null || !TextUtils.equals(intent.getAction(), "service_request_update_result_action")) {
                return;
            }
            ArrayList<Users.Relationship> extra = (ArrayList<Users.Relationship>) intent.getSerializableExtra("extra_data");
            // A sender that attached no list ends handling here, with no header refresh.
            if (extra == null) {
                return;
            }
            for (Users.Relationship item : extra) {
                if (StringUtils2.isEqual(item.getBinder_id(), chat.getId())) {
                    relationship = item;
                    break;
                }
            }
            updateHeader();
            updateSocialBinderStatus();
        }
    };

    /**
     * Handles two request codes that this class starts: 4128 from navigateToContentLibrary and
     * 4129 from the reject-reason screen opened in handleTransaction. Only RESULT_OK results are
     * acted on. Code 4128 returns before super is called, and every other case falls through to
     * super.onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 4128) {
                if (data != null) {
                    // The two lists are read as parallel extras, but only index 0 of each is used.
                    // A multi-file selection therefore uploads only its first file, into the first
                    // folder path if one exists.
                    List<String> fileIds = data.getStringArrayListExtra("extra_data");
                    List<String> folderPaths = data.getStringArrayListExtra("extra_data_2");
                    Objects.toString(fileIds);
                    String folderPath = null;
                    String fileId;
                    if (fileIds != null && !fileIds.isEmpty()) {
                        fileId = fileIds.get(0);
                    } else {
                        fileId = null;
                    }
                    if (folderPaths != null && !folderPaths.isEmpty()) {
                        folderPath = folderPaths.get(0);
                    }
                    // Without a file id, no request is sent and the progress HUD is never shown,
                    // so nothing needs dismissing.
                    if (!TextUtils.isEmpty(fileId)) {
                        MXProgressHUD.show(this);
                        UploadFileRequest request = new UploadFileRequest();
                        request.setFileId(fileId);
                        request.setBinderId(chat.getId());
                        // The folder path is optional. When it is absent, the request carries only
                        // the file id and this chat's id as binder id.
                        if (!TextUtils.isEmpty(folderPath)) {
                            request.setFolderPath(folderPath);
                        }
                        // The HUD is dismissed on both transport failure and any HTTP response.
                        // The response body is not inspected, so a server-side rejection gives no
                        // feedback here beyond what AppFailureCallback does.
                        ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).addFileFromContentLibrary(request).enqueue(new AppFailureCallback<BaseResponse>() {
                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                MXProgressHUD.dismiss();
                            }

                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                super.onResponse(call, response);
                                MXProgressHUD.dismiss();
                            }
                        });
                    }
                }
                // Ending here keeps the content-library result away from super.onActivityResult
                // and from the 4129 branch below.
                return;
            }
            if (requestCode == 4129) {
                // Resumes the transaction chain after the reject-reason screen returns its
                // TransactionData. Both isShowTC and isClickAction are false, so the decline
                // confirmation and the reject-reason step are not shown a second time. The flow
                // continues with the expiry, terms or force-read, 2FA and status steps.
                handleTransaction((TransactionData) data.getParcelableExtra("extra_reject_data"), false, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Finds and wires the toolbar and header views, reads launch extras, then dispatches on the
     * "action" extra to one of four ways of obtaining the chat. Each path finishes asynchronously
     * by loading binder config and creating the controller. The repo listener and broadcast
     * receiver are attached last, and only when dispatch accepted the action.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, "onCreate");

        // If finish() was already requested during super.onCreate, all setup is skipped. That
        // leaves chatRepo, chatController and localBroadcastManager null, which onDestroy checks
        // before using them.
        if (isFinishing()) {
            Log.w(LOG_TAG, "finish in onCreate()");
            return;
        }

        setContentView(R.layout.mep_activity_chat);
        // Preferences, resources and the menu icons are read through the application context,
        // which outlives this activity and remains usable from late callbacks.
        context = getApplicationContext();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Get my profile
        myProfile = ChatClient.getMyProfile();

        chatTitleLayout = (LinearLayout) findViewById(R.id.chat_title_layout);
        // Opening binder settings needs both chat and binderConfig. A tap before the config
        // request completes, or after it failed, does nothing. updateHeader also switches the
        // layout's clickability on or off.
        chatTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chat == null) {
                    return;
                }
                if (binderConfig == null) {
                    return;
                }
                Navigator.navigateToBinderSettings(MEPChatActivity.this, chat, binderConfig);
            }
        });

        titleView = (TextView) findViewById(R.id.textview_title);
        statusView = (TextView) findViewById(R.id.textview_status);
        chatProfileImage = (ImageView) findViewById(R.id.profile_chat);

        pingButton = toolbar.findViewById(R.id.btn_ping);
        pingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pingCustomer();
            }
        });
        // Ping, call and more all start hidden. updatePingButton, updateCallButton and
        // updateHeader reveal them once chat and binderConfig are known.
        pingButton.setVisibility(View.GONE);

        callButton = toolbar.findViewById(R.id.btn_call);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chat != null) {
                    PopupWindow mPop = null;
                    // Customer binders pass ACL 41 and 39 as the showMeetNow and showSchedule
                    // arguments, and other binders pass 40 and 38. When both are false,
                    // createMeetMenu returns null and no popup appears.
                    if (isCustomerChat(chat)) {
                        mPop = createMeetMenu(MEPChatActivity.this, PreferenceManager.getACLFUN41(MEPChatActivity.this), PreferenceManager.getACLFUN39(MEPChatActivity.this));
                    } else {
                        mPop = createMeetMenu(MEPChatActivity.this, PreferenceManager.getACLFUN40(MEPChatActivity.this), PreferenceManager.getACLFUN38(MEPChatActivity.this));
                    }

                    if (mPop != null) {
                        mPop.showAsDropDown(v);
                    }
                }
            }
        });

        callButton.setVisibility(View.GONE);

        moreButton = toolbar.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChatOption();
            }
        });
        moreButton.setVisibility(View.GONE);

        searchButton = toolbar.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });

        separateLine = findViewById(R.id.view_separate_line);
        memberIconView = findViewById(R.id.view_member_icon);
        memberCountView = (TextView) findViewById(R.id.textview_member_count);

        extraActionButton = findViewById(R.id.extra_binder_action_button);
        extraMessageView = findViewById(R.id.extra_binder_message_tv);
        extraActionLayout = findViewById(R.id.extra_binder_action_layout);
        chatFrame = findViewById(R.id.chat_frame);

        backButton = toolbar.findViewById(R.id.btn_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideSoftInputFromWindow needs the window token of a focused view, so the
                // keyboard is hidden only when such a view and token exist.
                if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // The stored binder id is cleared and the last-active time stamped before any
                // branch runs, so every way out of the screen records them.
                PreferenceManager.setBinderId(context, null);
                PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
                // The cast requires the interactor from MEPChatInteractorTemp to be a
                // MEPChatInteractorImpl. A registered back-button callback takes priority over
                // every other branch: it is told with null and the screen finishes without further
                // navigation.
                ApiCallback<Void> createUpdateBackButtonClickedCallback = ((MEPChatInteractorImpl) MEPChatInteractorTemp.
                        getMepChatInteractor(MEPChatActivity.this)).getBackBtnClickedCallback();
                if (createUpdateBackButtonClickedCallback != null) {
                    createUpdateBackButtonClickedCallback.onCompleted(null);
                    finish();
                } else if (PreferenceManager.getIsFromContactProfile(context)) {
                    // The contact-profile flag is reset before navigating, so a later back press
                    // from another chat takes one of the other branches.
                    PreferenceManager.setIsFromContactProfile(context, false);
                    if (chat != null) {
                        final ChatDetail detail = chat.getChatDetail();
                        detail.getMembers(new ApiCallback<List<ChatMember>>() {
                            @Override
                            public void onCompleted(List<ChatMember> chatMembers) {
                                // Get the other member's profile
                                for (User member : chatMembers) {
                                    // Keeps the last member whose unique id differs, ignoring
                                    // case, from the stored own unique id. In an individual chat,
                                    // that member is the other participant.
                                    if (!member.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(context))) {
                                        profileUniqueId = member.getUniqueId();
                                    }
                                }
                                // The ChatDetail obtained above is released on both the success
                                // and error callbacks.
                                cleanupDetail(detail);
                                Intent intent = new Intent(MEPChatActivity.this, MEPEmptyFragmentActivity.class);
                                intent.putExtra("view", "profile");
                                intent.putExtra("uniqueid", profileUniqueId);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                cleanupDetail(detail);
                                finish();
                            }
                        });
                    }
                } else if (MEPAppConfig.isIsRM()) {
                    // RM builds return to the activity that Navigator.getActivity(1) names.
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of it forward
                    // instead of stacking a new one.
                    Intent intent = new Intent(MEPChatActivity.this, Navigator.getActivity(1));
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        // Get chat from intent
        Intent intent = getIntent();
        if (intent == null) {
            // finishActivity only posts finish(), so the explicit return is still needed to stop
            // the rest of onCreate from running on a missing intent.
            Log.e(LOG_TAG, "no intent received");
            finishActivity();
            return;
        }

        // A delegate already held is kept. Otherwise it comes from ChatClient, and without one no
        // repo or controller can be created, so the screen closes.
        if (clientDelegate == null) {
            clientDelegate = ChatClient.getClientDelegate();
        }
        if (clientDelegate == null) {
            Log.e(LOG_TAG, "ChatClient is null");
            finishActivity();
            return;
        }

        // Runs before any chat is known and only touches views found above. Branding colours equal
        // to 0 are treated as unset and skipped.
        applyBranding();

        String action = intent.getStringExtra("action");
        // Extras are read once per onCreate. onNewIntent with is_back_from_stack false recreates
        // the activity, so a new launch intent is read again through this same code.
        isCustomer = intent.getBooleanExtra("isCustomer", false);
        hasInstructionTab = intent.getBooleanExtra("has_instruction_tab", false);
        hasServiceTab = intent.getBooleanExtra("has_service_tab", false);
        jumpToTab = intent.getIntExtra("jump_to_tab", 0);
        showChatHeader = intent.getBooleanExtra("show_chat_header", false);
        openFromCustomerSide = intent.getBooleanExtra("open_from_customer_side", false);
        rmUniqueId = intent.getStringExtra("rm_unique_id");
        relationship = (Users.Relationship) intent.getSerializableExtra("relationship_data");

        // feedId travels in a bundle added by startChatWithFeed. With no extras, or no feedId key,
        // feedId stays null and scrollToFeed does nothing.
        Bundle mBundle = intent.getExtras();
        if (mBundle != null)
            feedId = mBundle.getString("feedId");
        //get repo
        chatRepo = clientDelegate.createChatRepo();
        // Four routes exist. "show" uses the parcelled chat, through initChatView for customers or
        // openChat otherwise. "start" creates a group chat. "showbinderid" looks the chat up in
        // the repo. "startindividual" creates or reuses a one-to-one chat. Any other or missing
        // action finishes the screen.
        if ("show".equals(action)) {
            if (isCustomer) {
                showChatFromIntent(intent);
            } else {
                openChatFromIntent(intent);
            }
        } else if ("start".equals(action)) {
            startGroupChatFromIntent(intent);
        } else if ("showbinderid".equals(action)) {
            showChatByBinderId(intent);
        } else if ("startindividual".equals(action)) {
            startIndividualChatFromIntent(intent);
        } else {
            finishActivity();
            // Returning here skips both the repo listener and receiver registration, which is why
            // onDestroy null-checks the repo and the manager.
            return;
        }

        // Add chat repo callback
        chatRepo.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Chat>() {
            @Override
            public void onCreated(List<Chat> chats) {
                PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
            }

            @Override
            public void onUpdated(List<Chat> chats) {
                PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
                if (chats == null || chats.isEmpty()) {
                    return;
                }
                for (Chat existed : chats) {
                    // Found current chat, we're interested in
                    if (chat != null && chat.equals(existed)) {
                        // The repo's updated instance replaces the held one, so later reads of
                        // tags and topic, for example in isCustomerChat, see the fresh values.
                        chat = existed;
                        updateCallButton();
                        loadChatCover();
                        updateTitle();
                        updateHeader();
                        break;
                    }
                }
            }

            @Override
            public void onDeleted(List<Chat> chats) {
                PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
            }
        });

        // Registration is the final step of onCreate. serviceRequestReceiver is told only about
        // the service_request_update_result_action action.
        localBroadcastManager = LocalBroadcastManager.getInstance(MEPChatActivity.this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("service_request_update_result_action");
        localBroadcastManager.registerReceiver(serviceRequestReceiver, mFilter);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * The steps of the activity package's group chat chain (CreateGroupChatCallback,
     * InviteMembersCallback, InviteRefreshCallback). Once the members are invited the chat is
     * tagged as a customer's if one of them is (as a new individual chat is, before its config
     * is loaded); finishing creation takes down the progress the screen shows; the refresh after
     * it is the header's, as every config answer does.
     */
    public static void onMembersInvited(MEPChatActivity activity) {
        activity.addCustomerTag();
    }

    public static void finishGroupChatCreation(MEPChatActivity activity) {
        MXProgressHUD.dismiss();
    }

    public static void refreshAfterGroupChatCreation(MEPChatActivity activity) {
        activity.updateHeader();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Portrait is forced on every resume, not just on creation, so returning from another
        // screen cannot leave this one rotated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The stored last-chat-activity value is reset to 0 only when it equals 10. Any other
        // stored value is left untouched.
        if (PreferenceManager.getLastChatActivity(context) == 10) {
            PreferenceManager.setLastChatActivity(context, 0);
        }

    }

    /**
     * Rebuilds menu_call on every call. The call item shows only when chat is known and the
     * role-matching ACL pair allows it: 41 or 39 for customer binders, 40 or 38 otherwise. The
     * lock item always gets a tinted icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.clear();
        getMenuInflater().inflate(R.menu.menu_call, menu);

        MenuItem callItem = menu.findItem(R.id.team_call);
        MenuItem item1 = menu.findItem(R.id.team_tooltip);

        if (chat != null) {
            if (isCustomerChat(chat)) {
                if (PreferenceManager.getACLFUN41(context) || PreferenceManager.getACLFUN39(context)) {
                    callItem.setVisible(true);
                    menuIcon = context.getResources().getDrawable(R.drawable.ic_call);
                    // mutate() gives this drawable its own state, so the colour filter does not
                    // tint other users of the same ic_call resource.
                    menuIcon.mutate().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.mep_chatbar_phone_icon_color), PorterDuff.Mode.SRC_IN));
                    callItem.setIcon(menuIcon);
                } else {
                    callItem.setVisible(false);
                }
            } else {
                if (PreferenceManager.getACLFUN40(context) || PreferenceManager.getACLFUN38(context)) {
                    callItem.setVisible(true);
                    menuIcon = context.getResources().getDrawable(R.drawable.ic_call);
                    menuIcon.mutate().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.mep_chatbar_phone_icon_color), PorterDuff.Mode.SRC_IN));
                    callItem.setIcon(menuIcon);
                } else {
                    callItem.setVisible(false);
                }
            }
        } else {
            callItem.setVisible(false);
        }

        // menuIcon is reused for the lock icon. The call item keeps the drawable it was given
        // above, so reassigning the field does not change it.
        menuIcon = context.getResources().getDrawable(R.drawable.icon_lock);
        menuIcon.mutate().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.mep_chatbar_phone_icon_color), PorterDuff.Mode.SRC_IN));
        item1.setIcon(menuIcon);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }

    @Override
    public void onDestroy() {
        // The controller and repo are released first, so no further repo events arrive while the
        // rest of teardown runs.
        super.onDestroy();

        if (chatController != null) {
            chatController.cleanup();
        }

        if (chatRepo != null) {
            chatRepo.cleanup();
            chatRepo = null;
        }

        PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());


        serviceRequestReceiver.clearAbortBroadcast();
        // Not registered when onCreate() returned early
        if (localBroadcastManager != null) {
            // Unregistering removes serviceRequestReceiver from localBroadcastManager, so
            // broadcasts sent after destruction no longer reach this activity.
            localBroadcastManager.unregisterReceiver(serviceRequestReceiver);
        }

        Log.d(LOG_TAG, "onDestroy");
    }

    /**
     * Customer "show" path. It fetches config for the parcelled chat, then builds the controller
     * through initChatView before calling updateHeader. Because the header is refreshed after the
     * controller exists, tab flags recomputed by updateTabFlags do not affect this controller's
     * tabs, and setupControllerListeners is not applied here.
     */
    public final void showChatFromIntent(Intent intent) {
        try {
            chat = intent.getParcelableExtra("chat");
            if (chat != null) {
                loadBinderConfig(this, chat, new ApiCallback<BinderConfigResponse>() {
                    @Override
                    public void onCompleted(BinderConfigResponse binderConfigResponse) {
                        binderConfig = binderConfigResponse;
                        initChatView();
                        updateHeader();
                    }

                    @Override
                    public void onError(int i, String s) {
                        initChatView();
                        updateHeader();
                    }
                });
            } else {
                Log.e(LOG_TAG, "No chat found");
                finishActivity();
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed, leaving the screen open as it is.
            e.printStackTrace();
        }
    }

    /**
     * Looks the chat up synchronously in the repo by the binderid extra, and an unknown id
     * finishes the screen. updateHeader runs before openChat, so tab flags updated by
     * updateTabFlags are in place when setupChatConfig builds the extra tabs.
     */
    public final void showChatByBinderId(Intent intent) {
        try {
            String binderId = intent.getStringExtra("binderid");
            chat = chatRepo.getChatById(binderId);
            if (chat != null) {
                loadBinderConfig(this, chat, new ApiCallback<BinderConfigResponse>() {
                    @Override
                    public void onCompleted(BinderConfigResponse binderConfigResponse) {
                        binderConfig = binderConfigResponse;
                        updateHeader();
                        openChat(chat);
                    }

                    @Override
                    public void onError(int i, String s) {
                        updateHeader();
                        openChat(chat);
                    }
                });
            } else {
                Log.e(LOG_TAG, "No chat found");
                finishActivity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startIndividualChatFromIntent(Intent intent) {
        String uniqueId = intent.getStringExtra("uniqueId");
        String orgId = intent.getStringExtra("orgid");
        status = intent.getStringExtra("status");
        // The list is captured before startIndividualChat is called, so the returned chat can be
        // compared with the chats that existed beforehand.
        final  List<Chat> chatList=chatRepo.getList();
        chatRepo.startIndividualChat(uniqueId, orgId, new ApiCallback<Chat>() {
            @Override
            public void onCompleted(Chat chat) {
                boolean firstIndividualChat = true;
                //if chat already present, no need to log create audit
                if (chatList != null && chatList.size() > 0) {
                    // Creation is audited only for a chat id absent from the earlier snapshot.
                    // Example: with ids A and B listed, a returned B logs nothing, while a
                    // returned C logs ONE_ONE_CHAT_CREATED. A null or empty snapshot always logs.
                    for (Chat mChat : chatList) {
                        if (mChat.getId().equals(chat.getId())) {
                            firstIndividualChat = false;
                            break;
                        }
                    }
                }
                if (firstIndividualChat) {
                    AuditUtil.postLogAudit("ONE_ONE_CHAT_CREATED", AuditUtil.getAuditBody(chat.getTopic(), chat.getId(), "Conversation ID:" + chat.getId(), null));
                }
                // The field is assigned before addCustomerTag and loadBinderConfig, both of which
                // read it. The parameter named chat shadows the field, hence the explicit
                // MEPChatActivity.this.
                MEPChatActivity.this.chat = chat;
                addCustomerTag();

                loadBinderConfig(MEPChatActivity.this, MEPChatActivity.this.chat, new ApiCallback<BinderConfigResponse>() {
                    @Override
                    public void onCompleted(BinderConfigResponse binderConfigResponse) {
                        binderConfig = binderConfigResponse;
                        MEPChatActivity.this.updateHeader();
                        // Both outcomes open the chat. initChatWithBinderName may take the title
                        // from the stored binder name instead of the topic.
                        MEPChatActivity.this.initChatWithBinderName();
                    }

                    @Override
                    public void onError(int i, String s) {
                        MEPChatActivity.this.updateHeader();
                        MEPChatActivity.this.initChatWithBinderName();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(getLogTag(), "Failed to create group chat, errorCode=" + errorCode + ", errorMsg=" + errorMsg);
                finishActivity();
            }
        });
    }

    public final void startGroupChatFromIntent(Intent intent) {
        String topic = intent.getStringExtra("topic");
        ArrayList<String> uniqueIdList = intent.getStringArrayListExtra("uniqueIdList");
        // The callback holds the activity only weakly, so an activity that closes while the
        // request is pending can still be collected.
        chatRepo.createGroupChat(topic, new CreateGroupChatCallback(MEPChatActivity.this, uniqueIdList));
    }

    /**
     * The callback is static and holds a WeakReference, so the pending SDK request does not keep
     * the activity alive. Every callback method re-reads the reference before use. With no
     * invitees, the chat view is built at once; otherwise it is built only after the members are
     * added.
     */
    private static class CreateGroupChatCallback implements ApiCallback<Chat> {

        WeakReference<MEPChatActivity> contextRef;
        private ArrayList<String> uniqueIdList;

        private CreateGroupChatCallback(MEPChatActivity mepCb, ArrayList<String> uniqueIdList) {
            this.contextRef = new WeakReference<MEPChatActivity>(mepCb);
            this.uniqueIdList = uniqueIdList;
        }

        @Override
        public void onCompleted(Chat chat) {
            MEPChatActivity mepAct = contextRef.get();
            if (mepAct == null) {
                Log.e(getLogTag(), "MEPChatActivity has been GCed");
                return;
            }

            mepAct.chat = chat;
            // A null or empty invitee list skips member invitation, and the chat view is built
            // straight away.
            if (uniqueIdList == null || uniqueIdList.isEmpty()) {
                mepAct.initChatView();
            } else {
                // The detail is handed to AddNewMembersCallback, which releases it on both
                // outcomes.
                ChatDetail detail = chat.getChatDetail();
                // Invite new members
                detail.inviteMembers(MEPAppConfig.getCurrentUser().getOrgId(), uniqueIdList, new CreateGroupChatCallback.AddNewMembersCallback(mepAct, detail));
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Log.e(getLogTag(), "Failed to create group chat, errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            MEPChatActivity mepAct = contextRef.get();
            if (mepAct != null) {
                mepAct.finishActivity();
            }
        }

        /**
         * Releases the detail before looking up the activity, so the detail is freed even when the
         * activity has been collected. On failure, only the detail is released and no chat view is
         * created.
         */
        private static class AddNewMembersCallback implements ApiCallback<Void> {

            WeakReference<MEPChatActivity> contextRef;
            ChatDetail detail;

            private AddNewMembersCallback(MEPChatActivity mepCb, ChatDetail chatDetail) {
                this.contextRef = new WeakReference<MEPChatActivity>(mepCb);
                this.detail = chatDetail;
            }

            @Override
            public void onCompleted(Void response) {
                detail.cleanup();

                MEPChatActivity mepAct = contextRef.get();
                if (mepAct == null) {
                    Log.e(getLogTag(), "MEPChatActivity has been GCed");
                    return;
                }

                mepAct.initChatView();
            }

            @Override
            public void onError(int i, String s) {
                Log.e(getLogTag(), "Add Members onError: " + i + " | " + s);
                detail.cleanup();
            }
        }
    }

    /*
    * @param chat which used to start this activity
    * */
    public static void startChat(Context context, Chat chat, String status) {
        // The launch intent carries "action" and
        // "show", and onCreate dispatches on that action. REORDER_TO_FRONT reuses an existing
        // instance, which then gets onNewIntent. is_back_from_stack false makes that instance
        // recreate and read these extras in onCreate.
        Intent intent = new Intent(context, MEPChatActivity.class).putExtra("action", "show");
        intent.putExtra("chat", chat);
        intent.putExtra("status", status);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is_back_from_stack", false);
        context.startActivity(intent);
    }

    public static void startChatWithFeed(Context context, Chat chat, String status, String feedId) {
        Intent intent = new Intent(context, MEPChatActivity.class).putExtra("action", "show");
        intent.putExtra("chat", chat);
        intent.putExtra("status", status);
        // An empty feedId adds no bundle, so onCreate finds no feed and scrollToFeed does nothing.
        if (!TextUtils.isEmpty(feedId)) {
            Bundle mBundle = new Bundle();
            mBundle.putString("feedId", feedId);
            intent.putExtras(mBundle);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is_back_from_stack", false);
        context.startActivity(intent);
    }

    public static void startChatByBinderId(Context context, String binderid) {
        Intent intent = new Intent(context, MEPChatActivity.class).putExtra("action", "showbinderid");
        intent.putExtra("binderid", binderid);
        // An Application context has no task for the new activity to join, so
        // FLAG_ACTIVITY_NEW_TASK is required when starting from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is_back_from_stack", false);
        context.startActivity(intent);
    }

    public static void startChatByBinderIdWithExtras(Context context, String binderid, Bundle params) {
        Intent intent = new Intent(context, MEPChatActivity.class).putExtra("action", "showbinderid");
        intent.putExtra("binderid", binderid);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is_back_from_stack", false);
        // The params bundle is merged last, so any of its keys that match ones set above, such as
        // binderid or is_back_from_stack, override them.
        if (params != null) {
            intent.putExtras(params);
        }
        context.startActivity(intent);
    }

    public static void startCustomerChat(Context context, Chat chat, boolean isCustomer, String status, Bundle params) {
        Intent intent = new Intent(context, MEPChatActivity.class).putExtra("action", "show");
        intent.putExtra("chat", chat);
        intent.putExtra("status", status);
        intent.putExtra("isCustomer", isCustomer);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // No is_back_from_stack extra is set unless params supply one. onNewIntent treats a
        // missing extra as false and recreates with the new chat.
        if (params != null) {
            intent.putExtras(params);
        }
        context.startActivity(intent);
    }

    public static void startIndividualChat(Context context, String uniqueId, String orgId, String status) {
        // Passes the peer's unique id and org id, which startIndividualChatFromIntent hands to the
        // repo to create or reuse the one-to-one chat.
        Intent intent = new Intent(context, MEPChatActivity.class).putExtra("action", "startindividual");
        intent.putExtra("uniqueId", uniqueId);
        intent.putExtra("orgid", orgId);
        intent.putExtra("status", status);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is_back_from_stack", false);
        context.startActivity(intent);
    }

    /**
     * A null-tolerant wrapper, so member-lookup callbacks can release a ChatDetail on every path
     * without their own checks.
     */
    public final void cleanupDetail(ChatDetail detail) {
        if (detail != null) {
            detail.cleanup();
        }
    }

    /**
     * Creates the controller and applies the chat config, chat listeners, audit callback and the
     * 2FA listener. It does not attach the transaction, join-meet or user-action listeners that
     * setupControllerListeners adds. The fragment work is posted, so it runs after the caller's
     * callback has finished.
     */
    public final void initChatView() {
        try {
            PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
            chatController = clientDelegate.createChatController(chat);
            setupChatConfig(chatController);
            setupChatListeners();
            setupAuditCallback();
            setup2FAActionListener(chatController);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fm = getSupportFragmentManager();
                    int chatFrameId = R.id.chat_frame;
                    // Add the chat fragment only once
                    if (fm.findFragmentById(chatFrameId) == null) {
                        Fragment chatFragment = chatController.createChatFragment();
                        FragmentManager fm1 = getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction trans = fm1.beginTransaction();
                        trans.add(chatFrameId, chatFragment, null);
                        trans.commitAllowingStateLoss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same controller setup as openChat, but picks the title from the stored binder name.
     * Example: topic "Alice" and stored name "Alice Smith" gives the title "Alice Smith". A stored
     * name equal to the topic (ignoring case), or no stored name, gives the topic.
     */
    public final void initChatWithBinderName() {
        try {
            PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
            chatController = clientDelegate.createChatController(this.chat);
            setupChatConfig(chatController);
            setupChatListeners();
            setupAuditCallback();
            setupControllerListeners(chatController);
            if (PreferenceManager.getBinderName(context) != null) {

                if (!this.chat.getTopic().equalsIgnoreCase(PreferenceManager.getBinderName(context))) {
                    titleView.setText(PreferenceManager.getBinderName(context));
                } else {
                    titleView.setText(this.chat.getTopic());
                }
            } else {
                if (this.chat != null)
                    titleView.setText(this.chat.getTopic());
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    Fragment chatFragment = chatController.createChatFragment();
                    FragmentManager fm = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction trans = fm.beginTransaction();
                    trans.add(R.id.chat_frame, chatFragment, null);
                    trans.commitAllowingStateLoss();
                    // Scrolls right after the fragment is committed, using the feedId read from
                    // the launch bundle.
                    scrollToFeed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openCurrentChat() {
        openChat(chat);
    }

    /**
     * The full setup path: controller, config, chat listeners, audit, then every controller
     * listener. The parameter shadows the field, while setupChatConfig and showFadeOutMessage read
     * the field; both callers pass the field itself. The posted runnable commits the fragment,
     * scrolls to the feed and shows the fade-out header.
     */
    public final void openChat(Chat chat) {

        try {
            PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());

            this.chatController = clientDelegate.createChatController(chat);
            setupChatConfig(chatController);
            setupChatListeners();
            setupAuditCallback();
            setupControllerListeners(chatController);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Fragment chatFragment = chatController.createChatFragment();
                    FragmentManager fm = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction trans = fm.beginTransaction();
                    trans.add(R.id.chat_frame, chatFragment, null);
                    trans.commitAllowingStateLoss();
                    scrollToFeed();
                    showFadeOutMessage();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-customer "show" path. It stores the status extra and loads config, then calls
     * updateHeader before openCurrentChat, so any tab flags that updateTabFlags recomputes are
     * used when the controller's tabs are built.
     */
    public final void openChatFromIntent(Intent intent) {
        chat = intent.getParcelableExtra("chat");
        status = intent.getStringExtra("status");
        if (chat != null) {
            loadBinderConfig(this, chat, new ApiCallback<BinderConfigResponse>() {
                @Override
                public void onCompleted(BinderConfigResponse binderConfigResponse) {
                    binderConfig = binderConfigResponse;
                    updateHeader();
                    openCurrentChat();
                }

                @Override
                public void onError(int i, String s) {
                    updateHeader();
                    openCurrentChat();
                }
            });
        } else {
            Log.e(LOG_TAG, "No chat found");
            finishActivity();
        }
    }

    /**
     * Posting defers finish() until the current lifecycle method or callback returns. Callers
     * still return explicitly when the code after them must not run.
     */
    public final void finishActivity() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Produces the header message from the explicit relationship, or else from the current user's
     * relationship entry for this chat. When the flag enable_show_chat_header is on, it shows the
     * message as a Snackbar over chatFrame styled with shape_chat_header and branding colours. The
     * member list is fetched but not used to build the text.
     */
    public final void showFadeOutMessage() {
        if (!showChatHeader) {
            return;
        }
        final ChatDetail detail = chat.getChatDetail();
        detail.getMembers(new ApiCallback<List<ChatMember>>() {
            @Override
            public void onCompleted(List<ChatMember> chatMembers) {
                final StringBuffer buffer = new StringBuffer();
                if (relationship != null) {
                    // A null fade-out message appended to a StringBuffer becomes the four
                    // characters "null", which is why the check below also rejects that literal.
                    buffer.append(relationship.getFade_out_msg());
                } else if (MEPAppConfig.getCurrentUser() != null && MEPAppConfig.getCurrentUser().getRelationship() != null) {
                    for (Users.Relationship item : MEPAppConfig.getCurrentUser().getRelationship()) {
                        if (TextUtils.equals(item.getBinder_id(), chat.getId())) {
                            buffer.append(item.getFade_out_msg());
                            break;
                        }
                    }
                }
                // Example: a relationship with no fade-out message leaves "null" in the buffer,
                // which is rejected, so no snackbar appears. Any other non-empty text is shown.
                if (!TextUtils.isEmpty(buffer.toString()) && !buffer.toString().equalsIgnoreCase("null")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Flaggr.getInstance().isEnabled(R.bool.enable_show_chat_header)) {
                                Snackbar snackbar = Snackbar.make(chatFrame, "", 8000);
                                View snackbarView = snackbar.getView();
                                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
                                layoutParams.gravity = Gravity.TOP;
                                // Margins are in pixels: 150 on the left and right, 30 on top, and
                                // 0 at the bottom.
                                layoutParams.setMargins(150, 30, 150, 0);
                                snackbarView.setLayoutParams(layoutParams);
                                snackbarView.setBackground(getResources().getDrawable(R.drawable.shape_chat_header, null));
                                TextView textView = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                                // Allows up to 50 lines, so long header messages wrap instead of
                                // being cut short.
                                textView.setMaxLines(50);
                                ConfigResponse.DataBean configDataBean = MEPAppConfig.getConfigDataBean();
                                if (configDataBean != null) {
                                    ConfigResponse.DataBean.BrandingsBean brandingBean = configDataBean.getBrandings();
                                    if (brandingBean != null) {
                                        // A branding colour of 0 means unset and keeps the shape's
                                        // own colour. The cast requires shape_chat_header to load
                                        // as a GradientDrawable.
                                        if (brandingBean.getClient_portal_flash_message_bg_color() != 0) {
                                            ((GradientDrawable) snackbarView.getBackground()).setColor(brandingBean.getClient_portal_flash_message_bg_color());
                                        }
                                        if (brandingBean.getClient_portal_flash_message_text_color() != 0) {
                                            textView.setTextColor(brandingBean.getClient_portal_flash_message_text_color());
                                        }
                                    }
                                }
                                String message = buffer.toString();
                                ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setText(message);
                                snackbar.show();
                            }
                        }
                    });
                }
                cleanupDetail(detail);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                cleanupDetail(detail);
            }
        });
    }


    /**
     * Only an intent explicitly marked with is_back_from_stack true reuses this instance, taking a
     * new feedId and scrolling to it if one is present. Any other intent, including one without
     * the extra, replaces the stored intent and recreates, so onCreate rereads all extras and
     * rebuilds the chat.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("is_back_from_stack") ? intent.getBooleanExtra("is_back_from_stack", false) : false) {
            if (intent.hasExtra("feedId")) {
                feedId = intent.getStringExtra("feedId");
                scrollToFeed();
            }
        } else {
            super.setIntent(intent);
            super.recreate();
        }


    }

    public final void scrollToFeed() {
        // Does nothing until both a feed id and a controller exist. That is why the fragment
        // runnables call it again after committing.
        if (!TextUtils.isEmpty(feedId) && chatController != null) {
            chatController.scrollToFeed(feedId);
        }
    }

    /**
     * Runs in onCreate before the chat is known, so only toolbar-level views are coloured here. A
     * branding colour of 0 is skipped.
     */
    public final void applyBranding() {
        ConfigResponse.DataBean dataBean = MEPAppConfig.getConfigDataBean();
        if (dataBean != null) {
            ConfigResponse.DataBean.BrandingsBean brandingBean = dataBean.getBrandings();
            if (brandingBean != null) {
                if (toolbar != null) {
                    if (brandingBean.getClient_portal_header_bar_color() != 0) {
                        toolbar.setBackgroundColor(brandingBean.getClient_portal_header_bar_color());
                    }
                }
                if (brandingBean.getClient_portal_header_text_color() != 0) {
                    if (titleView != null) {
                        titleView.setTextColor(brandingBean.getClient_portal_header_text_color());
                    }
                    // The multiply colour has zero RGB, so every pixel's RGB becomes the header
                    // text colour while its alpha is kept. Example: add 0xFFFFFFFF turns a black
                    // icon white without changing its shape.
                    LightingColorFilter cf = new LightingColorFilter(0xFF000000, brandingBean.getClient_portal_header_text_color());
                    if (callButton != null) {
                        callButton.setColorFilter(cf);
                    }
                    if (backButton != null) {
                        backButton.setColorFilter(cf);
                    }
                }
            }
        }
    }

    /**
     * Attaches the transaction, 2FA, join-meet and user-action callbacks. It also rebuilds and
     * sets the chat config, so callers that ran setupChatConfig just before end up setting a fresh
     * ChatConfig a second time, and the later one is kept.
     */
    public final void setupControllerListeners(ChatController controller) {
        setupTransactionButtonListener(controller);
        setupChatConfig(controller);
        setup2FAActionListener(controller);
        setupJoinMeetListener(controller);
        setupUserActionCallback();
    }

    /**
     * Time of the last accepted transaction click, in milliseconds. Clicks less than 2000 ms later
     * are dropped. Example: accepted at 10000, a click at 11500 is ignored, and one at 12000
     * passes.
     */
    public long lastTransactionClickTime = 0L;

    public final void setupTransactionButtonListener(ChatController controller) {
        if (controller == null) {
            return;
        }
        controller.setOnTransactionButtonClickedActionListener(new ActionListener<TransactionData>() {
            @Override
            public void onAction(View view, final TransactionData data) {
                // The debounce runs before the payload is checked, so even a click with an invalid
                // payload starts a new two-second window.
                if (System.currentTimeMillis() - lastTransactionClickTime < 2000) {
                    Log.w(getLogTag(), "Can not perform click within 2 secs ...");
                    return;
                } else {
                    lastTransactionClickTime = System.currentTimeMillis();
                }
                // Only payloads that parse as JSON and carry a non-empty txn_id reach
                // handleTransaction. A JSONException is swallowed and leaves txnId null, which
                // ends the click silently.
                String txnId = null;
                try {
                    String payload = data.getPayload();
                    if (TextUtils.isEmpty(payload)) {
                        Log.i(getLogTag(), "On transaction button clicked, but transaction data payload id is empty.");
                        return;
                    }

                    JSONObject payLoadJSon = new JSONObject(payload);
                    if (payLoadJSon.has("txn_id")) {
                        txnId = payLoadJSon.getString("txn_id");
                    }

                } catch (JSONException e) {
                }

                if (!TextUtils.isEmpty(txnId)) {
                    // The first pass has both isShowTC and isClickAction true, so the decline
                    // confirmation and reject-reason steps can still run.
                    handleTransaction(data, true, true);
                }
            }
        });
    }

    /**
     * When 2FA applies, it may first tell the server the 2FA state is IN_PROGRESS; that request is
     * fire-and-forget and its result is only logged. It then asks the chat interactor for the 2FA
     * result and passes it on. When 2FA does not apply, the callback gets true at once. Requires
     * getConfigs() to be non-null.
     */
    public final void check2FAStatus(final TransactionData data, final TransactionPayloadData transactionPayloadData, final ApiCallback<Boolean> callback) {
        boolean is2FaApplicable = transactionPayloadData.getConfigs().isIs_2fa_applicable();
        boolean is2FaRecheck = transactionPayloadData.getConfigs().getIs_2fa_server_check_required();

        if (is2FaApplicable) {
            if (is2FaRecheck) {
                MEPApiInterface apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());

                UpdateRegister2FAStatusRequest updateRegister2FAStatusRequest = new UpdateRegister2FAStatusRequest();
                updateRegister2FAStatusRequest.setTransId(transactionPayloadData.getTxn_id());
                updateRegister2FAStatusRequest.set$2faStatus("IN_PROGRESS");

                apiInterface.update2FAStatus(updateRegister2FAStatusRequest).enqueue(new AppFailureCallback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.e(getLogTag(), "update2FAStatus onFailure:" + t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        super.onResponse(call, response);
                        Log.d(getLogTag(), "update2FAStatus success");
                    }
                });
            }

            // The callback info is serialised with toString and sent with the button id, chat id
            // and instruction type, so getCallback_info() must be non-null when 2FA applies.
            String callbackInfo = transactionPayloadData.getCallback_info().toString();
            String instructionType = transactionPayloadData.getInstruction_type();
            MEPChatInteractorTemp.getMepChatInteractor(MEPChatActivity.this).checkTransaction2FAStatus(callbackInfo, data.getButtonId(), data.getChatId(), instructionType, new ApiCallback<Boolean>() {
                @Override
                public void onCompleted(Boolean response) {
                    Log.i(getLogTag(), "Update Transaction, 2fa status is:" + response);
                    if (callback != null) {
                        // This Boolean later chooses between status_update.status (true) and
                        // failed_status (false) in updateTransactionStatus.
                        callback.onCompleted(response);
                    }

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        // Every interactor error is reported as code -1 with a fixed message; the
                        // original code and text are dropped.
                        callback.onError(-1, "Check 2fa failed.");
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onCompleted(true);
            }
        }
    }

    public final void setup2FAActionListener(ChatController controller) {
        if (controller == null) {
            return;
        }

        // When the chat UI asks for a 2FA check, the interactor's answer is forwarded to the UI's
        // callback on the UI thread, because the interactor may answer on another thread.
        controller.set2FAActionListener(new ActionListener<ApiCallback<Boolean>>() {
            @Override
            public void onAction(View view, final ApiCallback<Boolean> callback) {
                MEPChatInteractorTemp.getMepChatInteractor(MEPChatActivity.this).check2FAStatus(new ApiCallback<Boolean>() {
                    @Override
                    public void onCompleted(final Boolean response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCompleted(response);
                            }
                        });

                    }

                    @Override
                    public void onError(final int errorCode, final String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(errorCode, errorMsg);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Only invitees may join. Meet info is fetched, and the own unique id is compared against each
     * invitee's unique id. A transport failure shows a retry toast. A non-invitee, or any response
     * that is not a success, gets the not-authorized dialog.
     */
    public final void setupJoinMeetListener(ChatController controller) {
        if (controller == null) {
            return;

        }
        controller.setJoinMeetActionListener(new ActionListener<Meet>() {
            @Override
            public void onAction(View view, final Meet meet) {
                if (meet != null) {
                    MXProgressHUD.show(MEPChatActivity.this);
                    ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).getMeetInfoByMeetId(meet.getID()).enqueue(new AppFailureCallback<MeetInfoResponse>() {
                        @Override
                        public void onFailure(Call<MeetInfoResponse> call, Throwable t) {
                            super.onFailure(call, t);
                            MXProgressHUD.dismiss();
                            Toast.makeText(MEPChatActivity.this, "Get Meet Info failed, please retry.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Call<MeetInfoResponse> call, Response<MeetInfoResponse> response) {
                            super.onResponse(call, response);
                            MXProgressHUD.dismiss();
                            MeetInfoResponse meetInfoResponse = response.body();
                            boolean isInvitee = false;
                            // A null body, an unsuccessful response or missing data leaves
                            // isInvitee false. In that case the user sees the not-authorized
                            // dialog rather than an error.
                            if (meetInfoResponse != null && meetInfoResponse.isResponseSuccess()) {
                                if (meetInfoResponse.getData() != null) {
                                    List<MeetInfo.InviteesBean> inviteesBeanList = meetInfoResponse.getData().getInvitees();
                                    String selfUniqueId = ChatClient.getMyProfile().getUniqueId();
                                    for (MeetInfo.InviteesBean inviteesBean : inviteesBeanList) {
                                        if (StringUtils.equals(inviteesBean.getUnique_id(), selfUniqueId)) {
                                            isInvitee = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            if (isInvitee) {
                                // When the getIsCalMeetJoin preference is set, the screen shows
                                // the current meet via launchShowMeet instead of joining the
                                // tapped meet.
                                if (PreferenceManager.getIsCalMeetJoin(MEPAppConfig.getContext())) {
                                    MeetRedirectActivity.launchShowMeet(MEPChatActivity.this);
                                } else {
                                    MeetRedirectActivity.launchJoinMeet(MEPChatActivity.this, meet);
                                }
                            } else {
                                // The dialog uses the MXAlertDialog style. Its OK button has an
                                // empty listener, so pressing it only closes the dialog.
                                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(MEPChatActivity.this, R.style.MXAlertDialog);
                                dialogBuilder.setMessage(R.string.You_are_not_authorized_to_join_this_call);
                                dialogBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();

                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * The entry point for transaction actions, re-entered with narrower flags as each step
     * completes. Example, a decline that needs confirmation and a reason: click gives (true,
     * true), then the dialog, then confirm gives (false, true), then the reject-reason screen,
     * whose result gives (false, false). From there the expiry check, terms or force read, and
     * status update run.
     */
    public final void handleTransaction(final TransactionData data, boolean isShowTC, final boolean isClickAction) {
        Log.d(LOG_TAG, "processTransactionNew called ...");
        if (data == null) {
            Log.w(LOG_TAG, "No transaction data...");
            return;
        }

        try {
            String payload = data.getPayload();
            // An empty payload ends here before any parsing, and no HUD has been shown yet.
            if (TextUtils.isEmpty(payload)) {
                Log.i(getLogTag(), "On transaction button clicked, but transaction data payload id is empty.");
                return;
            }

            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The payload is parsed with Gson. Malformed JSON raises JsonSyntaxException, which
            // the catch at the end handles by dismissing the HUD.
            final TransactionPayloadData payloadData = gson.fromJson(payload, TransactionPayloadData.class);

            if (payloadData == null) {
                Log.i(getLogTag(), "On transaction button clicked, but parse transaction data payload failed.");
                return;
            }

            // Every later step sends or embeds the txn id, so a payload without one stops here.
            if (TextUtils.isEmpty(payloadData.getTxn_id())) {
                Log.i(getLogTag(), "On transaction button clicked, but transaction data txnId is empty.");
                return;
            }

            // if click decline, then show confirmation pop up if required
            if (isShowTC && TextUtils.equals(payloadData.getButton_id(), "button_decline")) {
                if (payloadData.getConfigs() != null && payloadData.getConfigs().getIsConfirmationApplicable()) {
                    // Each dialog text falls back to a string resource when its payload label is
                    // empty. getLabels() must be non-null whenever confirmation applies.
                    MXAlertDialog.showConfirmDialog(this, null,
                            !TextUtils.isEmpty(payloadData.getLabels().getConfirmation_alert_text()) ? payloadData.getLabels().getConfirmation_alert_text() : getString(R.string.are_you_sure_you_want_to_decline_the_transaction),
                            !TextUtils.isEmpty(payloadData.getLabels().getConfirmation_alert_ok_text()) ? payloadData.getLabels().getConfirmation_alert_ok_text() : getString(R.string.dialog_yes),
                            !TextUtils.isEmpty(payloadData.getLabels().getConfirmation_alert_cancel_text()) ? payloadData.getLabels().getConfirmation_alert_cancel_text() : getString(R.string.dialog_no), new MXAlertDialog.OnConfirmDialogListener() {
                                @Override
                                public void onConfirmed() {
                                    handleTransaction(data, false, true);
                                }

                                @Override
                                public void onCancelled() {
                                }
                            });
                } else {
                    handleTransaction(data, false, true);
                }
                return;
            }


            // if click decline, then go to reject reason fragment if required
            if (isClickAction && payloadData.getConfigs() != null && payloadData.getConfigs().isIs_reject_reason_applicable()) {
                // This check does not look at button_id, so any clicked button whose configs
                // enable a reject reason comes here. The data goes out as extra_reject_data under
                // request code 4129, and onActivityResult resumes with both flags false.
                Bundle args = new Bundle();
                args.putBoolean("extra_show_mini_space", true);

                args.putParcelable("extra_reject_data", data);
                UIDevice.showAdaptiveUIForResult(MEPChatActivity.this, 4129,
                        HalfFlowDetailActivity.class, RejectReasonFragment.class.getName(), args);
                return;
            }

            // The HUD shown here is dismissed by whichever callback ends the chain: a success, an
            // error, or the expiry failure.
            MXProgressHUD.show(MEPChatActivity.this);

            // check if need do 2f
            if (data.isForceReadCheckedDone()) {
                // Force read is already done, so expiry and terms are skipped and only 2FA runs.
                // Its Boolean picks status or failed_status for the update.
                check2FAStatus(data, payloadData, new ApiCallback<Boolean>() {
                    @Override
                    public void onCompleted(Boolean response) {
                        updateTransactionStatus(data, payloadData, response, new ApiCallback<Void>() {
                            @Override
                            public void onCompleted(Void response) {
                                MXProgressHUD.dismiss();
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                Log.i(getLogTag(), "On transaction button clicked, but check status update failed.");
                                MXProgressHUD.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.i(getLogTag(), "On transaction button clicked, but check 2fa failed.");
                        MXProgressHUD.dismiss();
                    }
                });
            } else {
                TransactionPayloadData.ConfigsBean transactionConfigs = payloadData.getConfigs();
                // Without configs the chain cannot decide which steps apply, so it stops and
                // dismisses the HUD.
                if (transactionConfigs != null) {
                    if (transactionConfigs.isIs_expiry_applicable()) {
                        // ExpireTimeCallback continues to handleTcOrForceRead after a 200.
                        // TcForceReadCallback then posts the status update with the step's
                        // Boolean.
                        validateExpiryTime(data, payloadData, new ExpireTimeCallback(this, data, payloadData));
                    } else {
                        handleTcOrForceRead(data, payloadData, new TcForceReadCallback(this, data, payloadData));
                    }
                } else {
                    Log.i(getLogTag(), "On transaction button clicked, but ConfigsBean is null.");
                    MXProgressHUD.dismiss();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            MXProgressHUD.dismiss();
        }
    }

    /**
     * Opens the terms page or the force read flow when the transaction requires it.
     */
    public final void handleTcOrForceRead(final TransactionData data, final TransactionPayloadData payloadData, final ApiCallback<Boolean> callback) {
        // Both the terms path and the force-read path report false, because the user has been sent
        // to another screen. TcForceReadCallback then posts failed_status. Only when neither
        // applies is true reported and the normal status posted. Example: is_tc_applicable true
        // gives a terms page plus a failed_status update.
        TransactionPayloadData.ConfigsBean transactionConfigs = payloadData.getConfigs();
        boolean isTc = transactionConfigs.isIs_tc_applicable();
        boolean isForceRead = transactionConfigs.isIs_force_read();
        String tranxId = payloadData.getTxn_id();

        // Needs a non-empty txn id. Without a terms URL no page opens, but the callback still
        // receives false.
        if (isTc && !TextUtils.isEmpty(tranxId)) {
            Bundle args = new Bundle();
            if (!TextUtils.isEmpty(getTermsUrl())) {
                // Example: txn id 42 gives "<terms
                // url>?txn_id=42&platform=android&accessToken=<stored token>". The values are
                // inserted as they are.
                args.putString("destination_url", String.format("%s?txn_id=%s&platform=android&accessToken=%s", getTermsUrl(), tranxId, PreferenceManager.getToken(this)));
                Intent intent = new Intent(this, TransactionTCActivity.class);
                intent.putExtras(args);
                intent.putExtra("TransactionData", data);
                startActivity(intent);
            }

            if (callback != null) {
                callback.onCompleted(false);
            }
        } else if (isForceRead && !data.isForceReadCheckedDone()) {
            ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).getTransactionDocDetailsList(tranxId).enqueue(new AppFailureCallback<TransactionDocDetailResponse>() {
                @Override
                public void onFailure(Call<TransactionDocDetailResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    Log.e(getLogTag(), "getTransactionDocDetails onFailure:" + t.getMessage());
                    if (callback != null) {
                        callback.onError(-1, t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<TransactionDocDetailResponse> call, Response<TransactionDocDetailResponse> response) {
                    super.onResponse(call, response);
                    Log.d(getLogTag(), "getTransactionDocDetails success");

                    if (response.isSuccessful()) {
                        TransactionDocDetailResponse docDetailResponse = response.body();
                        List<TransactionDocDetailResponse.DataBean> docDetailData = docDetailResponse.getData();
                        final String curChatId = chat.getId();
                        // Exactly one document opens the force-read page directly. Zero or several
                        // documents open CustomerProfileQuery with the whole list.
                        if (docDetailData.size() == 1) {
                            TransactionDocDetailResponse.DataBean docDetailBean = docDetailResponse.getData().get(0);
                            final String fileId = docDetailBean.getDocumentFileId();

                            BinderFile selectedFile = new BinderFile();
                            selectedFile.setObjectId(curChatId);
                            selectedFile.setId(fileId);

                            BinderTransaction transaction = new BinderTransaction();
                            transaction.setObjectId(curChatId);

                            // Builds an id from a fixed prefix followed by the numeric transaction
                            // id, zero-padded to 12 digits. Example: 42 gives
                            // 00000000-0000-0000-0000-000000000042.
                            transaction.setId(String.format("00000000-0000-0000-0000-%012d", data.getTransactionId()));

                            BinderObject binderObj = new BinderObject();
                            binderObj.setObjectId(curChatId);
                            com.belrazo.binder.ui.common.Navigator.navigateToForceReadPageView(MEPChatActivity.this, binderObj, transaction, selectedFile, data.getStepId(), false, null);
                        } else {
                            Bundle args = new Bundle();
                            // The raw cast requires the response list to be an ArrayList instance,
                            // because putParcelableArrayList takes only that type.
                            args.putParcelableArrayList("trans_doc_detail_list", (ArrayList) docDetailData);
                            args.putString("chat_id", curChatId);
                            args.putLong("trans_id", data.getTransactionId());
                            args.putString("step_id", data.getStepId());
                            args.putBoolean("extra_show_mini_space", true);
                            UIDevice.showAdaptiveUI(MEPChatActivity.this,
                                    HalfFlowDetailActivity.class,
                                    CustomerProfileQuery.class.getName(), args, null);
                        }

                        if (callback != null) {
                            callback.onCompleted(false);
                        }
                    } else {
                        // A non-2xx response reports -1 to the callback, which TcForceReadCallback
                        // turns into a logged failure and a dismissed HUD.
                        if (callback != null) {
                            callback.onError(-1, "getTransactionDocDetails failed.");
                        }
                    }

                }
            });
        } else {
            if (callback != null) {
                callback.onCompleted(true);
            }
        }
    }

    /**
     * Asks the server whether this button's transaction has expired. A 200 continues the chain. A
     * 400 shows the server's error_message, if present, in a dialog that cannot be cancelled, then
     * reports an error. The HUD is dismissed before the status is examined.
     */
    public final void validateExpiryTime(final TransactionData data,
                                    final TransactionPayloadData transactionPayloadData,
                                    final ApiCallback<Void> callback) {
        ApiClientProvider.getDefaultApi(MEPAppConfig.getContext())
                .validateExpiryTime(transactionPayloadData.getTxn_id(), data.getButtonId())
                .enqueue(new AppFailureCallback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.e(getLogTag(), "validateExpiryTime onFailure:" + t.getMessage());
                        MXProgressHUD.dismiss();
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        super.onResponse(call, response);
                        MXProgressHUD.dismiss();
                        Log.i(getLogTag(), "validateExpiryTime onResponse:" + response);
                        switch (response.code()) {
                            case 200:
                                // success
                                if (callback != null) {
                                    callback.onCompleted(null);
                                }
                                break;
                            case 400:
                                try {
                                    // The error body is read as text and parsed as JSON. A
                                    // non-JSON body throws JSONException, which is also reported
                                    // to the callback as an error.
                                    String errorData = response.errorBody().string();
                                    JSONObject jsonObject = new JSONObject(errorData);
                                    if (jsonObject.has("error_message")) {
                                        String message = jsonObject.getString("error_message");
                                        // show alert
                                        AlertDialog.Builder builder = new AlertDialog.Builder(MEPChatActivity.this);
                                        builder.setMessage(message)
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                    }
                                                });
                                        builder.show();
                                    }
                                    // error
                                    if (callback != null) {
                                        callback.onError(-1, "check expire time got 400!!");
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onError(-1, e.getMessage());
                                    }
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * @param data
     * @param transactionPayloadData
     * @param isNeedCheck2fa
     * @param callback
     */
    public final void updateTransactionStatus(final TransactionData data,
                                         final TransactionPayloadData transactionPayloadData,
                                         final boolean isNeedCheck2fa,
                                         final ApiCallback<Void> callback) {
        // When status updates do not apply, the callback completes at once with no request.
        // Otherwise the flag picks the status: true sends status_update.status and false sends
        // failed_status. From TcForceReadCallback the flag carries the terms or force-read result,
        // not a 2FA answer.
        if (transactionPayloadData.getConfigs().isIs_status_update_applicable()) {
            String txnId = transactionPayloadData.getTxn_id();
            UpdateTransactionStatusRequest request = new UpdateTransactionStatusRequest();
            request.setTxn_id(txnId);
            TransactionPayloadData.StatusUpdateBean statusUpdate = transactionPayloadData.getStatus_update();
            request.setStatus(isNeedCheck2fa ? statusUpdate.getStatus() : statusUpdate.getFailed_status());
            // Review details are attached only when the array is non-null and non-empty.
            if (data.getDocumentReviewDetailsDTOS() != null && data.getDocumentReviewDetailsDTOS().length > 0) {
                request.setDocumentReviewDetails(Arrays.asList(data.getDocumentReviewDetailsDTOS()));
            }
            // The reject reason id and remarks are copied only when hf0.c_2.d is false for each
            // value.
            if (!StringUtils2.isEmpty(data.getRejectReasonId())) {
                request.setRejectReasonId(data.getRejectReasonId());
            }
            if (!StringUtils2.isEmpty(data.getRejectRemarks())) {
                request.setRejectRemarks(data.getRejectRemarks());
            }
            ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).updateTransactionStatus(request).enqueue(new AppFailureCallback<UpdateTransactionStatusResponse>() {
                @Override
                public void onFailure(Call<UpdateTransactionStatusResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    Log.e(getLogTag(), "updateTransactionStatus onFailure:" + t.getMessage());
                    if (callback != null) {
                        callback.onError(-1, "updateTransactionStatus onFailure:" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<UpdateTransactionStatusResponse> call, Response<UpdateTransactionStatusResponse> response) {
                    // Retrofit calls onResponse for any HTTP response, including error codes, so
                    // every such response counts as completion here. Only transport failures reach
                    // onError.
                    super.onResponse(call, response);
                    Log.d(getLogTag(), "updateTransactionStatus success");
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                }
            });
        } else if (callback != null) {
            callback.onCompleted(null);
        }
    }

    /**
     * The final step for the expiry and terms path. Its Boolean becomes the flag for
     * updateTransactionStatus. The activity is held weakly so a pending request does not keep it
     * alive.
     */
    private static class TcForceReadCallback implements ApiCallback<Boolean> {

        WeakReference<MEPChatActivity> contextRef;
        TransactionData data;
        TransactionPayloadData payloadData;

        private TcForceReadCallback(MEPChatActivity mepCb, TransactionData data, TransactionPayloadData payloadData) {
            this.contextRef = new WeakReference<MEPChatActivity>(mepCb);
            this.data = data;
            this.payloadData = payloadData;
        }

        @Override
        public void onCompleted(Boolean response) {

            MEPChatActivity mepAct = contextRef.get();
            if (mepAct == null) {
                Log.e(getLogTag(), "MEPChatActivity has been GCed");
                return;
            }
            mepAct.updateTransactionStatus(data, payloadData, response, new ApiCallback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    MXProgressHUD.dismiss();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.i(getLogTag(), "On transaction button clicked, but check status update failed.");
                    MXProgressHUD.dismiss();
                }
            });
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Log.i(getLogTag(), "On transaction button clicked, but TC force read failed.");
            MXProgressHUD.dismiss();
        }
    }


    /**
     * Continues to the terms or force-read step after validateExpiryTime reports a 200. onError is
     * reached for a 400 or for an unreadable error body, and only logs and dismisses the HUD.
     */
    private static class ExpireTimeCallback implements ApiCallback<Void> {

        WeakReference<MEPChatActivity> contextRef;
        TransactionData data;
        TransactionPayloadData payloadData;

        private ExpireTimeCallback(MEPChatActivity mepCb, TransactionData transactionData, TransactionPayloadData transactionPayloadData) {
            this.contextRef = new WeakReference<MEPChatActivity>(mepCb);
            this.data = transactionData;
            this.payloadData = transactionPayloadData;
        }

        @Override
        public void onCompleted(Void response) {

            MEPChatActivity mepAct = contextRef.get();

            if (mepAct == null) {
                Log.e(getLogTag(), "MEPChatActivity has been GCed");
                return;
            }
            mepAct.handleTcOrForceRead(data, payloadData, new TcForceReadCallback(mepAct, data, payloadData));

        }

        @Override
        public void onError(int errorCode, String errorMsg) {

            Log.e(getLogTag(), "On transaction button clicked, but expire time reached.");
            MXProgressHUD.dismiss();
        }
    }


    /**
     * Every chat audit event stores its feed id, is rewritten, and is posted. Action 506 is split
     * by esign_status and its extra info remapped to upper-case keys. 507 keeps only DOC_ID and
     * BINDER_ID. 201 and 202 are dropped for the meet currently in progress. The body is tagged
     * service_request or normal from relationship.
     */
    public final void setupAuditCallback() {
        clientDelegate.setAuditCallback(new EventListener<AuditEvent>() {
            @Override
            public void onEvent(AuditEvent event) {
                PreferenceManager.setFeedId(MEPAppConfig.getContext(), event.getFeedId());

                String actionId = String.valueOf(event.getActionId());
                Map map = event.getExtraInfo();

                if (TextUtils.equals(actionId, "506")) {
                    if (map != null) {
                        String esign_status = (String) map.get("esign_status");
                        String esign_file_id = (String) map.get("esign_file_id");
                        String esign_file_name = (String) map.get("esign_file_name");
                        String esign_signees = (String) map.get("esign_signees");
                        String esign_decline_reason = (String) map.get("esign_decline_reason");
                        // The actor is always the current profile user, not the sender recorded in
                        // the event.
                        String sender_unique_id = MyProfileInteractorImpl.getInstance().getCurrentUser().getUniqueId();
                        Map<String, Object> newMap = new HashMap<>();
                        if (!TextUtils.isEmpty(esign_status)) {
                            newMap.put("ESIGN_STATUS", esign_status);
                            // Example: ESIGN_DECLINED gives 506-3. An unrecognised status keeps
                            // 506 but still records ESIGN_STATUS.
                            if (esign_status.equals("ESIGN_REQUESTED")) {
                                actionId = "506-1";
                            } else if (esign_status.equals("ESIGN_SUBMITED")) {
                                actionId = "506-2";
                            } else if (esign_status.equals("ESIGN_DECLINED")) {
                                actionId = "506-3";
                            } else if (esign_status.equals("ESIGN_COMPLETED")) {
                                actionId = "506-4";
                            }
                        }
                        if (!TextUtils.isEmpty(sender_unique_id)) {
                            newMap.put("ACTOR_UNIQUE_ID", sender_unique_id);
                        }
                        if (!TextUtils.isEmpty(esign_file_id)) {
                            newMap.put("DOC_ID", esign_file_id);
                        }
                        if (!TextUtils.isEmpty(esign_file_name)) {
                            newMap.put("FILE_NAME", esign_file_name);
                        }
                        if (!TextUtils.isEmpty(event.getChatId())) {
                            newMap.put("BINDER_ID", event.getChatId());
                        }
                        if (!TextUtils.isEmpty(esign_signees)) {
                            // Signees arrive as one comma-separated string. "u1,u2" becomes [u1,
                            // u2]; no trimming is done, so spaces stay part of the ids.
                            List<String> esign_signees_list = Arrays.asList(esign_signees.split(","));
                            newMap.put("ASSIGNEES_UNIQUE_ID", esign_signees_list);
                        }
                        if (!TextUtils.isEmpty(esign_decline_reason)) {
                            newMap.put("DECLINE_REASON", esign_decline_reason);
                        }
                        // Replacing the map means only the keys built above are sent; any other
                        // extra info in the event is dropped.
                        map = newMap;
                    }
                } else if (TextUtils.equals(actionId, "507")) {
                    if (map != null) {
                        String esign_file_id = (String) map.get("esign_file_id");
                        Map<String, Object> newMap = new HashMap<>();
                        if (!TextUtils.isEmpty(esign_file_id)) {
                            newMap.put("DOC_ID", esign_file_id);
                        }
                        if (!TextUtils.isEmpty(event.getChatId())) {
                            newMap.put("BINDER_ID", event.getChatId());
                        }
                        map = newMap;
                    }
                } else if (TextUtils.equals(actionId, "201") || TextUtils.equals(actionId, "202")) {

                    // Skip the audit for the meet that is currently in progress
                    if (LiveMeetManager.isMeetInProgress() && LiveMeetManager.getInst().getBinderObject() != null) {
                        EntityBase binderObject = LiveMeetManager.getInst().getBinderObject();
                        String itemId = event.getChatId();
                        if (TextUtils.equals(itemId, binderObject.getObjectId())) {
                            return;
                        }
                    }
                }

                // new JSONObject(map) wraps the signee list as a JSON array. A null map sends no
                // extra object.
                String body = AuditUtil.getAuditBody(event.getChatId(), actionId, String.valueOf(event.getFeedId()), event.getOrgId(), null, relationship != null && relationship.isServiceRequestBinder() ? "service_request" : "normal", map != null ? new JSONObject(map) : null);
                AuditUtil.postLogAudit(actionId, body);
            }
        });
    }

    /**
     * Only the history and file-size limits show alerts. The other limit events are accepted and
     * ignored.
     */
    public final void setupUserActionCallback() {
        MXUICustomizer.setUserActionExceededCallback(new MXUserActionExceededCallback() {
            @Override
            public void onChatHistoryExceeded(long historyLimit) {
                // historyLimit is in milliseconds, and 24*60*60*1000 is 86400000. Example:
                // 2592000000 / 86400000 = 30 days. Integer division drops partial days.
                int days = (int) (historyLimit / (24 * 60 * 60 * 1000));
                MXAlertDialog.showAlert(MEPChatActivity.this, ApplicationDelegate.getString(com.belrazo.binder.R.string.to_view_history_older_than_x_days_upgrade_your_plan, days), R.string.OK, null);
            }

            @Override
            public void onSizeOfFileExceeded(String s, long sizeLimit) {
                // Example: 104857600 bytes / 1048576 = 100 MB. A limit of 1.5 MB shows as 1,
                // because the fraction is dropped.
                int sizeMb = (int) (sizeLimit / (1024 * 1024));
                MXAlertDialog.showAlert(MEPChatActivity.this, ApplicationDelegate.getString(com.belrazo.binder.R.string.to_upload_a_file_larger_than_upgrade_your_plan, "" + sizeMb), R.string.OK, null);
            }

            @Override
            public void onStorageExceeded() {
            }

            @Override
            public void onNumberOfMeetMemberExceeded(long limit) {
            }

            @Override
            public void onNumberOfMeetMemberExceededWhenJoinMeet(String s, long l) {

            }

            @Override
            public void onNumberOfChatMemberExceeded() {
            }

            @Override
            public void onMeetWillExpired(String binderId, long expiredAtTimestamp, long leftSeconds) {

            }

            @Override
            public void onMeetExpired(String binderId, long expiredAtTimestamp) {

            }

            @Override
            public void onSessionDurationExceededWhenSchedule(long durationLimit) {

            }
        });
    }

    /**
     * Builds a fresh ChatConfig from branding. It then applies either the fixed social profile or
     * the ACL-driven normal profile, sets the config on the controller, adds the transaction and
     * service tabs, and switches tab. It depends on chat, binderConfig and the tab flags as they
     * are at call time.
     */
    public final void setupChatConfig(ChatController controller) {
        if (controller == null) {
            return;
        }

        this.chatConfig = new ChatConfig();
        // Set chat ui customization (optional)
        ConfigResponse.DataBean configDataBean = MEPAppConfig.getConfigDataBean();
        if (configDataBean != null) {
            ConfigResponse.DataBean.BrandingsBean brandingBean = configDataBean.getBrandings();
            if (brandingBean != null) {
                // Each branding colour of 0 is treated as unset and leaves ChatConfig's own value
                // in place.
                if (brandingBean.getChat_panel_bg_color() != 0) {
                    chatConfig.setChatBackgroundColor(brandingBean.getChat_panel_bg_color());
                }

                if (brandingBean.getIncoming_message_bubble_bg_color() != 0) {
                    chatConfig.setIncomingChatMessageBackgroundColor(brandingBean.getIncoming_message_bubble_bg_color());
                }

                if (brandingBean.getIncoming_message_text_color() != 0) {
                    chatConfig.setIncomingChatMessageTextColor(brandingBean.getIncoming_message_text_color());
                }

                if (brandingBean.getOutgoing_message_bubble_color() != 0) {
                    chatConfig.setOutgoingChatMessageBackgroundColor(brandingBean.getOutgoing_message_bubble_color());
                }

                if (brandingBean.getOutgoing_message_text_color() != 0) {
                    chatConfig.setOutgoingChatMessageTextColor(brandingBean.getOutgoing_message_text_color());
                }

                if (brandingBean.getMenu_bg_color() != 0) {
                    chatConfig.setTabBackgoundColor(brandingBean.getMenu_bg_color());
                }

                if (brandingBean.getMenu_text_color() != 0) {
                    chatConfig.setTabForegroundColor(brandingBean.getMenu_text_color());
                }

                if (brandingBean.getOutgoing_read_message_tick_color() != 0) {
                    chatConfig.setReadStatusColor(brandingBean.getOutgoing_read_message_tick_color());
                }

                if (brandingBean.getOutgoing_unread_message_tick_color() != 0) {
                    chatConfig.setUnReadStatusColor(brandingBean.getOutgoing_unread_message_tick_color());
                }
            }
        }

        // Social binders get a fixed profile: edit and delete expiry 0, most features off, and
        // add-file mask 262178 whatever the ACLs say.
        if (ChatUtils.isSocialBinder(binderConfig)) {
            chatConfig.setEmojiEnabled(false);
            chatConfig.setModifyExpireTime(0);
            chatConfig.setDeleteExpireTime(0);
            chatConfig.setReadReceiptEnabled(false);
            chatConfig.setReplyEnabled(false);
            chatConfig.setFileDeleteExpireTime(0);
            chatConfig.setFileRenameEnabled(true);
            chatConfig.setAnnotationEnabled(false);
            chatConfig.setESignEnabled(false);
            chatConfig.setMoveToEnabled(true);
            chatConfig.setFileClipEnabled(false);
            chatConfig.setAddFileEntryConfig(262178);
            chatConfig.setTodoEnabled(false);
            chatConfig.setPositionCommentEnabled(false);
            // Here a granted ACL-FUN-549 disables voice messages, the reverse sense of the other
            // ACL checks. The same rule is repeated in the normal branch.
            if (PreferenceManager.getACLFUNConfig(this, "ACL-FUN-549")) {
                chatConfig.setVoiceMessageEnabled(false);
            }
        } else {
            chatConfig.setLocationEnabled(true);
            chatConfig.setReadReceiptEnabled(true);
            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-202")) {
                chatConfig.setESignEnabled(false);
            }
            chatConfig.setFileDeleteExpireTime(-1);
            chatConfig.setModifyExpireTime(0);
            chatConfig.setDeleteExpireTime(-1);
            chatConfig.setEmojiEnabled(true);

            chatConfig.setOpenMeetFeedEnabled(false);

            // Default add file flags, each disabled ACL removes its entry bit
            int addFileConfig = 1048575;
            // A denied 431 resets the mask to 1048543, which is 1048575 minus 32. Each later
            // denial subtracts a distinct power of two that is still set in the 20-bit value, so
            // the subtraction clears exactly that bit. Example: only 432 and 436 denied gives
            // 1048575 - 1 - 2 = 1048572.
            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-431")) {
                addFileConfig = 1048543;
            }

            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-432")) {
                addFileConfig--;
            }

            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-433")) {
                addFileConfig -= 8;
            }

            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-434")) {
                addFileConfig -= 65536;
            }

            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-436")) {
                addFileConfig -= 2;
            }

            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-437")) {
                addFileConfig -= 4;
            }

            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-438")) {
                addFileConfig -= 262144;
            }

            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-422")) {
                addFileConfig -= 16;
            }

            chatConfig.setAddFileEntryConfig(addFileConfig);
            // Sharing follows ACL 92 both ways. Add-file, download, copy and move are only ever
            // switched off here, never on.
            chatConfig.setShareFileEnabled(PreferenceManager.getACLFUN92(context));
            if (!PreferenceManager.getACLFUN70(context)) {
                chatConfig.setAddFileEnabled(false);
            }

            if (!PreferenceManager.getACLFUN90(context)) {
                chatConfig.setDownloadEnabled(false);
            }
            chatConfig.setTodoEnabled(isTodoEnabled(chat));
            if (!PreferenceManager.getACLFUN157(context)) {
                chatConfig.setCopyToEnabled(false);
            }

            if (!PreferenceManager.getACLFUN158(context)) {
                chatConfig.setMoveToEnabled(false);
            }

            if (!PreferenceManager.getACLFUNConfig(this, "ACL-FUN-264")) {
                chatConfig.setChatCreationFeedEnabled(false);
            }

            if (PreferenceManager.getACLFUNConfig(this, "ACL-FUN-549")) {
                chatConfig.setVoiceMessageEnabled(false);
            }


            MasterDataResponse.DataBean masterDataBean = MEPAppConfig.getMasterDataBean();
            // Button ids map to labels. A later duplicate id overwrites the earlier label, and an
            // empty map is never set.
            if (masterDataBean != null && masterDataBean.getTRANSACT_BUTTON_LABELS() != null) {
                List<MasterDataResponse.TransButtonLabel> transButtonLabels = masterDataBean.getTRANSACT_BUTTON_LABELS();
                HashMap<String, String> forceReadBtnsLabelMap = new HashMap<>();
                for (MasterDataResponse.TransButtonLabel transButtonLabel : transButtonLabels) {
                    forceReadBtnsLabelMap.put(transButtonLabel.getButton_id(), transButtonLabel.getButton_label());
                }
                if (!forceReadBtnsLabelMap.isEmpty()) {
                    chatConfig.setForceReadBtnsLabelMap(forceReadBtnsLabelMap);
                }
            }
            // The extra add-file entries (product repository and content library) exist only for
            // non-social binders.
            setupAddFileEntries(chatConfig);

        }

        controller.setChatConfig(chatConfig);

        ArrayList<ChatController.ChatTab> extraTabs = new ArrayList<>();
        // The transaction tab is appended before the service tab, and the tab ids chosen below
        // depend on that order.
        if (hasInstructionTab) {

            ChatController.ChatTab transactionTab = new ChatController.ChatTab();
            DoubleItemFragment transactionFragment = new DoubleItemFragment();
            Bundle args = new Bundle();
            // Example: chat id B1 gives "<transaction url>?binderId=B1". The chat must already be
            // assigned.
            args.putString("destination_url", String.format("%s?binderId=%s", MEPAppConfig.getTransactionUrl(), chat.getId()));
            transactionFragment.setArguments(args);

            transactionTab.setTitleResId(R.string.tabtitle_transaction);
            transactionTab.setFragment(transactionFragment);
            extraTabs.add(transactionTab);
        }

        if (hasServiceTab) {
            ChatController.ChatTab serviceTab = new ChatController.ChatTab();
            DoubleItemFragment serviceFragment = new DoubleItemFragment();
            Bundle args = new Bundle();
            args.putString("destination_url", String.format("%s?binderId=%s", MEPAppConfig.getServiceUrl(), chat.getId()));
            serviceFragment.setArguments(args);

            serviceTab.setTitleResId(R.string.tabtitle_service);
            serviceTab.setFragment(serviceFragment);
            extraTabs.add(serviceTab);
        }

        if (!extraTabs.isEmpty()) {
            controller.setExtraTabs(extraTabs);
        }

        // jumpToTab 0, or no extra tabs, gives tab 0. Any positive value with at least one extra
        // tab gives 3. jumpToTab 2 with both tabs gives 4. Example: both tabs and jumpToTab 1 give
        // 3; only the service tab and jumpToTab 2 also give 3.
        int tabId = 0;
        if (jumpToTab > 0) {
            if (hasServiceTab || hasInstructionTab) {
                tabId = 3;
            }

            if (jumpToTab == 2 && hasInstructionTab && hasServiceTab) {
                tabId = 4;
            }
        }
        controller.switchTab(tabId);
    }

    /**
     * True when the CustomerBinder tag, lowercased, equals "yes", so "YES" also matches. A null
     * chat, missing tags or a missing key give false.
     */
    public final boolean isCustomerChat(Chat chat) {
        if (chat != null && chat.getTags() != null) {
            String c = chat.getTags().get("CustomerBinder");
            if (c != null && TextUtils.equals(c.toLowerCase(), "yes")) {
                return true;
            }

        }
        return false;
    }

    /**
     * Chat deletion closes the screen, and avatar taps open that member's profile. An update to my
     * own membership in a social binder reloads config without the HUD and refreshes the social
     * banner.
     */
    public final void setupChatListeners() {
        if (chatController == null) {
            return;
        }

        chatController.setOnChatDeletedEventListener(new EventListener<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                finishActivity();
            }
        });
        chatController.setMemberAvatarClickedActionListener(new ActionListener<User>() {
            @Override
            public void onAction(View view, User user) {
                if (!TextUtils.isEmpty(user.getUniqueId())) {
                    Intent intent = new Intent(MEPChatActivity.this, MEPEmptyFragmentActivity.class);
                    intent.putExtra("view", "profile");
                    intent.putExtra("uniqueid", user.getUniqueId());
                    startActivity(intent);
                }
            }
        });

        chatController.setOnMemberUpdateEventListener(new EventListener<ChatMember>() {
            @Override
            public void onEvent(ChatMember chatMember) {
                // self
                if (chatMember.isMyself() && ChatUtils.isSocialBinder(binderConfig)) {
                    loadBinderConfig(MEPChatActivity.this, chat, false, new ApiCallback<BinderConfigResponse>() {
                        @Override
                        public void onCompleted(BinderConfigResponse binderConfigResponse) {
                            binderConfig = binderConfigResponse;
                            updateSocialBinderStatus();
                        }

                        @Override
                        public void onError(int i, String s) {
                            updateSocialBinderStatus();
                        }
                    });
                }
            }
        });
    }


    /**
     * Skipped entirely when opened from the customer side. Individual chats use
     * CircleTransformRound and default_avatar; other chats use CircleTransform and default_cover.
     * A fetch error leaves the current image in place.
     */
    public final void loadChatCover() {
        if (openFromCustomerSide) {
            return;
        }
        if (chatProfileImage != null) {
            chatProfileImage.setVisibility(View.VISIBLE);
        }
        if (chat != null) {
            chat.fetchCover(new ApiCallback<String>() {

                @Override
                public void onCompleted(String path) {

                    if (chat.isIndividualChat()) {
                        // The cover arrives as a local file path, so it is loaded through a file
                        // Uri.
                        RequestCreator request = Picasso.get().load(Uri.fromFile(new File(path)));
                        request.transform(new CircleTransformRound());
                        request.priority(Picasso.Priority.HIGH);
                        request.placeholder(R.drawable.default_avatar);
                        request.error(R.drawable.default_avatar);
                        request.centerCrop();
                        request.fit();
                        request.into(chatProfileImage, null);
                    } else {
                        RequestCreator request = Picasso.get().load(Uri.fromFile(new File(path)));
                        request.transform(new CircleTransform());
                        request.priority(Picasso.Priority.HIGH);
                        request.placeholder(R.drawable.default_cover);
                        request.error(R.drawable.default_cover);
                        request.centerCrop();
                        request.fit();
                        request.into(chatProfileImage, null);
                    }

                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        }
    }

    public final void loadMemberStatus() {

        boolean show_client_on_forced_online = false;
        if (binderConfig != null && binderConfig.getData() != null && StringUtils2.isTrue(binderConfig.getData().getShow_customer_availability_status())) {
            show_client_on_forced_online = true;
        }

        // The status layer shows only with ACL-FUN-169 and either an individual chat or, for
        // non-customer users, a binder for which hf0.c_2.a holds on
        // show_customer_availability_status. Operator precedence groups it as A && (B || (C &&
        // D)).
        setHeaderVisibility(PreferenceManager.getACLFUNConfig(this, "ACL-FUN-169") && (chat.isIndividualChat() || show_client_on_forced_online && !MyProfileUtil.isCustomer()), true);

        final ChatDetail detail = chat.getChatDetail();
        detail.getMembers(new ApiCallback<List<ChatMember>>() {
            @Override
            public void onCompleted(List<ChatMember> chatMembers) {
                int membersCount = 0;
                String memberStatus = null;
                String statusDisplayName = null;

                if (chatMembers != null) {
                    DataManager dataManager = new DataManager();

                    for (User member : chatMembers) {
                        if (member != null && !TextUtils.isEmpty(member.getUniqueId())) {
                            // Every member except one whose id is "admin" (any case) is counted.
                            // Example: three people plus admin shows "3".
                            if (!member.getUniqueId().equalsIgnoreCase("admin"))
                                membersCount++;

                            EmployeeModel employeeModel = dataManager.getEmployee(member.getUniqueId());
                            if (employeeModel == null) {
                                continue;
                            }
                            // In individual chats the status comes from the last member who is not
                            // me. In group chats it comes from the last member whose role is
                            // Customer.
                            if (chat.isIndividualChat()) {
                                if (!TextUtils.equals(MyProfileUtil.getCurrentUserUniqueId(), employeeModel.getUnique_id())) {
                                    statusDisplayName = employeeModel.getAvail_status_display_name();
                                    memberStatus = employeeModel.getAvail_status_name();
                                }
                            } else {
                                if (TextUtils.equals(employeeModel.getRole_name(), "Customer")) {
                                    statusDisplayName = employeeModel.getAvail_status_display_name();
                                    memberStatus = employeeModel.getAvail_status_name();
                                }
                            }
                        }
                    }
                }

                if (statusView != null && !TextUtils.isEmpty(statusDisplayName)) {
                    int colorId = ConfigUtils.INVALID_COLOR;
                    // Out-Of-Office and Offline show gray, Available green and Busy red. Any other
                    // status keeps the view's current text colour but still updates the text.
                    if (TextUtils.equals(memberStatus, "Out-Of-Office")
                            || TextUtils.equals(memberStatus, "Offline")) {
                        colorId = R.color.mep_gray;
                    } else if (TextUtils.equals(memberStatus, "Available")) {
                        colorId = R.color.mep_green;
                    } else if (TextUtils.equals(memberStatus, "Busy")) {
                        colorId = R.color.mep_red;
                    }
                    if (colorId != ConfigUtils.INVALID_COLOR) {
                        statusView.setTextColor(getColor(colorId));
                    }
                    statusView.setText(statusDisplayName);
                }

                if (memberCountView != null) {
                    memberCountView.setText("" + membersCount);
                }

                cleanupDetail(detail);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the status layer is hidden and the ping_failed toast is shown.
                setHeaderVisibility(false, true);
                Toast.makeText(MEPChatActivity.this, R.string.ping_failed, Toast.LENGTH_SHORT).show();
                cleanupDetail(detail);
            }
        });
    }

    /**
     * The member icon and count show only when toolNeedToBeVisibility is true and the role's ACL
     * allows them: 242 for customers, 42 for others. The separator needs both the status layer and
     * the member views. Example: status visible and members hidden gives a status without a
     * separator.
     */
    public final void setHeaderVisibility(boolean memberStatusLayerVisible, boolean toolNeedToBeVisibility) {
        boolean memberViewShow = false;
        if (toolNeedToBeVisibility) {
            if (MyProfileUtil.isCustomer() && PreferenceManager.getACLFUNConfig(this, "ACL-FUN-242") || !MyProfileUtil.isCustomer() && PreferenceManager.getACLFUNConfig(this, "ACL-FUN-42")) {
                memberViewShow = true;
            }
        }
        boolean separateLineVisible = memberStatusLayerVisible && memberViewShow;

        if (separateLine != null) {
            separateLine.setVisibility(separateLineVisible ? View.VISIBLE : View.GONE);
        }
        if (memberIconView != null) {
            memberIconView.setVisibility(memberViewShow ? View.VISIBLE : View.GONE);
        }
        if (memberCountView != null) {
            memberCountView.setVisibility(memberViewShow ? View.VISIBLE : View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(memberStatusLayerVisible ? View.VISIBLE : View.GONE);
        }
    }


    public final void updateCallButton() {

        if (chat != null) {
            final ChatDetail detail = chat.getChatDetail();
            detail.getMembers(new ApiCallback<List<ChatMember>>() {
                @Override
                public void onCompleted(List<ChatMember> chatMembers) {
                    boolean isViewer = false;

                    if (chatMembers != null) {
                        for (ChatMember chatMember : chatMembers) {
                            // My own membership is found by case-insensitive unique id, and the
                            // access type is compared by its enum name.
                            if (chatMember.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {
                                if (chatMember.getAccessType().name().equalsIgnoreCase("VIEWER")) {
                                    isViewer = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (callButton != null) {

                        if (isCustomerChat(chat)) {
                            if (!ChatUtils.isChannelBinder(binderConfig) && !ChatUtils.isSocialBinder(binderConfig) && (PreferenceManager.getACLFUN41(MEPChatActivity.this) || PreferenceManager.getACLFUN39(MEPChatActivity.this))) {
                                callButton.setVisibility(isViewer ? View.GONE : View.VISIBLE);
                            } else {
                                callButton.setVisibility(View.GONE);
                            }
                        } else if (!ChatUtils.isChannelBinder(binderConfig) && !ChatUtils.isSocialBinder(binderConfig) && (PreferenceManager.getACLFUN40(MEPChatActivity.this) || PreferenceManager.getACLFUN38(MEPChatActivity.this))) {
                            callButton.setVisibility(isViewer ? View.GONE : View.VISIBLE);
                        } else {
                            callButton.setVisibility(View.GONE);
                        }
                    }
                    cleanupDetail(detail);
                }

                @Override
                public void onError(int i, String s) {
                    cleanupDetail(detail);
                }
            });
        }


    }

    public final void updatePingButton() {
        // Ping appears only for non-customer users in customer binders that are neither channel
        // nor social, and only with ACL 129. When it is hidden, the title may widen by 60dp beyond
        // its normal maximum.
        boolean isShow = !ChatUtils.isChannelBinder(binderConfig) && !ChatUtils.isSocialBinder(binderConfig) && isCustomerChat(chat) && !MyProfileUtil.isCustomer() && PreferenceManager.getACLFUN129(this);

        pingButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) {
            titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.mep_binder_title_max_width) + UIDevice.dip2px(getApplicationContext(), 60));
        }
    }

    public final void updateTitle() {
        if (titleView != null) {
            // From the customer side, a non-empty relationship user name wins over the chat topic.
            // Everywhere else the topic is used.
            if (openFromCustomerSide) {
                if (relationship != null && !TextUtils.isEmpty(relationship.getUser_name())) {
                    titleView.setText(relationship.getUser_name());
                } else {
                    titleView.setText(chat.getTopic());
                }
            } else {
                titleView.setText(chat.getTopic());
            }
        }
        // From the customer side the title layout is left-aligned and the title's width cap is
        // removed.
        if (openFromCustomerSide) {
            if (chatTitleLayout != null) {
                chatTitleLayout.setGravity(Gravity.START);
                titleView.setMaxWidth(Integer.MAX_VALUE);
            }
        }

    }

    public final void updateTabFlags() {
        // Customers keep the intent values. For other users the flags are recomputed from tags,
        // which affects tabs only if setupChatConfig runs afterwards.
        if (!MyProfileUtil.isCustomer()) {
            if (chat != null) {
                hasInstructionTab = showInstructionsTab(chat);
                hasServiceTab = isServiceTabEnabled(chat);
            }
        }
    }

    public final boolean isTodoEnabled(Chat chat) {
        boolean isTodoEnabled = PreferenceManager.getACLFUNConfig(this, "ACL-FUN-93");
        if (binderConfig != null && binderConfig.getData() != null) {

            if (isTodoEnabled && binderConfig.getData().isIs_todo_appl()) {
                isTodoEnabled = true;
            } else {
                isTodoEnabled = false;
            }
        }
        return isTodoEnabled;
    }

    public final boolean showInstructionsTab(Chat chat) {
        // All three conditions must hold: CustomerBinder "yes", is_instructions_appl "y" (both
        // case-insensitive), and ACL 79. The local isCustomer shadows the static field and leaves
        // it unchanged.
        boolean hasInstructionTab = false;
        boolean isCustomer = false;

        if (chat != null && chat.getTags() != null) {
            String c = chat.getTags().get("CustomerBinder");
            if (c != null && TextUtils.equals(c.toLowerCase(), "yes")) {
                isCustomer = true;
            }
            String instructionsAppl = chat.getTags().get("is_instructions_appl");
            if (instructionsAppl != null && TextUtils.equals(instructionsAppl.toLowerCase(), "y")) {
                hasInstructionTab = true;
            }
        }
        hasInstructionTab = isCustomer && hasInstructionTab;

        if (hasInstructionTab) {
            hasInstructionTab = PreferenceManager.getACLFUN79(this);
        }
        return hasInstructionTab;
    }

    public final boolean isServiceTabEnabled(Chat chat) {
        // The same rule as showInstructionsTab, but using is_services_appl and ACL 94.
        boolean hasServiceTab = false;

        if (chat != null && chat.getTags() != null) {
            Map<String, String> tags = chat.getTags();
            String c = tags.get("CustomerBinder");
            boolean isCustomer = false;
            if (c != null && TextUtils.equals(c.toLowerCase(), "yes")) {
                isCustomer = true;
            }

            String serviceAppl = tags.get("is_services_appl");
            if (serviceAppl != null && TextUtils.equals(serviceAppl.toLowerCase(), "y")) {
                hasServiceTab = true;
            }
            hasServiceTab = isCustomer && hasServiceTab;
        }

        if (hasServiceTab) {
            hasServiceTab = PreferenceManager.getACLFUN94(this);
        }
        return hasServiceTab;
    }

    /**
     * Binders already tagged as customer are skipped. Otherwise the members are checked for a
     * Customer role: if one is found, tags are written through detail.setTags; if none,
     * setNeedAddCustomerTag(true) is stored instead.
     */
    public final void addCustomerTag() {
        if (chat != null) {
            if (isCustomerChat(chat)) {
                Log.d(LOG_TAG, "Is customer binder already, skip add tag.");
                return;
            }
            final ChatDetail detail = chat.getChatDetail();
            detail.getMembers(new CustomerTagCallback(this, detail));
        }

    }

    /**
     * Every exit path releases the detail, including the one where the activity has already been
     * collected.
     */
    private static class CustomerTagCallback implements ApiCallback<List<ChatMember>> {

        WeakReference<MEPChatActivity> contextRef;
        ChatDetail detail;

        private CustomerTagCallback(MEPChatActivity mepCb, ChatDetail chatDetail) {
            this.contextRef = new WeakReference<MEPChatActivity>(mepCb);
            this.detail = chatDetail;
        }

        @Override
        public void onCompleted(List<ChatMember> chatMembers) {
            MEPChatActivity mepAct = contextRef.get();
            if (mepAct == null) {
                Log.e(getLogTag(), "MEPChatActivity has been GCed");
                detail.cleanup();
                return;
            }

            User customer = null;
            if (chatMembers != null) {
                DataManager dataManager = new DataManager();
                for (User member : chatMembers) {
                    if (member != null && !TextUtils.isEmpty(member.getUniqueId())) {
                        EmployeeModel employeeModel = dataManager.getEmployee(member.getUniqueId());
                        // Members without an employee record are skipped, and the first member
                        // whose role is Customer wins.
                        if (employeeModel != null && TextUtils.equals(employeeModel.getRole_name(), "Customer")) {
                            customer = member;
                            break;
                        }
                    }
                }
            }

            if (customer != null) {
                Map<String, String> map = new HashMap<>();
                map.put("CustomerBinder", "yes");

                detail.setTags(map, new ApiCallback<Void>() {

                    @Override
                    public void onCompleted(Void response) {
                        Log.d(getLogTag(), "add customer tag success.");
                        detail.cleanup();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(getLogTag(), "add customer tag onError: " + errorCode + " | " + errorMsg);
                        detail.cleanup();
                    }
                });

            } else {
                PreferenceManager.setNeedAddCustomerTag(mepAct.context, true);
                detail.cleanup();
            }
        }

        @Override
        public void onError(int i, String s) {
            detail.cleanup();
        }
    }


    public final void openMeetSettings() {
        if (chat != null)
            PreferenceManager.setBinderId(context, chat.getId());
        EmptyContainerActivity.launch(this, BinderMeetFragment.class.getName(), null);
    }

    /**
     * The central refresh. The arrow and tap-to-settings are off for a service-request
     * relationship where StringUtils2.equalsIgnoreCase(status, "assigned") is false, for a non-channel binder seen by
     * a non-customer without ACL 42, or for a customer without ACL 242. It then refreshes more,
     * call, member status, ping, social banner, tab flags, cover and title.
     */
    public final void updateHeader() {
        View arrowView = toolbar.findViewById(R.id.imageview_right_arrow);

        boolean show;
        if (this.relationship != null && this.relationship.isServiceRequestBinder() && !StringUtils2.equalsIgnoreCase(this.relationship.getAvail_status_name(), "assigned")
                || !ChatUtils.isChannelBinder(binderConfig) && !MyProfileUtil.isCustomer() && !PreferenceManager.getACLFUN42(this)
                || MyProfileUtil.isCustomer() && !PreferenceManager.getACLFUNConfig(this, "ACL-FUN-242")) {
            show = false;
        } else {
            show = true;
        }
        arrowView.setVisibility(show ? View.VISIBLE : View.GONE);
        chatTitleLayout.setClickable(show);

        boolean isMoreVisible = PreferenceManager.getACLFUN155(this);

        // Channel binders never show the more button, whatever ACL 155 says.
        if (ChatUtils.isChannelBinder(binderConfig)) isMoreVisible = false;
        moreButton.setVisibility(isMoreVisible ? View.VISIBLE : View.GONE);

        updateCallButton();
        loadMemberStatus();

        updatePingButton();

        updateSocialBinderStatus();

        updateTabFlags();

        loadChatCover();

        updateTitle();
    }

    /**
     * Only social binders or service-request relationships go further, and service-request-only
     * cases stop after that check. A social binder whose status is not "active" shows binder_msg
     * and one action: re-invite if allowed, else ping. Missing social data or an "active" status
     * hides the banner.
     */
    public final void updateSocialBinderStatus() {
        if (!ChatUtils.isSocialBinder(binderConfig) && (relationship == null || !relationship.isServiceRequestBinder())) {
            return;
        }
        if (ChatUtils.isSocialBinder(binderConfig)) {
            final BinderConfigResponse.DataBean.SocialBean social = binderConfig.getData().getSocial();
            if (social != null && !"active".equalsIgnoreCase(social.getStatus())) {
                if (extraActionLayout != null) {
                    extraActionLayout.setVisibility(View.VISIBLE);
                }

                if (extraMessageView != null) {
                    extraMessageView.setText(social.getBinder_msg());
                }

                if (extraActionButton != null) {
                    boolean isAllowAction = true;

                    int actionTextResId = 0;
                    if (social.isAllow_invite()) {
                        actionTextResId = R.string.resent_invite;
                        boolean isACLFUN377 = PreferenceManager.getACLFUNConfig(this, "ACL-FUN-377");
                        isAllowAction = isACLFUN377;
                    } else if (social.isAllow_ping()) {
                        actionTextResId = R.string.ping_customer;
                        boolean isACLFUN376 = PreferenceManager.getACLFUNConfig(this, "ACL-FUN-376");
                        isAllowAction = isACLFUN376;
                    }

                    // Invite is checked first. Example: allow_invite true with ACL 377 denied
                    // hides the button, even if allow_ping is true and ACL 376 is granted.
                    if (!(isAllowAction && actionTextResId != 0)) {
                        extraActionButton.setVisibility(View.GONE);
                        return;
                    }

                    if (actionTextResId > 0) {
                        extraActionButton.setText(actionTextResId);
                        // The button background must be a GradientDrawable. It is recoloured to
                        // the header colour with 10px corners.
                        GradientDrawable gd = (GradientDrawable) extraActionButton.getBackground();
                        gd.setColor(ConfigUtils.getHeaderBgColor(this));
                        gd.setCornerRadius(10f);

                        extraActionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MEPApiInterface apiInterface = ApiClientProvider.getDefaultApi(MEPChatActivity.this);
                                Call<BaseResponse> call = null;
                                SocialActionRequest actionRequest = new SocialActionRequest();
                                actionRequest.setBinderId(chat.getId());
                                // The endpoint is chosen again from the same social object at tap
                                // time, matching the label set above.
                                if (social.isAllow_invite()) {
                                    call = apiInterface.socailReinvite(actionRequest);
                                } else if (social.isAllow_ping()) {
                                    call = apiInterface.socailPing(actionRequest);
                                }
                                if (call != null) {
                                    MXProgressHUD.show(MEPChatActivity.this, false);
                                    call.enqueue(new AppFailureCallback<BaseResponse>() {
                                        @Override
                                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                                            super.onFailure(call, t);
                                            MXProgressHUD.dismiss();
                                        }

                                        @Override
                                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                            super.onResponse(call, response);
                                            MXProgressHUD.dismiss();
                                            if (response.isSuccessful()) {
                                                BaseResponse baseResponse = response.body();
                                                if (baseResponse != null) {
                                                    // A success shows getMessage and a non-success body
                                                    // shows getStatusInfo, each as a long toast when
                                                    // non-empty.
                                                    String message = baseResponse.isResponseSuccess() ? baseResponse.getMessage() : baseResponse.getStatusInfo();
                                                    if (!TextUtils.isEmpty(message))
                                                        Toast.makeText(MEPChatActivity.this, message, Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                try {
                                                    if (response.errorBody() != null) {
                                                        String error = response.errorBody().string();
                                                        okhttp3.MediaType mediaType = response.errorBody().contentType();
                                                        if (!TextUtils.isEmpty(error)) {
                                                            // A JSON error body is reduced to its STATUS_INFO
                                                            // field. Any other content type shows the raw body
                                                            // text in an alert.
                                                            if (mediaType != null && mediaType.equals(okhttp3.MediaType.get("application/json"))) {
                                                                JSONObject jsonObject = new JSONObject(error);
                                                                error = jsonObject.getString("STATUS_INFO");
                                                            }
                                                            MXAlertDialog.showAlert(MEPChatActivity.this, error, R.string.OK, null);
                                                        }
                                                    }
                                                } catch (IOException | JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            } else {
                if (extraActionLayout != null) {
                    extraActionLayout.setVisibility(View.GONE);
                }

            }
        }
    }

    public final void openSearch() {
        MEPSearchActivity.launchChatSearch(this, chat);
    }

    /**
     * A two-step lookup. Content library info supplies a lib token, which
     * ViewTokenHelper.readViewBinder resolves to access_board_id. That id then opens the library
     * for result 4128. Each callback dismisses the HUD.
     */
    public final void openContentLibrary() {
        MXProgressHUD.show(this);
        ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).getContentLibraryInfo().enqueue(new AppFailureCallback<ContentLibraryResponse>() {

            @Override
            public void onFailure(Call<ContentLibraryResponse> call, Throwable t) {
                super.onFailure(call, t);
                MXProgressHUD.dismiss();
            }

            @Override
            public void onResponse(Call<ContentLibraryResponse> call, Response<ContentLibraryResponse> response) {
                super.onResponse(call, response);
                if (response.body() != null && response.body().isResponseSuccess() && response.body().getData() != null && !StringUtils2.isEmpty(response.body().getData().getLibToken())) {
                    ViewTokenHelper.readViewBinder(response.body().getData().getLibToken(), new Interactor.Callback<Map<String, String>>() {
                        @Override
                        public void onCompleted(Map<String, String> result) {
                            MXProgressHUD.dismiss();
                            if (result != null && result.containsKey("access_board_id") && !StringUtils2.isEmpty(result.get("access_board_id"))) {
                                //getting binderId from view binder
                                String binderId = (String) result.get("access_board_id");
                                navigateToContentLibrary(binderId);
                            } else {
                                Log.e(getLogTag(), "Get view binder error: view binder id is empty!");
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            MXProgressHUD.dismiss();
                            Log.e(getLogTag(), "Get view binder error!");
                        }
                    });
                } else {
                    MXProgressHUD.dismiss();
                    Log.e(getLogTag(), "Get content library info error!");
                }

            }
        });

    }

    public final void navigateToContentLibrary(String binderId) {
        if (TextUtils.isEmpty(binderId)) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("binder_id", binderId);
        // The library screen returns its selection to onActivityResult under request code 4128, as
        // file ids and folder paths.
        MepNavigator.navigatorToActivityForResult(this, b, "content_library", 4128);
    }

    /**
     * Derived from the instruction URL. Only a URL ending in loadTransactions yields a result;
     * otherwise null is returned and the terms page is not opened. String.replace swaps every
     * occurrence of loadTransactions, not only the suffix.
     */
    public final String getTermsUrl() {
        if (MEPAppConfig.getConfigDataBean() != null
                && !TextUtils.isEmpty(MEPAppConfig.getConfigDataBean().getInstruction_url())) {
            String instructionUrl = MEPAppConfig.getConfigDataBean().getInstruction_url();
            if (instructionUrl.endsWith("loadTransactions")) {
                return instructionUrl.replace("loadTransactions", "loadTerms");
            }
        }
        return null;
    }

    /**
     * ACL 200 adds a product-repository entry that passes the chat id to the interactor's callback
     * when one is registered. ACL 386 adds a content-library entry. The list is set only when it
     * is non-empty.
     */
    public final void setupAddFileEntries(ChatConfig chatConfig) {
        if (chatConfig == null) {
            return;
        }
        ArrayList<ChatConfig.AddFileEntry> extraEntries = new ArrayList<>();
        if (PreferenceManager.getACLFUNConfig(this, "ACL-FUN-200")) {
            ChatConfig.AddFileEntry productRepositoryEntry = new ChatConfig.AddFileEntry();
            productRepositoryEntry.setLabelStringRes(R.string.product_repository);
            productRepositoryEntry.setIconDrawableRes(R.drawable.ic_repository_box);
            productRepositoryEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(MEPChatActivity.this)).getOnProductRepositoryClickedCallback() != null) {
                        ((MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(MEPChatActivity.this)).getOnProductRepositoryClickedCallback().onCompleted(chat.getId());
                    }

                }
            });
            extraEntries.add(productRepositoryEntry);
        }

        if (PreferenceManager.getACLFUNConfig(this, "ACL-FUN-386")) {
            ChatConfig.AddFileEntry productRepositoryEntry = new ChatConfig.AddFileEntry();
            productRepositoryEntry.setLabelStringRes(R.string.content_library);
            productRepositoryEntry.setIconDrawableRes(R.drawable.ic_content_library);
            productRepositoryEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openContentLibrary();
                }
            });
            extraEntries.add(productRepositoryEntry);
        }

        if (extraEntries.size() > 0) {
            chatConfig.setExtraAddFileEntries(extraEntries);
        }
    }

    /**
     * Pings the first member whose employee role is Customer, sending the unique id and the org id
     * when present. No customer, or a member lookup error, shows ping_failed. Runs only for
     * customer binders.
     */
    public final void pingCustomer() {
        if (chat != null && isCustomerChat(chat)) {
            final ChatDetail detail = this.chat.getChatDetail();
            detail.getMembers(new ApiCallback<List<ChatMember>>() {
                @Override
                public void onCompleted(List<ChatMember> chatMembers) {
                    if (chatMembers != null) {
                        DataManager dataManager = new DataManager();
                        User customer = null;
                        for (User member : chatMembers) {
                            if (member == null || TextUtils.isEmpty(member.getUniqueId())) {
                                continue;
                            }
                            EmployeeModel employeeModel = dataManager.getEmployee(member.getUniqueId());
                            if (employeeModel != null && TextUtils.equals(employeeModel.getRole_name(), "Customer")) {
                                customer = member;
                                break;
                            }
                        }

                        if (customer != null) {
                            PingRequest request = new PingRequest();
                            request.setCust_unique_id(customer.getUniqueId());
                            if (!TextUtils.isEmpty(customer.getOrgId())) {
                                request.setCust_org_id(customer.getOrgId());
                            }
                            ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).ping(request).enqueue(new AppFailureCallback<BaseResponse>() {
                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    super.onFailure(call, t);
                                    Log.e(getLogTag(), "ping onFailure:" + t.getMessage());
                                    Toast.makeText(MEPChatActivity.this, R.string.ping_failed, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    super.onResponse(call, response);
                                    Log.d(getLogTag(), "ping success");
                                    Toast.makeText(MEPChatActivity.this, R.string.ping_successfully, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            Toast.makeText(MEPChatActivity.this, R.string.ping_failed, Toast.LENGTH_SHORT).show();
                        }

                    }
                    cleanupDetail(detail);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Toast.makeText(MEPChatActivity.this, R.string.ping_failed, Toast.LENGTH_SHORT).show();
                    cleanupDetail(detail);
                }
            });
        }
    }

    public final void sendChatOption() {
        // Acts only when an option callback is registered. It reports option "Transaction" with
        // every member's unique id, not only customers, or with an empty list if the member fetch
        // fails.
        final ApiCallback<MEPChatInteractor.ChatOptionData> optionCallback = ((MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(this)).getOnChatOptionClickedCallback();
        if (optionCallback != null) {
            final ChatDetail detail = this.chat.getChatDetail();
            detail.getMembers(new ApiCallback<List<ChatMember>>() {
                @Override
                public void onCompleted(List<ChatMember> chatMembers) {
                    ArrayList<String> customers = new ArrayList<>();
                    for (ChatMember member : chatMembers) {
                        customers.add(member.getUniqueId());
                    }

                    MEPChatInteractor.ChatOptionData option = new MEPChatInteractor.ChatOptionData();
                    option.setOption("Transaction");
                    option.setData(customers);
                    optionCallback.onCompleted(option);

                    cleanupDetail(detail);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ArrayList<String> customers = new ArrayList<>();
                    MEPChatInteractor.ChatOptionData option = new MEPChatInteractor.ChatOptionData();
                    option.setOption("Transaction");
                    option.setData(customers);
                    optionCallback.onCompleted(option);

                    cleanupDetail(detail);
                }
            });

        }
    }

    /**
     * Returns null when both options are disabled; otherwise it returns a focusable popup with a
     * transparent background. Hiding either option also hides the divider. The window behind is
     * dimmed to 0.5 as soon as the popup is built and restored to 1.0 on dismiss, so a built popup
     * should be shown and later dismissed.
     */
    public PopupWindow createMeetMenu(final Activity activity, final boolean showMeetNow, final boolean showSchedule) {
        if (!showMeetNow && !showSchedule) {
            Log.w(LOG_TAG, "Meet now and Schedule meet are not enable.");
            return null;
        }

        View contentView = activity.getLayoutInflater().inflate(R.layout.mep_layout_meet_menu, null);
        final PopupWindow mPop = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPop.setBackgroundDrawable(new ColorDrawable(0x00000000));

        LinearLayout itemMeetNow = (LinearLayout) contentView.findViewById(R.id.item_meet_now);
        itemMeetNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
                openMeetSettings();
            }
        });
        View itemDivider = contentView.findViewById(R.id.item_divider);
        LinearLayout itemSchedule = (LinearLayout) contentView.findViewById(R.id.item_schedule_meet);
        itemSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
                if (chat != null) {
                    final ChatDetail detail = chat.getChatDetail();
                    detail.getMembers(new ApiCallback<List<ChatMember>>() {
                        @Override
                        public void onCompleted(List<ChatMember> chatMembers) {
                            ArrayList<String> addedContacts = new ArrayList<String>();
                            if (chatMembers != null && chatMembers.size() > 0) {
                                for (User member : chatMembers) {
                                    // The schedule list excludes me and "admin"
                                    // (case-insensitive). An empty member list opens nothing.
                                    if (member.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext())) || member.getUniqueId().equalsIgnoreCase("admin"))
                                        continue;
                                    addedContacts.add(member.getUniqueId());
                                }

                                Bundle bundle = new Bundle();
                                bundle.putInt("backto", 1);
                                bundle.putStringArrayList("addedContacts", addedContacts);
                                // The invitee list, a backto value of 1 and whether the chat is a
                                // custom binder are handed to ScheduleMeetFragment2.
                                bundle.putBoolean("isCustomerBinder", ChatUtils.isCustomBinder(chat));
                                EmptyContainerActivity.launch(MEPChatActivity.this, ScheduleMeetFragment2.class.getName(), bundle);

                            }
                            cleanupDetail(detail);
                        }

                        @Override
                        public void onError(int i, String s) {
                            cleanupDetail(detail);
                        }
                    });
                }
            }
        });
        if (!showMeetNow) {
            itemMeetNow.setVisibility(View.GONE);
            itemDivider.setVisibility(View.GONE);
        }

        if (!showSchedule) {
            itemSchedule.setVisibility(View.GONE);
            itemDivider.setVisibility(View.GONE);
        }

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AndroidUtils.backgroundAlpha(activity, 1.0f);
            }
        });

        AndroidUtils.backgroundAlpha(activity, 0.5f);
        return mPop;
    }

    /**
     * Convenience overload that always shows the progress HUD while the request runs.
     */
    public static void loadBinderConfig(final Context context, final Chat chat, final ApiCallback<BinderConfigResponse> apiCallback) {
        loadBinderConfig(context, chat, true, apiCallback);
    }

    /**
     * Static, so any context can load config for a chat. A null chat returns at once and
     * apiCallback is never called, so callers that open the chat from that callback do not
     * proceed.
     */
    public static void loadBinderConfig(final Context context, final Chat chat, final boolean showProgress, final ApiCallback<BinderConfigResponse> apiCallback) {

        if (chat == null) {
            return;
        }

        Call<BinderConfigResponse> call = ApiClientProvider.getDefaultApi(context).getBinderConfig(chat.getId());

        if (showProgress) {
            MXProgressHUD.show(context, false);
        }

        call.enqueue(new AppFailureCallback<BinderConfigResponse>() {
            @Override
            public void onResponse(Call<BinderConfigResponse> call, Response<BinderConfigResponse> response) {
                super.onResponse(call, response);
                // Retrofit calls onResponse for every HTTP response, so error codes also reach
                // onCompleted, with a null body that callers store as binderConfig.
                if (showProgress) {
                    MXProgressHUD.dismiss();
                }
                BinderConfigResponse configResponse = response.body();
                // Side effects on every response: the stored binder id is cleared, the individual
                // flag is set to true for individual chats only (never set false here), and the
                // chat id is stored as session id.
                PreferenceManager.setBinderId(context, null);
                if (chat.isIndividualChat()) {
                    PreferenceManager.setIsIndividual(context, true);
                }
                PreferenceManager.setSessionId(context, chat.getId());

                if (apiCallback != null) {
                    apiCallback.onCompleted(configResponse);
                }
            }

            @Override
            public void onFailure(Call<BinderConfigResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (showProgress) {
                    MXProgressHUD.dismiss();
                }
                if (apiCallback != null) {
                    // A transport failure maps to error code -1 with the throwable's message.
                    apiCallback.onError(-1, t.getMessage());
                }
            }
        });
    }

}
