/*
 * Drives the binder settings screen. initialize builds a UserBinder from the VO and creates the
 * interactor with load and member callbacks. onViewCreate must follow: it starts the load and
 * fetches the owner's org capabilities to fill the three privilege sets. Asynchronous callbacks
 * then push member and bot lists, the delegate option, the email entry and privileges to the view.
 * User actions are forwarded to the interactor, and bus events update the cover, the name, the
 * category or close the screen. State shared across callbacks (interactor, binderObject,
 * privileges, ownerDelegate) is read by the provider queries, and mView is checked everywhere
 * because cleanup may clear it first.
 */
package com.belrazo.binder.settings;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.UserCategoriesInteractor;
import com.belrazo.binder.model.interactor.UserCategoriesInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.conversation.settings.BinderSettingsPresenter;
import com.belrazo.binder.ui.conversation.settings.BinderSettingsProvider;
import com.belrazo.binder.ui.conversation.settings.BinderSettingsView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.orgcap.OrgCapFetcher;
import com.belrazo.checklist.ErrorLogger;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the presenter the view drives and as the provider the view queries. Many query
 * methods read fields that asynchronous callbacks fill, so they return null or false until those
 * callbacks have run.
 */
public class BinderSettingsPresenterImpl extends MvpPresenterBase<BinderSettingsView, UserBinderVO>
        implements BinderSettingsPresenter, BinderSettingsProvider {
    private static final String TAG = "h";

    /**
     * Created in initialize and set to null in cleanup. Most action methods silently do nothing,
     * or throw, when it is null, so calls made after cleanup are ignored or fail.
     */
    private BinderInteractor interactor;
    /**
     * A local BinderObject created in onViewCreate with only its object id set. The load callback,
     * the owner-cap callback and the provider queries read its owner, its conversation flag and
     * its access type.
     */
    private BinderObject binderObject;
    /**
     * Filled from the org capability map or by setDefaultPrivileges, and chosen by
     * getBinderMemberPrivileges according to access type. Stays null until one of those paths
     * runs.
     */
    private BinderMemberPrivileges ownerPrivileges;
    private BinderMemberPrivileges editorPrivileges;
    private BinderMemberPrivileges viewerPrivileges;
    /**
     * True when an owner delegate exists. It comes from the profile interactor when the current
     * user owns a non-conversation binder, and otherwise from the owner-cap map. While true, the
     * delegate option is not offered.
     */
    private boolean ownerDelegate;
    private boolean categoryPending = false;
    /**
     * Last category received through the bus; assignCategory sends it and shows it in the view on
     * success.
     */
    private UserCategory category = null;
    /**
     * Created eagerly so queries such as isConversation and getTitle never see null. It carries an
     * id and object id only after initialize.
     */
    private UserBinder userBinder = new UserBinder();

    @Override
    public void initialize(UserBinderVO binderVO) {
        if (binderVO == null) {
            Log.w(TAG, "initialize(), no data");
            return;
        }
        userBinder.setId(binderVO.getItemId());
        userBinder.setObjectId(binderVO.getObjectId());
        interactor = createInteractor();
        // These methods run asynchronously after the load. Each one that touches the view checks
        // mView first, because cleanup may already have cleared it.
        interactor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus status) {
            }

            @Override
            public void onBinderLoadSuccess(boolean existing) {
                if (mView == null) {
                    return;
                }
                mView.onBinderLoadSuccess();
                subscribeMembers();
                mView.updateChildItems(userBinder);
                // Depends on onViewCreate having created binderObject before it issued the load.
                if (!binderObject.isConversation() && binderObject.getOwner() != null && binderObject.getOwner().isMyself()) {
                    ownerDelegate = MyProfileInteractorImpl.getInstance().hasDelegate();
                    mView.updateChildItems(binderObject);
                    // Offered only with no delegate and a non-empty owner org id. For example,
                    // ownerDelegate false with an org id present passes true.
                    mView.showDelegateOption(binderObject, !ownerDelegate && !StringUtils.isEmpty(binderObject.getOwner().getOrgId()));
                }
                // Fetched for every loaded binder. The map drives the email entry in all cases,
                // and the delegate flag only for binders owned by someone else.
                interactor.fetchOwnerCap(new Interactor.Callback<Map<String,Object>>() {
                    @Override
                    public void onCompleted(Map<String,Object> data) {
                        onSuccess(data);
                    }

                    public void onSuccess(Map data) {
                        if (data == null) {
                            return;
                        }
                        if (data.containsKey("tags")) {
                            Map tags = (Map) data.get("tags");
                            // Calls showBinderEmail only when the tags contain
                            // Show_Binder_Email_Address with a value other than the string 1. A
                            // missing key or a value of 1 leaves the view unchanged.
                            if (tags.containsKey("Show_Binder_Email_Address") && !tags.get("Show_Binder_Email_Address").equals("1")) {
                                if (mView != null) {
                                    mView.showBinderEmail();
                                }
                            }
                        }
                        // Mirrors the owner branch above but reads the flag from the map. When the
                        // key is absent, the earlier ownerDelegate value is kept.
                        if (!binderObject.isConversation() && binderObject.getOwner() != null && !binderObject.getOwner().isMyself()) {
                            if (data.containsKey("has_board_owner_delegate")) {
                                // The cast unboxes, so the entry must be a Boolean or a
                                // ClassCastException is thrown.
                                ownerDelegate = (boolean) data.get("has_board_owner_delegate");
                            }
                            if (mView != null) {
                                mView.updateChildItems(binderObject);
                                mView.showDelegateOption(binderObject, !ownerDelegate && !StringUtils.isEmpty(binderObject.getOwner().getOrgId()));
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, " : errorCode={}, message={}", errorCode, message);
                    }
                });
            }

            @Override
            public void onBinderLoadFailed(int code, String errorMessage) {
            }

            @Override
            public void onBinderLoadError(int code, String errorMessage) {
            }

            @Override
            public void onBinderUpToDate() {
            }

            @Override
            public void onBinderUpToDateFailed(int errorCode, String message) {
            }

            // Create, delete and update all rebuild the lists from the interactor's current binder
            // and ignore the passed member list.
            @Override
            public void onBinderMembersCreated(List<BinderMember> members) {
                refreshMembers();
            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> members) {
                refreshMembers();
            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> members) {
                refreshMembers();
                // Unlike create and delete, an update also redraws the child items from
                // binderObject, when both it and the view exist.
                if (mView != null && binderObject != null) {
                    mView.updateChildItems(binderObject);
                }
            }

            @Override
            public void onBinderMemberTyping(BinderMember member, long time) {
            }

            @Override
            public void onBinderUpdated() {
                if (mView != null) {
                    mView.updateBinderInfo(userBinder);
                    mView.updateChildItems(binderObject);
                }
            }

            @Override
            public void onBinderThumbnailUpdated() {
                if (mView != null) {
                    mView.updateBinderInfo(userBinder);
                }
            }

            @Override
            public void onBinderDeleted() {
            }
        });

        // Done last, once the interactor exists; cleanup makes the matching call on f with this
        // presenter.
        BusProvider.getInstance().register(this);
    }

    public BinderInteractor createInteractor() {
        return new BinderInteractorImpl();
    }

    @Override
    public void onViewCreate(BinderSettingsView view) {
        mView = view;
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        if (mView == null) {
            throw new IllegalStateException("mView must not be null");
        }

        binderObject = new BinderObject();
        // Uses userBinder's binder id; initialize set only its id and object id.
        binderObject.setObjectId(userBinder.getBinderId());

        interactor.load(userBinder, null);

        // userBinder is assigned at construction and never reassigned here, so this branch always
        // runs.
        if (userBinder != null) {
            BinderMember owner = userBinder.getOwner();
            // With no owner or an empty org id, the defaults apply at once. Otherwise they apply
            // only if the fetch fails.
            if (owner != null && !StringUtils.isEmpty(owner.getOrgId())) {
                OrgCapFetcher.fetchOrgCap(userBinder.getOwner().getOrgId(), new Interactor.Callback<Map>() {
                    @Override
                    public void onCompleted(Map data) {
                        onSuccess(data);
                    }

                    public void onSuccess(Map data) {
                        // A null map returns without setting defaults or notifying the view, so
                        // the privileges may stay null.
                        if (data == null) {
                            return;
                        }
                        // Each key is optional. A missing key keeps the previous value, possibly
                        // null, which getBinderMemberPrivileges then returns for that access type.
                        if (data.containsKey("board_owner_privileges")) {
                            ownerPrivileges = (BinderMemberPrivileges) data.get("board_owner_privileges");
                        }
                        if (data.containsKey("board_editor_privileges")) {
                            editorPrivileges = (BinderMemberPrivileges) data.get("board_editor_privileges");
                        }
                        if (data.containsKey("board_viewer_privileges")) {
                            viewerPrivileges = (BinderMemberPrivileges) data.get("board_viewer_privileges");
                        }
                        if (mView != null) {
                            mView.showBinderMemberPrivileges();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "fetchOwnerCap: errorCode={}, message={}", errorCode, message);
                        // A failed fetch falls back to the same defaults used for an owner without
                        // an org.
                        setDefaultPrivileges();
                    }
                });
            } else {
                setDefaultPrivileges();
            }
        }
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void cleanup() {
        // The view is cleared first so that late callbacks see null. The interactor is then
        // released and nulled, which turns most action methods into no-ops. A second call skips
        // the interactor part.
        mView = null;
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onBinderEmail() {
        if (mView == null) {
            throw new IllegalStateException("mView must not be null");
        }
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        String email = interactor.getBinderEmail();
        mView.showBinderEmail(email);
    }

    @Override
    public void checkExistBots() {
        MyProfileInteractorImpl.getInstance().fetchAllBots(new Interactor.Callback() {
            @Override
            public void onCompleted(Object data) {
                onSuccess((List) data);
            }

            public void onSuccess(List data) {
                if ((data == null || data.size() == 0)) {
                    if (mView != null) {
                        mView.existBots(false);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mView != null) {
                    mView.existBots(false);
                }
            }
        });
    }


    @Override
    public void done() {
        if (mView != null) {
            mView.close();
        }
    }

    @Override
    public boolean isNotificationOff() {
        return userBinder.isNotificationOff();
    }

    @Override
    public void deleteBinder() {
        if (mView == null) {
            throw new IllegalStateException("mView must not be null");
        }
        mView.showProgress();
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        interactor.deleteBinder(new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void data) {
                onSuccess(data);
            }

            public void onSuccess(Void data) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.close();
                }

                // Sent whether or not mView is still set.
                ActionEvent event = new ActionEvent(userBinder, 132);
                BusProvider.getInstance().post(event);
            }

            @Override
            public void onError(int errorCode, String message) {
                ErrorLogger.logError("Error when delete binder with error code: ", errorCode, ", message: ", message, TAG);
                if (mView != null) {
                    mView.hideProgress();
                }
            }
        });
    }

    @Override
    public void updateDescription(String description) {
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        interactor.updateDescription(description, null);
    }

    @Override
    public void removeMember(BinderMember member) {
        if (member == null) {
            return;
        }
        if (interactor != null) {
            interactor.removeMember(member, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void data) {
                    onSuccess(data);
                }

                public void onSuccess(Void data) {
                    Log.i(TAG, "removeMember: completed");
                    if (interactor != null && BinderUtil.requestNeedApproval(binderObject)) {
                        interactor.fetchOwnerCap(new Interactor.Callback<Map<String,Object>>() {
                            @Override
                            public void onCompleted(Map<String,Object> data) {
                                onSuccess(data);
                            }

                            public void onSuccess(Map data) {
                                // Unlike invite, a missing key or a false value leads to no view
                                // call.
                                if (!data.containsKey("has_board_owner_delegate"))
                                    return;

                                boolean success = (boolean) data.get("has_board_owner_delegate");
                                Log.i(TAG, "fetchOwnerCap: value={}", success);
                                if (mView != null && success) {
                                    mView.showPendingInviteTip();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                            }
                        });
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "removeMember: errorCode={}, message={}", errorCode, message);
                }
            });
        }
    }

    @Override
    public void reinvite(BinderMember editor) {
        if (editor == null) {
            return;
        }
        if (interactor != null) {
            InviteesVO invitees = new InviteesVO();
            invitees.setEmails(Arrays.asList(editor.getEmail()));
            interactor.inviteMembers(invitees, 200, null, false, null);
        }
    }

    @Override
    public void makeAsDelegate(BinderMember editor, boolean owner) {
        if (editor == null) {
            Log.w(TAG, "makeAsDelegate(), <member> cannot be null!");
            return;
        }
        if (interactor != null) {
            interactor.setMemberAsDelegate(editor, owner, null);
        }
    }

    @Override
    public void setOwnerDelegateEnabled(boolean enabled) {
        if (interactor != null) {
            interactor.setOwnerDelegateEnabled(enabled, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void data) {
                    onSuccess(data);
                }

                public void onSuccess(Void data) {
                    Log.i(TAG, "setOwnerDelegateEnabled: success!");
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "setOwnerDelegateEnabled: errorCode={}, message={}", errorCode, message);
                }
            });
        }
    }

    @Override
    public void makeAsOwner(BinderMember member) {
        if (member == null) {
            return;
        }
        if (interactor != null) {
            interactor.setMemberAsOwner(member, null);
        }
    }

    @Override
    public void makeAsEditor(BinderMember member) {
        if (member == null) {
            return;
        }
        if (interactor != null) {
            interactor.changeMemberRole(member, 200, null);
        }
    }

    @Override
    public void makeAsViewer(BinderMember member) {
        if (member == null) {
            return;
        }

        if (interactor != null) {
            interactor.changeMemberRole(member, 100, null);
        }
    }

    @Override
    public BinderMemberPrivileges getBinderMemberPrivileges() {
        if (binderObject != null) {
            if (binderObject.getAccessType() == 300)
                return ownerPrivileges;
            else if (binderObject.getAccessType() == 200)
                return editorPrivileges;
            else
                return viewerPrivileges;
        }
        return null;
    }

    @Override
    public boolean handleInviteMembers() {
        return false;
    }

    @Override
    public boolean hasBinderDescription() {
        return true;
    }

    @Override
    public boolean hasSDKUserProfileCallback() {
        return false;
    }

    @Override
    public boolean isEmailVerified() {
        return true;
    }

    @Override
    public boolean isConversation() {
        return userBinder.isConversation();
    }

    @Override
    public boolean isIndividualConversation() {
        // True only for a conversation with exactly two members; a three-member conversation gives
        // false.
        return userBinder.isConversation() && userBinder.getMemberCount() == 2;
    }

    @Override
    public boolean isBinderOwner() {
        // Before onViewCreate it uses the flag stored on userBinder; afterwards it asks
        // binderObject's owner.
        return (binderObject == null) ? userBinder.isOwner() : binderObject.getOwner().isMyself();
    }

    @Override
    public boolean canWrite() {
        return interactor.canWrite();
    }

    @Override
    public BinderObject getBinder() {
        return binderObject;
    }

    @Override
    public boolean hasOwnerDelegate() {
        // Conversations never report a delegate, whatever ownerDelegate holds.
        if (binderObject == null || binderObject.isConversation())
            return false;
        return ownerDelegate;
    }

    @Override
    public boolean hasMemberApprove() {
        if (binderObject == null || binderObject.isConversation())
            return false;
        return binderObject.isMemberApproveEnabled();
    }

    @Override
    public boolean handleClickOnProfile(BinderMember member) {
        return false;
    }

    @Override
    public boolean isTeamBinder() {
        return false;
    }

    @Override
    public String getTitle() {
        return BinderUtil.getDisplayTitle(userBinder);
    }

    @Override
    public String getDescription() {
        // Reads from the interactor's binder, not from binderObject.
        return interactor.getBinder().getDescription();
    }

    @Override
    public boolean hasLeave() {
        if (interactor == null) {
            return false;
        }
        BinderObject binder = interactor.getBinder();
        if (binder == null) {
            return false;
        }
        for (BinderMember member : binder.getMembers()) {
            if (member.isTeam() && member.isMyself()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invite(final InviteesVO invitees, final boolean existingMembersIncluded) {
        if (interactor == null) {
            return;
        }

        interactor.inviteMembers(invitees, 200, null, false, existingMembersIncluded, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void data) {
                onSuccess(data);
            }

            public void onSuccess(Void data) {
                Log.d(TAG, "inviteMembers onCompleted");

                if (interactor != null && BinderUtil.requestNeedApproval(binderObject)) {
                    interactor.fetchOwnerCap(new Interactor.Callback<Map<String,Object>>() {
                        @Override
                        public void onCompleted(Map<String,Object> data) {
                            onSuccess(data);
                        }

                        public void onSuccess(Map data) {
                            if (!data.containsKey("has_board_owner_delegate")) {
                                if (mView != null) {
                                    mView.onInviteSentSuccess();
                                }
                                return;
                            }
                            boolean success = (boolean) data.get("has_board_owner_delegate");
                            Log.i(TAG, "fetchOwnerCap: value={}", success);
                            if (mView != null) {
                                if (success)
                                    mView.showPendingInviteTip();
                                else
                                    mView.onInviteSentSuccess();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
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
            public void onError(int errorCode, String message) {
                Log.e(TAG, "onError(), errorCode={}, message={}", errorCode, message);

                // Validate if it's limitation error code
                UserCapUtil.checkBinderLimitationErrorCode(errorCode);
                if (mView != null) {
                    mView.onInviteSentFailed(errorCode, message);
                }
            }
        });
    }

    @Override
    public void setSendNotificationOff(boolean off) {
        showProgress();
        new UserBindersInteractorImpl().mute(userBinder, off, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void data) {
                onSuccess(data);
            }

            public void onSuccess(Void data) {
                hideProgress();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "Error when setSendNotificationOff: errorCode = {}, message = {}", errorCode, message);

                hideProgress();
            }
        });
    }

    @Override
    public void duplicateBinder(String title) {
        if (interactor != null) {
            interactor.duplicateBinder(title, new Interactor.Callback() {
                @Override
                public void onCompleted(Object data) {
                    // The cast throws if the returned data is not a UserBinder.
                    onSuccess((UserBinder) data);
                }

                public void onSuccess(UserBinder obj) {
                    Log.d(TAG, "duplicateBinder onCompleted");
                    if (mView != null) {
                        mView.onDuplicateBinderSuccess();
                        mView.close();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "onError(), errorCode={}, message={}", errorCode, message);
                }
            });
        }
    }

    /**
     * EventBus dispatches the action event.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Ids 165 and 136 apply only when the event source is this binder per
        // BinderUtil.isSameUserBinder, and hand the String tag to the view. 135 closes the screen
        // when its list holds this binder id, and 130 stores the category and assigns it. Other
        // ids are ignored.
        switch (event.getId()) {
            case 165:
                UserBinder cover_bd = (UserBinder) event.getSource();
                if (cover_bd != null && userBinder != null && BinderUtil.isSameUserBinder(cover_bd, userBinder)) {
                    String url = (String) event.getTag();
                    if (mView != null) {
                        mView.setBinderCover(url);
                    }
                }
                break;
            case 136:
                UserBinder rename_bd = (UserBinder) event.getSource();
                if (rename_bd != null && userBinder != null && BinderUtil.isSameUserBinder(rename_bd, userBinder)) {
                    String title = (String) event.getTag();
                    if (mView != null) {
                        mView.setBinderName(title);
                    }
                }
                break;
            case 135:
                List<UserBinder> binders = (List<UserBinder>) event.getSource();
                if (binders != null && !binders.isEmpty()) {
                    boolean find = false;
                    for (int i = 0; i < binders.size(); i++) {
                        UserBinder bd = binders.get(i);
                        // Compares by binder id and stops at the first match.
                        if (bd.getBinderId().equals(userBinder.getBinderId())) {
                            find = true;
                            break;
                        }
                    }

                    if (find) {
                        if (mView != null) {
                            mView.close();
                        }
                    }
                }
                break;
            case 130:
                UserCategory newCategory = (UserCategory) event.getSource();
                this.category = newCategory;
                this.categoryPending = true;
                assignCategory();
                break;
        }
    }

    private void assignCategory() {
        // Runs only while the interactor exists, so a category event after cleanup is dropped. It
        // uses a separate categories interactor initialised with null.
        if (interactor == null || category == null || userBinder == null) {
            return;
        }
        showProgress();
        UserCategoriesInteractor categoriesInteractor = new UserCategoriesInteractorImpl();
        categoriesInteractor.init(null);
        categoriesInteractor.assignToCategory(userBinder, category, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void data) {
                onSuccess(data);
            }

            public void onSuccess(Void data) {
                hideProgress();
                if (mView != null) {
                    // Reads the field at completion time. If a newer category event arrives
                    // meanwhile, the newer category is shown.
                    mView.updateCategory(category);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                hideProgress();
            }
        });
    }

    private void refreshMembers() {
        // Splits the interactor's current members into bots (login type 100) and everyone else.
        // Both lists are shown with the write flag, and the view is sent away when the current
        // user is no longer listed.
        if (interactor == null) {
            return;
        }

        BinderObject binderVO = interactor.getBinder();
        List<BinderMember> members = binderVO.getMembers(false);
        List<BinderMember> mMembers = new ArrayList<>();
        List<BinderMember> mBots = new ArrayList<>();
        if (members != null && members.size() > 0) {
            Iterator<BinderMember> iterator = members.iterator();
            while (iterator.hasNext()) {
                BinderMember mMember = iterator.next();
                if (mMember.getLoginType() == 100)
                    mBots.add(mMember);
                else
                    mMembers.add(mMember);
            }
        }

        if (mView != null) {
            mView.showMemberList(mMembers, interactor.canWrite());
            mView.showBotsList(mBots, interactor.canWrite());
        }

        if (members == null) {
            return;
        }
        // Leave the settings screen when the current user is no longer a member
        boolean isMember = false;
        // For example, once the current user is removed, no entry reports isMyself, so
        // navigateToTimeLine is called.
        for (BinderMember member : members) {
            if (member.isMyself()) {
                isMember = true;
                break;
            }
        }
        if (!isMember && mView != null) {
            mView.navigateToTimeLine();
        }
    }

    private void subscribeMembers() {
        // Applies the same bot split as refreshMembers to the subscribed list, without the
        // membership check. It starts on every load success.
        if (interactor != null) {
            interactor.subscribeMembers(false, new Interactor.Callback<List<BinderMember>>() {
                public void onSuccess(List<BinderMember> members) {
                    List<BinderMember> mMembers = new ArrayList<>();
                    List<BinderMember> mBots = new ArrayList<>();
                    if (members != null && members.size() > 0) {
                        Iterator<BinderMember> iterator = members.iterator();
                        while (iterator.hasNext()) {
                            BinderMember mMember = iterator.next();
                            if (mMember.getLoginType() == 100)
                                mBots.add(mMember);
                            else
                                mMembers.add(mMember);
                        }
                    }
                    if (mView != null) {
                        mView.showMemberList(mMembers, interactor.canWrite());
                        mView.showBotsList(mBots, interactor.canWrite());
                    }
                }

                @Override
                public void onCompleted(List<BinderMember> members) {
                    onSuccess(members);
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "subscribeMembers(), errorCode={}, message={}", errorCode, message);
                }
            });
        }
    }

    private void setDefaultPrivileges() {
        // Fixed fallback values used when the owner has no org or the org fetch fails. They
        // overwrite any earlier sets, and the view is asked to redisplay them.
        ownerPrivileges = new BinderMemberPrivileges(16380L);
        editorPrivileges = new BinderMemberPrivileges(16364L);
        viewerPrivileges = new BinderMemberPrivileges(12288L);
        if (mView != null) {
            mView.showBinderMemberPrivileges();
        }
    }
}
