/*
 * Drives the settings screen for one conversation: it shows and edits the topic and cover, lists
 * the members, invites contacts, changes member roles or removes members, deletes, leaves or
 * unsubscribes, and handles service-request actions. onCreate resolves the Chat and its
 * BinderConfigResponse from the arguments, and onViewCreated wires the views and calls
 * updateViews. For non-channel binders, updateViews starts loadChatMembers and
 * collectRemovedContacts, whose completion runs updateChatUi and mergeMembersInBackground. The
 * shared members, selectedContacts and selectedEmployees lists are read and written by both
 * UI-thread callbacks and AsyncTask background steps. Topic saves and invites each raise
 * pendingUpdates, and the screen closes once every completion has brought it back to zero.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.orhanobut.simplelistview.SimpleListView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.SortedPeopleAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransform;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config2.FeatureFlags;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MultiPartDocumentUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddOrgUserRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddUserRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SRRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialActionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Listens for clicks on the toolbar buttons and the two service-request buttons through onClick,
 * and watches the topic field through the TextWatcher methods, of which only onTextChanged does
 * work.
 */
public class BinderSettingsFragment2 extends BaseFragment implements View.OnClickListener, TextWatcher {

    public View serviceRequestActions;
    public Button transferButton, endConversationButton;
    public TextView channelInfoView;
    /**
     * Set up in onCreate, because AndroidX needs result launchers registered before the fragment
     * is started; openImagePicker launches it, and its callback feeds the crop and upload chain.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher;

    public Chat chat;
    public ChatRepo chatRepo;
    public ChatDetail chatDetail;
    /**
     * Holds the ChatMember for which isMyself() was true, as found by loadChatMembers. It stays
     * null until that load completes, and the role checks in showMenuDialog test it for null
     * before reading its access type.
     */
    public ChatMember ownerMember;
    public View changeCoverView;
    public View participantNameLabel;
    public RelativeLayout inviteLayout;
    public View secureHintLayout;

    public AppCompatImageView takePhotoView;
    public ViewGroup coverUploadLayout, topicLayout;
    public AppCompatEditText topicEditText;

    /**
     * Unique IDs returned by the contact picker (request 1001). collectRemovedContacts strips IDs
     * that already belong to real members, and mergeMembersInBackground removes duplicates, so
     * what remains is the set still to be invited.
     */
    public List<String> selectedContacts;
    /**
     * EmployeeModels resolved from selectedContacts on a background thread. inviteEmployees sends
     * their IDs, and removeMember drops entries whose unique id matches a removed person.
     */
    public List<EmployeeModel> selectedEmployees;
    public ArrayList<String> selectedContactIds;

    public SimpleListView membersListView;
    public SortedPeopleAdapter membersAdapter;
    /**
     * Reused by every loop in loadChatMembers for the local lookup result of the current member.
     * Its value after the load is only the last member looked up.
     */
    public EmployeeModel selectedEmployee;
    public DataManager binderHelper;
    /**
     * Set to the local path from fetchCover, or to the path resolved from a picked image. The crop
     * step, the EXIF rotation read and updateChatUi's cover redraw all read it.
     */
    public String coverPath = null;
    /**
     * The picked image's content Uri. uploadCoverImage decodes it only when no cropped bitmap is
     * present.
     */
    public Uri coverUri = null;

    /**
     * The single list behind the member adapter. loadChatMembers refills it,
     * mergeMembersInBackground appends contacts marked addedRole, and removeMember deletes from
     * it.
     */
    public List<BinderPeople> members = null;
    /**
     * selectedPerson is the current user's entry and decides role-change rights through
     * canEditPerson. memberPerson is scratch space reused by mergeMembersInBackground and
     * CoverClickListener.
     */
    public BinderPeople selectedPerson, memberPerson = null;

    public ChatClientDelegate clientDelegate;
    public AppCompatButton doneButton;

    /**
     * One progress dialog is shared by every network and background path, so a dismiss from one
     * path also hides it for any other request still running.
     */
    public ProgressDialog progressDialog8;
    public MEPApiInterface apiInterface;
    public BinderConfigResponse binderConfig;
    public TextView actionTextView;
    public LinearLayout actionLayout;
    /**
     * The topic shown when the screen opened. onTextChanged compares the field against it to
     * decide whether the Done button appears.
     */
    public String originalTopic;

    public File coverFile = null;
    public Bitmap coverBitmap;

    /**
     * Maps menu action keys 1101 (profile), 1102 (remove), 1103 and 1104 (role changes) to string
     * resources. showMenuDialog fills it and showMenuDialogFor turns the keys back into actions.
     */
    public SparseIntArray menuItems = new SparseIntArray();


    /**
     * Marks BinderPeople added locally from the picker but not yet invited. showMenuDialog and
     * collectRemovedContacts compare binder_role against it to tell these entries apart from real
     * members.
     */
    public String addedRole = "Added";

    /**
     * Number of topic or invite requests still in flight. Each completion decrements it, and the
     * screen closes when it reaches zero or below.
     */
    public int pendingUpdates = 0;
    public Toolbar toolbar;
    public ImageView coverImageView;

    /**
     * Binder kind flags, derived once in onCreate from binderConfig through ChatUtils. They decide
     * which REST or SDK path each action takes and which views are shown.
     */
    public boolean socialBinder = false;
    public boolean channelBinder = false;
    public boolean serviceBinder = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The token-authenticated API client serves role changes and REST removals. Other calls
        // fetch a default client on demand.
        apiInterface = ApiClientProvider.getTokenApi(getContext());
        if (getArguments() != null) {

            // The argument key "binderid" carries a Chat parcelable, not an id string.
            // "binderconfig" carries the serialized configuration that the three kind checks read.
            chat = getArguments().getParcelable("binderid");
            binderConfig = (BinderConfigResponse) getArguments().getSerializable("binderconfig");
            socialBinder = ChatUtils.isSocialBinder(binderConfig);
            channelBinder = ChatUtils.isChannelBinder(binderConfig);
            serviceBinder = ChatUtils.isServiceBinder(binderConfig);

        }

        binderHelper = new DataManager();
        clientDelegate = ChatClient.getClientDelegate();
        // Without a client delegate no repo can be built, so the host activity is finished and the
        // rest of setup is skipped.
        if (clientDelegate == null) {
            getActivity().finish();
            return;
        }
        chatRepo = clientDelegate.createChatRepo();
        // If no Chat was passed, the chat is looked up by the session id stored in preferences.
        // Every later step needs a non-null chat.
        if (chat == null) {
            chat = chatRepo.getChatById(PreferenceManager.getSessionId(MEPAppConfig.getContext()));
        }
        chatDetail = chat.getChatDetail();

        selectedContacts = new ArrayList<>();

        // Only deletions matter: if the repo reports that this conversation was deleted, the
        // screen closes.
        chatRepo.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Chat>() {
            @Override
            public void onCreated(List<Chat> list) {

            }

            @Override
            public void onUpdated(List<Chat> list) {

            }

            @Override
            public void onDeleted(List<Chat> list) {
                // The id is matched against the configuration's data id, not chat.getId(), so
                // binderConfig must be present whenever a deletion event arrives.
                String chatId = binderConfig.getData().getId();
                for (Chat tmpChat : list) {
                    if (StringUtils.equals(chatId, tmpChat.getId())) {
                        getActivity().finish();
                        break;
                    }
                }
            }

        });

        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri result) {
                        if (result != null) {
                            // The toString() result is discarded and has no effect.
                            result.toString();

                            // The Uri is kept as a fallback source for uploadCoverImage. The
                            // resolved file path goes to the crop step, and an empty path makes
                            // cropCoverImage do nothing.
                            coverUri = result;

                            coverPath = FileUriParser.getPath(getContext(), result);
                            cropCoverImage(coverPath);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without attaching it; onViewCreated does all view lookup and wiring.
        return inflater.inflate(R.layout.binder_settings_fragment, container, false);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Cleanup releases the SDK repo and chat detail. Nulling them lets null checks, such as
        // the one in inviteEmployees, skip work after destruction.
        if (chatRepo != null) {
            chatRepo.cleanup();
            chatRepo = null;
        }

        if (chatDetail != null) {
            chatDetail.cleanup();
            chatDetail = null;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        topicEditText = (AppCompatEditText) view.findViewById(R.id.conversationEditText);
        // The fragment itself is the watcher, so each keystroke runs onTextChanged, which shows or
        // hides Done.
        topicEditText.addTextChangedListener(this);
        topicEditText.setClickable(false);
        topicEditText.setCompoundDrawables(null, null, null, null);

        topicLayout = (ViewGroup) view.findViewById(R.id.topic_layout);
        inviteLayout = (RelativeLayout) view.findViewById(R.id.inviteRelativeLayout);

        participantNameLabel = view.findViewById(R.id.participantNameLable);

        coverImageView = (ImageView) view.findViewById(R.id.coverCurrent);
        changeCoverView = view.findViewById(R.id.iv_change_cover);
        coverUploadLayout = (ViewGroup) view.findViewById(R.id.layout_cover_upload_LinearLayout);
        takePhotoView = (AppCompatImageView) view.findViewById(R.id.take_photo);

        secureHintLayout = view.findViewById(R.id.layout_secureHint);
        if (secureHintLayout != null) {
            // The secure hint is hidden unless the ACL-FUN-264 flag is set. updateViews runs later
            // in this method and sets the visibility again from channelBinder.
            if (!PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-264")) {
                secureHintLayout.setVisibility(View.GONE);
            }
        }


        // Created once here; createProgressDialog belongs to the base fragment and its setup is
        // not part of this class.
        progressDialog8 = createProgressDialog();

        actionTextView = (TextView) view.findViewById(R.id.textViewAction);
        actionLayout = (LinearLayout) view.findViewById(R.id.actionLinearLayout);
        // The action row handles delete, leave or unsubscribe. It starts hidden and is shown by
        // updateViews or updateChatUi once the permission checks have run.
        actionLayout.setOnClickListener(new DeleteChatClickListener());
        actionLayout.setVisibility(View.GONE);

        membersListView = (SimpleListView) view.findViewById(R.id.list);
        membersListView.setDividerView(R.layout.mep_divider);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatTextView) toolbar.findViewById(R.id.tv_title)).setText(R.string.Settings);

        AppCompatButton left = (AppCompatButton) toolbar.findViewById(R.id.btn_left);
        left.setVisibility(View.VISIBLE);
        left.setText(R.string.Close);
        left.setOnClickListener(this);
        doneButton = (AppCompatButton) toolbar.findViewById(R.id.btn_right);
        // Done stays invisible until the topic changes or picked contacts are merged. INVISIBLE
        // keeps its space in the toolbar.
        doneButton.setVisibility(View.INVISIBLE);
        doneButton.setOnClickListener(this);

        // A pending name saved by updateChatTopic takes precedence over the SDK topic.
        // hideKeyboardAndClose and deleteOrLeaveChat clear that preference.
        if (TextUtils.isEmpty(PreferenceManager.getBinderName(MEPAppConfig.getContext())))
            originalTopic = chat.getTopic();
        else
            originalTopic = PreferenceManager.getBinderName(MEPAppConfig.getContext());
        // Setting the text fires onTextChanged. Since it equals originalTopic, Done stays
        // invisible.
        topicEditText.setText(originalTopic);

        serviceRequestActions = view.findViewById(R.id.layout_service_request_actions);
        transferButton = view.findViewById(R.id.btn_transfer);
        transferButton.setOnClickListener(this);
        endConversationButton = view.findViewById(R.id.btn_end_conv);
        endConversationButton.setOnClickListener(this);

        if (chat != null) {
            // Loads the locally cached cover file into the header image, with the default cover as
            // fallback. Errors are ignored, so the current drawable stays; the stored coverPath is
            // also used later by updateChatUi to redraw with a circular transform.
            chat.fetchCover(new ApiCallback<String>() {
                @Override
                public void onCompleted(final String path) {
                    coverPath = path;
                    File file = new File(path);
                    RequestCreator picasso = Picasso.get().load(Uri.fromFile(file));
                    picasso.priority(Picasso.Priority.HIGH);
                    picasso.placeholder(R.drawable.default_cover);
                    picasso.error(R.drawable.default_cover);
                    picasso.fit();
                    picasso.into(coverImageView, null);


                }

                @Override
                public void onError(final int errorCode, final String errorMessage) {

                }
            });
        }

        channelInfoView = (TextView) view.findViewById(R.id.textview_channel_info_details);

        // Must run last, because it touches every view looked up above.
        updateViews();
    }

    /**
     * Splits the screen by binder kind. Channel binders show only the channel info text and an
     * optional unsubscribe row; all others hide that text and start the member load.
     */
    public final void updateViews() {
        coverUploadLayout.setVisibility(channelBinder ? View.GONE : View.VISIBLE);
        topicLayout.setVisibility(channelBinder ? View.GONE : View.VISIBLE);
        participantNameLabel.setVisibility(channelBinder ? View.GONE : View.VISIBLE);
        inviteLayout.setVisibility(channelBinder ? View.GONE : View.VISIBLE);
        membersListView.setVisibility(channelBinder ? View.GONE : View.VISIBLE);
        secureHintLayout.setVisibility(channelBinder ? View.GONE : View.VISIBLE);
        channelInfoView.setVisibility(channelBinder ? View.VISIBLE : View.GONE);

        // Complete and transfer are offered only inside service binders and only to non-customer
        // users.
        boolean showServiceRequestActions = serviceBinder && !MyProfileUtil.isCustomer();
        serviceRequestActions.setVisibility(showServiceRequestActions ? View.VISIBLE : View.GONE);

        if (serviceBinder) {
            int fgColor = ConfigUtils.getHeaderFgColor(getContext());
            int bgColor = ConfigUtils.getHeaderBgColor(getContext());
            // LightingColorFilter multiplies each channel by the first color and then adds the
            // second. Multiplying by black zeroes the original, so the button background becomes
            // flat red; for example 0x80C0FF becomes 0x000000 plus 0xFF0000, which is 0xFF0000.
            endConversationButton.getBackground().setColorFilter(new LightingColorFilter(Color.BLACK, Color.RED));
            // Same method as above: the transfer button is painted solid in the header background
            // color, and both texts use the header foreground color.
            transferButton.getBackground().setColorFilter(new LightingColorFilter(Color.BLACK, bgColor));

            endConversationButton.setTextColor(fgColor);
            transferButton.setTextColor(fgColor);
        }

        if (channelBinder) {
            String des = null;
            // Every link in the chain is checked, because a channel binder can arrive without
            // channel details. In that case the info view is hidden instead of showing empty text.
            if (binderConfig != null && binderConfig.getData() != null && binderConfig.getData().getChannelDetails() != null) {
                BinderConfigResponse.DataBean.ChannelDetailsBean channelDetails = binderConfig.getData().getChannelDetails();
                String channelOwner = channelDetails.getChannelOwner();
                String updatedAt = DateAndTime.getFormatDateTime(getContext(), channelDetails.getUpdatedAt());
                String createdAt = DateAndTime.getFormatDateTime(getContext(), channelDetails.getCreatedAt());
                final Resources resources = MEPAppConfig.getContext().getResources();
                // The format string receives five values in a fixed order: name, description,
                // owner, created time, updated time. The two times are formatted for display
                // first.
                des = resources.getString(R.string.channel_info_details,
                        channelDetails.getChannelName(),
                        channelDetails.getChannelDesc(),
                        channelOwner,
                        createdAt,
                        updatedAt);
            }

            if (des != null)
                channelInfoView.setText(des);
            else
                channelInfoView.setVisibility(View.GONE);

            // The unsubscribe row is shown only under the ACL-FUN-514 flag. INVISIBLE keeps its
            // layout space when the flag is off.
            if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-514")) {
                actionLayout.setVisibility(View.VISIBLE);
                updateActionText();
            } else {
                actionLayout.setVisibility(View.INVISIBLE);
            }

        } else {
            // Both calls are asynchronous. collectRemovedContacts's post-execute step is what runs
            // updateChatUi and starts merging picked contacts.
            loadChatMembers();
            collectRemovedContacts();
        }
    }

    /**
     * Sends an unsubscribe request for this chat. Both response and failure are ignored, and the
     * screen stays open either way.
     */
    public final void unsubscribeChannel2() {
        SocialActionRequest socialActionRequest = new SocialActionRequest();
        socialActionRequest.setBinderId(chat.getId());
        ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).unsubscribeChannel(socialActionRequest)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        t.toString();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001: contact picker, 6709: image crop
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The picker result replaces the whole list. If no Intent comes back, the
                    // previous selection is kept.
                    selectedContacts = data.getStringArrayListExtra("selectedContacts");
                }
                // Reruns the prune, UI refresh and merge so that newly picked contacts show up in
                // the list, marked addedRole.
                collectRemovedContacts();
            }
        } else {
            if (requestCode == 6709) {
                Activity activity = getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    try {

                        // The rotation is read from the original file at coverPath and applied to
                        // the cropped bitmap. A degree of 0 leaves the bitmap as it is.
                        int degree = AndroidUtils.readPictureDegree(coverPath);
                        // The crop step returns the output location under MediaStore.EXTRA_OUTPUT.
                        // A null Intent here throws before any upload starts.
                        Uri resultUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
                        if (degree != 0) {
                            coverBitmap = AndroidUtils.rotateImage(degree, bitmap);
                        } else {
                            coverBitmap = bitmap;
                        }

                        // coverBitmap is now set, so uploadCoverImage writes it straight away and
                        // does not decode coverUri.
                        uploadCoverImage();
                        Objects.toString(coverBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_MSG11), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    public final void cropCoverImage(String mCurrentPhotoPath) {
        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
            // Starts the crop activity. Its result comes back to onActivityResult with request
            // code 6709.
            CameraUtil.cropImage(getContext(), this, mCurrentPhotoPath);
        }
    }

    /**
     * Writes coverBitmap to a fixed cache file and posts it as multipart to the cover upload
     * endpoint. The result decides between a warning dialog and redrawing the header image from
     * the uploaded file.
     */
    public final void uploadCoverImage() {
        AsyncTask<Void, Void, RemoveBinderUser.RemoveBinderUserResponse> task = new AsyncTask<Void, Void, RemoveBinderUser.RemoveBinderUserResponse>() {


            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog8.show();
            }

            @Override
            public RemoveBinderUser.RemoveBinderUserResponse doInBackground(Void... params) {
                try {

                    try {

                        // The same file name is reused on every upload, so each new cover
                        // overwrites the previous temporary file.
                        coverFile = new File(MEPAppConfig.getContext().getCacheDir(), "upload.jpg");
                        coverFile.createNewFile();

                        // When no cropped bitmap exists, the image is decoded from the picked Uri.
                        // The Activity must still be attached at this point.
                        if (coverBitmap == null)
                            coverBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), coverUri);
                        Bitmap bitmap = coverBitmap;
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // PNG is lossless, so Bitmap.compress ignores the quality value 0. The
                        // bytes are PNG even though the file is named upload.jpg.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                        byte[] bitmapdata = bos.toByteArray();

                        FileOutputStream fos = new FileOutputStream(coverFile);
                        try {
                            fos.write(bitmapdata);
                            fos.flush();
                        } finally {
                            fos.close();
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                    // The URL is built as API domain, slash, chat id, then "/coverupload". A
                    // domain D and chat id abc give D/abc/coverupload.
                    String uploadUrl = PreferenceManager.getBelrazoApiDomain(MEPAppConfig.getContext()) + "/" + chat.getId() + "/coverupload";
                    MultiPartDocumentUtility multipart = new MultiPartDocumentUtility();
                    return multipart.uploadFile(MEPAppConfig.getContext(), coverFile, uploadUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other exception yields null, and onPostExecute then only dismisses the
                    // progress dialog.
                    return null;
                }
            }

            @Override
            public void onPostExecute(RemoveBinderUser.RemoveBinderUserResponse result) {
                if (result != null) {

                    // The server code is compared without regard to case. A null code, which a
                    // failed upload leaves, or RESPONSE_FAIL counts as failure; any other code as
                    // success.
                    if (result.getCode() == null || "RESPONSE_FAIL".equalsIgnoreCase(result.getCode())) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        builder.autoDismiss(false);
                        builder.content(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_MSG11));
                        builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                        builder.callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                progressDialog8.dismiss();
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {

                        try {

                            // Success is audited before the header is redrawn from the local file,
                            // so the image shows without another fetch.
                            AuditUtil.postLogAudit("CHAT_COVER_CHANGED_NEW", AuditUtil.getAuditBody(null, null, "CHAT_COVER_CHANGED_NEW", null));

                            progressDialog8.dismiss();
                            // Individual chats show the avatar placeholder with a rounded
                            // transform, and group chats the cover placeholder with a circle.
                            if (chat != null && chat.isIndividualChat()) {
                                RequestCreator picasso = Picasso.get().load(Uri.fromFile(coverFile));
                                picasso.transform(new CircleTransformRound());
                                picasso.priority(Picasso.Priority.HIGH);
                                picasso.placeholder(R.drawable.default_avatar);
                                picasso.error(R.drawable.default_avatar);
                                picasso.fit();
                                picasso.into(coverImageView, null);
                            } else {
                                RequestCreator picasso = Picasso.get().load(Uri.fromFile(coverFile));
                                picasso.transform(new CircleTransform());
                                picasso.priority(Picasso.Priority.HIGH);
                                picasso.placeholder(R.drawable.default_cover);
                                picasso.error(R.drawable.default_cover);
                                picasso.fit();
                                picasso.into(coverImageView, null);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs on every outcome, including null results, so the dialog never stays up
                // after the task.
                progressDialog8.dismiss();
            }

        };
        task.execute(null, null, null);
    }

    /**
     * Rebuilds members in two passes: first the SDK's member list, then users known only from
     * binderConfig. Role, status and color come from the local employee record when one exists,
     * and from the config user otherwise.
     */
    public final void loadChatMembers() {
        try {
            MXProgressHUD.show(getContext());
            // The existing list is cleared, not replaced, so the adapter and other holders keep
            // the same reference.
            if (members == null)
                members = new ArrayList<>();
            else
                members.clear();

            chatDetail.getMembers(new ApiCallback<List<ChatMember>>() {
                @Override
                public void onCompleted(final List<ChatMember> chatMembers) {
                    if (chatMembers.size() > 0) {
                        for (ChatMember member : chatMembers) {
                            // The member whose unique id equals "admin" (any case) is never
                            // listed.
                            if (!member.getUniqueId().equalsIgnoreCase("admin")) {

                                final BinderPeople binderPeople = new BinderPeople();
                                // The name is first name plus last name with one space between, or
                                // the first name alone when the last name is null.
                                if (member.getLastName() != null) {
                                    binderPeople.setTitle(member.getFirstName() + " " + member.getLastName());
                                } else {
                                    binderPeople.setTitle(member.getFirstName());
                                }

                                // Runs asynchronously and writes the trimmed path into the same
                                // object already in members. This callback does not redraw the
                                // list.
                                member.fetchAvatar(new ApiCallback<String>() {
                                    @Override
                                    public void onCompleted(final String path) {
                                        binderPeople.setImgPath(path.trim());
                                    }

                                    @Override
                                    public void onError(final int errorCode, final String errorMessage) {

                                    }
                                });
                                selectedEmployee = binderHelper.getEmployee(member.getUniqueId());
                                binderPeople.setUniqueID(member.getUniqueId());

                                String roleName = null;
                                String availStatus = null;
                                String category = null;
                                String roleId = null;
                                String role_name = null;
                                String color_code = null;

                                // An empty unique id on the local lookup means the person is not a
                                // local contact. Role data then comes from the binderConfig user
                                // with the same id, if there is one.
                                if (TextUtils.isEmpty(selectedEmployee.getUnique_id())) {

                                    binderPeople.setIsContact(false);
                                    BinderConfigResponse.DataBean.UsersBean.UserBean userBean = findUserByUniqueId(member.getUniqueId());
                                    if (userBean != null) {
                                        roleName = userBean.getRole_display_name();
                                        availStatus = userBean.getAvail_status_display_name();

                                        roleId = userBean.getRoleId();
                                        role_name = userBean.getRole_name();
                                        color_code = userBean.getAsm_status_color_code();
                                        roleName = userBean.getRole_display_name();


                                    }

                                } else {
                                    roleName = selectedEmployee.getRole_display_name();
                                    // Remarks are appended after a space: status "Busy" with
                                    // remarks "In meeting" gives "Busy In meeting".
                                    if(selectedEmployee.getStatus_remarks()!=null){
                                        availStatus = selectedEmployee.getAvail_status_display_name() + " " + selectedEmployee.getStatus_remarks();
                                    }else{
                                        availStatus = selectedEmployee.getAvail_status_display_name();
                                    }
                                    category = selectedEmployee.getCategory();
                                    roleId = selectedEmployee.getRole_id();
                                    role_name = selectedEmployee.getRole_name();
                                    color_code = selectedEmployee.getStatus_color_code();
                                    roleName = selectedEmployee.getRole_display_name();
                                }

                                binderPeople.setRole(roleName);
                                binderPeople.setAvailablestatus(availStatus);
                                binderPeople.setCategory(category);


                                binderPeople.setRole_id(roleId);
                                binderPeople.setRole_name(role_name);
                                binderPeople.setStatus_color_code(color_code);
                                binderPeople.setRole_display_name(roleName);

                                // The access type's enum name, such as OWNER, EDITOR or VIEWER,
                                // becomes binder_role. showMenuDialog compares this against
                                // addedRole.
                                if (member.getAccessType().name() != null) {
                                    binderPeople.setBinder_role(member.getAccessType().name());
                                }

                                members.add(binderPeople);

                                // The current user's entry is remembered for canEditPerson checks,
                                // and their ChatMember for the EDITOR test in showMenuDialog.
                                if (member.isMyself()) {
                                    selectedPerson = binderPeople;
                                    ownerMember = member;
                                }
                            }
                        }
                    }

                    // Config users not returned by the SDK are appended with their profile URL as
                    // the image path. "admin" is skipped here as well.
                    if (binderConfig != null && binderConfig.getData() != null && binderConfig.getData().getUsers() != null) {
                        List<BinderConfigResponse.DataBean.UsersBean> newList = binderConfig.getData().getUsers();
                        List<BinderPeople> binderPeopleList = new ArrayList<>();

                        for (BinderConfigResponse.DataBean.UsersBean userBean : newList) {
                            if (userBean != null && userBean.getUser() != null) {
                                BinderConfigResponse.DataBean.UsersBean.UserBean bean = userBean.getUser();
                                String uid = bean.getUnique_id();
                                if ("admin".equalsIgnoreCase(uid)) {
                                    continue;
                                }

                                // Duplicates are found by a linear scan over members, so an id
                                // already listed by the SDK pass is never added twice.
                                boolean binderContactsHasElement = false;
                                for (BinderPeople people : members) {
                                    if (TextUtils.equals(people.getUniqueID(), uid)) {
                                        binderContactsHasElement = true;
                                        break;
                                    }
                                }

                                if (!binderContactsHasElement) {
                                    final BinderPeople binderPeople = new BinderPeople();
                                    if (bean.getLast_name() != null) {
                                        binderPeople.setTitle(bean.getFirst_name() + " " + bean.getLast_name());
                                    } else {
                                        binderPeople.setTitle(bean.getFirst_name());
                                    }
                                    binderPeople.setImgPath(bean.getProfile_url());

                                    selectedEmployee = binderHelper.getEmployee(uid);
                                    binderPeople.setUniqueID(uid);

                                    String roleName = null;
                                    String availStatus = null;
                                    // This pass starts role id, role name and color from empty
                                    // strings instead of null, so those setters receive "" when
                                    // neither source sets them.
                                    String roleId = "";
                                    String role_name = "";
                                    String color_code = "";
                                    String category = null;

                                    if (TextUtils.isEmpty(selectedEmployee.getUnique_id())) {
                                        binderPeople.setIsContact(false);

                                        roleName = bean.getRole_display_name();
                                        availStatus = bean.getAvail_status_display_name();
                                        roleId = bean.getRoleId();
                                        role_name = bean.getRole_name();
                                        color_code = bean.getAsm_status_color_code();
                                        roleName = bean.getRole_display_name();
                                    } else {

                                        roleName = selectedEmployee.getRole_display_name();
                                       if(selectedEmployee.getStatus_remarks()!= null){
                                           availStatus = selectedEmployee.getAvail_status_display_name() + " " + selectedEmployee.getStatus_remarks();

                                       }else {
                                           availStatus = selectedEmployee.getAvail_status_display_name();
                                       }
                                        category = selectedEmployee.getCategory();
                                        roleId = selectedEmployee.getRole_id();
                                        role_name = selectedEmployee.getRole_name();
                                        color_code = selectedEmployee.getStatus_color_code();
                                        roleName = selectedEmployee.getRole_display_name();
                                    }

                                    binderPeople.setCategory(category);
                                    binderPeople.setRole_id(roleId);
                                    binderPeople.setRole_name(role_name);
                                    binderPeople.setStatus_color_code(color_code);

                                    binderPeople.setRole(roleName);
                                    binderPeople.setAvailablestatus(availStatus);
                                    binderPeople.setRole_display_name(roleName);

                                    binderPeopleList.add(binderPeople);
                                }
                            }
                        }

                        // The config-only people are added after all SDK members, so they follow
                        // them in the list before the adapter sorts.
                        if (!binderPeopleList.isEmpty()) {
                            members.addAll(binderPeopleList);
                        }

                    }

                    // With no members at all, showMembers is not called and the adapter keeps
                    // whatever it showed before.
                    if (members != null && !members.isEmpty()) {
                        showMembers(members);
                    }


                    MXProgressHUD.dismiss();
                }

                // On an SDK error only the HUD is dismissed; members stays empty or holds the
                // partial state.
                @Override
                public void onError(final int errorCode, final String errorMessage) {
                    MXProgressHUD.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            MXProgressHUD.dismiss();
        }

    }

    /**
     * Resolves picked contact IDs into EmployeeModels off the UI thread and appends any not yet
     * listed, marked with addedRole. It then deduplicates selectedContacts and shows Done.
     */
    public final void mergeMembersInBackground() {
        AsyncTask<Void, Void, List<BinderPeople>> task = new AsyncTask<Void, Void, List<BinderPeople>>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog8.show();
            }

            @Override
            public List<BinderPeople> doInBackground(Void... params) {
                try {

                    // The lookup runs only when IDs are present; otherwise an earlier
                    // selectedEmployees list is reused as it is.
                    if (selectedContacts != null && !selectedContacts.isEmpty())
                        selectedEmployees = binderHelper.fetchEmployeesByIds(selectedContacts, getActivity().getApplication());

                    if (selectedEmployees != null && !selectedEmployees.isEmpty()) {
                        for (EmployeeModel employeeModel : selectedEmployees) {

                            boolean binderContactsHasElement = false;
                            // Matching is by exact unique id, so a contact who is already a member
                            // is not appended again.
                            for (BinderPeople people : members) {
                                if (TextUtils.equals(people.getUniqueID(), employeeModel.getUnique_id())) {
                                    binderContactsHasElement = true;
                                    break;
                                }
                            }

                            if (!binderContactsHasElement) {
                                if (employeeModel.getUnique_id() != null && !employeeModel.getUnique_id().equalsIgnoreCase("admin")) {
                                    memberPerson = new BinderPeople();
                                    memberPerson.setTitle(employeeModel.getFirst_name() + " " + employeeModel.getLast_name());
                                    memberPerson.setUniqueID(employeeModel.getUnique_id());
                                    memberPerson.setImgPath(employeeModel.getProfile_url());
                                    memberPerson.setRole(employeeModel.getRole_display_name());
                                    // The addedRole marker makes showMenuDialog offer only profile
                                    // and remove for this entry, and stops collectRemovedContacts
                                    // from pruning its ID.
                                    memberPerson.setBinder_role(addedRole);
                                    memberPerson.setAvailablestatus(employeeModel.getAvail_status_display_name());
                                    members.add(memberPerson);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return members;
            }

            @Override
            public void onPostExecute(List<BinderPeople> peopleList) {
                if (selectedContacts != null && !selectedContacts.isEmpty()) {

                    // Copying through a HashSet drops repeated IDs; for example [a, b, a] becomes
                    // two entries. The original order is not kept.
                    Set<String> set = new HashSet<>();
                    set.addAll(selectedContacts);
                    selectedContacts = new ArrayList<>();
                    selectedContacts.addAll(set);
                    // Done appears because picked contacts are waiting to be invited, even when
                    // the topic is unchanged.
                    if (doneButton != null)
                        doneButton.setVisibility(View.VISIBLE);
                }
                if (peopleList != null && !peopleList.isEmpty())
                    showMembers(members);

                progressDialog8.dismiss();
            }
        };
        task.execute();
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {

        if (doneButton != null) {
            // Done is shown whenever the text differs from originalTopic. With original "Team",
            // typing "Team2" shows it, and deleting back to "Team" hides it again.
            if (!TextUtils.equals(charSequence, originalTopic))
                doneButton.setVisibility(View.VISIBLE);
            else
                doneButton.setVisibility(View.INVISIBLE);
            doneButton.setText(R.string.Done);
        }

    }

    /**
     * Saves a non-empty topic through the SDK and stores it in preferences right away. On success
     * it audits the change, and closes the screen when no other update is pending.
     */
    public final void updateChatTopic(final String string) {

        if (TextUtils.isEmpty(string)) {
            // An empty topic does nothing; the flag read has no effect.
            FeatureFlags.debugEnabled.booleanValue();
        } else {

            if (progressDialog8 != null)
                progressDialog8.show();
            // The name is stored before the request, so onViewCreated would show it on reopening
            // even while the request is still running.
            PreferenceManager.setBinderName(MEPAppConfig.getContext(), string);
            if (chat != null) {
                // Incremented before the async call, so saveTopicAndInvite sees it as pending when
                // it checks right after.
                pendingUpdates++;
                chatDetail.updateChatTopic(string, new ApiCallback<Void>() {
                    @Override
                    public void onCompleted(final Void aVoid) {
                        AuditUtil.postLogAudit("CHAT_NAME_CHANGED_NEW", AuditUtil.getAuditBody(string, chat.getId(), "Conversation ID:" + chat.getId(), null));

                        if (progressDialog8 != null)
                            progressDialog8.hide();
                        // With a topic change and an invite both pending, the counter goes 2, then
                        // 1 after one completion, then 0 after the other, and only the second
                        // completion closes the screen.
                        if (--pendingUpdates <= 0) {
                            hideKeyboardAndClose(null);
                        }
                    }

                    @Override
                    public void onError(final int errorCode, final String errorMessage) {
                        // An error counts this request down but never closes the screen.
                        pendingUpdates--;
                        if (progressDialog8 != null)
                            progressDialog8.hide();
                    }
                });
            }
        }

    }

    /**
     * Creates the adapter once and later replaces its contents. Customers get a null click
     * listener, so their rows open no menu.
     */
    public final void showMembers(List<BinderPeople> persons) {
        if (persons != null) {
            try {
                if (membersAdapter == null) {
                    MemberItemClickListener listener = MyProfileUtil.isCustomer() ? null : new MemberItemClickListener();
                    membersAdapter = new SortedPeopleAdapter(persons, listener, getActivity(), binderConfig);
                    membersListView.setAdapter(membersAdapter);
                } else {
                    membersAdapter.clear();
                    membersAdapter.addAll(persons);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {

    }


    /**
     * Decides whether the current user may delete the conversation. Social binders use the
     * ACL-FUN-375 flag; otherwise only a non-system owner qualifies, under separate flags for
     * individual and group chats.
     */
    public final boolean canManageBinder() {
        if (socialBinder) {
            return PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-375");
        }

        // A non-owner always gets false here, whatever flags are set.
        if (chat.getOwner().isMyself()) {
            if (isNonSystemUser(ChatClient.getMyProfile().getUniqueId())) {
                if (chat.isIndividualChat()) {
                    return PreferenceManager.getACLFUN66(getContext());
                }

                return PreferenceManager.getACLFUN7(getContext());
            }
        }

        return false;
    }

    /**
     * Decides whether the current user may leave. The owner never can; social binders follow the
     * ACL-FUN-375 flag; system-defined users cannot; the rest depends on whether the chat is
     * individual, custom or a plain group.
     */
    public final boolean canLeaveBinder() {
        if (chat.getOwner().isMyself()) {
            return false;
        }
        if (socialBinder) {
            return PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-375");
        }

        // With no profile the system-user check is skipped and the chat-kind flags alone decide.
        if ((ChatClient.getMyProfile() != null)) {
            if (!isNonSystemUser(ChatClient.getMyProfile().getUniqueId())) {
                return false;
            }
        }

        if (chat.isIndividualChat())
            return PreferenceManager.getACLFUN67(getContext());
        else if (ChatUtils.isCustomBinder(chat))
            return PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-8C");
        else
            return PreferenceManager.getACLFUN8(getContext());
    }

    /**
     * Clears the stored binder name and id so they do not carry over to the next screen, hides the
     * keyboard when a view is given, and finishes the host activity.
     */
    public final void hideKeyboardAndClose(View view) {
        PreferenceManager.setBinderName(MEPAppConfig.getContext(), null);
        PreferenceManager.setBinderId(MEPAppConfig.getContext(), null);
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        getActivity().finish();
    }


    /**
     * Attached only for owners of non-individual chats with cover changes allowed, as set in
     * updateChatUi. The picker result flows through the launcher callback, the crop, then
     * onActivityResult and uploadCoverImage.
     */
    public class CoverClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View view) {
            try {
                if (members != null) {
                    memberPerson = new BinderPeople();
                    memberPerson.setBinderPeopleList(members);
                }

                openImagePicker(coverImageView);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Confirms delete, leave or unsubscribe before acting. The title and message depend on the
     * binder kind and on canManageBinder.
     */
    public class DeleteChatClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String title = MEPAppConfig.getContext().getResources().getString(channelBinder ?
                    R.string.unsubscribe_chat : R.string.BNS_DLOG_MSG7);

            String msg = null;

            if (canManageBinder()) {
                msg = MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_MSG8);
            } else {
                msg = MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_MSG15);
            }

            // For channel binders the unsubscribe message replaces whichever message was chosen
            // above.
            if (channelBinder) {
                msg = MEPAppConfig.getContext().getResources().getString(R.string.unsubscirbe_channel_alert_content);
            }

            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(title);
            builder.autoDismiss(false);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.content(msg);
            builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_BTN2));
            builder.negativeText(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_BTN3));
            builder.callback(new MaterialDialog.ButtonCallback() {

                @Override
                public void onNegative(final MaterialDialog dialog) {
                    super.onNegative(dialog);
                    dialog.dismiss();
                }

                @Override
                public void onPositive(MaterialDialog dialog) {
                    // Channel binders only unsubscribe; all others go through deleteOrLeaveChat,
                    // which itself splits social and SDK paths.
                    if (channelBinder) {
                        unsubscribeChannel2();
                    } else {
                        deleteOrLeaveChat();
                    }

                    dialog.dismiss();
                }
            });
            builder.show();
        }

    }

    /**
     * Social binders are deleted through the REST socialDelete call, and everything else through
     * the SDK's deleteOrLeaveChat, which deletes for the owner and leaves for others. Success
     * finishes the activity.
     */
    public final void deleteOrLeaveChat() {
        progressDialog8.show();
        if (socialBinder) {
            SocialActionRequest socialActionRequest = new SocialActionRequest();
            socialActionRequest.setBinderId(chat.getId());
            Call<BaseResponse> call = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).socialDelete(socialActionRequest);
            // A null Call means no request was made, and the progress dialog shown above stays up.
            if (call != null) {
                call.enqueue(new AppFailureCallback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        progressDialog8.dismiss();
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        super.onResponse(call, response);
                        progressDialog8.dismiss();
                        if (response.body() != null) {
                            // On a failed body the server's status text is shown as a toast, and
                            // nothing is shown if it is empty.
                            if (response.body().isResponseSuccess()) {
                                getActivity().finish();
                            } else {
                                String statusInfo = response.body().getStatusInfo();
                                if (!TextUtils.isEmpty(statusInfo)) {
                                    Toast.makeText(getContext(), statusInfo, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });
            }

        } else {
            chatRepo.deleteOrLeaveChat(chat, new ApiCallback<Void>() {
                @Override
                public void onCompleted(final Void aVoid) {
                    if (chat != null) {
                        // The audit event reflects what the SDK did: deletion when the user owns
                        // the chat, leaving otherwise.
                        if (chat.getOwner().isMyself()) {
                            AuditUtil.postLogAudit("CHAT_DELETED_NEW", AuditUtil.getAuditBody(chat.getTopic(), chat.getId(), "Conversation ID:" + chat.getId(), null));
                        } else {
                            AuditUtil.postLogAudit("CHAT_LEFT_NEW", AuditUtil.getAuditBody(chat.getTopic(), chat.getId(), "Conversation ID:" + chat.getId(), null));
                        }
                    }
                    // The stored name and id are cleared before finishing, just as
                    // hideKeyboardAndClose does.
                    PreferenceManager.setBinderName(MEPAppConfig.getContext(), null);
                    PreferenceManager.setBinderId(MEPAppConfig.getContext(), null);
                    getActivity().finish();
                    progressDialog8.dismiss();
                }

                @Override
                public void onError(final int errorCode, final String errorMessage) {
                    progressDialog8.dismiss();
                }
            });
        }

    }

    /**
     * Opens the contact picker with every current member's ID so they can be preselected, and
     * tells it whether customers may be added. The result returns under request code 1001.
     */
    public class InviteClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            try {
                ArrayList<String> selectedIds = new ArrayList<>();
                boolean hasCustomer = false;
                for (final BinderPeople person : members) {
                    // The role test ignores case here. canEditPerson and isSoloIndividualChat
                    // compare "Customer" exactly.
                    if (!hasCustomer && "Customer".equalsIgnoreCase(person.getRole())) {
                        hasCustomer = true;
                    }
                    selectedIds.add(person.getUniqueID());
                }

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("selectedIds", selectedIds);
                bundle.putParcelable("binderid", chat);
                bundle.putBoolean("isBinder", true);
                bundle.putBoolean("isUpdate", true);

                // Customers may be added when none is present yet, or when ACL-FUN62 allows it.
                // With one customer already present and the flag off, this is false.
                boolean canAddCustomer = !hasCustomer || PreferenceManager.getACLFUN62(BinderSettingsFragment2.this.getContext());
                bundle.putBoolean("canAddCustomer", canAddCustomer);

                MepNavigator.navigatorToActivityForResult(BinderSettingsFragment2.this, bundle, "select_contact", 1001);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Fills menuItems with the actions allowed on one member. Locally added entries get only
     * profile and remove; real members are checked against a fresh SDK member list, with separate
     * rules for small individual chats and for groups.
     */
    public final void showMenuDialog(final BinderPeople item, final int position) {

        try {
            menuItems.clear();
            // addedRole entries are offered nothing unless selectedEmployees still holds resolved
            // contacts.
            if (addedRole.equalsIgnoreCase(item.getBinder_role())) {
                if (selectedEmployees != null && selectedEmployees.size() > 0) {
                    menuItems.clear();

                    menuItems.put(1101, R.string.profile);

                    if (PreferenceManager.getACLFUN6(MEPAppConfig.getContext()) && isNonSystemPerson(item)) {
                        menuItems.put(1102, R.string.BNS_DLOG_ITM3);
                    }
                }
                // showMenuDialogFor returns without a dialog when menuItems is empty.
                showMenuDialogFor(item, menuItems, position);
            } else {
                if (progressDialog8 != null) {
                    progressDialog8.show();
                }

                chatDetail.getMembers(new ApiCallback<List<ChatMember>>() {
                    @Override
                    public void onCompleted(final List<ChatMember> chatMembers) {

                        // An individual chat with at most two SDK members takes the one-to-one
                        // rules; larger or group chats take the loop below.
                        if (chatMembers.size() <= 2 && chat.isIndividualChat()) {
                            ChatMember chatMember = null;
                            for (ChatMember member : chatMembers) {
                                if (member.getUniqueId().equalsIgnoreCase(item.getUniqueID())) {
                                    chatMember = member;
                                    break;
                                }
                            }

                            if (chatMember != null) {
                                if (item.isContact()) {
                                    menuItems.put(1101, R.string.profile);
                                }

                                // Role changes need social mode or ACL-FUN47, a target other than
                                // yourself, a non-customer current user who owns the chat or is an
                                // EDITOR, and a binder that is not custom.
                                if ((socialBinder || PreferenceManager.getACLFUN47(MEPAppConfig.getContext())) && !chatMember.isMyself()) {
                                    if (canEditPerson(selectedPerson) && (chat.getOwner().isMyself() || (ownerMember != null && ownerMember.getAccessType().equals(Chat.MemberAccessType.EDITOR)))) {
                                        if (!ChatUtils.isCustomBinder(chat)) {
                                            // An EDITOR target is offered key 1103, which
                                            // changeMemberRole turns into read-only; a VIEWER gets
                                            // 1104, which makes it writable. Other access types
                                            // get neither.
                                            if (chatMember.getAccessType().equals(Chat.MemberAccessType.EDITOR)) {
                                                menuItems.put(1103, R.string.BNS_DLOG_ITM2);
                                            } else if (chatMember.getAccessType().equals(Chat.MemberAccessType.VIEWER)) {
                                                menuItems.put(1104, R.string.BNS_DLOG_ITM1);
                                            }
                                        }
                                    }

                                }

                                // One-to-one removal needs a customer-free chat of at most two
                                // people, ACL-FUN6, a target that is not the owner, and a target
                                // that is not system-defined.
                                if ((isSoloIndividualChat() && PreferenceManager.getACLFUN6(MEPAppConfig.getContext())) && !chatMember.getAccessType().equals(Chat.MemberAccessType.OWNER) && isNonSystemPerson(item)) {
                                    menuItems.put(1102, R.string.BNS_DLOG_ITM3);
                                }
                            }

                        } else {
                            for (ChatMember chatMember : chatMembers) {
                                if (chatMember.getUniqueId().equalsIgnoreCase(item.getUniqueID())) {
                                    if (item.isContact()) {
                                        menuItems.put(1101, R.string.profile);
                                    }

                                    // Removal is considered when you own the chat or the target is
                                    // not system-defined.
                                    if (chat.getOwner().isMyself() || isNonSystemPerson(item)) {
                                        if (canEditPerson(item)) {
                                            // Non-customer targets need ACL-FUN6. Customer targets
                                            // need ACL-FUN6C and, when ACL-FUN61 is on, more than
                                            // one customer present; with ACL-FUN61 on and
                                            // getCustomerCount() returning 1, the last customer
                                            // cannot be removed.
                                            if (PreferenceManager.getACLFUN6(MEPAppConfig.getContext()) && !chatMember.getAccessType().equals(Chat.MemberAccessType.OWNER)) {
                                                menuItems.put(1102, R.string.BNS_DLOG_ITM3);
                                            }
                                        } else if (PreferenceManager.getACLFUN6C(MEPAppConfig.getContext())
                                                && !chatMember.getAccessType().equals(Chat.MemberAccessType.OWNER)
                                                && (!PreferenceManager.getACLFUN61(MEPAppConfig.getContext()) || (PreferenceManager.getACLFUN61(MEPAppConfig.getContext()) && getCustomerCount() > 1))) {
                                            menuItems.put(1102, R.string.BNS_DLOG_ITM3);
                                        }
                                    }

                                    if ((PreferenceManager.getACLFUN47(MEPAppConfig.getContext())) && !chatMember.isMyself()) {
                                        if (canEditPerson(selectedPerson) && (chat.getOwner().isMyself() || (ownerMember != null && ownerMember.getAccessType().equals(Chat.MemberAccessType.EDITOR)))) {
                                            if (!ChatUtils.isCustomBinder(chat)) {
                                                if (chatMember.getAccessType().equals(Chat.MemberAccessType.EDITOR)) {
                                                    menuItems.put(1103, R.string.BNS_DLOG_ITM2);
                                                } else if (chatMember.getAccessType().equals(Chat.MemberAccessType.VIEWER)) {
                                                    menuItems.put(1104, R.string.BNS_DLOG_ITM1);
                                                }
                                            }
                                        }
                                    }
                                    // Only the first member with a matching ID is evaluated.
                                    break;
                                }
                            }
                        }

                        if (progressDialog8 != null) {
                            progressDialog8.dismiss();
                        }
                        showMenuDialogFor(item, menuItems, position);
                    }

                    @Override
                    public void onError(int i, final String s) {
                        if (progressDialog8 != null) {
                            progressDialog8.dismiss();
                        }
                    }
                });

            }

        } catch (Exception e) {
            if (progressDialog8 != null)
                progressDialog8.dismiss();

            e.printStackTrace();
        }
    }

    /**
     * True for an individual chat with at most two listed people, none of whom has the role
     * "Customer".
     */
    public final boolean isSoloIndividualChat() {
        if (chat != null && chat.isIndividualChat()) {
            if (members != null && members.size() <= 2) {
                for (BinderPeople person : members) {
                    if ("Customer".equals(person.getRole())) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final boolean canEditPerson(final BinderPeople person) {
        if (person == null) {
            return false;
        }
        // A null role counts as editable, since TextUtils.equals with null against "Customer" is
        // false.
        return !TextUtils.equals("Customer", person.getRole());
    }

    /**
     * Counts listed people whose role is exactly "Customer"; roles [Agent, Customer, null] give 1.
     */
    public final int getCustomerCount() {
        int count = 0;
        if (members != null) {
            for (BinderPeople person : members) {
                if (person != null && !canEditPerson(person)) {
                    count++;
                }
            }
        }
        return count;
    }

    public class MemberItemClickListener {

        public void onMemberClick(View view, BinderPeople item, int position) {

            // A contact who is the chat owner or the current user opens the profile directly.
            // Anyone else gets the action menu, which may be empty.
            if (item.isContact() && (TextUtils.equals(item.getUniqueID(), chat.getOwner().getUniqueId()) || (ownerMember != null && TextUtils.equals(item.getUniqueID(), ownerMember.getUniqueId())))) {
                openProfile(item);
            } else {
                showMenuDialog(item, position);
            }
        }
    }


    /**
     * Turns the key-to-string map into a list dialog. Each row's item id is its menu key, which
     * the switch maps back to an action.
     */
    public final void showMenuDialogFor(final BinderPeople item, SparseIntArray menu, final int position) {
        if (menu.size() == 0) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        final ArrayAdapter adapter = AndroidUtils.createArrayAdapter(getActivity(), menu);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // The adapter's item id is the SparseIntArray key, so 1101 to 1104 arrive here
                // unchanged.
                int id = (int) adapter.getItemId(which);
                switch (id) {
                    case 1101:
                        openProfile(item);
                        break;
                    case 1102:
                        removeMember(item, position);
                        break;
                    case 1103:
                        changeMemberRole(item, true);
                        break;
                    case 1104:
                        changeMemberRole(item, false);
                        break;
                    default:
                        break;
                }
            }

        });
        builder.show();
    }

    public final void openProfile(BinderPeople member) {
        // The generic host activity picks its screen from the "view" extra; "profile" together
        // with "uniqueid" selects the member to show.
        Intent intent = new Intent(getActivity(), MEPEmptyFragmentActivity.class);
        intent.putExtra("view", "profile");
        intent.putExtra("uniqueid", member.getUniqueID());
        startActivity(intent);
    }


    /**
     * Sets one member's read-only flag through the REST API: true demotes an editor, false
     * promotes a viewer. Success reloads the member list once the user confirms the dialog.
     */
    public final void changeMemberRole(final BinderPeople member, final boolean isChange) {
        progressDialog8.show();
        try {
            AddUserRequest addUserRequest = new AddUserRequest();
            // Users and User are inner classes, so they are created through the enclosing request
            // instance.
            AddUserRequest.Users request = addUserRequest.new Users();
            request.setRead_only(isChange);
            AddUserRequest.User newUser = addUserRequest.new User();
            newUser.setUnique_id(member.getUniqueID());
            request.setUser(newUser);

            ArrayList<AddUserRequest.Users> users = new ArrayList<>();
            users.add(request);
            addUserRequest.setUsers(users);

            apiInterface.updateUserRole(chat.getId(), addUserRequest).enqueue(new AppFailureCallback<RemoveBinderUser.RemoveBinderUserResponse>() {
                @Override
                public void onFailure(Call<RemoveBinderUser.RemoveBinderUserResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    System.out.getClass();
                    progressDialog8.dismiss();
                }

                @Override
                public void onResponse(Call<RemoveBinderUser.RemoveBinderUserResponse> call, Response<RemoveBinderUser.RemoveBinderUserResponse> response) {
                    super.onResponse(call, response);
                    progressDialog8.dismiss();
                    RemoveBinderUser.RemoveBinderUserResponse data = response.body();
                    if (data != null) {
                        // Server codes are compared without regard to case. Any code other than
                        // success, fail or session-expire shows nothing.
                        if (data.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {

                            if (chat != null) {
                                AuditUtil.postLogAudit("CHANGE_INTERNAL_CHAT_USER_ROLE", AuditUtil.getAuditBody(chat.getTopic(), chat.getId(), "CHANGE_INTERNAL_CHAT_USER_ROLE", null));
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                            builder.title(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_MSG5));
                            builder.autoDismiss(false);
                            builder.content(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_MSG6));
                            builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
                            builder.callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                    // Reloading and re-pruning after confirmation shows the new
                                    // role in the list.
                                    loadChatMembers();
                                    collectRemovedContacts();
                                }
                            });
                            builder.show();
                        } else if (data.getCode().equalsIgnoreCase("RESPONSE_FAIL") || data.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                            builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                            builder.autoDismiss(false);
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);
                            builder.content(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT));
                            builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                            builder.callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                    // A failed or expired session starts the session-expired work
                                    // and closes the screen.
                                    SessionExpiredService.enqueue(getActivity(), new Intent());
                                    getActivity().finish();
                                }
                            });
                            builder.show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog8 != null)
                progressDialog8.dismiss();
        }

    }


    /**
     * Removes a member through the REST API, using removeUserFromBinder for social binders and the
     * token API otherwise. The member is then dropped from every local list, and the adapter is
     * rebuilt.
     */
    public final void removeMember(final BinderPeople member, final int position) {
        progressDialog8.show();
        try {
            if (socialBinder) {
                removeUserFromBinder(member.getUniqueID(), new ApiCallback<Boolean>() {
                    @Override
                    public void onCompleted(final Boolean success) {

                        // In the social path a false result, from an empty id or a network
                        // failure, leaves all local lists unchanged.
                        if (success) {
                            ArrayList<String> memberRemoved = new ArrayList<>();
                            memberRemoved.add(member.getUniqueID());
                            if (chat != null) {
                                AuditUtil.postLogAudit("MEMBER_REMOVED_FROM_CHAT_NEW", AuditUtil.getAuditBody(chat.getTopic(), chat.getId(), "MEMBER_REMOVED_FROM_CHAT_NEW", memberRemoved));
                            }

                            if (selectedEmployees != null && selectedEmployees.size() > 0) {
                                List<EmployeeModel> removableEmpList = new ArrayList<>();
                                for (EmployeeModel employee : selectedEmployees) {
                                    if (member.getUniqueID().equalsIgnoreCase(employee.getUnique_id())) {
                                        removableEmpList.add(employee);
                                    }
                                }
                                // Matching employees are collected first and removed afterwards,
                                // since removing inside the for-each would throw
                                // ConcurrentModificationException.
                                selectedEmployees.removeAll(removableEmpList);
                            }

                            if (selectedContacts != null && selectedContacts.contains(member.getUniqueID())) {
                                selectedContacts.remove(member.getUniqueID());
                            }

                            members.remove(member);

                            // A new adapter is built rather than cleared, and it always gets a
                            // member click listener.
                            membersAdapter = new SortedPeopleAdapter(members, new MemberItemClickListener(), getActivity(), binderConfig);
                            membersListView.setAdapter(membersAdapter);
                        }
                        progressDialog8.dismiss();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        progressDialog8.dismiss();
                    }
                });
            } else {
                RemoveBinderUser.RemoveBinderUserRequest request = new RemoveBinderUser.RemoveBinderUserRequest();
                request.setUnique_id(member.getUniqueID());

                apiInterface.removeUserFromBinder(chat.getId(), request).enqueue(new AppFailureCallback<RemoveBinderUser.RemoveBinderUserResponse>() {
                    @Override
                    public void onFailure(Call<RemoveBinderUser.RemoveBinderUserResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        progressDialog8.dismiss();
                    }

                    @Override
                    public void onResponse(Call<RemoveBinderUser.RemoveBinderUserResponse> call, Response<RemoveBinderUser.RemoveBinderUserResponse> response) {
                        super.onResponse(call, response);
                        RemoveBinderUser.RemoveBinderUserResponse data = response.body();
                        if (data != null) {
                            // The audit entry is posted only for a RESPONSE_SUCCESS code.
                            if (data.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {

                                ArrayList<String> memberRemoved = new ArrayList<>();
                                memberRemoved.add(member.getUniqueID());
                                if (chat != null) {
                                    AuditUtil.postLogAudit("MEMBER_REMOVED_FROM_CHAT_NEW", AuditUtil.getAuditBody(chat.getTopic(), chat.getId(), "MEMBER_REMOVED_FROM_CHAT_NEW", memberRemoved));
                                }
                            }
                        }

                        // A contact only picked here (addedRole) is not in the chat yet, so it
                        // leaves the lists whatever the server says; a member only on success.
                        if (!addedRole.equalsIgnoreCase(member.getBinder_role())
                                && (data == null || !"RESPONSE_SUCCESS".equalsIgnoreCase(data.getCode()))) {
                            progressDialog8.dismiss();
                            return;
                        }

                        // As in the social path, the ID is dropped from selectedEmployees and
                        // selectedContacts so it is no longer invited on save.
                        if (selectedEmployees != null && selectedEmployees.size() > 0) {
                            List<EmployeeModel> removableEmpList = new ArrayList<>();
                            for (EmployeeModel employee : selectedEmployees) {
                                if (member.getUniqueID().equalsIgnoreCase(employee.getUnique_id())) {
                                    removableEmpList.add(employee);
                                }
                            }
                            selectedEmployees.removeAll(removableEmpList);
                        }

                        if (selectedContacts != null && selectedContacts.contains(member.getUniqueID())) {
                            selectedContacts.remove(member.getUniqueID());
                        }

                        members.remove(member);

                        membersAdapter = new SortedPeopleAdapter(members, new MemberItemClickListener(), getActivity(), binderConfig);
                        membersListView.setAdapter(membersAdapter);

                        progressDialog8.dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog8 != null)
                progressDialog8.dismiss();

        }
    }

    /**
     * Dispatches by view id: Close leaves without saving, Done saves topic and invites, and the
     * two service buttons complete or transfer the request.
     */
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.btn_left) {
            hideKeyboardAndClose(view);
        } else if (id == R.id.btn_right) {
            saveTopicAndInvite();
        } else if (R.id.btn_end_conv == id) {
            completeServiceRequest();
        } else if (R.id.btn_transfer == id) {
            showPoolUsers();
        }
    }



    /**
     * Runs only for service binders with service-request details. It asks for confirmation, then
     * posts the request id to complete the request; the response is not inspected.
     */
    public final void completeServiceRequest() {
        if (serviceBinder && binderConfig != null && binderConfig.getData() != null && binderConfig.getData().getServiceRequestDetails() != null) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.autoDismiss(false);
            builder.content(MEPAppConfig.getContext().getResources().getString(R.string.are_you_sure_you_want_to_complete_this_service_request)); builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.YES));
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    MXProgressHUD.show(getContext());
                    MEPApiInterface defaultApi = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
                    SRRequest srRequest = new SRRequest();
                    srRequest.setRequest_id(binderConfig.getData().getServiceRequestDetails().getRequestId());
                    defaultApi.completeServiceRequest(srRequest).enqueue(new AppFailureCallback<BaseResponse>() {
                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            super.onFailure(call, t);
                            t.getLocalizedMessage();
                            MXProgressHUD.dismiss();
                        }

                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            super.onResponse(call, response);
                            MXProgressHUD.dismiss();
                            response.code();
                        }
                    });
                }
            });
            builder.negativeText(MEPAppConfig.getContext().getResources().getString(R.string.NO));
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
    }




    /**
     * Loads the users of the request's pool and opens the transfer screen with the request details
     * and pool data as extras. Nothing happens if the response is unsuccessful or has no data.
     */
    public final void showPoolUsers() {
        if (serviceBinder && binderConfig != null && binderConfig.getData() != null && binderConfig.getData().getServiceRequestDetails() != null) {
            MXProgressHUD.show(getContext());
            MEPApiInterface defaultApi = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            defaultApi.getPoolUsers(binderConfig.getData().getServiceRequestDetails().getServiceRequestPoolId(), null)
                    .enqueue(new AppFailureCallback<PoolUsersResponse>() {
                        @Override
                        public void onFailure(Call<PoolUsersResponse> call, Throwable t) {
                            super.onFailure(call, t);
                            t.getLocalizedMessage();
                            MXProgressHUD.dismiss();
                        }

                        @Override
                        public void onResponse(Call<PoolUsersResponse> call, Response<PoolUsersResponse> response) {
                            super.onResponse(call, response);
                            MXProgressHUD.dismiss();
                            // body() is read only after isSuccessful(), because Retrofit leaves
                            // the body null for error statuses.
                            if (response.isSuccessful() && response.body().getData() != null) {
                                response.code();
                                Bundle args = new Bundle();
                                args.putSerializable("extra_data", binderConfig.getData().getServiceRequestDetails());
                                args.putSerializable("extra_data_2", response.body().getData());
                                UIDevice.showAdaptiveUIForResult(getActivity(), 4353, HalfFlowDetailActivity.class, TransferSrFragment.class.getName(), args);
                            }
                        }
                    });
        }
    }

    /**
     * Validates the topic, starts the topic update and the invite if needed, and closes at once
     * when neither raised pendingUpdates.
     */
    public final void saveTopicAndInvite() {
        String topic = topicEditText.getText().toString();

        // Whitespace-only input such as "   " trims to empty and only shows the toast.
        if (TextUtils.isEmpty(topic.trim())) {
            Toast.makeText(getActivity(), MEPAppConfig.getContext().getResources().getString(R.string.CCT_DLOG_MSG1), Toast.LENGTH_LONG).show();
        } else {
            // Compared with the SDK topic rather than originalTopic, so a pending stored name that
            // differs from the SDK topic is sent again.
            if(!TextUtils.equals(topic, chat.getTopic()))
                updateChatTopic(topicEditText.getText().toString());

            // The invite uses selectedEmployees, which mergeMembersInBackground resolved from
            // these IDs.
            if (selectedContacts.size() > 0) {
                inviteEmployees(selectedEmployees);
            }
            // Both calls above raise pendingUpdates synchronously, so this closes at once only
            // when no request was started.
            if (pendingUpdates <= 0) {
                hideKeyboardAndClose(null);
            }

        }

    }


    /**
     * Sends the IDs of the given employees as an invite: social binders use the REST
     * addUsersToBinder, and others use the SDK inviteMembers with the user's org id. Completion
     * audits the added IDs and closes the screen when no update is pending.
     */
    public final void inviteEmployees(List<EmployeeModel> selectedEmployees) {
        progressDialog8.show();

        ArrayList<String> uniqueIds = new ArrayList<>();
        for (EmployeeModel employeeModel : selectedEmployees) {

            uniqueIds.add(employeeModel.getUnique_id());

        }


        if (chatDetail != null) {
            // The counter is raised only when chatDetail exists. After onDestroy has nulled it,
            // nothing is sent.
            pendingUpdates++;

            if (socialBinder) {
                addUsersToBinder(uniqueIds, new ApiCallback<Boolean>() {
                    @Override
                    public void onCompleted(final Boolean aVoid) {

                        progressDialog8.dismiss();

                        // A failed invite counts down but leaves the screen open for another try.
                        if (Boolean.FALSE.equals(aVoid) && uniqueIds.size() > 0) {
                            pendingUpdates--;
                            return;
                        }

                        if (uniqueIds.size() > 0) {
                            selectedContactIds = new ArrayList<>(uniqueIds);
                            // The audit uses the session id from preferences as the conversation
                            // id and the field's current text as the topic.
                            AuditUtil.postLogAudit("MEMBER_ADDED_TO_CHAT_NEW", AuditUtil.getAuditBody(topicEditText.getText().toString(), PreferenceManager.getSessionId(MEPAppConfig.getContext()), "MEMBER_ADDED_TO_CHAT_NEW", selectedContactIds));
                        }

                        if (--pendingUpdates <= 0) {
                            hideKeyboardAndClose(null);
                        }
                    }

                    @Override
                    public void onError(final int errorCode, final String errorMessage) {
                        // In the social path an error counts down and may close, unlike the SDK
                        // path below, which only counts down.
                        if (--pendingUpdates <= 0) {
                            hideKeyboardAndClose(null);
                        }
                        progressDialog8.dismiss();
                    }
                });
            } else {
                chatDetail.inviteMembers(ChatClient.getMyProfile().getOrgId(), uniqueIds, new ApiCallback<Void>() {
                    @Override
                    public void onCompleted(final Void aVoid) {
                        if (uniqueIds.size() > 0) {
                            selectedContactIds = new ArrayList<>(uniqueIds);
                            AuditUtil.postLogAudit("MEMBER_ADDED_TO_CHAT_NEW", AuditUtil.getAuditBody(topicEditText.getText().toString(), PreferenceManager.getSessionId(MEPAppConfig.getContext()), "MEMBER_ADDED_TO_CHAT_NEW", selectedContactIds));
                        }

                        if (--pendingUpdates <= 0) {
                            hideKeyboardAndClose(null);
                        }
                        progressDialog8.dismiss();
                    }

                    @Override
                    public void onError(final int errorCode, final String errorMessage) {
                        // An SDK error counts this request down but leaves the screen open for
                        // another try.
                        pendingUpdates--;
                        progressDialog8.dismiss();
                    }
                });
            }

        }
    }


    /**
     * Chooses the action row label by priority: unsubscribe for channels, delete when
     * canManageBinder, leave when canLeaveBinder; with no right at all, the row is hidden.
     */
    public final void updateActionText() {

        if (channelBinder) {
            actionTextView.setText(MEPAppConfig.getContext().getResources().getString(R.string.unsubscribe));
        } else if (canManageBinder()) {
            actionTextView.setText(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_LBL7));
        } else if (canLeaveBinder()) {
            actionTextView.setText(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_LBL8));
        } else {
            actionLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Applies permissions once members are known. It redraws the cover, decides whether the cover,
     * topic and invite row can be used, and then sets up the invite click and action label.
     */
    public final void updateChatUi() {
        if (chat.isIndividualChat()) {
            // The first test is already covered by TextUtils.isEmpty. Individual chats draw the
            // avatar style, and groups the cover style.
            if (coverPath != null && !TextUtils.isEmpty(coverPath)) {
                RequestCreator picasso = Picasso.get().load(Uri.fromFile(new File(coverPath)));
                picasso.transform(new CircleTransformRound());
                picasso.priority(Picasso.Priority.HIGH);
                picasso.placeholder(R.drawable.default_avatar);
                picasso.error(R.drawable.default_avatar);
                picasso.fit();
                picasso.into(coverImageView, null);
            }

            // Individual chats never allow cover changes or invites.
            coverUploadLayout.setClickable(false);

            inviteLayout.setVisibility(View.GONE);
            if (canLeaveBinder() || canManageBinder()) {
                actionLayout.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.GONE);
            }
        } else {
            if (coverPath != null && !TextUtils.isEmpty(coverPath)) {
                RequestCreator picasso = Picasso.get().load(Uri.fromFile(new File(coverPath)));
                picasso.transform(new CircleTransform());
                picasso.priority(Picasso.Priority.HIGH);
                picasso.placeholder(R.drawable.default_cover);
                picasso.error(R.drawable.default_cover);
                picasso.fit();
                picasso.into(coverImageView, null);
            }

            coverUploadLayout.setClickable(true);

            inviteLayout.setVisibility(View.VISIBLE);
            if (canLeaveBinder() || canManageBinder()) {
                actionLayout.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.GONE);
            }
        }

        // The topic is locked for social or individual chats, for non-custom chats without
        // ACL-FUN4, and for custom chats without ACL-FUN4C. Otherwise only non-owners are locked
        // out.
        if (socialBinder || chat.isIndividualChat() || (!ChatUtils.isCustomBinder(chat) && !PreferenceManager.getACLFUN4(MEPAppConfig.getContext())) || (ChatUtils.isCustomBinder(chat) && !PreferenceManager.getACLFUN4C(MEPAppConfig.getContext()))) {


            topicEditText.setClickable(false);
            topicEditText.setEnabled(false);
            topicEditText.setCompoundDrawables(null, null, null, null);
        } else {
            if (chat != null && !chat.getOwner().isMyself()) {

                topicEditText.setClickable(false);
                topicEditText.setEnabled(false);
                topicEditText.setCompoundDrawables(null, null, null, null);

            }
        }

        // In individual chats without ACL-FUN5, Done is hidden here; onTextChanged shows it again
        // once the text changes.
        if (chat.isIndividualChat() && !PreferenceManager.getACLFUN5(MEPAppConfig.getContext())) {
            if (doneButton != null) {
                doneButton.setVisibility(View.INVISIBLE);
            }
        }

        // Cover changes need a non-social binder, ACL-FUN45, a non-individual chat and ownership.
        // takePhotoView is hidden in every branch, and only the last branch attaches the cover
        // click listener.
        if (socialBinder || !PreferenceManager.getACLFUN45(MEPAppConfig.getContext())) {
            coverUploadLayout.setClickable(false);

            takePhotoView.setVisibility(View.GONE);
        } else {
            if (chat != null && chat.isIndividualChat()) {
                coverUploadLayout.setClickable(false);

                takePhotoView.setVisibility(View.GONE);

            } else if (chat != null && !chat.getOwner().isMyself()) {
                coverUploadLayout.setClickable(false);

                takePhotoView.setVisibility(View.GONE);

            } else {
                takePhotoView.setVisibility(View.GONE);
                changeCoverView.setOnClickListener(new CoverClickListener());
                coverUploadLayout.setOnClickListener(new CoverClickListener());
            }
        }

        // setupInviteClick goes first because it may hide the invite row, and updateActionText may
        // hide the action row again after the visibility set above.
        setupInviteClick();
        updateActionText();
    }

    /**
     * Attaches the invite listener, then keeps the row only when canEditTopic holds and the
     * current user's access in the SDK member list is neither NONE nor VIEWER.
     */
    public final void setupInviteClick() {
        if (inviteLayout != null && !channelBinder) {
            inviteLayout.setOnClickListener(new InviteClickListener());
            if (canEditTopic()) {
                if (chatDetail != null) {
                    chatDetail.getMembers(new ApiCallback<List<ChatMember>>() {
                        @Override
                        public void onCompleted(List<ChatMember> members) {
                            if (members != null) {
                                for (ChatMember member : members) {
                                    if (TextUtils.equals(member.getUniqueId(), ChatClient.getMyProfile().getUniqueId())) {
                                        if (member.getAccessType() == Chat.MemberAccessType.NONE || member.getAccessType() == Chat.MemberAccessType.VIEWER) {
                                            inviteLayout.setVisibility(View.GONE);
                                        }
                                        // The first entry matching the current user decides the
                                        // result; once it has been checked, the scan stops.
                                        return;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            // When the member fetch fails, the row is shown and the server then
                            // decides whether the invite is allowed.
                            inviteLayout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    inviteLayout.setVisibility(View.GONE);
                }
            } else {
                inviteLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks ACL-FUN5 for non-custom chats and ACL-FUN5C for custom ones. Individual chats always
     * get false.
     */
    public final boolean canEditTopic() {
        return (PreferenceManager.getACLFUN5(getContext())
                && !ChatUtils.isCustomBinder(chat)
                && !chat.isIndividualChat())
                || (PreferenceManager.getACLFUN5C(getContext())
                && ChatUtils.isCustomBinder(chat)
                && !chat.isIndividualChat());
    }


    /**
     * Removes from selectedContacts any ID that is already a real member, meaning any binder_role
     * other than addedRole, on a background thread. It then refreshes the UI and merges. The list
     * returned is the same reference, still being pruned while the task runs.
     */
    public final List<String> collectRemovedContacts() {
        AsyncTask<Void, Void, List<BinderPeople>> task = new AsyncTask<Void, Void, List<BinderPeople>>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog8.show();
            }

            @Override
            public List<BinderPeople> doInBackground(Void... params) {
                try {

                    if (members != null && !members.isEmpty()) {
                        if (selectedContacts != null && !selectedContacts.isEmpty()) {
                            for (BinderPeople person : members) {
                                // With selectedContacts [u1, u2], where u1 is an EDITOR member and
                                // u2 an addedRole entry, only u1 is removed, leaving [u2].
                                if (selectedContacts.contains(person.getUniqueID()) && !addedRole.equals(person.getBinder_role())) {
                                    selectedContacts.remove(person.getUniqueID());
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return members;
            }

            @Override
            public void onPostExecute(List<BinderPeople> peopleList) {
                // updateChatUi runs here, which is why it waits for the first prune after the
                // member load has started.
                updateChatUi();


                // Merging runs when contacts remain or when members exist, so the list is redrawn
                // even with no new picks.
                if (selectedContacts != null && selectedContacts.size() > 0) {
                    mergeMembersInBackground();
                } else {
                    if (peopleList != null && peopleList.size() > 0) {
                        mergeMembersInBackground();
                    }
                }
                progressDialog8.dismiss();
            }
        };
        task.execute(null, null, null);

        return selectedContacts;
    }

    public void openImagePicker(View imageView) {
        if (imagePickerLauncher != null) {
            ActivityResultContracts.PickVisualMedia.SingleMimeType mediaType = new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*");
            PickVisualMediaRequest input = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
            imagePickerLauncher.launch(input, null);
        }
    }

    /**
     * Linear search over the configuration's users. Returns the first user with an equal unique
     * id, or null when nothing matches or the config has no user list.
     */
    public final BinderConfigResponse.DataBean.UsersBean.UserBean findUserByUniqueId(String uniqueId) {
        if (binderConfig != null && binderConfig.getData() != null && binderConfig.getData().getUsers() != null) {
            List<BinderConfigResponse.DataBean.UsersBean> userList = binderConfig.getData().getUsers();
            for (BinderConfigResponse.DataBean.UsersBean u : userList) {
                BinderConfigResponse.DataBean.UsersBean.UserBean bean = u.getUser();
                if (bean != null && TextUtils.equals(bean.getUnique_id(), uniqueId)) {
                    return bean;
                }
            }
        }

        return null;
    }

    /**
     * A null person counts as non-system, so the removal checks that call this do not block on a
     * missing entry.
     */
    public final boolean isNonSystemPerson(BinderPeople people) {
        if (people == null) {
            return true;
        }
        return isNonSystemUser(people.getUniqueID());
    }

    /**
     * Returns false only when the id appears in system_defined_users. A null id or missing
     * configuration gives true.
     */
    public final boolean isNonSystemUser(String uniqueId) {
        if (uniqueId != null && binderConfig != null && binderConfig.getData() != null && binderConfig.getData().getSystem_defined_users() != null) {

            List<BinderConfigResponse.DataBean.SystemDefinedUsersBean> list = binderConfig.getData().getSystem_defined_users();
            for (BinderConfigResponse.DataBean.SystemDefinedUsersBean u : list) {
                if (TextUtils.equals(uniqueId, u.getUniqueid())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reports the result through the callback: false at once for an empty id, true for any HTTP
     * response whatever its status or body, and false only when Retrofit calls onFailure.
     */
    public final void removeUserFromBinder(String memberId, ApiCallback<Boolean> apiCallback) {
        if (TextUtils.isEmpty(memberId)) {
            if (apiCallback != null)
                apiCallback.onCompleted(false);

            return;
        }

        RemoveBinderUser.RemoveBinderUserRequest request = new RemoveBinderUser.RemoveBinderUserRequest();
        request.setUnique_id(memberId);

        MEPApiInterface defaultApi = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
        Call<BaseResponse> call = defaultApi.removeUser(chat.getId(), request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (apiCallback != null)
                    apiCallback.onCompleted(true);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (apiCallback != null)
                    apiCallback.onCompleted(false);
            }
        });
    }

    /**
     * Builds one request with a user entry per ID and posts it to add those users to this chat.
     * The callback semantics match removeUserFromBinder, with false at once for a null or empty
     * list.
     */
    public final void addUsersToBinder(ArrayList<String> memberIds, ApiCallback<Boolean> apiCallback) {
        if (memberIds == null || memberIds.isEmpty()) {
            if (apiCallback != null)
                apiCallback.onCompleted(false);

            return;
        }

        MEPApiInterface defaultApi = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
        AddOrgUserRequest addOrgUserRequest = new AddOrgUserRequest();
        ArrayList<AddOrgUserRequest.UsersBean> usersBeanList = new ArrayList<>();

        for (String memberId : memberIds) {
            AddOrgUserRequest.UsersBean usersBean = new AddOrgUserRequest.UsersBean();
            AddOrgUserRequest.UserBean userBean = new AddOrgUserRequest.UserBean();
            userBean.setUnique_id(memberId);
            usersBean.setUser(userBean);
            usersBeanList.add(usersBean);
        }

        addOrgUserRequest.setUsers(usersBeanList);

        Call<BaseResponse> call = defaultApi.addOrgUserToBinder(chat.getId(), addOrgUserRequest);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (apiCallback != null)
                    apiCallback.onCompleted(true);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (apiCallback != null)
                    apiCallback.onCompleted(false);
            }
        });
    }
}
