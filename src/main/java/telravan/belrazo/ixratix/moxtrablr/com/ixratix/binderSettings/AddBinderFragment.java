/*
 * Runs the screen for creating a new group chat. The user types a name, picks members through a
 * contact-selection screen, can pick and crop a cover image, and then taps Create. Chosen ids come
 * back in onActivityResult, are turned into employee records on a background task, and are shown
 * in the member list. Create checks the name and members, creates the chat through the SDK repo,
 * invites the chosen ids and starts customer tagging through ChatMembersCallback. It then uploads
 * the cover or opens the chat and finishes the activity. One progressDialog is shared by these
 * async steps.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;
import com.orhanobut.simplelistview.SimpleListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.PeopleAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MultiPartDocumentUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;

public class AddBinderFragment extends BaseFragment {

    private static final String TAG = "a";
    /**
     * Request code passed to MepNavigator for the contact picker; onActivityResult matches it to
     * read back the chosen ids.
     */
    private static final int SELECT_CONTACT_REQUEST_CODE = 1001;
    /**
     * onActivityResult treats a result with this request code as the cropped cover image.
     */
    private static final int RC_CROP_IMAGE = 6709;
    /**
     * Item ids for the member action dialog; onMemberAction switches on the adapter item id and
     * expects one of these two values.
     */
    private static final int ACTION_VIEW_PROFILE = 1101;
    private static final int ACTION_REMOVE_MEMBER = 1102;
    /**
     * Extra key under which the contact picker returns its full list of chosen unique ids.
     */
    private static final String KEY_SELECTED_CONTACTS = "selectedContacts";
    /**
     * Bundle key for the ids already chosen, sent to the picker so it can show them as chosen.
     */
    private static final String KEY_SELECTED_IDs = "selectedIds";
    private static final String KEY_IS_BINDER = "isBinder";
    private static final String KEY_CAN_ADD_CUSTOMER = "canAddCustomer";
    private EditText nameEditText;
    private TextView alertTextView;
    /**
     * Unique ids returned by the contact picker; null until a selection comes back. They are sent
     * as invitees, written to the audit log, and pruned when a member is removed.
     */
    private List<String> selectedContactIds;
    private PeopleAdapter memberAdapter;
    private SimpleListView memberListView;
    /**
     * Display rows built from selectedContactIds by loadContacts, which swaps in a new list each
     * run. createGroupChat reads it to validate, and InviteClickListener reads it to preselect.
     */
    private List<BinderPeople> members;
    private ProgressDialog progressDialog;
    private DataManager roleRepo;
    private InputMethodManager inputMethodManager;
    private Toolbar toolbar;
    private ImageView coverImageView;
    /**
     * Cropped cover image. If it is non-null once the chat exists, onChatCreated uploads it before
     * navigating.
     */
    private Bitmap coverBitmap;
    private View coverUploadLayout;
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the fragment
     * is started.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher;
    /**
     * File path resolved from the picked Uri. It is the crop input and is later used to read the
     * rotation degrees of the original image.
     */
    private String cameraPhotoPath;
    /**
     * Content Uri of the picked image; uploadCover decodes it when no bitmap is held.
     */
    private Uri outputUri;

    //Clicks handled:
    // o	Cancel
    // o	Create
    // o	Invite Members
    // o	Members/team members selected
    // o	Select Cover Image (Optional)

    private void submitName() {

        // Trimming applies only to this emptiness check, so a name of only spaces shows the alert.
        // The name saved and sent is untrimmed: "  Team " passes and is used as "  Team ".
        if(! TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            //validation checks, hide the keyboard

            PreferenceManager.setBinderName(MEPAppConfig.getContext(),nameEditText.getText().toString());
            // Hides the keyboard before any validation dialog or the progress dialog can appear.
            inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            //create group chat
            createGroupChat(nameEditText.getText().toString());


        }
        else {
            //alert saying enter the group/binder name
            alertTextView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Turns selectedContactIds into BinderPeople rows off the main thread and hands them to the
     * adapter. Null or empty ids give an empty list.
     */
    private void loadContacts() {
        new AsyncTask<Void, Void, List<EmployeeModel>>() {
            @Override
            protected List<EmployeeModel> doInBackground(Void... voids) {
                if (selectedContactIds != null && selectedContactIds.size() > 0) {
                    // Runs on the background thread. It uses the application context so the query
                    // does not hold the activity.
                    return roleRepo.fetchEmployeesByIds(selectedContactIds,getActivity().getApplicationContext());
                }
                return new ArrayList<>();
            }

            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the main thread before the query. A Create tap made while
                // the query runs sees an empty members list.
                members = new ArrayList<>();
            }

            protected void onPostExecute(List<EmployeeModel> listEmployeeModel) {
                if (listEmployeeModel != null) {
                    for (EmployeeModel employeeModel : listEmployeeModel) {
                        BinderPeople cm = new BinderPeople();
                        // With a null last name the title is the first name plus a space, for
                        // example "Ana " rather than "Ana null".
                        if (employeeModel.getLast_name() != null)
                            cm.setTitle(employeeModel.getFirst_name() + " " + employeeModel.getLast_name());
                        else
                            cm.setTitle(employeeModel.getFirst_name() + " ");
                        cm.setUniqueID(employeeModel.getUnique_id());
                        cm.setImgPath(employeeModel.getProfile_url());
                        cm.setRole(employeeModel.getRole_display_name());
                        cm.setAvailablestatus(employeeModel.getAvail_status_name());

                        members.add(cm);
                    }
                }

                // updateMemberList clears the adapter when the list is empty.
                updateMemberList(members);
            }
        }.execute(null, null, null);
    }

    /**
     * Validates the members, then creates the chat asynchronously. Invitation, tagging and
     * navigation all continue inside the callbacks.
     */
    private void createGroupChat(String name) {

        // When getACLFUN61 is set, at least one member must have the role "Customer", matched
        // case-insensitively so "customer" also counts. Otherwise a dialog is shown and nothing is
        // created.
        if (PreferenceManager.getACLFUN61(getContext())) {
            boolean isCustomerFound = false;
            if (members != null && members.size() > 0) {
                for (BinderPeople people : members) {
                    if ("Customer".equalsIgnoreCase(people.getRole())) {
                        isCustomerFound = true;
                        break;
                    }
                }
            }
            if (!isCustomerFound) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.autoDismiss(false);
                builder.content(MEPAppConfig.getContext().getResources().getString(R.string.select_at_least_one_customer));
                builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
                builder.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }
                });
                builder.show();
                return;
            }
        }

        // Without a customer requirement, any single member is enough. With no members a dialog is
        // shown and the method returns.
        if (members == null || members.isEmpty()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.autoDismiss(false);
            builder.content(MEPAppConfig.getContext().getResources().getString(R.string.select_at_least_one_contact));
            builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    dialog.dismiss();
                }
            });
            builder.show();
            return;
        }

        progressDialog.show();

        // The chat is created through the client delegate's repo; when the delegate or the repo is
        // null, no request is made.
        ChatClientDelegate delegate = ChatClient.getClientDelegate();
        if (delegate != null) {
            ChatRepo chatRepo = delegate.createChatRepo();
            if (chatRepo != null) {
                progressDialog.show();
                chatRepo.createGroupChat(name, new ApiCallback<Chat>() {
                    @Override
                    public void onCompleted(Chat chat) {
                        // This ChatDetailImpl exists only to send the invitations. cleanupDetail
                        // releases it after both the success and the failure of the invite.
                        ChatDetail detail = new ChatDetailImpl(chat);
                        if (selectedContactIds != null && !selectedContactIds.isEmpty()) {
                            // All chosen ids are invited under the current user's org id in one
                            // call.
                            detail.inviteMembers(ChatClient.getMyProfile().getOrgId(), selectedContactIds, new ApiCallback<Void>() {
                                @Override
                                public void onCompleted(Void data) {
                                    // Tagging is started but not waited for: onChatCreated runs at
                                    // once, and tagCustomerBinder uses its own ChatDetail, which
                                    // ChatMembersCallback releases.
                                    tagCustomerBinder(chat);
                                    onChatCreated(chat);
                                    cleanupDetail(detail);
                                }

                                @Override
                                public void onError(int code, String message) {
                                    // On invite failure the progress dialog closes and a warning
                                    // appears. Its positive button starts SessionExpiredService
                                    // and finishes the activity; the chat already created is left
                                    // as it is.
                                    if (progressDialog != null)
                                        progressDialog.dismiss();

                                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                                    builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                                    builder.cancelable(false);
                                    builder.canceledOnTouchOutside(false);
                                    builder.autoDismiss(false);
                                    builder.content(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT));
                                    builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                                    builder.callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                            Intent intent = new Intent();
                                            SessionExpiredService.enqueue(getActivity(), intent);
                                            getActivity().finish();
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                    cleanupDetail(detail);

                                }


                            });
                        } else {
                            // With no chosen ids the invite and tagging steps are skipped.
                            onChatCreated(chat);
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        // On a creation failure only the progress dialog is closed, so the user
                        // stays on this screen and can tap Create again.
                        if (progressDialog != null)
                            progressDialog.dismiss();

                    }
                });
            }
        }
    }

    /**
     * No crop is started when no path could be resolved. The cropped result comes back through
     * onActivityResult.
     */
    private void cropImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            CameraUtil.cropImage(getContext(), this, imagePath);
        }
    }

    /**
     * Package-private so that ChatMembersCallback and TagCallback in this package can release a
     * ChatDetail; a null detail is ignored.
     */
    void cleanupDetail(ChatDetail detail) {
        if (detail != null) {
            detail.cleanup();
        }
    }

    /**
     * Writes an audit entry with the topic, the chat id and the invited ids. With a cover it hands
     * off to uploadCover, which navigates when done; otherwise it stores the chat id, opens the
     * chat and finishes.
     */
    private void onChatCreated(Chat chat) {
        AuditUtil.postLogAudit("CHAT_CREATED_NEW", AuditUtil.getAuditBody(chat.getTopic(), chat.getId(), "Conversation ID:" + chat.getId(), selectedContactIds));


        if (coverBitmap != null) {
            uploadCover(chat.getId());
        } else {
            PreferenceManager.setBinderId(MEPAppConfig.getContext(),chat.getId());
            MEPChatActivity.startChatByBinderId(getActivity(), chat.getId());
            getActivity().finish();

            // The progress dialog is dismissed after finish() is called, because the activity it
            // belongs to is still alive until then.
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    /**
     * Writes the cover as a PNG cache file, posts it as multipart to the API domain plus
     * "/<chatId>/coverupload", and then opens the chat.
     */
    private void uploadCover(final String chatId) {
        new AsyncTask<Void, Void, RemoveBinderUser.RemoveBinderUserResponse>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            @Override
            protected void onPostExecute(RemoveBinderUser.RemoveBinderUserResponse response) {

                if (response != null) {
                    // "RESPONSE_SUCCESS" opens the chat at once. "RESPONSE_FAIL", or the null code
                    // a failed upload leaves, shows a dialog whose OK opens the chat anyway. Any
                    // other code only closes the progress dialog.
                    if ("RESPONSE_SUCCESS".equalsIgnoreCase(response.getCode())) {
                        // Clears the binder name that submitName saved, now that the chat has been
                        // opened; the fail path below does the same.
                        PreferenceManager.setBinderName(MEPAppConfig.getContext(),"");
                        MEPChatActivity.startChatByBinderId(getActivity(), chatId);
                        getActivity().finish();

                    } else if (response.getCode() == null || "RESPONSE_FAIL".equalsIgnoreCase(response.getCode())) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        builder.autoDismiss(false);

                        builder.content(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_MSG11));
                        builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
                        builder.callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);


                                dialog.dismiss();

                                PreferenceManager.setBinderName(MEPAppConfig.getContext(),"");
                                MEPChatActivity.startChatByBinderId(getActivity(), chatId);
                                getActivity().finish();
                            }
                        });
                        builder.show();

                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    PreferenceManager.setBinderName(MEPAppConfig.getContext(),"");
                    MEPChatActivity.startChatByBinderId(getActivity(), chatId);
                    getActivity().finish();
                }
            }

            @Override
            protected RemoveBinderUser.RemoveBinderUserResponse doInBackground(Void... voids) {
                RemoveBinderUser.RemoveBinderUserResponse moxresultsetMeetingMakePublic = null;
                try {
                    // createNewFile leaves an existing file in place, and the FileOutputStream
                    // below overwrites its contents, so each upload reuses one cache file.
                    File file = new File(getContext().getCacheDir(), "chat_cover.png");
                    file.createNewFile();
                    // When no bitmap is held, it falls back to decoding the image at the picked
                    // Uri.
                    if (coverBitmap == null) {
                        coverBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), outputUri);
                    }


                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 30 for this
                    // format.
                    coverBitmap.compress(Bitmap.CompressFormat.PNG /*compress format*/,
                            30, // quality
                            bos); // outputstream
                    byte[] data = bos.toByteArray();

                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        fos.write(data);
                        fos.flush();
                    } finally {
                        fos.close();
                    }

                    String actionUrl = null;
                    try {


                        // If reading the domain throws, actionUrl stays null and uploadFile is
                        // still called with it.
                        actionUrl = PreferenceManager.getBelrazoApiDomain(MEPAppConfig.getContext()) + "/" + chatId + "/coverupload";


                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    MultiPartDocumentUtility ob = new MultiPartDocumentUtility();
                    // Any exception in this block is caught and logged, and the task then returns
                    // null.
                    moxresultsetMeetingMakePublic = ob.uploadFile(MEPAppConfig.getContext(), file, actionUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return moxresultsetMeetingMakePublic;


            }


        }.execute(null, null, null);

    }

    /**
     * Replaces all adapter rows with the given list. A null list leaves the current rows in place.
     */
    private void updateMemberList(List<BinderPeople> members) {
        if (memberAdapter != null && members != null) {
            memberAdapter.clear();
            memberAdapter.addAll(members);
        }
    }

    private void pickCoverImage(View v) {
        if (imagePickerLauncher != null) {
            ActivityResultContracts.PickVisualMedia.SingleMimeType mediaType = new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*");
            PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
            request.setMediaType(mediaType);
            imagePickerLauncher.launch(request.build(), null);
        }

    }

    /**
     * Returns early for a null chat or for one that ChatUtils already reports as a customer
     * binder. Otherwise it fetches the members asynchronously, and ChatMembersCallback decides on
     * the tag and releases the detail.
     */
    private void tagCustomerBinder(Chat chat) {
        if (chat == null) {
            return;
        }

        if (ChatUtils.isCustomBinder(chat)) {
            Log.d(TAG, "Is customer binder already, skip add tag.");
            return;
        }

        ChatDetail detail = chat.getChatDetail();
        detail.getMembers(new ChatMembersCallback(AddBinderFragment.this, detail));

    }

    private void onMemberAction(int position, final BinderPeople people) {




        // Each action id is mapped to its label resource; the click handler turns the row's item
        // id back into the action id.
        SparseIntArray items = new SparseIntArray();

        items.put(ACTION_REMOVE_MEMBER, R.string.BNS_DLOG_ITM3);
        items.put(ACTION_VIEW_PROFILE, R.string.profile);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);

        final ArrayAdapter adapter = AndroidUtils.createArrayAdapter(getActivity(), items);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int id = (int) adapter.getItemId(which);
                switch (id) {
                    case ACTION_REMOVE_MEMBER:
                        // Removal updates the adapter, members and selectedContactIds, so a later
                        // Create neither counts nor invites the removed person.
                        memberAdapter.remove(people);
                        members.remove(people);
                        if (selectedContactIds != null && selectedContactIds.size()>0) {
                            selectedContactIds.remove(people.getUniqueID());
                        }
                        memberAdapter.notifyDataSetChanged();
                        break;
                    case ACTION_VIEW_PROFILE:
                        // Opens the profile through MEPEmptyFragmentActivity, with the extras
                        // "view"="profile" and the member's unique id.
                        Intent mIntent = new Intent(getActivity(), MEPEmptyFragmentActivity.class);
                        mIntent.putExtra("view","profile");
                        mIntent.putExtra("uniqueid",people.getUniqueID());
                        startActivity(mIntent);
                        break;
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_CONTACT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned list replaces the old selection rather than adding to it.
                    // InviteClickListener passes the current ids in, so the picker returns the
                    // full selection.
                    selectedContactIds = data.getStringArrayListExtra(KEY_SELECTED_CONTACTS);
                    loadContacts();
                }
                break;
            case RC_CROP_IMAGE:
                if (resultCode == getActivity().RESULT_OK) {
                    Bitmap bitmap;
                    try {
                        // Rotation is read from the originally picked file path, not from the
                        // cropped output.
                        int rotate = AndroidUtils.readPictureDegree(cameraPhotoPath);
                        // The cropped image is read from the Uri in the "output" extra.
                        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), (Uri) data.getParcelableExtra("output"));

                        if (rotate != 0) {
                            bitmap = AndroidUtils.rotateImage(rotate, bitmap);
                        }

                        if (coverImageView != null && bitmap != null) {
                            coverImageView.setImageBitmap(bitmap);

                        }
                        // If reading the image throws IOException, the catch below leaves the
                        // previous cover in place.
                        coverBitmap = bitmap;
                    } catch (IOException e) {
                    }
                }
                break;
            default:
                // Other request codes go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        roleRepo = new DataManager();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The callback ignores a null Uri. A picked Uri is stored for uploadCover, resolved to a
        // path and sent to cropping.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                if (uri != null) {
                    outputUri = uri;
                    cameraPhotoPath = FileUriParser.getPath(getContext(), uri);
                    cropImage(cameraPhotoPath);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.add_binder, container, false);
        // Created here because createGroupChat and uploadCover call show on it without a null
        // check.
        progressDialog = createProgressDialog();
        alertTextView=(TextView)view.findViewById(R.id.tv_alert_msg);
        nameEditText=(EditText) view.findViewById(R.id.conversationEditText);
        nameEditText.setHint(MEPAppConfig.getContext().getResources().getString(R.string.CCT_SCRN_LBL1));
        nameEditText.requestFocus();
        // Forces the keyboard open with focus on the name field so typing can start at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        final AppCompatTextView tvTitle = (AppCompatTextView) toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.new_group_chat);

        final AppCompatButton btnLeft = (AppCompatButton) toolbar.findViewById(R.id.btn_left);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
        btnLeft.setText(R.string.cancel);
        btnLeft.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard before finishing so it does not stay up over the
                        // previous screen.
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        getActivity().finish();
                    }
                }
        );

        final AppCompatButton btnRight = (AppCompatButton) toolbar.findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
        btnRight.setText(R.string.Create);
        btnRight.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitName();
                    }
                }
        );

        view.findViewById(R.id.inviteRelativeLayout).setOnClickListener(new InviteClickListener());

        memberListView=(SimpleListView) view.findViewById(R.id.list);

        memberAdapter = new PeopleAdapter(getContext(), R.layout.mepteam_item, new MemberActionListener());

        memberListView.setAdapter(memberAdapter);

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the empty-name alert. INVISIBLE keeps its layout space, so the
                // fields below do not shift.
                alertTextView.setVisibility(View.INVISIBLE);
            }
        });
        coverUploadLayout = view.findViewById(R.id.layout_cover_upload_LinearLayout);
        // The cover area may be absent from the layout, so it only gets a listener when it is
        // found.
        if (coverUploadLayout != null) {
            coverUploadLayout.setOnClickListener(new CoverClickListener());
        }
        coverImageView = view.findViewById(R.id.coverCurrent);

        // On first load selectedContactIds is null, which yields an empty list; on a view
        // recreated later the kept ids are loaded again.
        loadContacts();


        return view;
    }

    /**
     * Forwards row clicks from PeopleAdapter to onMemberAction.
     */
    private class MemberActionListener implements PeopleAdapter.OnPeopleClickListener {
        @Override
        public void onPeopleClick(BinderPeople people, int position) {
            AddBinderFragment.this.onMemberAction(position, people);
        }
    }

    /**
     * Opens the contact picker for result under "select_contact". It passes the current member ids
     * as preselection, isBinder=true and the customer permission; any exception is logged and the
     * picker does not open.
     */
    private class InviteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);

            try {
                Bundle param = new Bundle();
                ArrayList<String> selectedIds = new ArrayList<>();

                if (members != null) {
                    for (BinderPeople people : members) {
                        boolean isCustomer = "Customer".equalsIgnoreCase(people.getRole());
                        selectedIds.add(people.getUniqueID());
                    }
                }

                // Customers may be added when either getACLFUN61 or getACLFUN62 is set.
                boolean canAddCustomer = PreferenceManager.getACLFUN61(getContext()) || PreferenceManager.getACLFUN62(getContext()) ? true : false;

                param.putStringArrayList(KEY_SELECTED_IDs, selectedIds);
                param.putBoolean(KEY_IS_BINDER, true);
                param.putBoolean(KEY_CAN_ADD_CUSTOMER, canAddCustomer);

                MepNavigator.navigatorToActivityForResult(AddBinderFragment.this, param, "select_contact", SELECT_CONTACT_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the cover image picker when the cover area is tapped.
     */
    private class CoverClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pickCoverImage(v);
        }
    }
}
