/*
 * Shows and edits the signed-in user's profile: name, role, IDs, avatar, availability status,
 * out-of-office note, app language and logout. An OutOfOfficePresenter built in onCreate loads the
 * user and calls back into showUserInfo, setStatusMessage, setStatusCode and the progress methods.
 * A refresh is requested when the view is created, when the local profile broadcast arrives, and
 * after each avatar or out-of-office change. An avatar change runs from the options dialog through
 * the gallery launcher or the camera (code 300), then a crop (code 6709), then the upload in an
 * AsyncTask. imagePath, imageUri and avatarBitmap carry the image between these steps, so the
 * steps must run in that order.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.status;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import util.StringUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.model.MyProfile;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.RoleAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MultiPartDocumentUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OutOfOfficeView so the presenter can push user data and progress changes into it, and
 * View.OnClickListener so it can handle the logout view. The host activity is cast to
 * MEPMainActivity in several places, so it only works inside that activity.
 */
public class ProfileSettingsFragment extends BaseFragment implements OutOfOfficeView, View.OnClickListener {

    /**
     * Fully qualified class name, returned unchanged by getClassName.
     */
    public static final String CLASS_NAME = ProfileSettingsFragment.class.getName();
    public ImageView coverImage;
    /**
     * Recreated on every upload as avatar.png in the app cache directory, so each upload
     * overwrites the file from the one before.
     */
    public File avatarFile = null;
    /**
     * Set by the crop (6709) and code 200 results before the upload runs. uploadProfilePicture
     * reads imageUri only when this is still null.
     */
    public Bitmap avatarBitmap = null;
    /**
     * Last image picked from the gallery. It is the upload's source only when avatarBitmap is
     * null.
     */
    public Uri imageUri = null;
    public TextView usernameView, customerIdView, subSegmentView, logoutButton;
    public MaterialDialog roleDialog = null;
    public Context context;
    public TextView userDetailView;
    public Button statusButton;
    /**
     * Path of the image being cropped, set by the gallery callback or the camera result. It is
     * read again at result 6709 to find the rotation, and later replaced by the value uploadFile
     * returns.
     */
    public String imagePath = null;
    public InputStream inputStream = null;
    public Toolbar toolbar;
    public RoleAdapter avatarView;
    public MEPApiInterface apiService;
    /**
     * A blank response object built in doInBackground and returned to onPostExecute. Its code,
     * still null when the upload threw before an answer came, decides whether the failure dialog
     * is shown.
     */
    public RemoveBinderUser.RemoveBinderUserResponse response;
    public RemoveBinderUser request;
    public MyProfile myProfile;

    public LinearLayoutManager layoutManager;
    /**
     * Rebuilt on every showRoleOptions call. The order of its labels is the order of the rows in
     * the dialog.
     */
    public List<String> roleOptions;

    public TextView oooMessageView;
    public LinearLayout customStatusLayout;
    /**
     * Last user passed to showUserInfo. While it is null, the custom-status click does nothing and
     * the remove option is never offered.
     */
    public Users currentUser;

    public OutOfOfficePresenter presenter;

    /**
     * Registered in onCreate, as the Activity Result API requires before the fragment starts.
     * Launched by openGallery.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    public RoleDisplayNameUtil roleDisplayNameUtil;

    /**
     * Obtained in onCreate, used in onViewCreated to register the receiver and in onDestroyView to
     * unregister it.
     */
    public LocalBroadcastManager localBroadcastManager = null;
    /**
     * Any non-null intent triggers refreshUserInfo(false). The intent's extras are never read.
     */
    public BroadcastReceiver profileUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (presenter != null) {
                    presenter.refreshUserInfo(false);
                }
            }
        }
    };

    /**
     * Mutable because checkPermissions appends the read-storage permissions to it. Each call
     * appends them again, so entries can repeat.
     */
    public List<String> permissions = new ArrayList<>(
            Arrays.asList(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
    );

    public boolean permissionsGranted = false;

    /**
     * Created in setupViews and set to null in onDestroyView. showProgress and hideProgress both
     * skip it when it is null.
     */
    public ProgressDialog progressDialog5;

    public static String getClassName() {
        return CLASS_NAME;
    }

    /**
     * File decoded by the request-code-200 branch of onActivityResult.
     */
    public String pendingImagePath;
    public View languageLayout;
    /**
     * Looked up only when ACL-FUN-462 is enabled. Otherwise it stays null.
     */
    public Spinner languageSpinner;

    /**
     * Attached to coverImage only when ACL FUN27 or FUN29 is enabled. It opens the avatar options
     * dialog.
     */
    public class AvatarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showRoleOptions(ProfileSettingsFragment.this.avatarView);
        }
    }

    /**
     * Matches the chosen label case-insensitively against localized strings: STG_DLOG_ITM1 opens
     * the gallery, ITM2 removes the picture and ITM4 takes a photo. Any other label only closes
     * the dialog.
     */
    public class RoleOptionListener implements RoleAdapter.RoleSelectionListener {

        @Override
        public void onRoleSelected(String role) {
            if (role.equalsIgnoreCase(context.getResources().getString(R.string.STG_DLOG_ITM1))) {
                openGallery(coverImage);
            } else if (role.equalsIgnoreCase(context.getResources().getString(R.string.STG_DLOG_ITM2))) {
                removeProfilePicture2();
            } else if (role.equalsIgnoreCase(context.getResources().getString(R.string.STG_DLOG_ITM4))) {
                takePhoto();
            }
            // roleDialog is always set by showRoleOptions before this listener's adapter is
            // created, so the dismiss has a dialog to close.
            roleDialog.dismiss();
        }

    }

    /**
     * Everything here runs before the view exists. The presenter is bound now, but the first
     * refresh waits for onViewCreated, after setupViews has found the views that showUserInfo
     * writes to.
     */
    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MEPMainActivity) getActivity()).hideTabbar(false);
        // The application context is kept for resources and preferences. Dialogs are built from
        // getActivity() instead.
        context = getActivity().getApplicationContext();
        PreferenceManager.setLastChatActivity(context, 0);
        myProfile = ChatClient.getMyProfile();

        presenter = new OutOfOfficePresenterImpl();
        presenter.initialize(getActivity());
        // Attaches this fragment as the presenter's view. From then on the presenter's results
        // arrive through the OutOfOfficeView methods.
        presenter.onViewCreate(this);

        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The boolean result is ignored. Any request goes out with code 100 and is answered in
        // onRequestPermissionsResult.
        checkPermissions();
        roleDisplayNameUtil = new RoleDisplayNameUtil();
        // Gallery pick flow. A null result means the user cancelled. Otherwise the URI is turned
        // into a file path and passed on to be cropped.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri result) {
                        if (result != null) {
                            result.toString();
                            imageUri = result;

                            // FileUriParser may give an empty path. In that case cropImage ignores
                            // it and nothing further happens.
                            imagePath = FileUriParser.getPath(context, imageUri);
                            cropImage(imagePath);
                        }
                    }
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupViews reads the context field, so onCreate must have run first.
        View rootView = inflater.inflate(R.layout.settings_fragment, container, false);
        setupViews(rootView);
        return rootView;
    }

    /**
     * Collects every permission not yet granted and, if there are any, requests all of them in one
     * batch with code 100 and returns false. It returns true only when all are granted. For
     * example, with CAMERA granted and write storage denied, only write storage and any ungranted
     * read permissions are requested.
     */
    public final boolean checkPermissions() {
        permissions.addAll(AndroidUtils.getReadStoragePermissionsList());
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(getActivity(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            androidx.core.app.ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            return false;
        }
        return true;
    }

    /**
     * Request code 300. The result is picked up in onActivityResult from taken_picture.jpg in the
     * temp folder.
     */
    public void takePhoto() {
        CameraUtil.takePhoto(this, 300);
    }

    /**
     * A null or empty path is ignored. A successful crop returns through onActivityResult with
     * request code 6709.
     */
    public final void cropImage(String file) {
        if (!TextUtils.isEmpty(file)) {
            CameraUtil.cropImage(getContext(), this, file);
        }
    }

    /**
     * In the background, the bitmap is written as a PNG to the cache file and posted as multipart
     * to the base URL's picture upload path. onPostExecute then shows a warning dialog or logs an
     * audit entry and refreshes.
     */
    public final void uploadProfilePicture() {
        new AsyncTask<Void, Void, RemoveBinderUser.RemoveBinderUserResponse>() {

            @Override
            protected RemoveBinderUser.RemoveBinderUserResponse doInBackground(Void... params) {

                try {

                    request = new RemoveBinderUser();
                    response = new RemoveBinderUser.RemoveBinderUserResponse();

                    // createNewFile returns false when the file already exists. The
                    // FileOutputStream below truncates it either way.
                    avatarFile = new File(context.getCacheDir(), "avatar.png");
                    avatarFile.createNewFile();

                    // Fallback for a gallery image that never went through the crop result: the
                    // bitmap is decoded straight from imageUri.
                    if (avatarBitmap == null) {
                        avatarBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                                imageUri);

                    }

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so Bitmap.compress ignores the quality value 30 here.
                    avatarBitmap.compress(Bitmap.CompressFormat.PNG, 30, byteArrayOutputStream);
                    byte[] bitmapData = byteArrayOutputStream.toByteArray();

                    //write the bytes in file
                    FileOutputStream fos = new FileOutputStream(avatarFile);
                    try {
                        fos.write(bitmapData);
                        fos.flush();
                    } finally {
                        fos.close();
                    }

                    // The base URL comes from preferences, so an upload goes to whichever server
                    // is stored at that moment.
                    String url = PreferenceManager.getMEPBaseURL(context) + "/fileservice/picture/upload?auditflag=";

                    MultiPartDocumentUtility multipartDocUtil = new MultiPartDocumentUtility();
                    response = multipartDocUtil.uploadFile(context, avatarFile, url);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every exception is caught and printed, so the same response object comes back
                // whether or not the upload succeeded.
                return response;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread before doInBackground, so the progress dialog
                // is up for the whole upload.
                showProgress();
            }

            @Override
            protected void onPostExecute(RemoveBinderUser.RemoveBinderUserResponse result) {
                // A null result skips straight to the final hideProgress.
                if (result != null) {
                    String code = result.getCode();
                    // A null code, left when the upload threw before an answer came, or the code
                    // "RESPONSE_FAIL" (any letter case) counts as failure. Any other code takes the
                    // success path.
                    if (code == null || "RESPONSE_FAIL".equalsIgnoreCase(code)) {
                        // Warning dialog with a single button that hides the progress dialog and
                        // closes itself.
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.title(context.getResources().getString(R.string.DLG_WARN_TXT));
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        builder.autoDismiss(false);
                        builder.content(context.getResources().getString(R.string.BNS_DLOG_MSG16));
                        builder.positiveText(context.getResources().getString(R.string.GEN_MESG_BTN));
                        builder.callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                hideProgress();
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        try {
                            // The audit event is posted before the refresh, so the change is
                            // logged even if the refresh fails.
                            AuditUtil.postLogAudit("USER_PROFILE_PICTURE_CHANGED_NEW",
                                    AuditUtil.getAuditBody("User Profile Picture Changed", null, "User Profile Picture Changed", null)
                            );
                            hideProgress();
                            if (presenter != null) {
                                presenter.refreshUserInfo(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs in every outcome, so the progress dialog is dismissed even while the
                // failure dialog is still showing.
                hideProgress();
            }
        }.execute(null, null, null);
    }

    /**
     * Builds a new interactor on every call and passes it the code chosen in the spinner: "en",
     * "zh_cn" or "zh_tw".
     */
    public final void changeLanguage2(String language) {

        new MEPMyProfileInteractorImpl(getContext()).changeLanguage(language, false);

    }

    /**
     * Dispatches on request code: 300 is the camera, 1003 the out-of-office editor, 6709 the crop
     * and 200 a decode of pendingImagePath. Any result other than RESULT_OK is ignored.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera writes to a fixed file name. If that file is missing, nothing is
                    // cropped or uploaded.
                    File file = new File(ApplicationDelegate.getTempFolder(), "taken_picture.jpg");
                    if (file.exists()) {
                        imagePath = file.getAbsolutePath();
                        cropImage(imagePath);
                    }

                }
                break;

            // Result of the editor opened by the custom status click. On OK, the user info is
            // reloaded to show the new message.
            case 1003:

                if (resultCode == Activity.RESULT_OK && presenter != null) {
                    presenter.refreshUserInfo(false);
                }

                break;
            case 6709:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The rotation is read from imagePath, the source image before cropping,
                        // and applied to the cropped bitmap. For example, a source tagged 90
                        // degrees gives degree 90, and the cropped bitmap is rotated by 90 before
                        // upload.
                        int degree = AndroidUtils.readPictureDegree(imagePath);
                        Uri uri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                        avatarBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);

                        if (degree != 0) {
                            avatarBitmap = AndroidUtils.rotateImage(degree, avatarBitmap);
                        }
                        // The upload must come after avatarBitmap is set, because doInBackground
                        // reads that field. An IOException in the read above skips the upload
                        // and shows a message.
                        uploadProfilePicture();
                        Objects.toString(avatarBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, context.getResources().getString(R.string.BNS_DLOG_MSG16), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case 200: {
                if (resultCode == Activity.RESULT_OK) {
                    // decodeFile returns null for an unreadable path. uploadProfilePicture then
                    // falls back to imageUri.
                    avatarBitmap = BitmapFactory.decodeFile(pendingImagePath);

                    Objects.toString(avatarBitmap);
                    uploadProfilePicture();
                }
                break;
            }

        }

    }

    /**
     * Finds and wires every view. The progress dialog is created first so that later show and hide
     * calls have an instance.
     */
    public final void setupViews(View rootView) {

        progressDialog5 = createProgressDialog();

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        AppCompatTextView textView = (AppCompatTextView) toolbar.findViewById(R.id.tv_title);

        toolbar.setTitleTextColor(context.getResources().getColor(R.color.mep_colorPrimary));

        AppCompatImageButton topBarLeft = (AppCompatImageButton) toolbar.findViewById(R.id.btn_left);

        // INVISIBLE, not GONE, so the close button still takes up its space in the toolbar for the
        // RM_APP_MOBILE session type.
        if (MEPAppConfig.getSessionType().equals(MEPAppConfig.RM_APP_MOBILE)) {
            topBarLeft.setVisibility(View.INVISIBLE);
        } else {
            topBarLeft.setVisibility(View.VISIBLE);
        }

        topBarLeft.setImageResource(R.drawable.ic_close);
        // The close button and the toolbar navigation both do the same thing: call hideX on the
        // profile hide interactor.
        topBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null)
                    MEPMyProfileInteractorTemp.getMyProfileHideInteractor(getActivity()).hideX();
            }
        });

        textView.setText(getString(R.string.Profile_int));

        // These action bar settings, including the ic_kill_app2 drawable, apply only when the user
        // is not RM.
        if (!PreferenceManager.getIsRM(getContext())) {
            appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_kill_app2);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            appCompatActivity.getSupportActionBar().setHomeButtonEnabled(true);
        }

        customStatusLayout = (LinearLayout) rootView.findViewById(R.id.userCustomStatusLayout);
        // Opens the out-of-office editor with the current dates and remarks, expecting result code
        // 1003. It does nothing until showUserInfo has stored a user.
        customStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    Bundle data = new Bundle();
                    data.putString("from_date", currentUser.getOoo_from_date());
                    data.putString("to_date", currentUser.getOoo_to_date());
                    data.putString("msg", currentUser.getStatus_remarks());
                    MepNavigator.navigatorToActivityForResult(ProfileSettingsFragment.this, data, "out_of_office_message", 1003);
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null)
                    MEPMyProfileInteractorTemp.getMyProfileHideInteractor(getActivity()).hideX();
            }
        });

        coverImage = (ImageView) rootView.findViewById(R.id.iv_cover);

        // The avatar is clickable only when gallery upload (FUN27) or picture removal (FUN29) is
        // enabled. Without either, no options dialog can open.
        if (PreferenceManager.getACLFUN27(context) || PreferenceManager.getACLFUN29(context)) {
            coverImage.setOnClickListener(new ProfileSettingsFragment.AvatarClickListener());
        }

        statusButton = (Button) rootView.findViewById(R.id.statuButton);


        usernameView = (TextView) rootView.findViewById(R.id.tv_username);

        userDetailView = (TextView) rootView.findViewById(R.id.tv_userdetail);

        customerIdView = (TextView) rootView.findViewById(R.id.tv_userCustomerId);

        subSegmentView = (TextView) rootView.findViewById(R.id.tv_userSubSegment);

        oooMessageView = (TextView) rootView.findViewById(R.id.ooo_msg);

        logoutButton = (TextView) rootView.findViewById(R.id.login_out);
        // Only made visible when enabled. Otherwise it keeps the visibility set in the layout. The
        // click listener is attached either way.
        if (MEPAppConfig.enableLogoutButton())
            logoutButton.setVisibility(View.VISIBLE);
        logoutButton.setOnClickListener(this);

        // The condition holds exactly when the stored image URL is non-null. It shows the saved
        // picture until showUserInfo loads the server's URL.
        if (PreferenceManager.getIMageUrl(MEPAppConfig.getContext()) != null ||
                !TextUtils.isEmpty(PreferenceManager.getIMageUrl(MEPAppConfig.getContext()))) {
            RequestCreator avatarLoader = Picasso.get().load(Uri.parse(PreferenceManager.getIMageUrl(MEPAppConfig.getContext())));
            avatarLoader.transform(new CircleTransformRound());
            avatarLoader.priority(Picasso.Priority.HIGH);
            avatarLoader.placeholder(R.drawable.user_avatar);
            avatarLoader.error(R.drawable.user_avatar);
            avatarLoader.fit();
            avatarLoader.into(coverImage, null);
        }

        languageLayout = rootView.findViewById(R.id.appLanguageLayout);

        // The language picker is shown only when ACL-FUN-462 is enabled. Otherwise the spinner is
        // never set up.
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-462")) {
            languageLayout.setVisibility(View.VISIBLE);
            languageSpinner = (Spinner) rootView.findViewById(R.id.language_spinner);

            String[] items = getResources().getStringArray(R.array.language_array);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, items);

            // Positions map to codes in the order of language_array: 0 is "en", 1 is "zh_cn", 2 is
            // "zh_tw". Any other position keeps "en".
            languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String language = "en";
                    switch (position) {
                        case 0:
                            language = "en";
                            break;
                        case 1:
                            language = "zh_cn";
                            break;
                        case 2:
                            language = "zh_tw";
                            break;

                    }
                    changeLanguage2(language);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            languageSpinner.setAdapter(adapter);

            // The saved ISO code defaults to "en" and is turned into a spinner position by
            // findLanguageIndex.
            int selectedIndex = findLanguageIndex(PreferenceManager.getISO(getContext(), "en"));
            languageSpinner.setSelection(selectedIndex, true);

        }
    }

    /**
     * Maps the ISO code to an English label, then returns the index of the language_array entry
     * that matches it. For example, "zh-Hant" gives "Traditional Chinese" and the index of that
     * entry, while any unknown code such as "fr" gives "English". If no entry matches, it returns
     * 0.
     */
    public final int findLanguageIndex(String iso) {

        String language = "English";

        if (iso.equalsIgnoreCase("zh_CN") || iso.equalsIgnoreCase("zh-Hans")) {
            language = "Simplified Chinese";
        } else if (iso.equalsIgnoreCase("zh_TW") || iso.equalsIgnoreCase("zh-Hant")) {
            language = "Traditional Chinese";
        }

        String[] items = getResources().getStringArray(R.array.language_array);
        for (int i = 0; i < items.length; i++) {

            if (StringUtils2.isEqual(language, items[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The argument is treated as a color string, not as text, and used to tint the status button's
     * background. mutate() keeps the tint off other users of the same drawable. Color.parseColor
     * throws IllegalArgumentException for a value it cannot parse.
     */
    @Override
    public void setStatusMessage(String statusMsg) {

        String title = statusMsg;
        Drawable background = context.getResources().getDrawable(R.drawable.button_bg_trans);
        background.mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor(title), PorterDuff.Mode.SRC_IN));
        statusButton.setBackground(background);
    }

    public void openGallery(View v) {
        if (pickImageLauncher != null) {
            ActivityResultContracts.PickVisualMedia.SingleMimeType mimeType = new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*");
            PickVisualMediaRequest.Builder pickRequest = new PickVisualMediaRequest.Builder();
            pickRequest.setMediaType(mimeType);
            pickImageLauncher.launch(pickRequest.build(), null);
        }
    }

    /**
     * Shows the dialog only while the activity is neither finishing nor destroyed, since a dialog
     * cannot attach to a window that is going away.
     */
    @Override
    public void showProgress() {
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (progressDialog5 != null) {
                progressDialog5.show();
            }
        }
    }

    /**
     * Returns early while the activity is finishing or destroyed. Otherwise it dismisses the
     * dialog if one exists.
     */
    @Override
    public void hideProgress() {
        if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (progressDialog5 != null)
            progressDialog5.dismiss();
    }

    /**
     * Calls the remove API with the reset flag. On any response it posts a reset audit entry and
     * refreshes the user info. On failure it only hides the progress dialog. Exceptions thrown
     * while setting up the call are caught and ignored.
     */
    public final void removeProfilePicture2() {

        try {
            showProgress();
            apiService = ApiClientProvider.getDefaultApi(context);
            apiService.removeProfilePicture("USER_PROFILE_PICTURE_RESET_FLAG").enqueue(new AppFailureCallback<RemoveBinderUser.RemoveBinderUserResponse>() {
                @Override
                public void onFailure(Call<RemoveBinderUser.RemoveBinderUserResponse> call, Throwable t) {
                    super.onFailure(call, t);

                    hideProgress();

                }

                @Override
                public void onResponse(Call<RemoveBinderUser.RemoveBinderUserResponse> call, Response<RemoveBinderUser.RemoveBinderUserResponse> response) {
                    super.onResponse(call, response);

                    AuditUtil.postLogAudit("USER_PROFILE_PICTURE_RESET_NEW",
                            AuditUtil.getAuditBody("User Profile Picture Reset", null, "User Profile Picture Reset", null)
                    );
                    hideProgress();
                    if (presenter != null) {
                        presenter.refreshUserInfo(false);
                    }
                }
            });
        } catch (Exception w) {

        }


    }

    /**
     * Builds the avatar options dialog. The title is STG_DLOG_ITM2 when only FUN29 is enabled, and
     * STG_DLOG_ITM3 otherwise. The option list is then placed in the dialog's rv_role_list.
     */
    public void showRoleOptions(RoleAdapter adapter) {

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        if (PreferenceManager.getACLFUN27(context)) {
            FragmentActivity activity = getActivity();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(activity.getText(R.string.STG_DLOG_ITM3));
            builder.titleColor(context.getResources().getColor(R.color.gray_middle));
            builder.customView(R.layout.custom_role_view, false);
            builder.titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER);
            builder.negativeColor(context.getResources().getColor(R.color.black));
            int negativeTextRes = R.string.CCT_DLOG_BTN2;
            if (negativeTextRes != 0) {
                builder.negativeText(activity.getText(negativeTextRes));
            }
            MaterialDialog dialog = builder.build();
            dialog.show();
            // Each branch stores its dialog in roleDialog before the list lookup below, which
            // reads from that field.
            roleDialog = dialog;
        } else if (PreferenceManager.getACLFUN29(context)) {
            FragmentActivity activity = getActivity();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(activity.getText(R.string.STG_DLOG_ITM2));
            builder.titleColor(context.getResources().getColor(R.color.gray_middle));
            builder.customView(R.layout.custom_role_view, false);
            builder.titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER);
            builder.negativeColor(context.getResources().getColor(R.color.black));
            int negativeTextRes = R.string.CCT_DLOG_BTN2;
            if (negativeTextRes != 0) {
                builder.negativeText(activity.getText(negativeTextRes));
            }
            MaterialDialog dialog = builder.build();
            dialog.show();
            roleDialog = dialog;
        } else {
            FragmentActivity activity = getActivity();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(activity.getText(R.string.STG_DLOG_ITM3));
            builder.titleColor(context.getResources().getColor(R.color.gray_middle));
            builder.customView(R.layout.custom_role_view, false);
            builder.titleGravity(GravityEnum.CENTER).contentGravity(GravityEnum.CENTER);
            int negativeTextRes = R.string.CCT_DLOG_BTN2;
            if (negativeTextRes != 0) {
                builder.negativeText(activity.getText(negativeTextRes));
            }
            builder.negativeColorAttr(R.attr.disableColor);
            builder.negativeColor(context.getResources().getColor(R.color.black));
            MaterialDialog dialog = builder.build();
            dialog.show();
            roleDialog = dialog;
        }

        RecyclerView recyclerView = (RecyclerView) roleDialog.getCustomView().findViewById(R.id.rv_role_list);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL));
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setNestedScrollingEnabled(false);
        // The take-photo label always comes first. The gallery label is added when FUN27 is on,
        // and the remove label only when FUN29 is on and the current avatar is not the default
        // one. For example, with both flags on and a custom avatar, the list is [ITM4, ITM1,
        // ITM2].
        roleOptions = new ArrayList<>();
        roleOptions.add(context.getResources().getString(R.string.STG_DLOG_ITM4));
        if (PreferenceManager.getACLFUN27(context)) {
            roleOptions.add(context.getResources().getString(R.string.STG_DLOG_ITM1));
        }
        if (PreferenceManager.getACLFUN29(context)) {
            if (currentUser != null && !currentUser.isIs_default_avatar()) {
                roleOptions.add(context.getResources().getString(R.string.STG_DLOG_ITM2));
            }
        }

        recyclerView.setAdapter(new RoleAdapter(
                roleOptions,
                new ProfileSettingsFragment.RoleOptionListener())
        );

    }

    /**
     * The first refresh passes true, while every later refresh in this class passes false.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listens for the "mep-me-update-download" action. The receiver is unregistered in
        // onDestroyView.
        localBroadcastManager.registerReceiver(profileUpdateReceiver, new IntentFilter("mep-me-update-download"));

        if (presenter != null) {
            presenter.refreshUserInfo(true);
        }
    }

    /**
     * Undoes the registration made in onViewCreated. The dialog is dismissed and set to null so it
     * does not outlive the view. setupViews creates a new one when the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        localBroadcastManager.unregisterReceiver(profileUpdateReceiver);
        profileUpdateReceiver.clearAbortBroadcast();
        if (progressDialog5 != null) {
            progressDialog5.dismiss();
            progressDialog5 = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores 3 as the last-activity marker whenever the fragment pauses.
        PreferenceManager.setLastActivity(context, 3);
    }

    /**
     * Fills every profile view from the user returned by the presenter. A null user is ignored.
     * The name shows only when a first name exists. The last name is appended only when it is
     * present too.
     */
    @Override
    public void showUserInfo(Users userInfo) {
        if (userInfo != null) {

            if (!TextUtils.isEmpty(userInfo.getFirst_name()) && usernameView != null) {
                if (!TextUtils.isEmpty(userInfo.getLast_name())) {
                    usernameView.setText(userInfo.getFirst_name() + " " + userInfo.getLast_name());
                } else {
                    usernameView.setText(userInfo.getFirst_name());
                }
            }

            final boolean showRole = !MyProfileUtil.isCustomer()
                    && PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-153");

            if (userDetailView != null) {

                // The local lookup by role id comes first. The server's role display name is used
                // only when that lookup returns null.
                String role_display_name = roleDisplayNameUtil.getRoleName(userInfo.getRole_id());

                if (role_display_name == null) {
                    role_display_name = userInfo.getRole_display_name();
                }
                if (!TextUtils.isEmpty(role_display_name)) {
                    userDetailView.setText(role_display_name);
                }
                // The role shows only for users who are not customers and have ACL-FUN-153.
                // Otherwise it is hidden, even though its text was set.
                userDetailView.setVisibility(showRole ? View.VISIBLE : View.GONE);
            }

            // The customer ID and sub-segment are hidden for the "Customer" role. For other roles,
            // each is shown only when its value is non-empty.
            if ("Customer".equalsIgnoreCase(userInfo.getRole_name())) {
                customerIdView.setVisibility(View.GONE);
                subSegmentView.setVisibility(View.GONE);
            } else {
                customerIdView.setVisibility(TextUtils.isEmpty(userInfo.getUnique_id()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(userInfo.getUnique_id())) {
                    customerIdView.setText(userInfo.getUnique_id());
                }

                subSegmentView.setVisibility(TextUtils.isEmpty(userInfo.getCategory()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(userInfo.getCategory())) {
                    subSegmentView.setText(userInfo.getCategory());
                }
            }

            // A non-empty profile URL loads the remote picture into coverImage with the round
            // transform. Otherwise the default drawable is loaded with no memory or network
            // caching.
            if (!TextUtils.isEmpty(userInfo.getProfile_url())) {
                RequestCreator avatarLoader = Picasso.get().load(Uri.parse(userInfo.getProfile_url()));
                avatarLoader.transform(new CircleTransformRound());
                avatarLoader.priority(Picasso.Priority.HIGH);
                // no placeholder while the remote picture loads
                avatarLoader.noPlaceholder();
                avatarLoader.error(R.drawable.user_avatar);
                avatarLoader.fit();
                avatarLoader.into(coverImage, null);
            } else {
                RequestCreator avatarBuilder = Picasso.get().load(R.drawable.user_avatar);
                avatarBuilder.transform(new CircleTransformRound());
                avatarBuilder.priority(Picasso.Priority.HIGH);
                avatarBuilder.placeholder(R.drawable.user_avatar);
                avatarBuilder.error(R.drawable.user_avatar);
                avatarBuilder.memoryPolicy(MemoryPolicy.NO_CACHE);
                avatarBuilder.networkPolicy(NetworkPolicy.NO_CACHE);
                avatarBuilder.fit();
                avatarBuilder.into(coverImage, null);
            }

            // When the server gives a status display name, the status options are loaded for the
            // status name and the label is shown. Otherwise the button shows the status stored in
            // preferences.
            if (!TextUtils.isEmpty(userInfo.getAvail_status_display_name())) {
                if (presenter != null) {
                    presenter.loadStatusOptions(userInfo.getAvail_status_name());
                }
                statusButton.setText(userInfo.getAvail_status_display_name());
            } else {
                statusButton.setText(PreferenceManager.getUserDisplayAvailableStatus(MEPAppConfig.getContext()));
            }

            // The custom status row appears only with FUN65. The out-of-office text becomes
            // "<from>-<to>(<remarks>)" with both times in local format. If the remarks are empty,
            // the message view keeps its earlier state.
            if (PreferenceManager.getACLFUN65(context)) {
                customStatusLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(userInfo.getAvail_status_name())
                        && userInfo.getAvail_status_name().equalsIgnoreCase("Out-Of-Office")) {
                    if (!TextUtils.isEmpty(userInfo.getStatus_remarks())) {
                        oooMessageView.setVisibility(View.VISIBLE);
                        oooMessageView.setText(DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getDateByTime(userInfo.getOoo_from_date())) + "-" +
                                DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getDateByTime(userInfo.getOoo_to_date())) + "(" + userInfo.getStatus_remarks() + ")");
                    }
                } else if (!TextUtils.isEmpty(userInfo.getAvail_status_display_name())
                        && userInfo.getAvail_status_name().equalsIgnoreCase("Busy")) {
                    customStatusLayout.setVisibility(View.GONE);
                    oooMessageView.setVisibility(View.GONE);
                } else {
                    oooMessageView.setVisibility(View.GONE);
                }
            } else {
                customStatusLayout.setVisibility(View.GONE);
                oooMessageView.setVisibility(View.GONE);
            }

            // Stored last, so the click handlers see the new user only after all views have been
            // updated.
            currentUser = userInfo;
        }
    }

    @Override
    public void setStatusCode(String statusCode) {
        // Treated as a color string for the button text. Color.parseColor throws for a value it
        // cannot parse.
        statusButton.setTextColor(Color.parseColor(statusCode));
    }

    @Override
    public void showError(String errMsg) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Answers the batch request sent by checkPermissions with code 100. Neither a grant nor a
        // denial changes any state here.
        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) ;
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the logout view is handled. The host activity is told the session is not expired
        // before the presenter logs out.
        if (v.getId() == R.id.login_out) {
            ((MEPMainActivity) getActivity()).setSessionExpired(false);
            if (presenter != null) {
                presenter.logout();
            }
        }
    }

    /**
     * Called by the presenter after logout, handing control back to MEPMainActivity.
     */
    @Override
    public void onLogoutSuccess() {
        ((MEPMainActivity) getActivity()).onLogout();
    }


}
