/*
 * Drives a conversation or binder screen: it loads a binder, keeps its member list and peer up to
 * date, and exposes feature switches from the owner's organization capabilities. It also starts
 * meetings and audio calls, and uploads, copies or imports files, asking the user before an upload
 * overwrites a file of the same name. initialize must run before onViewCreate, because the binder,
 * the shared BinderObject and the interactors it creates are used by every later call. Server
 * callbacks and event-bus events flow in, update the presenter's fields and then drive the view
 * through mView. Every async callback checks mView and the interactors for null, because cleanup
 * may have run in the meantime.
 */
package com.belrazo.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.checklist.ErrorLogger;
import com.belrazo.binder.R;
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
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.model.util.FilterBotUtil;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.conversation.BinderPresenter;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXFileUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.call2.CallSession;
import com.belrazo.orgcap.OrgCapFetcher;
import com.belrazo.u1.MediaProcessTask;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatMemberImpl;
import com.belrazo.sdk.chat.model.ChangedChatMemberInfo;
import com.belrazo.sdk.chat.model.UploadFilesData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Presenter for the binder screen and also the callback sink for its BinderInteractor; initialize
 * passes this instance to binderInteractor.init, so binder, member and load events arrive on the
 * On* methods below.
 */
public class BinderPresenterImpl extends MvpPresenterBase<BinderView, UserBinder>
        implements BinderPresenter, BinderInteractor.OnBinderCallback {
    private static final String TAG = "a";

    private BinderInteractor binderInteractor;
    private FileImportInteractor fileImportInteractor;
    /**
     * Bound to binderObject with no file or folder id, so it can list and delete files anywhere in
     * the binder; checkReplaceFile relies on it for name clashes.
     */
    private BinderFileFolderInteractor fileFolderInteractor; //Use to find the existing file
    private UserBinder binder;
    /**
     * Holds only the binder id from initialize. The file interactors are initialized with this
     * same instance, and later member and conversation checks read it.
     */
    private BinderObject binderObject;
    /**
     * Cached member list; it is null until subscribeMembers completes or a member event arrives,
     * and the member callbacks create it lazily before editing.
     */
    private List<BinderMember> members;
    /**
     * The other party of a one-to-one conversation. It is set on load or in startAudioCall, and it
     * is cleared when a conversation drops below two members and in cleanup.
     */
    private BinderMember peerMember;

    /**
     * Value of the "tags" entry from the organization capabilities; while null, every capability
     * check below reports the feature as enabled.
     */
    private Map binderCaps;
    /**
     * Counts uploads from the last uploadFiles batch that have not yet finished. The large-file
     * alert is dismissed when it reaches zero or below, and cleanup resets it to 0.
     */
    private int pendingUploadCount = 0;

    /**
     * Pending overwrite prompts keyed by the action's toString value. Being static, the map is
     * shared by every instance, and cleanup on any instance clears all of them.
     */
    private static final HashMap replaceFileActions = new HashMap<String, ReplaceFileAction>();

    private ChatControllerImpl chatController;

    /**
     * The interface of replace file action.
     */
    public interface ReplaceFileAction {
        public void onProceed();

        public void onDeleteExisting();

        public void onCancel();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Public factory so that a subclass can supply another BinderInteractor; initialize calls it
     * once per presenter.
     */
    public BinderInteractor createBinderInteractor() {
        return new BinderInteractorImpl();
    }

    public static HashMap getReplaceFileActions() {
        return replaceFileActions;
    }

    /**
     * Registers on the event bus before anything else so onSubscribeEvent can run for this
     * presenter; cleanup unregisters it. The chat controller is looked up by binder id under the
     * key "ChatController" and may be null, which each user of it checks.
     */
    @Override
    public void initialize(UserBinder binder) {
        BusProvider.getInstance().register(this);
        this.binder = binder;
        binderObject = new BinderObject();
        binderObject.setObjectId(this.binder.getBinderId());

        binderInteractor = createBinderInteractor();
        binderInteractor.init(this);

        fileImportInteractor = new FileImportInteractorImpl();
        fileImportInteractor.init(binderObject);

        fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(binderObject, /* fileId */null, /* folderId */null);

        chatController = (ChatControllerImpl) ActionListenerManager.getInstance().
                                                                       getObject(this.binder.getBinderId(), "ChatController");
    }

    /**
     * Releases the interactors and nulls them so late callbacks skip their work. It also resets
     * the upload counter and clears every pending replace prompt in the shared static map.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        this.peerMember = null;
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        if (fileImportInteractor != null) {
            fileImportInteractor = null;
        }
        pendingUploadCount = 0;

        replaceFileActions.clear();

        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }

        BusProvider.getInstance().unregister(this);
    }

    /**
     * Starts the capability fetch and the binder load together. The progress shown here is hidden
     * in onBinderLoadSuccess; no load-failure callback hides it.
     */
    @Override
    public void onViewCreate(BinderView view) {
        super.onViewCreate(view);
        fetchOwnerCap();
        mView.showProgress();
        loadBinder();
    }

    /**
     * fetch the owner's caps
     */
    @Override
    public void fetchOwnerCap() {
        // Uses the owner's org id when the owner is known. Otherwise an org id is picked only when
        // all members share one; for example, members in orgs "A", "A" and null give two distinct
        // ids, so orgId stays null.
        String orgId = null;
        BinderMember owner = binder.getOwner();
        if (null == owner || StringUtils2.isEmpty(owner.getId())) {
            ArrayList<String> orgIds = new ArrayList<>();
            List<BinderMember> members = binder.getInnerBinder().getMembers(true);
            if (members != null)
                for (BinderMember member : members) {
                    String curId = member.getOrgId();
                    // A null org id is counted as one more distinct value, so a member without an
                    // org keeps a mixed list from being treated as single-org.
                    if (curId == null) {
                        curId = "";
                    }
                    if (!orgIds.contains(curId)) {
                        orgIds.add(curId);
                    }
                }
            if (orgIds.size() == 1) {
                orgId = orgIds.get(0);
            }
        } else {
            orgId = owner.getOrgId();
        }
        OrgCapFetcher.fetchOrgCap(orgId, new Interactor.Callback<Map>() {
            @Override
            public void onCompleted(Map result) {
                boolean hideTabTodo = false;
                if (result.containsKey("tags")) {
                    binderCaps = (Map) result.get("tags");
                    if (binderCaps.containsKey("Show_Todo")) {
                        String hide = (String) binderCaps.get("Show_Todo");
                        if (!hide.equals("1")) {
                            if (mView != null) {
                                mView.notifyOwnerCapUpdated(false);
                            }
                            hideTabTodo = true;
                        }
                    }
                }
                if (!hideTabTodo && mView != null) {
                    mView.notifyOwnerCapUpdated(true);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mView != null) {
                    mView.notifyOwnerCapUpdated(true);
                }
            }
        });
    }

    /**
     * Same rule as the other capability checks: absent map, absent key, or a value of exactly "1"
     * means enabled. For example, {"Show_Binder_Options":"0"} gives false, and {} gives true.
     */
    private boolean showBinderOptions() {
        return binderCaps == null || !binderCaps.containsKey("Show_Binder_Options") ||
                       ((String) binderCaps.get("Show_Binder_Options")).equals("1");

    }

    @Override
    public boolean hasAddFile() {
        return binderCaps == null || !binderCaps.containsKey("Show_Add_File") ||
                       ((String) binderCaps.get("Show_Add_File")).equals("1");
    }

    @Override
    public boolean isScheduleMeetEnable() {
        return binderCaps == null || !binderCaps.containsKey("Show_Schedule_Meet") ||
                       ((String) binderCaps.get("Show_Schedule_Meet")).equals("1");
    }

    @Override
    public boolean isMeetNowEnable() {
        return binderCaps == null || !binderCaps.containsKey("Show_Meet_Now") ||
                ((String) binderCaps.get("Show_Meet_Now")).equals("1");
    }

    private boolean canStartMeetFromBinder() {
        return binderCaps == null || !binderCaps.containsKey("Start_Meet_From_Binder") ||
                       ((String) binderCaps.get("Start_Meet_From_Binder")).equals("1");
    }

    /**
     * No-op after cleanup; onBinderUpToDateFailed also calls it to retry the load.
     */
    private void loadBinder() {
        if (binderInteractor != null) {
            binderInteractor.load(binder, null);
        }
    }

    @Override
    public void invite(InviteesVO inviteesVO) {
        // The 200 attribute and archive=true are passed through unchanged to inviteMembers; no
        // expiry or custom message is given (null).
        if (binderInteractor != null) {
            int attr = 200;
            boolean archive = true;

            binderInteractor.inviteMembers(inviteesVO, attr, null, archive, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.d(getTag(), "inviteMembers onCompleted");
                    //check if the binder requires approval when invite members
                    if (binderInteractor != null && BinderUtil.requestNeedApproval(binderObject)) {
                        binderInteractor.fetchOwnerCap(new Interactor.Callback<Map<String,Object>>() {
                            @Override
                            public void onCompleted(Map<String,Object> result) {
                                if (result.containsKey("has_board_owner_delegate")) {
                                    boolean value = (Boolean) result.get("has_board_owner_delegate");
                                    Log.i(getTag(), "fetchOwnerCap: value={}", value);
                                    if (mView != null) {
                                        if (value) {
                                            mView.showPendingInviteTip();
                                        } else {
                                            mView.onInviteSentSuccess();
                                        }
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.onInviteSentSuccess();
                                    }
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                if (mView != null) {
                                    mView.onInviteSentSuccess();
                                }
                            }
                        });

                    } else {
                        if (mView != null) {
                            mView.onInviteSentSuccess();
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(getTag(), "onError(), errorCode={}, message={}", errorCode, errorMessage);
                    // Lets the shared limitation check react to the error code before the view
                    // reports the failure.
                    UserCapUtil.checkBinderLimitationErrorCode(errorCode);
                    if (mView != null) {
                        mView.onInviteSentFailed(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public boolean handleInviteMembers() {
        return false;
    }

    @Override
    public boolean supportSipCall() {
        return false;
    }

    /**
     * Returns true only when the embedding app registered a more-files listener. The binder and
     * target folder are handed to MXUICustomizer first, so the listener knows where uploaded
     * resources belong; otherwise the caller handles the click.
     */
    @Override
    public boolean handleMoreBtnClick(Context context, BinderFolder folder) {
        boolean isHandled = false;
        if (chatController != null && chatController.getMoreFilesActionListener() != null) {
            MXUICustomizer.setResourceUploader(binderObject, folder);
            chatController.getMoreFilesActionListener().onAction(null, null);
            isHandled = true;
        }
        return isHandled;
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long ts) {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {

    }

    @Override
    public void onBinderDeleted() {
        Log.d(TAG, "onBinderUpdated");
        if (mView != null) {
            mView.onBinderDeleted();
        }
    }

    @Override
    public void onBinderUpdated() {
        Log.d(TAG, "onBinderUpdated");
        if (mView != null) {
            mView.updateViews();
        }
    }

    @Override
    public void onBinderThumbnailUpdated() {
        Log.d(TAG, "onBinderThumbnailUpdated");
        if (mView != null) {
            mView.updateViews();
        }
    }

    @Override
    public void onBinderUpToDate() {
        Log.d(TAG, "onBinderUpToDate");
        if (mView != null) {
            mView.fetchFeedBySequece(null, -1L);
        }
    }

    /**
     * Only error 3000 starts a retry: a temporary connection-status callback reloads the binder
     * the first time status 1 is reported, then unregisters itself so the reload happens once.
     */
    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMessage) {
        if (errorCode == 3000) {
            final UserBindersInteractor interactor = new UserBindersInteractorImpl();
            interactor.registerConnectionStatusCallback(new Interactor.Callback<Integer>() {
                @Override
                public void onCompleted(Integer result) {
                    if (result == 1) {
                        loadBinder();
                        interactor.registerConnectionStatusCallback(null);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
        }
    }

    /**
     * Appends the new members and forwards them to the chat controller as JOINED. The call button
     * is re-evaluated because a bot-only or two-person binder changes who can be called.
     */
    @Override
    public void onBinderMembersCreated(List<BinderMember> createdMembers) {
        Log.d(TAG, "onBinderMembersCreated");
        if (members == null) {
            members = new ArrayList<>();
        }
        members.addAll(createdMembers);
        if (chatController != null && chatController.getOnMembersChangedEventListener() != null) {
            chatController.getOnMembersChangedEventListener().onEvent(buildMemberChanges(createdMembers, ChangedChatMemberInfo.ChangedStatus.JOINED));
        }
        if (mView != null) {
            updateCallButton2();
            mView.updateMembersCount(members.size());
        }
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> updatedMembers) {
        Log.d(TAG, "onBinderMembersUpdated");
        // Only a change to the current user's own member record affects call-button rules, so the
        // button is re-evaluated once at most, even if several updates include the user.
        if (updatedMembers != null) {
            for (BinderMember p : updatedMembers) {
                if (p.isMyself()) {
                    updateCallButton2();
                    break;
                }
            }
        }
        if (chatController != null && chatController.getOnMembersChangedEventListener() != null) {
            chatController.getOnMembersChangedEventListener().onEvent(buildMemberChanges(updatedMembers, ChangedChatMemberInfo.ChangedStatus.UPDATED));
        }
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> deletedMembers) {
        Log.d(TAG, "onBinderMembersDeleted");
        if (members == null) {
            members = new ArrayList<>();
        }
        // Removes every cached member whose id matches one of the deleted members. The iterator is
        // used so that removal during iteration does not throw.
        Iterator<BinderMember> iterator = members.iterator();
        while (iterator.hasNext()) {
            BinderMember p = iterator.next();
            for (BinderMember deleted : deletedMembers) {
                if (p.getId().equals(deleted.getId())) {
                    iterator.remove();
                }
            }
        }
        if (chatController != null && chatController.getOnMembersChangedEventListener() != null) {
            chatController.getOnMembersChangedEventListener().onEvent(buildMemberChanges(deletedMembers, ChangedChatMemberInfo.ChangedStatus.LEFT));
        }
        // A conversation left with fewer than two members has no peer to call, so the cached peer
        // is dropped and updateCallButton2 disables calling.
        if (binder != null && binder.isConversation()) {
            if (members.size() < 2) {
                peerMember = null;
            }
        }
        if (mView != null) {
            updateCallButton2();
            mView.updateMembersCount(members.size());
        }
    }

    @Override
    public void onBinderLoadSuccess(boolean inBoarding) {
        Log.i(TAG, new StringBuilder("The binder was loaded: {}").append(binder.getBinderId()).toString());
        // In a conversation the first member who is not the current user becomes the peer; with
        // only the current user, peerMember keeps its earlier value.
        if (binderObject.isConversation()) {
            for (BinderMember m : binderObject.getMembers()) {
                if (!m.isMyself()) {
                    peerMember = m;
                    break;
                }
            }
        }
        if (mView != null) {
            mView.setTitle(BinderUtil.getDisplayTitle(binderObject));
            mView.initView();
            mView.onBinderLoaded();
            mView.showBinderSetting(showBinderOptions());
            mView.hideProgress();

            updateCallButton2();
        }
        // Replaces the cached member list with the full subscribed list and re-checks the call
        // button; errors leave the earlier list in place.
        binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
            @Override
            public void onCompleted(List<BinderMember> result) {
                members = result;
                updateCallButton2();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Decides whether calling is offered, in priority order. If exactly one non-bot member
     * remains, calling is off. In a conversation, it is on only with a peer that has a user id and
     * the "Start_Meet_From_Binder" capability. Otherwise it needs write access plus that
     * capability. For example, a group binder where the user can write and the caps map is null
     * enables the button.
     */
    private void updateCallButton2() {
        if (binderObject == null || binderInteractor == null) {
            Log.w(TAG, "checkCallButton: no binder object!");
            return;
        }

        if (mView == null) {
            Log.w(TAG, "View is null.");
            return;
        }

        if (members != null && FilterBotUtil.filterBotMembers(members).size() == 1) {
            mView.updateCallButton(false);
        } else if (binderObject.isConversation()) {
            if (peerMember != null && !StringUtils2.isEmpty(peerMember.getUserId())) {
                mView.updateCallButton(canStartMeetFromBinder());
            } else {
                mView.updateCallButton(false);
            }
        } else {
            mView.updateCallButton(binderInteractor.canWrite() && canStartMeetFromBinder());
        }
    }

    @Override
    public void joinMeet(UserBinder binder) {
        // Never joins a second meeting while one is running; an empty session key also returns
        // before any progress is shown.
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "startScheduledMeet(), meet already started!");
            return;
        }
        Log.d("CalendarPresenterImpl", new StringBuilder("joinMeet meetId").append(binder.getSessionKey()).toString());
        if (TextUtils.isEmpty(binder.getSessionKey())) {
            return;
        }
        if (mView != null) {
            mView.showProgress();
        }
        LiveMeetManager.getInst().joinMeet(binder.getSessionKey(), new LiveMeetManager.OnMeetJoinCallback() {
            @Override
            public void onMeetJoined(String meetId) {
                if (mView != null) {
                    mView.navigateToMeet(meetId);
                    mView.hideProgress();
                }
            }

            @Override
            public void onMeetJoinFailed(int errorCode, String errorMessage) {
                if (mView != null) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo roomInfo) {

            }
        }, null);
    }

    /**
     * A meet binder that is already started is joined. Otherwise, if a second participant exists
     * and VoIP is available, a direct audio call replaces the scheduled meeting; if not, the
     * scheduled meet is started. Any non-meet or null binder is only logged.
     */
    @Override
    public void startMeet(UserBinder binder) {
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "startScheduledMeet(), meet already started!");
            return;
        }
        if (binder != null && binder.isMeet()) {
            if (binder.isMeetStarted()) {
                joinMeet(binder);
            } else {
                BinderMember peer = BinderUtil.getSecondParticipant(binder);
                Log.i(TAG, "startScheduledMeet: peer={}", peer);
                if (peer != null && MXUIFeatureConfig.hasVOIP()) {
                    startAudioCallWithPeer(binder, peer);
                } else {
                    startScheduledMeetFlow(binder);
                }
            }
            return;
        }
        Log.w(TAG, "startScheduledMeet(), the parameter is invalid!");
    }

    private void startScheduledMeetFlow(UserBinder binder) {
        if (mView != null) {
            mView.showStartMeetProgress();
        }
        LiveMeetManager.getInst().startScheduledMeet(binder, null, new LiveMeetManager.OnMeetStartCallback() {
            @Override
            public void onMeetStarted(String meetId) {
                if (mView != null) {
                    mView.navigateToMeet(meetId);
                    mView.hideProgress();
                }
            }

            @Override
            public void onMeetStartFailed(int errorCode, String errorMessage) {
                if (mView != null) {
                    mView.hideProgress();
                }
            }
        }, null);
    }

    /**
     * Unlike startAudioCallWithMember, passes the meet binder itself to startAudioCall and no call
     * config.
     */
    private void startAudioCallWithPeer(UserBinder binder, final BinderMember peer) {
        if (peer == null) {
            Log.w(TAG, "startAudioCall: no peer!");
            return;
        }

        if (mView != null) {
            mView.showAudioCallProgress();
        }
        // The call session must be stored in the audio call manager before navigating, so the
        // audio call screen can find it.
        LiveMeetManager.getInst().startAudioCall(binder, new UserImpl(peer), new ApiCallback<CallSession>() {
            @Override
            public void onCompleted(CallSession callSession) {
                MXAudioCallManager.getInstance().setCallSession(callSession);
                if (mView != null) {
                    mView.navigateToAudioCall(peer);
                    mView.hideProgress();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (mView != null) {
                    mView.showCallFailedAlert();
                    mView.hideProgress();
                }
            }
        });
    }

    /**
     * Calls a chosen member outside any binder (null binder); the current binder travels only as
     * originalBinder in the call config.
     */
    private void startAudioCallWithMember(final BinderMember member) {
        if (mView != null) {
            mView.showAudioCallProgress();
        }
        CallModel.CallConfig callConfig = new CallModel.CallConfig();
        callConfig.originalBinder = binder;
        LiveMeetManager.getInst().startAudioCall(null, new UserImpl(member), callConfig, new ApiCallback<CallSession>() {
            @Override
            public void onCompleted(CallSession callSession) {
                MXAudioCallManager.getInstance().setCallSession(callSession);
                if (mView != null) {
                    mView.navigateToAudioCall(member);
                    mView.hideProgress();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (mView != null) {
                    mView.showCallFailedAlert();
                    mView.hideProgress();
                }
            }
        });
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void makeCall(String phoneNumber) {

    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMessage) {
    }

    /**
     * find the file or folder by give name under specified parent binder or folder.
     *
     * @param parentEntity parent binder, binder folder
     * @param name         the file or folder name.
     * @param callback     receives the last matching file, or null
     */
    private void findFileByName(final BinderFolder parentEntity, final String name, final Interactor.Callback<BinderFile> callback) {

        // After cleanup there is nothing to search, so the caller is told no file matches and the
        // upload may proceed.
        if (fileFolderInteractor == null) {
            callback.onCompleted(null);
            return;
        }
        fileFolderInteractor.subscribeSubFiles(parentEntity, new Interactor.Callback<List<BinderFile>>() {
            @Override
            public void onCompleted(List<BinderFile> result) {
                BinderFile file = null;
                if (result != null) {
                    // The loop does not stop at the first hit, so when several files share the
                    // name the last one in the list is reported; the name is compared exactly,
                    // including case.
                    for (int i = 0; i < result.size(); i++) {

                        if ((name).equals(result.get(i).getName())) {
                            file = result.get(i);
                        }
                    }
                }
                callback.onCompleted(file);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(getTag(), "subscribeSubFiles(), errorCode={}, message={}", errorCode, errorMessage);
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * Check if the file or folder exists. If the file has the existing one, a file replace action will be kept
     * until the user selects how to handle it.
     *
     * @param parentEntity the parent entity.
     * @param name         the file name.
     * @param callback     the callback.
     */
    private void checkReplaceFile(final BinderFolder parentEntity, final String name,
                                  final Interactor.Callback<Boolean> callback) {

        findFileByName(parentEntity, name, new Interactor.Callback<BinderFile>() {

            @Override
            public void onCompleted(final BinderFile file) {
                // No clash, so the upload continues at once without asking the user.
                if (file == null) {
                    callback.onCompleted(true);
                    return;
                }

                ReplaceFileAction action = new ReplaceFileAction() {
                    @Override
                    public void onProceed() {
                        callback.onCompleted(true);
                    }

                    @Override
                    public void onDeleteExisting() {
                        // Deletes only the clashing file found by name, then lets the upload
                        // continue; a failed delete goes to onError and the upload does not start.
                        fileFolderInteractor.deleteFiles(Arrays.asList(file), new Interactor.Callback<Void>() {

                            @Override
                            public void onCompleted(Void result) {
                                callback.onCompleted(true);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                callback.onError(errorCode, errorMessage);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        callback.onCompleted(false);
                    }
                };

                // keep the action and dispaly the replace file alertdialog
                if (mView != null) {
                    // The action's toString value is the key the view must pass back to
                    // setReplaceFileAction, so the same string goes into the map and to the
                    // dialog.
                    getReplaceFileActions().put(action.toString(), action);
                    mView.showReplaceFileView(name, action.toString());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void setReplaceFileAction(String actionId, int option) {
        // Removing the entry before acting means each prompt resolves at most once. Option 0
        // deletes the existing file and uploads, 1 uploads alongside it, and 2 cancels; any other
        // value drops the action without calling it.
        ReplaceFileAction action = (ReplaceFileAction) getReplaceFileActions().remove(actionId);
        if (action != null) {
            switch (option) {
                case 0:
                    action.onDeleteExisting();
                    break;
                case 1:
                    action.onProceed();
                    break;
                case 2:
                    action.onCancel();
                    break;
            }
        }
    }

    /**
     * An explicit name wins; otherwise the text after the last separator is used. For example, a
     * null name with "/sdcard/DCIM/a.jpg" gives "a.jpg", a path with no separator is returned
     * whole, and both empty give "".
     */
    private static String resolveFileName(final String path, final String name) {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (!TextUtils.isEmpty(path)) {
            String fileName = path;
            int index = path.lastIndexOf(File.separator);
            if (index >= 0) {
                fileName = path.substring(index + 1);
            }
            return fileName;
        }
        return "";
    }

    @Override
    public void createImageFile(final MediaProcessTask.MediaItem item, final BinderFolder folder) {

        // checkFileSize returns true when the file is over the allowed size, and then the image is
        // skipped before any name check.
        if (UserCapUtil.checkFileSize(item.savedPath)) {
            return;
        }

        checkReplaceFile(folder, resolveFileName(item.savedPath, null), new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean result) {
                if (!result) {
                    return;
                }
                if (fileImportInteractor == null) {
                    return;
                }
                // GIFs are always uploaded at original size so the animation survives; item.path
                // is passed as the original only when useOriginalSize is set.
                if (!TextUtils.isEmpty(item.path) && AndroidUtils.isGif(item.path)) {
                    item.useOriginalSize = true;
                }
                fileImportInteractor.createImageFile(folder, item.savedPath, /* fileName */null,
                        item.width, item.height,
                        item.previewPath, item.useOriginalSize ? item.path : null, false /* suppressFeed */,
                        new Interactor.Callback<BinderFile>() {
                            @Override
                            public void onCompleted(BinderFile result) {
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                Log.e(getTag(), "onError(), errorCode={}, message={}", errorCode, errorMessage);
                                if (mView != null) {
                                    mView.showUploadFileErrorDialog(errorCode, errorMessage);
                                }
                            }
                        });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(getTag(), "onError(), errorCode={}, message={}", errorCode, errorMessage);
                if (mView != null) {
                    mView.showUploadFileErrorDialog(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Each item is checked and uploaded on its own, so one item over the size limit or cancelled
     * does not stop the others; a null list is only logged.
     */
    @Override
    public void createImageFiles(List<MediaProcessTask.MediaItem> models, BinderFolder folder) {
        if (models == null) {
            Log.e(TAG, "Oops! createImageWithGroup(), model is null");
            return;
        }

        if (models.size() > 0) {
            for (MediaProcessTask.MediaItem item : models) {
                createImageFile(item, folder);
            }
        }

    }

    @Override
    public void createWhiteboardFile(BinderFolder parent, int templateId, final int templateIndex, final String fileName) {
        // Only whiteboard creation reports the new file back to the view; failures are logged but
        // not shown.
        if (fileImportInteractor != null) {
            fileImportInteractor.createWhiteboardFile(parent, templateId, templateIndex, fileName, false /* suppressFeed */,
                    new Interactor.Callback<BinderFile>() {
                        @Override
                        public void onCompleted(BinderFile result) {
                            if (mView != null) {
                                mView.onBinderFileCreatedSuccess(result);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(getTag(), "onError(), errorCode={}, message={}", errorCode, errorMessage);
                        }
                    });
        }
    }

    @Override
    public void createLocationFile(MediaProcessTask.MediaItem item, BinderFolder parent, String name) {
        if (fileImportInteractor != null) {
            fileImportInteractor.createLocationFile(parent, item.savedPath, name,
                    item.width, item.height,
                    item.previewPath, item.extras, false, new Interactor.Callback<BinderFile>() {
                        @Override
                        public void onCompleted(BinderFile binderFile) {
                            Log.d(getTag(), "createLocationFile onCompleted(),getName {}", binderFile.getName());
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(getTag(), "createLocationFile onError(), errorCode={}, message={}", errorCode, errorMessage);
                        }
                    });
        }
    }

    @Override
    public void startAudioCall() {
        Log.i(TAG, "startAudioCall: begin");

        if (binderObject != null) {
            // Exactly two members means a possible one-to-one call. With any other count, or with
            // a team member among the two, the user goes to a meeting with all members instead.
            if (binderObject.getMemberCount() == 2) {
                List<BinderMember> members = binderObject.getMembers(true);
                boolean hasTeam = false;
                if (members != null) {
                    for (BinderMember m : members) {
                        if (m.isTeam()) {
                            hasTeam = true;
                            continue;
                        }

                        if (!m.isMyself()) {
                            // A peer already cached from loading is kept; only if none exists does
                            // the first non-self, non-team member become the peer.
                            if (peerMember == null) {
                                peerMember = m;
                            }
                        }
                    }
                }

                Log.i(TAG, "startAudioCall: mPeerMember={}", peerMember);
                if (peerMember == null || hasTeam) {
                    mView.navigateToMeet(getMemberVOs());
                } else {
                    // With VoIP, the peer gets a direct audio call linked to this binder. Without
                    // VoIP, a new meeting named after the current user is started and the peer is
                    // invited once it has started.
                    if (MXUIFeatureConfig.hasVOIP()) {
                        mView.showAudioCallProgress();
                        CallModel.CallConfig callConfig = new CallModel.CallConfig();
                        callConfig.originalBinder = binder;
                        LiveMeetManager.getInst().startAudioCall(null, new UserImpl(peerMember), callConfig, new ApiCallback<CallSession>() {
                            @Override
                            public void onCompleted(CallSession callSession) {
                                MXAudioCallManager.getInstance().setCallSession(callSession);
                                if (mView != null) {
                                    mView.navigateToAudioCall(peerMember);
                                    mView.hideProgress();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                if (mView != null) {
                                    mView.showCallFailedAlert();
                                    mView.hideProgress();
                                }
                            }
                        });
                    } else {
                        if (mView != null) {
                            mView.showStartMeetProgress();
                        }
                        String meetSubject = ApplicationDelegate.getString(R.string._Meet,
                                                                              MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
                        LiveMeetManager.getInst().startMeet(meetSubject, null, new LiveMeetManager.OnMeetStartCallback() {
                            @Override
                            public void onMeetStarted(String meetId) {
                                InviteesVO vo = new InviteesVO();
                                List<String> emails = new ArrayList<>();
                                if (!TextUtils.isEmpty(peerMember.getEmail())) {
                                    emails.add(peerMember.getEmail());
                                }
                                vo.setEmails(emails);
                                if (emails.isEmpty()) {
                                    List<String> ids = new ArrayList<>();
                                    ids.add(peerMember.getUserId());
                                    vo.setUserIds(ids);
                                }
                                LiveMeetManager.getInst().invite(vo, null, null);

                                if (mView != null) {
                                    mView.navigateToMeet(meetId);
                                    mView.hideProgress();
                                }
                            }

                            @Override
                            public void onMeetStartFailed(int errorCode, String errorMessage) {
                                if (mView != null) {
                                    mView.hideProgress();
                                }
                            }
                        });
                    }
                }
            } else {
                mView.navigateToMeet(getMemberVOs());
            }
        }
        Log.i(TAG, "startAudioCall: end");
    }

    @Override
    public BinderMember getPeerMember() {
        return peerMember;
    }

    /**
     * Converts every member to a BinderMemberVO carrying only its object id and member id, which
     * navigateToMeet uses as the invitee list; returns null before initialize.
     */
    private ArrayList<EntityVO> getMemberVOs() {
        if (binderObject == null) {
            return null;
        }
        List<BinderMember> members = binderObject.getMembers(true);
        ArrayList<EntityVO> list = new ArrayList<EntityVO>();
        for (BinderMember p : members) {
            EntityVO vo = new BinderMemberVO();
            vo.setObjectId(p.getObjectId());
            vo.setItemId(p.getId());
            list.add(vo);
        }
        return list;
    }

    @Override
    public void preScheduleMeet() {
        // Bots are filtered out of the scheduling list; nothing happens until members have been
        // loaded.
        if (mView != null && members != null) {
            mView.navigatorToScheduleMeet(FilterBotUtil.filterBotMembers(members));
        }
    }

    @Override
    public void openTodoFlowDetail(BinderTodo todo) {
        Log.i(TAG, "openTodoFlowDetail: task={}", todo);
        if (binderInteractor != null) {
            // The flow is fetched from the server before the detail view opens; on error the view
            // is not told.
            binderInteractor.fetchFlow(todo, new Interactor.Callback<BinderFlow>() {
                @Override
                public void onCompleted(BinderFlow flow) {
                    Log.i(getTag(), "openTodoFlowDetail: success. flow={}", flow);
                    if (mView != null) {
                        mView.openFlowDetail(flow);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(getTag(), "openTodoFlowDetail: errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void createVideoFile(MediaProcessTask.VideoInfo info, final BinderFolder folder) {
        if (info == null) {
            Log.e(TAG, "createVideo(), info is null");
            return;
        }
        // Returns quietly for an empty path or a missing file; a file over the limit is logged and
        // skipped.
        if (TextUtils.isEmpty(info.path)) {
            return;
        }

        if (UserCapUtil.checkFileSize(info.path)) {
            Log.w(TAG, "createVideoFile: exceed max file size!");
            return;
        }
        // The large-file alert is only a warning: the upload still goes on, and the alert is
        // dismissed when the upload finishes or fails.
        if (MXFileUtil.isFilesSizeLarger(Arrays.asList(info.path)) && mView != null) {
            mView.showLargerFileUploadAlert();
        }

        final File file = new File(info.path);
        if (!file.exists()) {
            return;
        }

        // Uses the absolute path's last segment as the name that checkReplaceFile compares with
        // existing files.
        checkReplaceFile(folder, resolveFileName(file.getAbsolutePath(), null), new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean result) {
                if (result == false) {
                    //user select cancel
                    if (mView != null) {
                        mView.dismissLargerFileAlertDialog();
                    }
                    return;
                }

                if (fileImportInteractor == null) {
                    return;
                }
                fileImportInteractor.createVideoFile(folder, file.getAbsolutePath(), /* fileName */null,
                        info.width, info.height,
                        info.backgroundPath, info.thumbnailPath, info.length,
                        false /* suppressFeed */,
                        new Interactor.Callback<BinderFile>() {
                            @Override
                            public void onCompleted(BinderFile result) {
                                if (mView != null) {
                                    mView.dismissLargerFileAlertDialog();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                Log.e(getTag(), "createVideoFile(), errorCode={}, message={}", errorCode, errorMessage);
                                if (mView != null) {
                                    mView.dismissLargerFileAlertDialog();
                                    mView.showUploadFileErrorDialog(errorCode, errorMessage);
                                }
                            }
                        });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(getTag(), "createVideoFile(), errorCode={}, message={}", errorCode, errorMessage);
                if (mView != null) {
                    mView.dismissLargerFileAlertDialog();
                    mView.showUploadFileErrorDialog(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void uploadResourceFile(final BinderFolder parent, final String path, final String fileName) {
        // The clash check uses the given fileName, or the path's last segment when fileName is
        // empty, while the upload itself receives fileName unchanged.
        checkReplaceFile(parent, resolveFileName(path, fileName), new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean result) {
                if (result == false) {
                    //user select cancel
                    pendingUploadCount--;
                    if (pendingUploadCount <= 0) {
                        if (mView != null) {
                            mView.dismissLargerFileAlertDialog();
                        }
                    }
                    return;
                }

                if (fileImportInteractor == null) {
                    return;
                }
                fileImportInteractor.uploadResourceFile(parent, path, fileName, false,
                        new Interactor.Callback<BinderFile>() {
                            @Override
                            public void onCompleted(BinderFile result) {
                                Log.d(getTag(), "uploadResourceFile onCompleted");

                                // Each finished upload of a batch lowers the counter; the alert
                                // closes only after the last one, so with three files it stays
                                // open until the third callback.
                                pendingUploadCount--;
                                if (pendingUploadCount <= 0) {
                                    if (mView != null) {
                                        mView.dismissLargerFileAlertDialog();
                                    }
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                Log.e(getTag(), "onError(), errorCode={}, message={}", errorCode, errorMessage);

                                pendingUploadCount--;
                                if (pendingUploadCount <= 0) {
                                    if (mView != null) {
                                        mView.dismissLargerFileAlertDialog();
                                    }
                                }
                                if (mView != null) {
                                    mView.showUploadFileErrorDialog(errorCode, errorMessage);
                                }
                            }
                        });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

                Log.e(getTag(), "onError(), errorCode={}, message={}", errorCode, errorMessage);

                // A failed name check counts as a finished upload, so a batch still reaches zero
                // and closes its alert.
                pendingUploadCount--;
                if (pendingUploadCount <= 0) {
                    if (mView != null) {
                        mView.dismissLargerFileAlertDialog();
                    }
                }
                if (mView != null) {
                    mView.showUploadFileErrorDialog(errorCode, errorMessage);
                }
            }
        });

    }

    @Override
    public void fetchEntityBySequence(String objectId, long sequence) {
        if (binderInteractor != null) {
            binderInteractor.fetchEntityBySequence(objectId, sequence, new Interactor.Callback<EntityBase>() {
                @Override
                public void onCompleted(EntityBase result) {
                    if (mView != null) {
                        if (result instanceof BinderFeed) {
                            BinderFeed feed = (BinderFeed) result;
                            mView.scrollToFeed(feed);
                        } else if (result instanceof BinderFlow) {
                            mView.showDetailFlow((BinderFlow) result);
                        } else if (result instanceof AbsTodo) {
                            mView.showTodoDetail((AbsTodo) result);
                        } else if (result instanceof BinderPage) {
                            mView.showBinderPage((BinderPage) result);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(getTag(), "fetchEntityBySequence onError(), errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Called by the event bus for every ActionEvent while registered. Events whose arguments mark
     * them as coming from "MEET" are ignored, so meeting screens do not trigger binder actions
     * here.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        if (event.getArguments() != null && "MEET".equals(event.getArguments().getString("REQUEST_FROM"))) {
            return;
        }

        switch (event.getId()) {
            // files selected for upload into a folder
            case 123: {
                BinderFolder folder = (BinderFolder) event.getSource();
                List<String> files = (List<String>) event.getTag();
                // When the embedding app listens for uploads, it receives the file paths and the
                // binder's used total size and does the upload itself; the built-in upload is
                // skipped.
                if (chatController != null && chatController.getUploadFilesDataEventListener() != null) {
                    MXUICustomizer.setResourceUploader(binderObject, folder);
                    long usedTotalSize = binderObject.getUsedTotalSize();
                    chatController.getUploadFilesDataEventListener().onEvent(
                            new UploadFilesData(usedTotalSize, files));
                    return;
                }
                uploadFiles(folder, files);
                break;
            }

            // call a member, or the peer when no member is given
            case 198: {
                BinderMember p = (BinderMember) event.getSource();
                if (p == null) {
                    startAudioCall();
                } else {
                    startAudioCallWithMember(p);
                }
                break;
            }

            // copy files from another binder
            case 121: {
                List<DecoratedFile> selectedFiles = (List<DecoratedFile>) event.getSource();
                Bundle bundle = (Bundle) event.getTag();
                // The bundle's binder id names the source binder. The files are copied into this
                // presenter's binder, into the folder from the bundle, or to the top level when
                // none is given.
                final String binderId = bundle.getString("binder_id", null);

                if (selectedFiles == null || binderId == null) {
                    Log.e(TAG, "Error, files or binder is null when import pages from binder.");
                    return;
                }

                List<BinderFile> files = new ArrayList<BinderFile>();
                for (DecoratedFile file : selectedFiles) {
                    files.add((BinderFile) file.getSource());
                }

                // A separate folder interactor is bound to the source binder for this copy only,
                // and it is cleaned up when the copy completes or fails.
                final BinderFileFolderInteractor folderInteractor = new BinderFileFolderInteractorImpl();
                BinderObject obj = new BinderObject();
                obj.setObjectId(binderId);
                BinderFolderVO folderVO = Parcels.unwrap(bundle.getParcelable("BinderFolderVO"));
                BinderFolder destFolder = folderVO != null ? folderVO.toBinderFolder() : null;

                Flaggr flaggr = Flaggr.getInstance();
                // A feature flag decides whether copied files create feed entries.
                boolean suppressFeed = flaggr.isEnabled(R.bool.enable_suppress_feed_for_copy_file);
                folderInteractor.init(obj, null, null);
                folderInteractor.copyFiles(files, binder, destFolder, suppressFeed, false, new Interactor.Callback<List<BinderFile>>() {

                    @Override
                    public void onCompleted(List<BinderFile> result) {
                        if (folderInteractor != null)
                            folderInteractor.cleanup();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(getTag(), "onError(), errorCode={}, message={}", errorCode, errorMessage);
                        if (folderInteractor != null)
                            folderInteractor.cleanup();
                    }
                });

                break;
            }

            // The source is a Boolean: when true, paging between the view's tabs is turned off.
            case 162: {
                boolean isGoneAddBtn = (Boolean) event.getSource();
                if (mView != null) {
                    mView.setViewPagerScrollEnable(!isGoneAddBtn);
                }
                break;
            }
            case 165: {
                // Cover and title events are broadcast for any binder, so they are applied only
                // when the event's binder matches this one.
                UserBinder theBinder = (UserBinder) event.getSource();
                if (theBinder != null && binder != null && BinderUtil.isSameUserBinder(theBinder, binder)) {
                    String coverUrl = (String) event.getTag();
                    if (mView != null) {
                        mView.setBinderCover(coverUrl);
                        break;
                    }
                }
                break;
            }
            case 132:
                if (mView != null) {
                    mView.onBinderClosed();
                }
                break;
            case 136: {
                UserBinder sourceBinder = (UserBinder) event.getSource();
                if (sourceBinder != null && binder != null && BinderUtil.isSameUserBinder(sourceBinder, binder)) {
                    String newTitle = (String) event.getTag();
                    if (mView != null) {
                        mView.setTitle(newTitle);
                    }
                }
                break;
            }

            case 128: {
                BinderFeed feed = (BinderFeed) event.getSource();
                if (mView != null) {
                    mView.switchToChatTab(feed);
                }
                break;
            }

            case 129: {
                BinderTodo task = (BinderTodo) event.getSource();
                if (task != null) {
                    if (mView != null) {
                        mView.switchToTodo(task);
                    }
                }
                break;
            }

            // Event 145 carries the agent as source and the entry as tag; importDesktopEntry
            // ignores either one being null.
            case 145: {
                XeAgent agent = (XeAgent) event.getSource();
                Entry file2 = (Entry) event.getTag();
                importDesktopEntry(agent, file2);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Imports an entry from the agent into the binder held by binderInteractor, using a
     * short-lived XeAgentInteractor that is cleaned up on both outcomes. Progress is shown before
     * the binder lookup.
     */
    public void importDesktopEntry(XeAgent agent, Entry files) {
        if (agent == null) {
            return;
        }

        if (files == null) {
            return;
        }

        if (mView != null) {
            mView.showProgress();
        }
        Me me = MyProfileInteractorImpl.getInstance().getCurrentUser();

        final XeAgentInteractor interactor = new XeAgentInteractorImpl();
        interactor.init(me, null);

        if (binderInteractor != null) {
            UserBinder binder = binderInteractor.getUserBinder();
            if (binder != null) {
                interactor.importEntryTo(agent, files, binder.getBinderId(), new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        Log.i(getTag(), "import desktop files - import files successfully!");

                        if (mView != null)
                            mView.hideProgress();
                        if (interactor != null) {
                            interactor.cleanup();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ErrorLogger.logError("import desktop files failed and error code is ", errorCode, ", error message is ", errorMessage, TAG);
                        if (mView != null)
                            mView.hideProgress();
                        if (mView != null) {
                            mView.showUploadFileErrorDialog(errorCode, errorMessage);
                        }
                        if (interactor != null) {
                            interactor.cleanup();
                        }
                    }
                });
            }
        }
    }

    /**
     * Wraps each member as a ChatMemberImpl with the same status for the chat controller's
     * listener; null or empty input gives an empty list, not null.
     */
    private List buildMemberChanges(List<BinderMember> members, ChangedChatMemberInfo.ChangedStatus status) {
        List<ChangedChatMemberInfo> changes = new ArrayList<>();
        if (members != null && !members.isEmpty()) {
            for (BinderMember m : members) {
                ChangedChatMemberInfo member = new ChangedChatMemberInfo(status, new ChatMemberImpl(m));
                changes.add(member);
            }
        }
        return changes;
    }

    /**
     * If any file is over the size limit the whole batch is refused and false is returned.
     * Otherwise the counter is set to the batch size before any upload starts, so early
     * completions cannot close the alert too soon.
     */
    private boolean uploadFiles(BinderFolder folder, List<String> files) {
        boolean allowUploadFiles = !UserCapUtil.checkFileSize(files);

        if (allowUploadFiles) {
            if (MXFileUtil.isFilesSizeLarger(files) && mView != null) {
                mView.showLargerFileUploadAlert();
            }
            pendingUploadCount = files.size();
            for (int i = 0; i < files.size(); i++) {
                uploadFile(folder, files.get(i));
            }
        }

        return allowUploadFiles;
    }

    private void uploadFile(BinderFolder folder, String path) {
        final File file = new File(path);
        // A file that no longer exists is counted as finished at once; for example, with two files
        // where one is missing, the counter drops to 1 here and the other upload brings it to 0.
        if (!file.exists()) {
            pendingUploadCount--;
            if (pendingUploadCount <= 0) {
                if (mView != null) {
                    mView.dismissLargerFileAlertDialog();
                }
            }
            return;
        }
        uploadResourceFile(folder, path, file.getName());
    }
}
