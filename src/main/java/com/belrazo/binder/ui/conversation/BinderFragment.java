package com.belrazo.binder.ui.conversation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.activity.result.contract.ActivityResultContracts;

import at.bookworm.widget.TabControlButton;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.OnSwipeActionListener;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.calendar.MeetJoinFragment;
import com.belrazo.binder.ui.calendar.ScheduleMeetFragment;
import com.belrazo.binder.ui.chat.ChatFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.settings.BinderSettingsBaseFragment;
import com.belrazo.binder.ui.conversation.settings.BinderSettingsFragment;
import com.belrazo.binder.ui.conversation.settings.IndividualBinderSettingsFragment;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.importer.RepositoriesFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.notification.MXNotificationHelper;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.ContactFileUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MXFileUtil;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.desktop.AgentLoginFragment;
import com.belrazo.desktop.DesktopTransferManager;
import com.belrazo.location.LocationFragment;
import com.belrazo.u1.MediaProcessTask;
import com.belrazo.presenter.BinderPresenterImpl;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.controller.TodoController;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.todo2.TodoCommentsFragment;
import com.belrazo.todo4.TodoDetailsFragment;
import com.belrazo.todo5.TodoContainerFragment;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import util.StringUtils2;

import icepick.State;

import eventbus.EventBusHelper;

import bundles.BundleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcels;

/**
 * <p>BinderFragment is the fragment contains the binder data UI, including chat, files, and tasks view</p>
 */
public class BinderFragment extends MvpFragment<BinderPresenter> implements BinderView,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, PageSourceHelper.PageSourceCallback,
        FileImportFragment.OnFileImportEntryListener, MXActivity.IBackPressedListener,
        ConversationModelDelegate, OnSwipeActionListener, TodoController.TodoDetailActionListener,
        com.belrazo.binder.ui.todo.detail.TodoDetailFragment.OnOpenTodoListener {

    private static final String TAG = "binder_fragment";

    /**
     * Built from the UserBinderVO argument in onCreate; many methods below use it without a null
     * check, so they assume onCreate ran with that argument present.
     */
    public UserBinder userBinder;

    /**
     * Address parked while the audio-record permission request with code 123 is pending;
     * onRequestPermissionsResult makes the call with it and then clears it.
     */
    public String pendingCallTarget;

    private RadioGroup mTabGroup;
    private RadioButton mTabChat;
    private RadioButton mTabFiles;
    private RadioButton mTabTodo;
    private boolean todoCapEnabled;

    private ChatFragment chatFragment;
    private TodoContainerFragment todoListFragment;
    private FilesFragment filesFragment;

    /**
     * The child currently in the content container; switchTab puts it into the transaction before
     * the target child and then replaces this reference with the target.
     */
    private Fragment currentTabFragment;

    private View contentView;

    private int tabIndex = 0;

    private ChatConfig chatConfig;
    private ChatControllerImpl chatController;

    /**
     * Registered in onCreate; its callback forwards the chosen Uri with pendingPickType as the
     * request code, so pendingPickType must be set before every launch.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> mediaPickerLauncher;
    private int pendingPickType;

    /**
     * Reused across showLargerFileUploadAlert calls and reset to null when the alert is cancelled,
     * which lets dismissLargerFileAlertDialog find the open alert.
     */
    private MXAlertDialog.OnAlertDialogListener largerFileAlertListener = null;

    @State
    public int mSelectedTab = 0;
    private BinderTodo pendingTodo = null;
    private Boolean openTodoDetail = true;
    /**
     * Ids requested before the binder finished loading; subscribeEvents replays them on event 199,
     * and each open method clears its own id once it acts on it.
     */
    private String pendingFeedId = null;
    private String pendingPageId = null;
    private String pendingTodoId = null;
    /**
     * Set by onBinderLoaded; until then openFeedById, openPageById and openTodoById only store
     * their id.
     */
    private boolean binderLoaded = false;

    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // retry until the todo list fragment is ready
                if (todoListFragment != null && todoListFragment.getTodoListFragment() != null) {
                    todoListFragment.getTodoListFragment().setTodoDetailListener(BinderFragment.this);
                } else {
                    retryHandler.sendEmptyMessageDelayed(0, 1000L);
                }
            }
        }
    };

    /**
     * Required by OnSwipeActionListener; swipes are ignored here.
     */
    @Override
    public void onSwipe(int swipeType) {
    }

    /**
     * Tab index used when no arg_jump_to_tab argument exists; it falls back to 0, the chat tab,
     * when there are no arguments or no key.
     */
    private int getTargetView() {
        if (getArguments() == null) {
            return 0;
        }
        return getArguments().getInt("@BELRAZO_BINDER_TARGET_VIEW@", 0);
    }

    /**
     * Folder that uploads and new files go into, or null when the arguments carry no
     * BinderFolderVO. Unlike its neighbours it reads getArguments without a null check, so
     * arguments must exist. onFileEntryClick rewrites this key before each menu action.
     */
    private BinderFolder getBinderFolder() {
        return !super.getArguments().containsKey("BinderFolderVO") ? null :
                ((BinderFolderVO) Parcels.unwrap(super.getArguments().getParcelable("BinderFolderVO"))).toBinderFolder();
    }

    /**
     * Returns the REQUEST_FROM argument. Only the value "FILES" makes the media handlers below use
     * getBinderFolder; any other value, or none, passes a null folder to the presenter.
     */
    private String getRequestFrom() {
        if (super.getArguments() == null) {
            return null;
        }
        return super.getArguments().getString("REQUEST_FROM");
    }

    /**
     * The files tab is shown only when a presenter exists and reports hasAddFile.
     */
    private boolean canAddFile() {
        return mPresenter != null && mPresenter.hasAddFile();
    }

    private boolean isTodoEnabled() {
        boolean enabled = true;
        if (chatConfig != null) {
            enabled = chatConfig.isTodoEnabled();
        }
        return enabled && todoCapEnabled;
    }

    @Override
    public void updateMembersCount(int membersCount) {
    }

    @Override
    public void showBinderSetting(boolean settingEnabled) {
    }

    /**
     * Select the initial active chat mode.
     */
    private void selectInitialTab() {
        Log.i(TAG, "The initial selected tab is: {}", mSelectedTab);
        // Checking a button fires onCheckedChanged, which calls switchTab, so this is what first
        // fills the content area. An index of 3 or more maps straight to that child of the radio
        // group and is ignored when out of range, for example 4 with only four children; negative
        // values select nothing.
        if (mSelectedTab == 1) {
            mTabFiles.setChecked(true);
        } else if (mSelectedTab == 0) {
            mTabChat.setChecked(true);
        } else if (mSelectedTab == 2) {
            mTabTodo.setChecked(true);
        } else if(mSelectedTab >= 3 ){
            if(mSelectedTab < mTabGroup.getChildCount()) {
                ((RadioButton)mTabGroup.getChildAt(mSelectedTab)).setChecked(true);
            }
        }
    }

    /**
     * Opens the binder chooser with files shown and the current binder listed, passing this binder
     * id as the source. The current UserBinderVO and BinderFolderVO arguments are forwarded
     * unchanged, with action id 121; onFileEntryClick reaches this through entry id 12.
     */
    private void showSelectBinderFragment() {
        if (userBinder == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("sourceBoardId", userBinder.getBinderId());
        args.putBoolean("show_files", true);
        args.putBoolean("show_create_binder", false);
        args.putBoolean("show_current_binder", true);
        args.putBoolean("show_binder_directly", true);
        args.putInt("action_id", 121);
        args.putParcelable("UserBinderVO", super.getArguments().getParcelable("UserBinderVO"));
        args.putParcelable("BinderFolderVO", getArguments().getParcelable("BinderFolderVO"));
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                SelectBinderFragment.class.getName(), args, "select_binder_fragment");
    }

    public boolean hideTodoDetailFragment() {
        Fragment todoDetailFragment = FragmentUtil.findFragmentByTag(getChildFragmentManager(), "todo_detail_fragment_tag");
        if (todoDetailFragment != null && !todoDetailFragment.isHidden()) {
            FragmentUtil.hideFragmentWithAnimation(getChildFragmentManager(), todoDetailFragment, R.anim.push_bottom_out);
            return true;
        }
        return false;
    }

    /**
     * A true result from AndroidUtils.checkSelfPermission is treated as the permission still
     * having to be requested; the binder-clip branch of onFileEntryClick keeps exactly those
     * permissions. Location therefore first triggers request 111, and a grant calls this method
     * again. Once nothing is left to request, LocationFragment opens for result code 10 on the
     * host fragment.
     */
    private void openLocation2() {
        Log.d(TAG, "openLocation()");
        if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i(TAG, "Request <ACCESS_FINE_LOCATION> permission");
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 111);
            return;
        }

        UIDevice.showAdaptiveUIForResult(getActivity(), getHostFragment(), 10, Navigator.getActivity(8),
                LocationFragment.class.getName(), null, null);
    }

    /**
     * Launches the media picker limited to videos and records 5 as the request code the callback
     * passes on; nothing happens if the launcher was never registered.
     */
    private void pickVideo() {
        if (mediaPickerLauncher != null) {
            pendingPickType = 5;
            ActivityResultContracts.PickVisualMedia.SingleMimeType input = new ActivityResultContracts.PickVisualMedia.SingleMimeType("video/*");
            PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
            request.setMediaType(input);
            mediaPickerLauncher.launch(request.build(), null);
        }
    }

    /**
     * Rotation stays locked until onPhotoTaken unlocks it; the capture result is delivered to the
     * host fragment under request code 3.
     */
    private void takePhoto2() {
        Log.d(TAG, "takePhoto()");
        AndroidUtils.lockScreenRotation(true, getActivity());
        CameraUtil.takePhoto(getHostFragment(), 3);
    }

    /**
     * Rotation stays locked until onVideoTaken unlocks it; the recording result is delivered to
     * the host fragment under request code 6.
     */
    private void takeVideo2() {
        Log.d(TAG, "takeVideo()");
        AndroidUtils.lockScreenRotation(true, getActivity());
        CameraUtil.takeVideo(getHostFragment(), 6);
    }

    /**
     * The presenter handles invites first, and if handleInviteMembers returns true nothing else
     * happens. A two-member conversation with binder creation enabled opens invite type 1, seeded
     * with the current members. Otherwise the invite screen opens for result 124, with type 10 for
     * conversations or 4 for other binders; onActivityResult then hands the returned InviteesVO to
     * the presenter.
     */
    @Override
    public void addTeamMembers(BinderObject binderObj) {
        if (!mPresenter.handleInviteMembers()) {
            if (binderObj.isConversation() && binderObj.getMemberCount() == 2 && Flaggr.getInstance().isEnabled(R.bool.enable_create_binder)) {
                Bundle args = BundleBuilder.create("invite_type", 1);

                BinderObjectVO binderObjectVO = new BinderObjectVO();
                binderObjectVO.copyFrom(binderObj);
                args.putParcelable("invite_add_existing_members_by_binder_object_vo", Parcels.wrap(binderObjectVO));

                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), args);
            } else {
                Bundle args = new Bundle();
                args.putInt("invite_type", binderObj.isConversation() ? 10 : 4);

                // Restricted binders limit invitees to organisation members; a null binder counts
                // as unrestricted.
                args.putBoolean("org_member_only", userBinder == null ? false : userBinder.isRestricted());
                UIDevice.showAdaptiveUIForResult(getActivity(), this, 124, Navigator.getActivity(3),
                        null, args);
            }
        }
    }

    @Override
    public void dismissLargerFileAlertDialog() {
        if (largerFileAlertListener != null) {
            MXAlertDialog.dismissAlertByListener(largerFileAlertListener);
        }
    }

    @Override
    public void fetchFeedBySequece(String type, long sequence) {
        if (sequence == -1) {
            sequence = getArguments().getLong("feed_sequence", -1);
            type = getArguments().getString("type", "");
        }
        if (sequence != -1 && !TextUtils.isEmpty(type)) {
            if (type.equals("flow")) {
                mPresenter.fetchEntityBySequence("flow", sequence);
            } else if (type.equals("todo")) {
                mPresenter.fetchEntityBySequence("todo", sequence);
            } else if (type.equals("feed")) {
                mPresenter.fetchEntityBySequence("feed", sequence);
            } else if (type.equals("page")) {
                mPresenter.fetchEntityBySequence("page", sequence);
            }
        }
    }

    /**
     * Unwraps the Parceler-wrapped UserBinderVO argument; returns null when there are no
     * arguments, and onCreate does not guard against that.
     */
    public UserBinderVO getUserBinderVO() {
        if (getArguments() == null) {
            return null;
        }
        return (UserBinderVO) Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
    }

    @Override
    public void initView() {
        selectInitialTab();
        if (pendingTodo != null && openTodoDetail != false) {
            launchTodoDetailDefault(pendingTodo);
        }
    }

    /**
     * True whenever the host activity is not a BinderActivity; onCreateView then inflates with the
     * MXTheme wrapper.
     */
    public boolean isEmbedded() {
        return !(getActivity() instanceof BinderActivity);
    }

    public void preScheduleMeet2() {
        if (mPresenter != null) {
            mPresenter.preScheduleMeet();
        }
    }

    @Override
    public void navigateToAudioCall(BinderMember peer) {
        // Without a peer no call is started and only a warning is logged.
        if (peer == null) {
            Log.w(TAG, "navigateToAudioCall: no peer info!");
            return;
        }

        // For one 2 one call, pass in other's user information to call directly
        Bundle extras = new Bundle();
        extras.putParcelable("call_peer_user", new UserImpl(peer));
        Navigator.navigateToAudioCall(getActivity(), null, extras);
    }

    /**
     * Puts 1 under both MeetJoinFragment.ARG_MEET_TYPE (meet now; the join screen requires it) and
     * arg_start_meet_from, and wraps the raw invitee list with Parcels. The current binder is
     * copied into a fresh UserBinderVO, so userBinder must be non-null here.
     */
    @Override
    public void navigateToMeet(ArrayList invitees) {
        Bundle args = new Bundle();
        args.putInt(MeetJoinFragment.ARG_MEET_TYPE, 1);
        args.putInt("arg_start_meet_from", 1);
        args.putParcelable("invitees", Parcels.wrap(invitees));
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom(userBinder);
        args.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                MeetJoinFragment.class.getName(), args, MeetJoinFragment.TAG4);
    }

    @Override
    public void navigateToMeet(String meetId) {
        Bundle bundle = new Bundle();
        Navigator.navigateToMeet(getContext(), bundle);
    }

    /**
     * Converts each BinderMember into a BinderMemberVO that carries only the object id and item
     * id, so every element of memberList must be a BinderMember or the cast fails. The schedule
     * screen receives this binder's id, a topic from BinderUtil.getMeetTopic and invitations
     * turned off.
     */
    @Override
    public void navigatorToScheduleMeet(List memberList) {
        if (userBinder == null) {
            return;
        }
        ArrayList<EntityVO> inviteeList = new ArrayList<>();
        for (Object item : memberList) {
            BinderMember member = (BinderMember) item;
            BinderMemberVO member2 = new BinderMemberVO();
            member2.setObjectId(member.getObjectId());
            member2.setItemId(member.getId());
            inviteeList.add(member2);
        }
        Bundle args = BundleBuilder.create("schedule_type", 1);
        args.putString("original_binder_id", userBinder.getBinderId());
        args.putBoolean("invitation_feature_enabled", false);
        args.putParcelable("invitees", Parcels.wrap(inviteeList));
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom(userBinder);
        args.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
        String topic = BinderUtil.getMeetTopic(userBinder);
        args.putString("input_topic", topic);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                ScheduleMeetFragment.class, args);
    }

    @Override
    public void notifyOwnerCapUpdated(boolean enable) {
        this.todoCapEnabled = enable && Flaggr.getInstance().isEnabled(R.bool.enable_todo);
        updateTabVisibility();
    }

    /**
     * Search needs only the binder id, so it receives a bare BinderObject carrying that id.
     */
    public void openBinderSearch() {
        if (userBinder == null) {
            Log.w(TAG, "openBinderSearch: <mUserBinder> must not be null!");
            return;
        }

        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(userBinder.getBinderId());
        Navigator.navigateToBinderSearch(getActivity(), binderObject);
    }

    /**
     * The ChatController is looked up by binder id, so the userBinder set in onCreate must already
     * exist. Extra tabs are appended after updateTabVisibility. The current child is read back
     * from R.id.content_container so that, after recreation, switchTab still has a previous child
     * to work with. The presenter is attached last, once the views and the config are in place.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(userBinder.getBinderId(), "ChatController");
        if (chatController != null) {
            chatConfig = chatController.getChatConfig();
        }

        // Turning tabs off in ChatConfig hides the whole tab bar; the content area stays.
        if (chatConfig != null && !chatConfig.isTabsEnabled()) {
            mTabGroup.setVisibility(View.GONE);
        }
        updateTabVisibility();
        addExtraTabs();

        applyTabColors((TabControlButton) mTabChat);
        applyTabColors((TabControlButton) mTabFiles);
        applyTabColors((TabControlButton) mTabTodo);

        // A background colour of 0 counts as unset and leaves the layout's own colour.
        if (mTabGroup != null && chatConfig != null && chatConfig.getTabBackgoundColor() != 0) {
            mTabGroup.setBackgroundColor(chatConfig.getTabBackgoundColor());
        }

        currentTabFragment = getChildFragmentManager().findFragmentById(R.id.content_container);

        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    /**
     * Any result other than RESULT_OK is dropped before PageSourceHelper sees it. On success the
     * helper receives every result first, and the switch then handles invites (124), picked files
     * (132), a contact (135) and a meeting choice (133).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        PageSourceHelper.onActivityResult(getActivity(), this, requestCode, resultCode, data);

        switch (requestCode) {
            case 124:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        break;
                    }
                    InviteesVO inviteesVO = data.getParcelableExtra(InviteesVO.KEY);
                    if (mPresenter != null) {
                        mPresenter.invite(inviteesVO);
                    }
                }
                break;
            case 132:
                // Each Uri gets a file name. Content Uris use the resolver's name, keeping only
                // the part after the last separator, so "docs/report.pdf" becomes "report.pdf".
                // File Uris use their last path segment. Any other scheme, or a null name, gets a
                // random UUID.
                List<Uri> resultList = MXFileUtil.getUriListFromIntent(data);
                Log.d(TAG, "Pick files, {}", resultList);

                if (resultList != null) {
                    for (Uri uri : resultList) {
                        if (uri != null) {
                            String fileName = null;
                            if ("content".equals(uri.getScheme())) {
                                fileName = FileUriParser.getFileNameFromContentUri(uri, getContext().getContentResolver());
                                if (fileName != null && fileName.contains(File.separator)) {
                                    String[] fileNames = fileName.split(File.separator);
                                    fileName = fileNames[fileNames.length - 1];
                                }
                            } else if ("file".equals(uri.getScheme())) {
                                fileName = uri.getLastPathSegment();
                            }
                            if (fileName == null) {
                                Log.d(TAG, "use UUID as file name");
                                fileName = UUID.randomUUID().toString();
                            }
                            // Each Uri is copied into the SDK temp folder and uploaded from that
                            // path into the folder named in the arguments; null entries in the
                            // list are skipped.
                            File file = new File(SdkFactory.getBinderSdk().getResourceTempFolder(), fileName);

                            CoreFileUtil.copyFile(getContext(), uri, file);
                            Log.d(TAG, "pick file, uri=" + uri + ", name=" + file.getName());
                            mPresenter.uploadResourceFile(getBinderFolder(), file.getPath(), file.getName());
                        }
                    }
                }
                break;
            case 135:
                // ContactFileUtil turns the picked contact Uri into a local file path; a null path
                // means nothing is uploaded.
                Uri contactUri = data.getData();
                String contactPath = ContactFileUtil.getContactFilePath(getActivity(), contactUri);
                if (contactPath != null) {
                    File contact = new File(contactPath);
                    if (mPresenter != null) {
                        mPresenter.uploadResourceFile(getBinderFolder(), contactPath, contact.getName());
                    }
                }
                break;
            case 133:
                Bundle extras = data.getExtras();
                // The flag is read under its key exactly as spelled. True joins the chosen meeting
                // and false starts it, both for the binder unwrapped from arg_meet_from_calendar.
                boolean isJoin = data.getBooleanExtra("join_meer_flag", false);
                if (mPresenter != null) {
                    UserBinderVO userBinderVO = (UserBinderVO) Parcels.unwrap(extras.getParcelable("arg_meet_from_calendar"));
                    if (userBinderVO != null) {
                        if (isJoin) {
                            mPresenter.joinMeet(userBinderVO.toUserBinder());
                        } else {
                            mPresenter.startMeet(userBinderVO.toUserBinder());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onBack() {
        boolean accept = false;
        if (mSelectedTab == 0) {
            if (chatFragment != null) {
                accept = chatFragment.hideOpenPanels();
            }
        } else if (mSelectedTab == 1) {
            if (filesFragment != null) {
                accept = filesFragment.handleBackPressed();
            }
        }

        Fragment todoDetailFragment = FragmentUtil.findFragmentByTag(getChildFragmentManager(), "todo_detail_fragment_tag");
        if (todoDetailFragment != null && !todoDetailFragment.isHidden()) {
            FragmentUtil.hideFragmentWithAnimation(getChildFragmentManager(), todoDetailFragment, R.anim.push_bottom_out);
            accept = true;
        }

        return accept;
    }

    /**
     * The host activity is finished only on phones; on larger screens the fragment stays.
     */
    @Override
    public void onBinderClosed() {
        if (AndroidUtils.isPhone(getActivity())) {
            getActivity().finish();
        }
    }

    /**
     * An app-supplied delete listener replaces the default handling, which finishes the activity
     * on phones only.
     */
    @Override
    public void onBinderDeleted() {
        if (chatController != null && chatController.getOnChatDeleteEventListener() != null) {
            chatController.getOnChatDeleteEventListener().onEvent(null);
        } else {
            if (AndroidUtils.isPhone(getActivity())) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onBinderFileCreatedFailed(int errorCode, String errorMessage) {
    }

    /**
     * Only a new file whose first page has type 0 is opened straight away in the page viewer;
     * other files, and files without a first page, are left alone.
     */
    @Override
    public void onBinderFileCreatedSuccess(BinderFile file) {
        if (file != null && file.getFirstPage() != null && file.getFirstPage().getType() == 0) {
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(userBinder.getBinderId());
            Navigator.navigateToPageView(getActivity(), binderObject, file);
        }
    }

    @Override
    public void onBinderLoaded() {
        binderLoaded = true;
    }

    /**
     * Built-in buttons map to 0, 1 and 2 by their ids. Extra tabs carry tag 0 from addExtraTabs,
     * so tag plus child position gives the tab index. For example, the first extra tab after three
     * built-ins is child 3, giving switchTab(3), which createTabFragment resolves through the
     * ChatTab stored on that button.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btn_chat) {
            switchTab(0);
        } else if (checkedId == R.id.btn_files) {
            switchTab(1);
        } else if (checkedId == R.id.btn_todo) {
            switchTab(2);
        } else {
            final int count = group.getChildCount();
            int offsetIndex = 0;
            for (int j = 0; j < count; j++) {
                final RadioButton tabButton = (RadioButton) group.getChildAt(j);
                if (tabButton.isChecked()) {
                    switchTab((Integer) tabButton.getTag() + offsetIndex);
                    break;
                }
                offsetIndex++;
            }

        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * For the replace_file dialog, cancel sends action 2 to the presenter for the stored action
     * id; Keep both sends 1 and Replace sends 0. An empty action id is ignored in all three
     * handlers.
     */
    @Override
    public void onClickNegative(AlertDialogFragment dialog) {
        super.onClickNegative(dialog);
        if ("replace_file".equals(dialog.getTag())) {
            String actionId = dialog.getArguments().getString("action_id");
            if (TextUtils.isEmpty(actionId)) return;

            if (mPresenter != null) {
                mPresenter.setReplaceFileAction(actionId, 2);
            }
        }
    }

    @Override
    public void onClickNeutral(AlertDialogFragment dialog) {
        super.onClickNeutral(dialog);
        if ("replace_file".equals(dialog.getTag())) {
            String actionId = dialog.getArguments().getString("action_id");
            if (TextUtils.isEmpty(actionId)) return;
            if (mPresenter != null) {
                mPresenter.setReplaceFileAction(actionId, 1);
            }
        }
    }

    /**
     * Handles two dialogs by tag. jump_to_target_binder opens the binder unwrapped from the
     * dialog's extras, and replace_file confirms replacement with action 0.
     */
    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        String dialogTag = dialog.getTag();
        if ("jump_to_target_binder".equals(dialogTag)) {
            UserBinderVO userBinderVO = (UserBinderVO) Parcels.unwrap(dialog.getArguments().getParcelable("UserBinderVO"));
            if (userBinderVO == null) {
                Log.e(TAG, "Jump to the target binder, target binder is null");
                return;
            }
            Navigator.navigateToBinder(getActivity(), userBinderVO.toUserBinder());
        } else if ("replace_file".equals(dialogTag)) {
            String actionId = dialog.getArguments().getString("action_id");
            if (TextUtils.isEmpty(actionId)) return;
            if (mPresenter != null) {
                mPresenter.setReplaceFileAction(actionId, 0);
            }
        }
    }

    @Override
    public void onClose() {
        hideTodoDetailFragment();
    }

    /**
     * Registers with both event buses before anything else so subscribeEvents can receive events;
     * onDestroy unregisters from both. The presenter is created and initialised with
     * the binder here, before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusProvider.getInstance().register(this);
        EventBusHelper.register(this);

        Bundle args = getArguments();
        // Requires a UserBinderVO argument; if it is missing, this line fails.
        userBinder = getUserBinderVO().toUserBinder();
        Log.i(TAG, "Open binder: {}", userBinder.getBinderId());
        mPresenter = new BinderPresenterImpl();
        mPresenter.initialize(userBinder);

        // On a fresh start the tab comes from arg_jump_to_tab when present, otherwise from the
        // target-view argument; after recreation the restored mSelectedTab is kept.
        if (savedInstanceState == null) {
            if (args.containsKey("arg_jump_to_tab")) {
                mSelectedTab = args.getInt("arg_jump_to_tab");
            } else {
                mSelectedTab = getTargetView();
            }
        }
        //Get the todo to be shown after creation
        if (args.containsKey("BinderTodoVO")) {
            final BinderTodoVO todoVO = (BinderTodoVO) Parcels.unwrap(args.getParcelable("BinderTodoVO"));
            if (todoVO != null) {
                pendingTodo = todoVO.toBinderTodo();
            }
            openTodoDetail = args.getBoolean("arg_open_todo_detail", true);
        }
        // clear the notification bar
        MXNotificationHelper.clearNotificationByBinderId(userBinder.getBinderId());

        // The Photo Picker result is replayed through PageSourceHelper as if it were an activity
        // result with RESULT_OK, using pendingPickType as the request code. A null Uri means
        // nothing was picked and is only logged.
        mediaPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
            public void onMediaSelected(Uri uri) {
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    PageSourceHelper.onActivityResult(getActivity(), BinderFragment.this, pendingPickType, Activity.RESULT_OK, intent);
                } else {
                    Log.d("PhotoPicker", "No media selected");
                }
            }

            @Override
            public void onActivityResult(Uri uri) {
                onMediaSelected(uri);
            }
        });
    }

    /**
     * A phone showing the binder in BinderActivity inflates directly. Tablets and other hosts
     * clone the inflater with MXTheme, so the layout's theme attributes resolve against that
     * style.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!AndroidUtils.isTablet(getActivity()) && !isEmbedded()) {
            mRootView = inflater.inflate(R.layout.fragment_binder, container, false);
        } else {
            // Inflate with the MXTheme applied to the whole fragment view.
            Context wrapContext = new ContextThemeWrapper(getActivity(), R.style.MXTheme);
            LayoutInflater tempInflater = inflater.cloneInContext(wrapContext);
            mRootView = tempInflater.inflate(R.layout.fragment_binder, container, false);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregister the event bus.
        BusProvider.getInstance().unregister(this);
        EventBusHelper.unregister(this);
        // clear pendingTodo first
        pendingTodo = null;
        //remove callbacks and message.
        retryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The entry's args are merged into this fragment's own arguments after any old BinderFolderVO
     * is removed. As a result getBinderFolder, getRequestFrom and later activity results see this
     * click's folder, or none, and never a stale one. The numeric id then picks the source; any id
     * not matched below goes to the partner cloud storage chooser.
     */
    @Override
    public void onFileEntryClick(int id, View v, Bundle args) {
        if (super.getArguments() == null) {
            super.setArguments(new Bundle());
        }
        if (super.getArguments().containsKey("BinderFolderVO")) {
            super.getArguments().remove("BinderFolderVO");
        }
        super.getArguments().putAll(args);

        final BinderFolder folder = getBinderFolder();

        if (12 == id) {
            showSelectBinderFragment();
        } else if (18 == id) { // from camera
            takePhoto2();
        } else if (19 == id) { // from video
            takeVideo2();
        } else if (16 == id) { // from photo library
            pickPhotos2(!Flaggr.getInstance().isEnabled(R.bool.enable_app_in_container));
        } else if (17 == id) {
            pickVideo();
        } else if (6 == id) {
            final String requestFrom = args.getString("REQUEST_FROM");
            // The whiteboard is sized to the screen's width and height and named with the
            // localised Whiteboard label plus the local date and time. CHAT creates it with no
            // folder, FILES creates it in the current folder, and any other origin does nothing.
            final String defaultName = ApplicationDelegate.getString(R.string.Whiteboard) + "_" + DateFormatUtil.getLocalDateTimeString(getActivity());
            int[] screenWidthHight = AndroidUtils.getWidthAndHeight(getActivity().getApplication());
            if (mPresenter != null) {
                if ("CHAT".equals(requestFrom)) {
                    mPresenter.createWhiteboardFile(null, screenWidthHight[0], screenWidthHight[1], defaultName);
                } else if ("FILES".equals(requestFrom)) {
                    mPresenter.createWhiteboardFile(folder, screenWidthHight[0], screenWidthHight[1], defaultName);
                }
            }
        } else if (7 == id) {
            final String requestFrom = args.getString("REQUEST_FROM");
            if ("CHAT".equals(requestFrom)) {
                WEditorFragment.openCreateWebNote(getActivity(), getHostFragment(), 300, null, userBinder);
            } else if ("FILES".equals(requestFrom)) {
                WEditorFragment.openCreateWebNote(getActivity(), getHostFragment(), 300, folder, userBinder);
            }
        } else if (11 == id) {
            DesktopTransferManager.setSelectedIndex(145);
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(2),
                    AgentLoginFragment.class.getName(), null);

        } else if (5 == id) {    // from local file storage
            openLocalStorage2();
        } else if (10 == id) {
            final String requestFrom = args.getString("REQUEST_FROM");
            if ("CHAT".equals(requestFrom)) {
                WebClipFragment.launch(userBinder, null);
            } else if ("FILES".equals(requestFrom)) {
                WebClipFragment.launch(userBinder, folder);
            }
        } else if (21 == id) {
            // The presenter may handle the More entry itself; the repositories list opens only
            // when it returns false.
            if (!mPresenter.handleMoreBtnClick(getActivity(), folder)) {
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                        RepositoriesFragment.class.getName(), args);
            }
        } else if (9 == id) { // from location
            // An app-registered location callback replaces the built-in location picker, but only
            // when a binder is present.
            if (MXUICustomizer.getOnLocationClickedCallback() != null && userBinder != null) {
                MXUICustomizer.getOnLocationClickedCallback().onLocationClicked(userBinder.getBinderId(), null);
            } else {
                openLocation2();
            }
        } else if (8 == id) {
            if (chatFragment != null) {
                chatFragment.enterIdleMode();
            }
        } else if (1 == id) {
            Log.d(TAG, "binder clip clicked, check permissions...");
            // Binder clip is refused, with an alert, while a live meeting is in progress.
            if (LiveMeetManager.isMeetInProgress()) {
                MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Concurrent_Audio_Device), null);
                return;
            }

            List<String> permissions = new ArrayList<>(Arrays.asList(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            ));

            // Keeps only the permissions for which checkSelfPermission returns true, meaning those
            // still to be requested. If none remain, the clip starts at once; otherwise request
            // 10104 asks for exactly the remaining ones.
            Iterator<String> it = permissions.iterator();
            while (it.hasNext()) {
                String permission = it.next();
                if (!AndroidUtils.checkSelfPermission(getActivity(), permission)) {
                    it.remove();
                }
            }

            if (permissions.isEmpty()) {
                Log.d(TAG, "all permission already granted, prepare binder clip...");
                Navigator.navigateToBinderClipAtPageView(getActivity(), userBinder, getBinderFolder());
            } else {
                requestPermissions(permissions.toArray(new String[0]), 10104);
            }
        } else if (0 == id) {
            if (filesFragment != null) {
                filesFragment.showCreateFolderDialog();
            }
        } else if (4 == id) { // from local contact
            openLocalContact2();
        } else { // from cloud storage
            // Unmatched ids are passed to the cloud storage provider as its request id. Without a
            // partner factory or provider the click does nothing. FILES requests also pass the
            // current BinderFolderVO to the chooser.
            String requestFrom = null;

            PartnerServiceFactory factory = ApplicationDelegate.getInstance().getPartnerServiceFactory();
            if (factory != null) {
                CloudStorageServiceProvider cloudStorageProvider = factory.getCloudStorageProvider();
                if (cloudStorageProvider != null) {
                    Bundle startFileChooserArgs = new Bundle();
                    startFileChooserArgs.putString("downloads", ApplicationDelegate.getInstance().getAppDataFolder());
                    requestFrom = args.getString("REQUEST_FROM");
                    startFileChooserArgs.putString("REQUEST_FROM", requestFrom);
                    startFileChooserArgs.putBoolean("flattened", false);
                    if ("CHAT".equals(requestFrom)) {
                        // nothing here.
                    } else if ("FILES".equals(requestFrom)) {
                        startFileChooserArgs.putParcelable("BinderFolderVO", getArguments().getParcelable("BinderFolderVO"));
                    }
                    cloudStorageProvider.startFileChooser(getActivity(), id, startFileChooserArgs);
                }
            }
        }
    }

    @Override
    public void onInviteSentFailed(int errorCode, String message) {
        Log.e(TAG, "onInviteSentFailed: errorCode={}, message={}", errorCode, message);
    }

    @Override
    public void onInviteSentSuccess() {

    }

    /**
     * Only message 1012 with a data bundle is treated as a media result; dispatchPickResult then
     * reads the pick type from arg1.
     */
    @Override
    public void onPostExecute(Message msg) {
        if (msg.what != 1012 || msg.getData() == null) {
            return;
        }

        dispatchPickResult(msg);
    }

    /**
     * Every result is first forwarded to the chat and files children, whichever exist. Each code
     * known here then replays the action that needed the permission, provided the first result was
     * granted. Code 10104 needs every result granted, and code 108 shows an alert when denied;
     * other denials are silent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (chatFragment != null) {
            chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        if (filesFragment != null) {
            filesFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        switch (requestCode) {
            case 111: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocation2();
                }
                break;
            }
            case 105: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto2();
                }
                break;
            }
            case 106: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takeVideo2();
                }
                break;
            }
            case 120: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickPhotos2(false);
                }
                break;
            }
            case 115: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickVideo();
                }
                break;
            }
            case 108: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocalContact2();
                } else {
                    MXAlertDialog.showAlert(getActivity(), getResources().getString(R.string.No_privilege_to_access_your_Contacts), R.string.OK, null);
                }
                break;
            }
            case 107: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocalStorage2();
                }
                break;
            }
            // The pending call target is used once and then cleared; a grant with no target stored
            // does nothing.
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && !TextUtils.isEmpty(pendingCallTarget)) {
                    startCallWithPermission(pendingCallTarget);
                    pendingCallTarget = null;
                }
                break;
            }
            case 10104: {
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    Log.d(TAG, "onRequestPermissionsResult, all permissions granted, prepare binder clip...");
                    Navigator.navigateToBinderClipAtPageView(getActivity(), userBinder, getBinderFolder());
                } else {
                    Log.i(TAG, "onRequestPermissionsResult, can not binder clip: permissions={}, results={}", permissions, grantResults);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * While the fragment is started, the application records this binder as the opened one; onStop
     * clears it back to null.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (userBinder != null) {
            ApplicationDelegate.getInstance().setOpenedBinder(userBinder);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationDelegate.getInstance().setOpenedBinder(null);
    }

    /**
     * Tab views are looked up and the group listener is installed here, before onActivityCreated
     * styles the buttons and selectInitialTab checks one.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTabGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        mTabChat = (RadioButton) view.findViewById(R.id.btn_chat);
        mTabFiles = (RadioButton) view.findViewById(R.id.btn_files);
        mTabTodo = (RadioButton) view.findViewById(R.id.btn_todo);

        mTabGroup.setOnCheckedChangeListener(this);

        contentView = view.findViewById(R.id.content);
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Whenever the content view's top moves, an app-registered callback receives that
                // top as the header height and the content view's own screen y. For example, top
                // 56 with the view at screen y 80 calls onHeightChanged(56, 80).
                if (top != oldTop && MXUICustomizer.getOnHeaderBarHeightChangedCallback() != null) {
                    int[] location = new int[2];
                    contentView.getLocationOnScreen(location);
                    int headerBarHeight = top;
                    int parentTop = location[1];
                    MXUICustomizer.getOnHeaderBarHeightChangedCallback().onHeightChanged(headerBarHeight, parentTop);
                }
            }
        });
    }

    @Override
    public void openFlowDetail(BinderFlow flow) {
        Log.i(TAG, "openFlowDetail: flow={}", flow);
        Navigator.navigateToFlow(getContext(), flow, false);
    }

    /**
     * Asks whether to open the binder something was copied to. The target goes into the dialog
     * extras, and onClickPositive reads it back under the jump_to_target_binder tag.
     */
    @Override
    public void openTargetBinderAfterCopied(UserBinder targetBinder) {
        if (targetBinder == null) {
            Log.e(TAG, "openTargetBinderAfterCopied(), target binder is null");
            return;
        }
        // Ask whether to jump to the target binder
        final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.do_you_want_to_jump_to_the_destination_binder));
        builder.setPositiveButton(R.string.Jump, this);
        // lower-case the text, then title-case its first letter
        String noText = getString(R.string.NO);
        // For example, "NO" becomes "no" and then "No"; an empty string passes through unchanged.
        String negativeText = noText == null ? null : noText.toLowerCase();
        if (negativeText != null && negativeText.length() != 0) {
            char first = negativeText.charAt(0);
            if (!Character.isTitleCase(first)) {
                negativeText = Character.toTitleCase(first) + negativeText.substring(1);
            }
        }
        builder.setNegativeButton(negativeText, this);

        Bundle extras = new Bundle();
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom(targetBinder);
        extras.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
        builder.setExtras(extras);
        showDialog(builder.create(), "jump_to_target_binder");
    }

    @Override
    public void openTodo(AbsTodo todo, boolean isFromTodoList) {
        if (chatController != null && chatController.getOpenTodoActionListener() != null) {
            chatController.getOpenTodoActionListener().onAction(null, new TodoImpl(todo));
        } else {
            launchTodoDetail(todo, isFromTodoList);
        }
    }

    @Override
    public void openTodoActivities(BinderTodo todo) {
        Bundle extras = new Bundle();
        extras.putString("todo_id", todo.getId());
        extras.putString("todo_object_id", todo.getObjectId());
        extras.putString("binder_id", todo.getBinderId());
        extras.putBoolean("openKeyboard", false);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                TodoCommentsFragment.class.getName(), extras);
    }

    /**
     * An app callback takes over when one is registered. Otherwise conversations and regular
     * binders open different settings screens, each under its own tag.
     */
    public void openBinderSettings() {
        if (userBinder == null) {
            return;
        }
        if (MXUICustomizer.getOnBinderSettingsClickedCallback() != null) {
            MXUICustomizer.getOnBinderSettingsClickedCallback().OnBinderSettingsClicked(userBinder.getBinderId());
            return;
        }
        Bundle args = BinderSettingsBaseFragment.newArguments(userBinder);
        if (userBinder.isConversation()) {
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    IndividualBinderSettingsFragment.class.getName(), args, "conversation_settings");
        } else {
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    BinderSettingsFragment.class.getName(), args, "binder_settings");
        }
    }

    /**
     * Uses the same permission rule as location: code 108 calls this method again once granted.
     * The system contact picker starts only if some app can handle ACTION_PICK on contacts, and
     * its result arrives as request 135.
     */
    public void openLocalContact2() {
        Log.d(TAG, "openLocalContact()");
        if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
            Log.i(TAG, "Request <READ_CONTACTS> permission");
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 108);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        if (AndroidUtils.isIntentAvailable(getActivity(), intent)) {
            startActivityForResult(intent, 135);
        }
    }

    /**
     * The file browser result comes back as request 132, where each chosen Uri is copied and
     * uploaded.
     */
    public void openLocalStorage2() {
        Log.d(TAG, "openLocalStorage()");
        GalleryUtil.startFileBrowser(getHostFragment(), 132, true);
    }

    /**
     * Lets the presenter ask for permissions through this fragment; the results arrive in
     * onRequestPermissionsResult.
     */
    @Override
    public void requestPermission(String[] permissions, int requestCode) {
        super.requestPermissions(permissions, requestCode);
    }

    @Override
    public void updateCallButton(boolean inCall) {
    }

    /**
     * Posts action 128 carrying the feed on the event bus; a null feed posts nothing.
     */
    @Override
    public void scrollToFeed(BinderFeed feed) {
        if (feed != null) {
            ActionEvent event = new ActionEvent(feed, 128);

            BusProvider.getInstance().post(event);
        }
    }

    @Override
    public void setBinderCover(String coverUrl) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setViewPagerScrollEnable(boolean enable) {
        if (!enable) {
            if (chatConfig != null) {
                chatConfig.isTabsEnabled();
            }
        }
    }

    @Override
    public void showAudioCallProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Connecting));
    }

    /**
     * Opens the page viewer with a BinderObject that carries only this binder's id.
     */
    @Override
    public void showBinderPage(BinderPage page) {
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(userBinder.getBinderId());
        Navigator.navigateToPageView(getActivity(), binderObject, page);
    }

    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }


    @Override
    public void showDetailFlow(BinderFlow flow) {
        openFlowDetail(flow);
    }

    /**
     * The listener is created only once, so repeated alerts share it until a cancel clears it.
     */
    @Override
    public void showLargerFileUploadAlert() {
        if (largerFileAlertListener == null) {
            largerFileAlertListener = new MXAlertDialog.OnAlertDialogListener() {
                @Override
                public void onCancelled() {
                    largerFileAlertListener = null;
                }
            };
        }

        MXAlertDialog.showAlert(getActivity(), getString(R.string.Importing_is_in_progress_Large_files_or_slow_network_connection_may_cause_longer_time_to_complete_this_operation), largerFileAlertListener);
    }

    @Override
    public void showPendingInviteTip() {
        UIDevice.showLongToast(getContext(), R.string.FR_Tip_invite_sent);
    }

    /**
     * The action id travels in the dialog extras so each button handler can tell the presenter
     * which action the choice belongs to.
     */
    @Override
    public void showReplaceFileView(String fileName, String actionId) {
        String msg = ApplicationDelegate.getString(R.string.a_file_name_has_already_been_shared_in_this_conversation, fileName);

        Bundle bundle = new Bundle();
        bundle.putString("action_id", actionId);

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(ApplicationDelegate.getString(R.string.Replace_title))
                .setMessage(msg)
                .setPositiveButton(ApplicationDelegate.getString(R.string.Replace), this)
                .setNeutralButton(ApplicationDelegate.getString(R.string.Keep_both).toUpperCase(), this)
                .setNegativeButton(ApplicationDelegate.getString(R.string.Cancel).toUpperCase(), this)
                .setExtras(bundle);
        showDialog(builder.create(), "replace_file");
    }

    @Override
    public void showStartMeetProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Starting));
    }

    @Override
    public void showTodoDetail(AbsTodo todo) {
        openTodo(todo, true);
    }

    /**
     * Only error codes 2050 and 2040 show an alert; all other codes are silent.
     */
    @Override
    public void showUploadFileErrorDialog(int errorCode, String errorMsg) {
        if (errorCode == 2050) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
        } else if (errorCode == 2040) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.malware_detected), null);
        }
    }

    /**
     * Event 199 replays any ids stored while the binder was loading. The open methods clear the
     * pending ids once binderLoaded is true, and store them again if it is still false.
     */
    @Subscribe
    public void subscribeEvents(ActionEvent event) {
        if (event.getId() == 199) {
            if (pendingFeedId != null) {
                openFeedById(pendingFeedId);
            }
            if (pendingPageId != null) {
                openPageById(pendingPageId);
            }
            if (pendingTodoId != null) {
                openTodoById(pendingTodoId);
            }
        }
    }

    /**
     * Checking the chat button runs switchTab(0) through the listener. The chat fragment returned
     * by createTabFragment then receives the entity to show, if one was given.
     */
    @Override
    public void switchToChatTab(EntityBase base) {
        mTabGroup.check(R.id.btn_chat);

        ChatFragment chatFragment = (ChatFragment) createTabFragment(0);
        if (base != null) {
            chatFragment.setPendingEntity(base);
        }
    }

    @Override
    public void switchToTodo(BinderTodo todo) {
        if (todo != null && userBinder != null && todo.getBinderId().equals(userBinder.getBinderId())) {
            launchTodoDetailDefault(todo);
        } else {
            Log.w(TAG, "scrollToFeed: not this binder, skip!");
        }
    }

    @Override
    public void updateViews() {
    }

    /**
     * If the audio-record permission still has to be requested under code 123, the address is
     * parked in pendingCallTarget and the call is placed later from onRequestPermissionsResult.
     */
    private void startCallWithPermission(String contactAddress) {
        if (!AndroidUtils.requestAudioRecordPermission(getActivity(), this, 123)) {
            pendingCallTarget = contactAddress;
            return;
        }

        mPresenter.makeCall(contactAddress);
    }

    /**
     * Switch to the tab of the specified tab index.
     *
     * @param tabIndex The index of the tab which to be switched to
     */
    public void switchTab(int tabIndex) {
        // -1 stands for no tab and leaves the current state untouched.
        if (tabIndex == -1) {
            return;
        }
        UIDevice.hideSoftKeyboard(getActivity());

        // Stored before the transaction, so onBack and saved state already see the new tab.
        mSelectedTab = tabIndex;
        Log.i(TAG, "Switch to tab: {}", tabIndex);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        String tag = getTabFragmentTag(tabIndex);
        Fragment fragment = null;
        // The previous child goes into the transaction first. The target is then looked up by its
        // tab tag; a missing or unattached target is built by createTabFragment and placed in
        // R.id.content_container under its simple class name, while one already added is passed to
        // the transaction as it is.
        if (currentTabFragment != null) {
            ft.hide(currentTabFragment);
        }

        fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null || !fragment.isAdded()) {
            fragment = createTabFragment(tabIndex);
            ft.add(R.id.content_container, fragment, fragment.getClass().getSimpleName());
        } else {
            if (fragment.isAdded()) {
                ft.show(fragment);
            }
        }

        // Recorded as current before the transaction completes, so the next switch treats it as
        // the previous child.
        currentTabFragment = fragment;

        ft.commit();
    }

    public Fragment getCurrentTabFragment() {
        return currentTabFragment;
    }

    /**
     * GONE is used, so a hidden tab takes no space in the bar.
     */
    private void updateTabVisibility() {
        mTabTodo.setVisibility(isTodoEnabled() ? View.VISIBLE : View.GONE);
        mTabFiles.setVisibility(!canAddFile() ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds one radio button per extra ChatTab, titled with the tab's resource id, or Other when
     * that id is 0. Each button gets tag 0, which onCheckedChanged adds to the child position, and
     * keeps its ChatTab under tag_key_1 for createTabFragment and getTabFragmentTag. Afterwards
     * every child, built-in ones included, gets weight 1, so all tabs share the width equally.
     */
    private void addExtraTabs() {
        if (chatController == null || chatController.getExtraTabs() == null || chatController.getExtraTabs().isEmpty()) {
            return;
        }
        List<ChatController.ChatTab> chatTabList = chatController.getExtraTabs();
        for (final ChatController.ChatTab entry : chatTabList) {
            final ChatController.ChatTab tab = entry;
            int titleId = R.string.Other;
            if (tab.getTitleResId() != 0) {
                titleId = tab.getTitleResId();
            }

            LayoutInflater inflater = LayoutInflater.from(getContext());

            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.layout_binder_tabbutton, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;

            radioButton.setText(titleId);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setTag(0);
            radioButton.setTag(R.id.tag_key_1, tab);
            applyTabColors((TabControlButton) radioButton);
            if (mTabGroup != null) {
                mTabGroup.addView(radioButton);
            }
        }
        if (!chatTabList.isEmpty()) {
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                View radioButton = mTabGroup.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                layoutParams.gravity = Gravity.CENTER;
                radioButton.setLayoutParams(layoutParams);
            }
            mTabGroup.invalidate();
        }
    }

    public void openTodoById(String id) {
        if (!binderLoaded) {
            pendingTodoId = id;
            return;
        }
        pendingTodoId = null;
        if (isNumericId(id)) {
            fetchFeedBySequece("todo", Long.valueOf(id));
        } else {
            BinderTodo todo = new BinderTodo();
            todo.setId(id);
            todo.setObjectId(userBinder.getBinderId());
            showTodoDetail(todo);
        }
    }

    /**
     * A numeric id is fetched by sequence; any other id is posted on the bus as action 128 with a
     * bare BinderFeed. If the chat fragment exists and its isDragCancelled is false, the request
     * is dropped after the pending id is cleared.
     */
    public void openFeedById(String id) {
        if (!binderLoaded) {
            pendingFeedId = id;
            return;
        }
        pendingFeedId = null;
        if (chatFragment != null && !chatFragment.isDragCancelled) {
            return;
        }
        if (isNumericId(id)) {
            fetchFeedBySequece("feed", Long.valueOf(id));
        } else {
            BinderFeed feed = new BinderFeed();
            feed.setId(id);
            feed.setObjectId(userBinder.getBinderId());
            ActionEvent event = new ActionEvent(feed, 128);
            BusProvider.getInstance().post(event);
        }
    }

    /**
     * Rotation is unlocked before the null check, so the lock from takeVideo2 is always released.
     * A video known only by Uri is first copied into the SDK temp folder and then referred to by
     * path. FILES requests go into the folder from the arguments.
     */
    private void onVideoTaken(MediaProcessTask.VideoInfo videoInfo) {
        AndroidUtils.lockScreenRotation(false, getActivity());

        if (videoInfo == null) {
            return;
        }
        Log.d(TAG, "onTakeVideo() succeed");
        String requestFrom = getRequestFrom();
        BinderFolder folder = null;
        if ("FILES".equals(requestFrom)) {
            folder = getBinderFolder();
        }

        if (TextUtils.isEmpty(videoInfo.path) && videoInfo.uri != null) {
            File file = CoreFileUtil.copyFileToDirectory(getContext(), videoInfo.uri, SdkFactory.getBinderSdk().getResourceTempFolder());
            videoInfo.path = file.getAbsolutePath();
            videoInfo.uri = null;
        }

        if (mPresenter != null) {
            mPresenter.createVideoFile(videoInfo, folder);
        }
    }

    /**
     * Rotation is unlocked before the null check, so the lock from takePhoto2 is always released.
     * FILES requests create the image in the folder from the arguments; any other origin passes a
     * null folder.
     */
    private void onPhotoTaken(MediaProcessTask.MediaItem pic) {
        AndroidUtils.lockScreenRotation(false, getActivity());

        if (pic == null) {
            return;
        }
        Log.d(TAG, "onTakePhoto() succeed");
        String requestFrom = getRequestFrom();
        BinderFolder folder = null;
        if ("FILES".equals(requestFrom)) {
            folder = getBinderFolder();
        }
        if (mPresenter != null) {
            mPresenter.createImageFile(pic, folder);
        }
    }

    /**
     * True only for one or more ASCII digits; for example, "42" is numeric while "-1" and "12a"
     * are not.
     */
    private boolean isNumericId(String id) {
        if (StringUtils2.isEmpty(id)) {
            return false;
        }
        final String pattern = "[0-9]+";
        return id.matches(pattern);
    }

    /**
     * Each built-in child is created once and reused. Chat and files get this fragment as their
     * delegate, and all three receive this fragment's arguments. For chat, a pending non-numeric
     * feed id is put into those arguments as a BinderFeedVO and then cleared; numeric ids stay
     * pending for fetchFeedBySequece. Indices above 2 return the fragment of the ChatTab stored on
     * that button, or null if there is none.
     */
    private Fragment createTabFragment(int tabIndex) {
        Fragment fragment = null;
        if (tabIndex == 0) {
            if (chatFragment == null) {
                chatFragment = new ChatFragment();
                chatFragment.setConversationModelDelegate(this);

                Bundle extras = getArguments();
                if (pendingFeedId != null && !isNumericId(pendingFeedId)) {
                    BinderFeedVO feedVO = new BinderFeedVO();
                    feedVO.setItemId(pendingFeedId);
                    feedVO.setObjectId(userBinder.getBinderId());
                    extras.putParcelable("BinderFeedVO", Parcels.wrap(feedVO));
                    pendingFeedId = null;
                }
                chatFragment.setArguments(extras);
                Log.i(TAG, "First time to init chat fragment");
            }
            chatFragment.setUserVisibleHint(true);

            chatFragment.setConversationModelDelegate(this);
            fragment = chatFragment;
        } else if (tabIndex == 1) {
            if (filesFragment == null) {
                filesFragment = FilesFragment.newInstance();
                filesFragment.setDelegate(this);
                filesFragment.setArguments(getArguments());
            }
            filesFragment.setUserVisibleHint(true);
            fragment = filesFragment;
        } else if (tabIndex == 2) {
            if (todoListFragment == null) {
                todoListFragment = new TodoContainerFragment();
                todoListFragment.setArguments(getArguments());
            }
            // The container's inner list fragment may not exist yet. In that case retryHandler
            // polls until it does and then sets this fragment as its action listener.
            if (todoListFragment.getTodoListFragment() == null) {
                retryHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                todoListFragment.getTodoListFragment().setTodoDetailListener(this);
            }
            todoListFragment.setUserVisibleHint(true);
            fragment = todoListFragment;
        } else {
            RadioButton button = (RadioButton) mTabGroup.getChildAt(tabIndex);
            if (button != null) {
                if (button.getTag(R.id.tag_key_1) != null && button.getTag(R.id.tag_key_1) instanceof ChatController.ChatTab) {
                    ChatController.ChatTab tab = (ChatController.ChatTab) button.getTag(R.id.tag_key_1);
                    fragment = tab.getFragment();
                }
            }
        }
        return fragment;
    }

    /**
     * Camera, picker and location results go to the parent fragment when this one is nested,
     * otherwise to this fragment.
     */
    private Fragment getHostFragment() {
        Fragment hostFragment = getParentFragment();
        return (hostFragment == null) ? this : hostFragment;
    }

    /**
     * A numeric id is fetched as a page by sequence; any other id builds a BinderPage with that id
     * and this binder's id and opens the page viewer at once.
     */
    public void openPageById(String id) {
        if (!binderLoaded) {
            pendingPageId = id;
            return;
        }
        pendingPageId = null;
        if (isNumericId(id)) {
            fetchFeedBySequece("page", Long.valueOf(id));
        } else {
            BinderPage page = new BinderPage();
            page.setId(id);
            page.setObjectId(userBinder.getBinderId());
            showBinderPage(page);
        }
    }

    /**
     * Tag that switchTab uses to find an existing child. Extra tabs use the simple class name of
     * their ChatTab fragment, and the result is null when the button carries no ChatTab.
     */
    private String getTabFragmentTag(int tabIndex) {
        String tag = null;
        if (tabIndex == 0) {
            tag = ChatFragment.class.getSimpleName();
        } else if (tabIndex == 1) {
            tag = "FilesFragment";
        } else if (tabIndex == 2) {
            tag = TodoContainerFragment.class.getSimpleName();
        } else {
            RadioButton button = (RadioButton) mTabGroup.getChildAt(tabIndex);
            if (button != null) {
                if (button.getTag(R.id.tag_key_1) != null && button.getTag(R.id.tag_key_1) instanceof ChatController.ChatTab) {
                    ChatController.ChatTab tab = (ChatController.ChatTab) button.getTag(R.id.tag_key_1);
                    Class cls = tab.getFragment().getClass();
                    tag = cls.getSimpleName();
                }
            }
        }
        return tag;
    }

    /**
     * A colour of 0 counts as unset; the foreground colour is applied to both the text and the
     * button's line.
     */
    private void applyTabColors(TabControlButton button) {
        if (button == null || chatConfig == null) {
            return;
        }
        if (chatConfig.getTabForegroundColor() != 0) {
            button.setTextColor(chatConfig.getTabForegroundColor());
            button.setLineColor(chatConfig.getTabForegroundColor());
        }
        if (chatConfig.getTabBackgoundColor() != 0) {
            button.setBackgroundColor(chatConfig.getTabBackgoundColor());
        }
    }

    /**
     * Launches the media picker limited to images and records 7 as the request code the callback
     * passes to PageSourceHelper.
     */
    private void pickPhotos2(boolean isPickSquare) {
        Log.d(TAG, "pickPhotos()");

        if (mediaPickerLauncher != null) {
            pendingPickType = 7;
            ActivityResultContracts.PickVisualMedia.SingleMimeType input = new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*");
            PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
            request.setMediaType(input);
            mediaPickerLauncher.launch(request.build(), null);
        }
    }

    /**
     * Exactly one item uses the single-image call; any other count, zero included, goes to
     * createImageFiles.
     */
    private void onPhotosPicked(List<MediaProcessTask.MediaItem> data) {
        Log.d(TAG, "onPickPhotos()");

        if (data == null) {
            Log.e(TAG, "Invalid parameters pics=" + data);
            return;
        }
        String requestFrom = getRequestFrom();
        BinderFolder folder = null;

        if ("FILES".equals(requestFrom)) {
            folder = getBinderFolder();
        }

        if (data.size() == 1) {
            MediaProcessTask.MediaItem pic = data.get(0);
            if (mPresenter != null) {
                mPresenter.createImageFile(pic, folder);
            }
        } else {
            if (mPresenter != null) {
                mPresenter.createImageFiles(data, folder);
            }
        }
    }

    /**
     * arg1 selects the handler and obj carries its payload: 4 a picked video, 5 a recorded video,
     * 1 or 6 a photo, 2 a list of photos, and 8 a location. Other types are ignored, and obj must
     * match its type or the cast fails.
     */
    private void dispatchPickResult(Message msg) {
        int pickType = msg.arg1;
        if (pickType == 4) {
            onVideoPicked((MediaProcessTask.VideoInfo) msg.obj);
        } else if (pickType == 5) {
            onVideoTaken((MediaProcessTask.VideoInfo) msg.obj);
        } else if (pickType == 1
                || pickType == 6) {
            onPhotoTaken((MediaProcessTask.MediaItem) msg.obj);
        } else if (pickType == 2) {
            onPhotosPicked((List<MediaProcessTask.MediaItem>) msg.obj);
        } else if (pickType == 8) {
            onLocationPicked((MediaProcessTask.MediaItem) msg.obj);
        }
    }

    /**
     * Uses the same Uri-to-path copy as onVideoTaken, but involves no rotation lock.
     */
    private void onVideoPicked(MediaProcessTask.VideoInfo video) {
        if (video == null) {
            return;
        }
        Log.d(TAG, "onPickVideos() - succeed");

        String requestFrom = getRequestFrom();
        BinderFolder folder = null;

        if ("FILES".equals(requestFrom)) {
            folder = getBinderFolder();
        }
        if (TextUtils.isEmpty(video.path) && video.uri != null) {
            File file = CoreFileUtil.copyFileToDirectory(getContext(), video.uri, SdkFactory.getBinderSdk().getResourceTempFolder());
            video.path = file.getAbsolutePath();
            video.uri = null;
        }
        if (mPresenter != null) {
            mPresenter.createVideoFile(video, folder);
        }
    }

    /**
     * Builds a default file name from the location item and creates a location file, placed in the
     * arguments' folder for FILES requests.
     */
    private void onLocationPicked(MediaProcessTask.MediaItem loc) {
        Log.d(TAG, "onGeoLocation()");

        if (loc == null) {
            Log.e(TAG, "Invalid parameters location=" + loc);
            return;
        }
        final String requestFrom = getRequestFrom();
        BinderFolder folder = null;

        if ("FILES".equals(requestFrom)) {
            folder = getBinderFolder();
        }

        final String defaultName = BinderPageUtil.getGeoLocationFileDefaultName(loc, getActivity());
        if (mPresenter != null) {
            mPresenter.createLocationFile(loc, folder, defaultName);
        }
    }

    public boolean launchTodoDetailDefault(AbsTodo todo) {
        return launchTodoDetail(todo, false);
    }

    public boolean launchTodoDetail(AbsTodo todo, boolean isFromTodoList) {
        ActionEvent event = new ActionEvent(108);
        event.setTag(todo);
        Bundle args = new Bundle();
        args.putInt("arg_start_from_tag", 2);
        event.setArguments(args);
        BusProvider.getInstance().post(event);

        Bundle bundle = new Bundle();
        if (todo instanceof BinderTodo) {
            BinderTodoVO todoVO = new BinderTodoVO();
            todoVO.copyFrom((BinderTodo) todo);
            bundle.putParcelable("BinderTodoVO", Parcels.wrap(todoVO));
            bundle.putBoolean("extra_need_clear_focus_for_edittext", true);
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    TodoDetailsFragment.class.getName(), bundle, TodoDetailsFragment.TAG);
            return false;
        }
        if (todo instanceof BinderFlow) {
            BinderFlowVO flowVO = new BinderFlowVO();
            flowVO.copyFrom((BinderFlow) todo);
            bundle.putParcelable("BinderFlowVO", Parcels.wrap(flowVO));
            Navigator.navigateToFlow(getActivity(), (BinderFlow) todo, false, isFromTodoList);
        }
        return false;
    }
}
