/*
 * Runs one binder's chat screen: it builds three interactors (feeds, binder, file/folder) in
 * initialize, wires them to itself in onViewCreate, and once the binder load succeeds subscribes
 * to feeds, members, bots, signature files and transactions, pushing each result into the ChatView
 * held in mView. The same object is the listener for those interactors, so create/update/delete
 * notices for feeds, members, transactions and signature files come back here and become list
 * updates or pending-count badges. User actions from the view turn into interactor calls, often on
 * a short-lived interactor that is cleaned up in its own callback. Copy, forward and email-share
 * flows take two steps: a setter or URL request stores the pending item in a field, and a later
 * ActionEvent handled by onSubscribeEvent finishes the work and resets that field. Calls must come
 * in the order initialize, onViewCreate, cleanup; cleanup nulls the interactors, and the null
 * checks then make most later calls do nothing.
 */
package com.belrazo.chat;

import com.google.gson.Gson;
import util.StringUtils2;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderFeedsInteractor;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.ShareResourceCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.bbcode.BBCodeMaps;
import com.belrazo.binder.ui.chat.BinderChatProvider;
import com.belrazo.binder.ui.chat.ChatFragment;
import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderReferenceUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.feed.ContactListItem;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.parceler.Parcels;

/**
 * Acts as the chat presenter and also as the callback target for its own binder, feeds and
 * file/folder interactors, so binder, feed, transaction and signature-file events all land on this
 * one object and share its fields.
 */
public class BinderChatPresenter extends MvpPresenterBase<ChatView, UserBinder> implements ChatPresenter, BinderChatProvider,
        BinderInteractor.OnBinderCallback, PageElementsDataProvider, BinderFeedsInteractor.OnBinderFeedCallback,
        BinderFileFolderInteractor.OnSignatureFileCallback, BinderInteractor.OnTransactionCallback {
    private static final String TAG = "e";

    /**
     * The three shared interactors are created in initialize and set to null in cleanup; most
     * methods test them for null, which is what turns calls made after cleanup into no-ops.
     */
    private BinderFeedsInteractor feedsInteractor;
    private BinderInteractor binderInteractor;
    private BinderFileFolderInteractor fileFolderInteractor;
    /**
     * The binder passed to initialize; its id seeds binderObject, the download URLs and the chat
     * controller lookup, and its owner flag feeds isOwner and isDelegateOrOwner.
     */
    private UserBinder binder;
    /**
     * Starts out holding only the binder id and is handed to the feeds interactor, the file/folder
     * interactor, URL-file imports and page copies, and is later read for the current user's
     * membership, the owner, the access type and the pending invite count.
     */
    private BinderObject binderObject;
    /**
     * Replaced in full by the subscribeSignatureFiles result, then edited in place by the
     * onSignatureFiles* callbacks; the pending-documents badge is recomputed from it after each
     * change.
     */
    private List<SignatureFile> signatureFiles;
    /**
     * Replaced in full by the subscribeTransactions result, then extended or shrunk in place by
     * the onBinderTransactions* callbacks before the pending-transactions badge is recomputed.
     */
    private List<BinderTransaction> transactions;

    /**
     * Looked up by binder id under the key "ChatController"; when present, its listeners take over
     * the add-files, share, avatar-click and chat-deleted handling, and when absent each handler
     * falls back to its own behavior.
     */
    private ChatControllerImpl chatController;

    /**
     * Filled by fetchBinderMemberPrivileges, from the owner-cap map or from fixed fallback masks
     * on error; getBinderMemberPrivileges returns one of the three according to the access type.
     */
    private BinderMemberPrivileges ownerPrivileges, editorPrivileges, viewerPrivileges;
    /**
     * Stays false until the first owner-cap fetch in onBinderLoadSuccess reports the
     * has_board_owner_delegate key.
     */
    private boolean hasOwnerDelegate;
    /**
     * The "tags" map from the owner-cap fetch; while it is null every has* flag method reports the
     * feature as enabled.
     */
    private Map<String, String> featureFlags;

    /**
     * True while the chat is in the foreground; clearUnreadMessages marks the binder as read only
     * when this is set.
     */
    private boolean front;

    /**
     * Pending items for two-step actions: each is stored by a setter or a share request and used,
     * then reset to null, by the matching ActionEvent branch of onSubscribeEvent or by that
     * branch's callback.
     */
    private BinderTodo forwardTodo = null;
    private BinderFeed copiedFeed = null;
    /**
     * The resource whose public view URL was last fetched for sharing; event 112 with type 2
     * emails its link and then clears it.
     */
    private BinderResource publicViewResource = null;
    /**
     * The file stored by requestFilePublicViewUrlForShare; event 112 with type 1 emails its link
     * and then clears it.
     */
    private BinderFile shareFile = null;
    private List<BinderPage> copiedPages = null;
    private List<BinderFile> copiedFiles = null;

    /**
     * Must run before onViewCreate, which uses the interactors created here. The bus instance's d
     * is called with this at the start, and cleanup later calls the same instance's f with this.
     */
    @Override
    public void initialize(UserBinder binder) {
        BusProvider.getInstance().register(this);
        this.binder = binder;

        feedsInteractor = newFeedsInteractor();
        // A new BinderObject carrying only the id is used instead of the UserBinder; the same
        // instance later goes to the file/folder interactor, so both interactors work on one
        // object.
        binderObject = new BinderObject();
        binderObject.setObjectId(binder.getBinderId());
        feedsInteractor.init(binderObject, this);

        // The binder and file/folder interactors are only constructed here; their init calls wait
        // for onViewCreate.
        binderInteractor = newBinderInteractor();
        fileFolderInteractor = newFileFolderInteractor();
    }

    /**
     * Wires the interactors to this presenter and starts the binder load; the progress shown here
     * is hidden in onBinderLoadSuccess.
     */
    @Override
    public void onViewCreate(ChatView view) {
        super.onViewCreate(view);
        showProgress();
        binderInteractor.init(this);
        binderInteractor.setOnTransactionCallback(this);
        // This presenter is passed as the signature-file callback with null as the middle
        // argument, which is how onSignatureFilesCreated, Updated and Deleted receive their
        // notices.
        fileFolderInteractor.init(binderObject, null, this);
        // The load starts only after init and setOnTransactionCallback, so its success or failure
        // and any transaction events reach this object.
        binderInteractor.load(binder, null);
        // May come back null when no controller was stored for this binder id; every use of
        // chatController checks for that first.
        chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binder.getBinderId(),
                "ChatController");
    }

    /**
     * Public, non-final factory methods called from initialize; overriding them changes which
     * interactor implementations the presenter uses.
     */
    public BinderFeedsInteractor newFeedsInteractor() {
        return new BinderFeedsInteractorImpl();
    }

    public BinderInteractor newBinderInteractor() {
        return new BinderInteractorImpl();
    }

    public BinderFileFolderInteractor newFileFolderInteractor() {
        return new BinderFileFolderInteractorImpl();
    }

    /**
     * Builds the URL without any request: domain URL, then "/board/", then the binder id, then
     * path. For binder id "B1" and path "/res/9" the view receives <domain>/board/B1/res/9
     * together with the resource's name. A null resource, or a call after cleanup when
     * binderInteractor is null, sends nothing to the view.
     */
    @Override
    public void requestDownloadUrl(String path, BinderResource resource) {
        if (resource == null) {
            return;
        }

        String fileName = resource.getName();

        if (binderInteractor != null) {
            String downloadUrl = ApplicationDelegate.getInstance().getDomainUrl() + "/board/"
                    + binder.getBinderId() + path;
            if (mView != null) {
                ((ChatView) mView).onRequestDownloadUrlSuccess(downloadUrl, fileName);
            }
        }
    }

    /**
     * Derives a download file name from the first page, then builds the same /board/ URL as the
     * resource overload; a null or empty page list does nothing.
     */
    @Override
    public void requestDownloadUrl(String path, List<BinderPage> pages, boolean isPdfFile) {
        if (pages == null || pages.isEmpty()) {
            return;
        }
        // The name comes from the first page's file; when there is no file or its name is empty,
        // the page's sequence number is used, so sequence 3 gives the name "3".
        String fileName = null;
        BinderPage firstPage = pages.get(0);
        BinderFile pageFile = firstPage.getFile();
        if (pageFile != null) {
            fileName = pageFile.getName();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(firstPage.getSequence());
        }

        // For a first page of type 70 ".mp4" is appended to the name.
        if (firstPage.getType() == 70) {
            fileName = fileName + ".mp4";
        }

        // Unless the caller says the content is already a PDF, everything from the last dot
        // onward is removed before ".pdf" is applied, so "report.v2.docx" becomes "report.v2"
        // first.
        if (!isPdfFile) {
            int idx = fileName.lastIndexOf(".");
            if (idx != -1) {
                fileName = fileName.substring(0, idx);
            }
            fileName = fileName + ".pdf";
        }

        String downloadUrl = ApplicationDelegate.getInstance().getDomainUrl() + "/board/"
                + binder.getBinderId() + path;
        if (mView != null) {
            ((ChatView) mView).onRequestDownloadUrlSuccess(downloadUrl, fileName);
        }
    }

    /**
     * Runs when the binder load succeeds and starts every live subscription. upToDate false means
     * more data is still arriving, so a loading footer is added; onBinderUpToDate removes it
     * later.
     */
    @Override
    public void onBinderLoadSuccess(boolean upToDate) {
        hideProgress();

        if (!upToDate && mView != null) {
            ((ChatView) mView).addLoadingFootView();
        }

        if (feedsInteractor != null) {
            // The feed collection is copied into a new ArrayList before it reaches the view, so
            // the view never holds the interactor's own collection; the invite badge is recomputed
            // only while a view is attached.
            feedsInteractor.subscribeAllFeeds(new Interactor.Callback<Collection<BinderFeed>>() {
                @Override
                public void onCompleted(Collection<BinderFeed> response) {
                    if (mView != null) {
                        ((ChatView) mView).setListItems(upToDate, new ArrayList<>(response));
                        refreshPendingInvites();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "Error when subscribeAllFeeds: errorCode = {}, message = {}", errorCode,
                            errorMessage);
                }
            });
        }
        if (binderInteractor != null) {
            // This first owner-cap fetch reads only the delegate flag and the tag map;
            // fetchBinderMemberPrivileges below issues a second fetch for the privilege masks. A
            // missing key keeps the previous value and errors are ignored, so hasOwnerDelegate
            // stays false and featureFlags stays null.
            binderInteractor.fetchOwnerCap(new Interactor.Callback<Map<String,Object>>() {
                @Override
                public void onCompleted(Map<String,Object> response) {
                    if (response.containsKey("has_board_owner_delegate")) {
                        hasOwnerDelegate = (Boolean) response.get("has_board_owner_delegate");
                    }
                    if (response.containsKey("tags")) {
                        featureFlags = (Map<String, String>) response.get("tags");
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });

            // The member subscription drives the same view reload that reloadMentionList uses;
            // later changes arrive through the onBinderMembers* callbacks.
            binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                @Override
                public void onCompleted(List<BinderMember> response) {
                    if (mView != null) {
                        ((ChatView) mView).reloadBinderMembers(response);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });
            fetchBinderMemberPrivileges();
            binderInteractor.fetchBots(new Interactor.Callback<List<Bot>>() {
                @Override
                public void onCompleted(List<Bot> response) {
                    if (mView != null) {
                        ((ChatView) mView).reloadBots(response);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });
            // The send area is set from canWrite right after the load; onBinderMembersUpdated
            // calls this again when the current user's own entry changes.
            refreshSendUi();
        }
        if (fileFolderInteractor != null) {
            // The subscription result replaces signatureFiles outright; the onSignatureFiles*
            // callbacks then add to or remove from that list, so they rely on this callback having
            // run first.
            fileFolderInteractor.subscribeSignatureFiles(new Interactor.Callback<List<SignatureFile>>() {
                @Override
                public void onCompleted(List<SignatureFile> response) {
                    Log.i(TAG, "subscribeSignatureFiles onCompleted() called with: size = {}",
                            response == null ? 0 : response.size());

                    signatureFiles = response;
                    refreshPendingDocuments();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "subscribeSignatureFiles() - onError() called with: errorCode = {}, message = {}",
                            errorCode, errorMessage);
                }
            });
        }
        // The initial transaction list replaces transactions; onBinderTransactionsCreated and
        // Deleted then change that same list in place.
        binderInteractor.subscribeTransactions(new Interactor.Callback<List<BinderTransaction>>() {
            @Override
            public void onCompleted(List<BinderTransaction> response) {
                Log.i(TAG, "subscribeTransactions: size={}", response == null ? 0 : response.size());
                transactions = response;
                refreshPendingTransactions();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "subscribeTransactions(): errorCode = {}, message = {}", errorCode, errorMessage);
            }
        });
    }

    /**
     * Wraps the given paths as the tag of ActionEvent 123, with REQUEST_FROM set to "CHAT" in its
     * arguments, and hands it to the bus instance's c. A null or empty list posts nothing.
     * uploadOpenInFiles uses this to pass on local file paths.
     */
    public void sendPagesToChat(List<String> pageEntities) {
        if (pageEntities != null && pageEntities.size() > 0) {
            ActionEvent evt = new ActionEvent(null, 123);
            Bundle args = new Bundle();
            args.putString("REQUEST_FROM", "CHAT");
            evt.setArguments(args);
            evt.setTag(pageEntities);
            BusProvider.getInstance().post(evt);
        }
    }

    /**
     * Reads the email synchronously from the interactor; after cleanup nothing reaches the view.
     */
    @Override
    public void requestBinderEmailAddress() {
        if (binderInteractor != null) {
            String email = binderInteractor.getBinderEmail();
            if (mView != null) {
                ((ChatView) mView).showBinderEmail(email);
            }
        }
    }

    /**
     * Fetches members with false as the first argument and reuses the view reload of the member
     * subscription; an error leaves the current list in place.
     */
    @Override
    public void reloadMentionList() {
        if (binderInteractor != null) {
            binderInteractor.retrieveMembers(false, new Interactor.Callback<List<BinderMember>>() {
                @Override
                public void onCompleted(List<BinderMember> response) {
                    if (mView != null) {
                        ((ChatView) mView).reloadBinderMembers(response);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * A failed load sets the pending-invites badge to zero; load errors and up-to-date failures
     * below are ignored.
     */
    @Override
    public void onBinderLoadFailed(int errorCode, String errorMessage) {
        if (mView != null) {
            ((ChatView) mView).showPendingInvites(0);
        }
    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMessage) {
    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String message) {
    }

    /**
     * Requires a binder, a chat controller and its add-files listener; only then is
     * MXUICustomizer.setResourceUploader called with binderObject and null, and true returned. Any
     * missing piece returns false.
     */
    @Override
    public boolean handleAddButtonClick() {
        // return true if add button click event is handled
        if (binder != null && chatController != null && chatController.getAddFilesActionListener() != null) {
            MXUICustomizer.setResourceUploader(binderObject, null);
            return true;
        }
        return false;
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
        if (mView != null) {
            ((ChatView) mView).onUserEnterBinder(readStatus);
        }
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> response) {

    }

    /**
     * Scans the updated members for the current user; on the first match it posts event 153 tagged
     * with that member and refreshes write access and the invite badge, both of which depend on
     * the user's own role. The list is redrawn for any non-null update, even when the current user
     * is not among the changed members.
     */
    @Override
    public void onBinderMembersUpdated(List<BinderMember> response) {
        if (response != null) {
            for (BinderMember flowMember : response) {
                if (flowMember.isMyself()) {
                    ActionEvent evt = new ActionEvent(153);
                    evt.setTag(flowMember);
                    BusProvider.getInstance().post(evt);

                    refreshSendUi();
                    refreshPendingInvites();
                    // Only the first entry for the current user is handled.
                    break;
                }
            }
            if (mView != null) {
                ((ChatView) mView).notifyListDataChanged();
            }
        }

    }

    /**
     * New feeds go to the view and the invite badge is recomputed. The loop then marks the binder
     * read once any new feed came from someone else; for example a batch of [mine, mine] leaves
     * unread untouched, while [mine, theirs] triggers one call. clearUnreadMessages still does
     * nothing unless the chat is in front.
     */
    @Override
    public void onBinderFeedsCreated(List<BinderFeed> result) {
        Log.d(TAG, "onBinderFeedsCreated()");
        if (mView != null) {
            ((ChatView) mView).notifyItemsAdded(result);
            refreshPendingInvites();
        }
        if (result != null && result.size() > 0) {
            // do not update the unread if the new items are all sent from myself
            for (BinderFeed feed : result) {
                if (!feed.isSentFromMyself()) {
                    clearUnreadMessages();
                    // The return ends the scan after the first clear, so one batch never marks the
                    // binder read twice.
                    return;
                }
            }
        }
    }

    @Override
    public void onBinderFeedsUpdated(List<BinderFeed> result) {
        Log.d(TAG, "onBinderFeedsUpdated()");
        if (mView != null) {
            ((ChatView) mView).notifyItemsUpdated(result);
            refreshPendingInvites();
        }
    }

    @Override
    public void onBinderFeedsDeleted(List<BinderFeed> result) {
        Log.d(TAG, "onBinderFeedsDeleted()");
        if (mView != null) {
            ((ChatView) mView).notifyItemsDeleted(result);
        }
    }

    /**
     * Appends the new transactions to the list set by the subscription, then recomputes the badge.
     */
    @Override
    public void onBinderTransactionsCreated(List<BinderTransaction> result) {
        transactions.addAll(result);
        refreshPendingTransactions();
    }

    /**
     * The list is left as it is; only the count is recomputed from the current state of its
     * entries, since assignment or expiry may have changed.
     */
    @Override
    public void onBinderTransactionsUpdated(List<BinderTransaction> result) {
        refreshPendingTransactions();
    }

    /**
     * removeAll matches entries by equals, so a deleted transaction must compare equal to the
     * stored one to leave the count.
     */
    @Override
    public void onBinderTransactionsDeleted(List<BinderTransaction> result) {
        transactions.removeAll(result);
        refreshPendingTransactions();
    }

    /**
     * Appends new signature files to the subscribed list, then recomputes the pending-documents
     * badge.
     */
    @Override
    public void onSignatureFilesCreated(List<SignatureFile> result) {
        signatureFiles.addAll(result);
        refreshPendingDocuments();
    }

    /**
     * The update is a remove followed by an add, so each changed file replaces the stored entry
     * that equals it, and the updated entries end up at the tail of the list; a file not stored
     * before is simply added.
     */
    @Override
    public void onSignatureFilesUpdated(List<SignatureFile> result) {
        signatureFiles.removeAll(result);
        signatureFiles.addAll(result);
        refreshPendingDocuments();
    }

    /**
     * removeAll matches by equals, so only stored files equal to the deleted ones are dropped
     * before the badge is recomputed.
     */
    @Override
    public void onSignatureFilesDeleted(List<SignatureFile> result) {
        signatureFiles.removeAll(result);
        refreshPendingDocuments();
    }

    /**
     * Matches addLoadingFootView in onBinderLoadSuccess: once the binder is current the footer is
     * removed and the list redrawn, then unread messages are cleared if the chat is in front.
     */
    @Override
    public void onBinderUpToDate() {
        if (mView != null) {
            ((ChatView) mView).removeLoadingFootView();
            ((ChatView) mView).updateListUI();
        }
        clearUnreadMessages();
    }

    @Override
    public void onBinderUpdated() {
        if (mView != null) {
            ((ChatView) mView).notifyListDataChanged();
        }
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long timeStamp) {
        Log.d(TAG, "ChatPresenter onBinderMemberTyping");
        if (mView != null) {
            ((ChatView) mView).updateTypingIndicator(member, timeStamp);
        }
    }

    /**
     * Ignores which members were deleted and checks the full member list for the current user; if
     * the user is gone, the chat is exited.
     */
    @Override
    public void onBinderMembersDeleted(List<BinderMember> response) {
        checkSelfRemoved();
    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public boolean isOwner() {
        if (binder != null) {
            return binder.isOwner();
        }
        return false;
    }

    @Override
    public boolean isExternal() {
        if (binder != null) {
            return binder.isExternal();
        }
        return false;

    }

    /**
     * Each call builds a new page interactor and subscribes to that page's elements, and returns
     * that page's list if its callback has already run, otherwise an empty list.
     */
    @Override
    public List getPageElements(BinderPage page) {
        final AtomicReference<List> requested = new AtomicReference<>();
        PageProfileInteractor pageInteractor = new PageProfileInteractorImpl();
        pageInteractor.init(page, null);
        pageInteractor.subscribeElements(new Interactor.Callback<List<BinderPageElement>>() {
            @Override
            public void onCompleted(List<BinderPageElement> response) {
                requested.set(response);
                pageInteractor.cleanup();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "subscribeElements(), errorCode={}, message={}", errorCode, errorMessage);
                pageInteractor.cleanup();
            }
        });
        List list = requested.get();
        return list != null ? list : new ArrayList();
    }

    @Override
    public void updateDescription(String newDescription) {
        if (binderInteractor != null) {
            binderInteractor.updateDescription(newDescription, null);
        }
    }

    /**
     * Annotation needs a binder, write permission and a first page on the feed; BinderPageUtil
     * then decides for that page. Any missing piece gives false.
     */
    @Override
    public boolean canAnnotate(BinderFeed feed) {
        boolean canAnnotate = false;
        if (binder == null) {
            return false;
        }
        if (canWrite()) {
            BinderPage page = feed.getFirstPage();
            if (page != null) {
                canAnnotate = BinderPageUtil.isAnnotationAvailable(page);
            }
        }
        return canAnnotate;
    }

    @Override
    public boolean canWrite() {
        if (binderInteractor != null) {
            return binderInteractor.canWrite();
        }
        return false;
    }

    @Override
    public String getBinderId() {
        if (binder != null) {
            return binder.getBinderId();
        }
        return null;
    }

    /**
     * Coming to the front clears unread messages at once; going to the back only updates the flag,
     * so later feed arrivals stop marking the binder read.
     */
    @Override
    public void setFront(boolean front) {
        this.front = front;
        if (front) {
            clearUnreadMessages();
        }
    }

    /**
     * A fire-and-forget signal: both callbacks are empty and nothing reaches the view.
     */
    @Override
    public void sendTypeIndication() {
        if (binderInteractor != null) {
            binderInteractor.sendTypingIndication(new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });
        }

    }

    /**
     * Undoes setup: base cleanup first, then each interactor is cleaned and set to null so the
     * null checks elsewhere turn later calls into no-ops, then the pending copy and share state
     * are reset, and finally the bus instance's f is called with this, matching
     * the d call in initialize.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        if (feedsInteractor != null) {
            feedsInteractor.cleanup();
            feedsInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }

        copiedFeed = null;
        copiedPages = null;
        copiedFiles = null;
        publicViewResource = null;
        shareFile = null;

        BusProvider.getInstance().unregister(this);
    }

    /**
     * markAsRead runs only when a binder is set and the chat is in front; otherwise the call does
     * nothing.
     */
    @Override
    public void clearUnreadMessages() {
        if (binder != null && front) {
            binder.markAsRead(null);
        }
    }

    @Override
    public void setSendNotificationOff(boolean isOff) {
        if (binderInteractor != null) {
            binderInteractor.setSendNotificationOff(isOff);
        }
    }

    /**
     * Posts event 162 with the hold flag as its source.
     */
    @Override
    public void setVoiceButtonHold(boolean hold) {
        ActionEvent evt = new ActionEvent(hold, 162);
        BusProvider.getInstance().post(evt);
    }

    /**
     * Posts event 198 with the chosen member as its source.
     */
    @Override
    public void initateVoiceCall(BinderMember member) {
        BusProvider.getInstance().post(new ActionEvent(member, 198));
    }

    /**
     * Progress is shown before the request and hidden in both the success and the error callback,
     * so a failed request does not leave the spinner up; after cleanup nothing is shown.
     */
    @Override
    public void setFavorite(BinderFeed feed, boolean makeFavorite) {
        if (feedsInteractor != null) {
            this.showProgress();
            feedsInteractor.setFavorite(feed, makeFavorite, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    hideProgress();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "setFavorite errorCode = {}, message = {}", errorCode, errorMessage);
                    hideProgress();
                }
            });
        }
    }

    /**
     * Uses a one-off flow interactor that the callback captures; it is cleaned up in both
     * outcomes, so it lives until the request finishes. A null flow does nothing.
     */
    @Override
    public void setFlowBookmark(BinderFlow flow, boolean makeBookmarked) {
        if (flow == null) {
            return;
        }
        BinderFlowInteractor interactor = new BinderFlowInteractorImpl();
        interactor.init(flow, null, null, null, null);
        interactor.setBookmarked(makeBookmarked, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                interactor.cleanup();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "setBookmark errorCode = {}, message = {}", errorCode, errorMessage);
                interactor.cleanup();
            }
        });
    }

    /**
     * Collects files from the feed's flow reference: a BinderFile entry is taken as is, a
     * BinderPage contributes its file when it has one, and other entity types are skipped. For
     * entities [fileA, page of fileB, page with no file] the delete list is [fileA, fileB]. A feed
     * without a flow or flow reference stops early.
     */
    @Override
    public void deleteFlowAttachment(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        BinderFlow flow = feed.getFlow();
        if (flow == null) {
            return;
        }
        FlowReference flowRef = feed.getFlowReference();
        if (flowRef == null) {
            return;
        }
        List<EntityBase> entities = flowRef.getFiles();
        List<BinderFile> files = new ArrayList<>();
        for (EntityBase entity : entities) {
            if (entity instanceof BinderFile) {
                files.add((BinderFile) entity);
            } else if (entity instanceof BinderPage) {
                BinderFile file = ((BinderPage) entity).getFile();
                if (file != null) {
                    files.add(file);
                }
            }
        }

        final BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
        // The one-off interactor is bound to binderInteractor.getBinder(), so this path needs the
        // binder interactor to exist.
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.deleteFiles(files, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                interactor.cleanup();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "deleteFiles(), errorCode={}, message={}", errorCode, errorMessage);
                interactor.cleanup();
            }
        });
    }

    /**
     * Two paths: a flow reply is deleted through the shared feeds interactor, anything else
     * through a one-off flow interactor that deletes the flow comment as a text message. The
     * second path returns quietly when the feed has no flow or no flow comment.
     */
    @Override
    public void deleteFlowComment(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        // Flow Reply
        if (feed.isFlowReply()) {
            BinderComment flowReply = BinderFeedUtil.getComment(feed);
            feedsInteractor.deleteComment(flowReply, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteComment errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
        } else {
            BinderFlow flow = feed.getFlow();
            if (flow == null) {
                return;
            }
            BinderComment flowComment = feed.getFlowComment();
            if (flowComment == null) {
                return;
            }
            final BinderFlowInteractor interactor = new BinderFlowInteractorImpl();
            interactor.init(flow, null, null, null, null);
            interactor.deleteTextMessage(flowComment, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    interactor.cleanup();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteFlowComment errorCode = {}, message = {}", errorCode, errorMessage);
                    interactor.cleanup();
                }
            });
        }
    }

    /**
     * The signature file is taken from the feed and passed on as it is; after cleanup no request
     * is made, and both outcomes are only logged.
     */
    @Override
    public void deleteSignatureFile(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        SignatureFile signFile = feed.getSignatureFile();
        if (binderInteractor != null) {
            binderInteractor.deleteSignatureFile(signFile, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    Log.i(TAG, "deleteSignatureFile(), completed.");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteSignatureFile(), errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Finds the comment and page in one of two ways: a position comment carries its own page,
     * otherwise the feed's page comment is paired with the feed's first page. If either is null,
     * no delete is sent.
     */
    @Override
    public void deletePageComment(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        BinderComment comment;
        BinderPage page;
        if (feed.isPositionCommentFeed()) {
            comment = feed.getPositionComment();
            page = comment.getPage();
        } else {
            comment = feed.getPageComment();
            page = feed.getFirstPage();
        }
        if (comment == null || page == null) {
            return;
        }
        final PageProfileInteractor interactor = new PageProfileInteractorImpl();
        interactor.init(page, null);
        interactor.deleteComment(comment, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "PAGE deleteComment(), completed.");
                if (interactor != null) {
                    interactor.cleanup();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "PAGE deleteComment(), errorCode={}, message={}", errorCode, errorMessage);
                if (interactor != null) {
                    interactor.cleanup();
                }
            }
        });
    }

    /**
     * Deletes the whole flow through binderInteractor.deleteTodo; the callbacks only log, and a
     * feed without a flow does nothing.
     */
    @Override
    public void deletePureTodo(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        BinderFlow flow = feed.getFlow();
        if (flow == null) {
            return;
        }
        if (binderInteractor != null) {
            binderInteractor.deleteTodo(flow, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deletePureTodo errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void deleteTodoAttachment(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        BinderTodo todo = feed.getTodo();
        if (todo == null || todo.isDeleted()) {
            return;
        }
        BinderReference todoRef = feed.getTodoReference();
        if (todoRef == null || todoRef.isDeleted()) {
            return;
        }
        List<EntityBase> entities = todoRef.getFiles();
        List<BinderFile> files = new ArrayList<>();
        for (EntityBase entity : entities) {
            if (entity instanceof BinderFile) {
                files.add((BinderFile) entity);
            } else if (entity instanceof BinderPage) {
                BinderFile file = ((BinderPage) entity).getFile();
                if (file != null) {
                    files.add(file);
                }
            }
        }

        final BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.deleteFiles(files, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                interactor.cleanup();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "deleteFiles(), errorCode={}, message={}", errorCode, errorMessage);
                interactor.cleanup();
            }
        });
    }

    @Override
    public void deleteTodoComment(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        BinderTodo todo = feed.getTodo();
        if (todo == null || todo.isDeleted()) {
            return;
        }
        final TodoProfileInteractor interactor = new TodoProfileInteractorImpl();
        interactor.init(todo, null);
        interactor.deleteComment(feed.getTodoComment(), new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "Todo deleteComment(), completed.");
                if (interactor != null) {
                    interactor.cleanup();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "Todo deleteComment(), errorCode={}, message={}", errorCode, errorMessage);
                if (interactor != null) {
                    interactor.cleanup();
                }
            }
        });
    }

    /**
     * Removes the URL preview from a comment; both outcomes are ignored.
     */
    @Override
    public void deleteURLPreview(BinderComment comment) {
        if (feedsInteractor != null) {
            feedsInteractor.deleteURLPreview(comment, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * withFiles is forwarded to the feeds interactor unchanged; a null feed or a call after
     * cleanup does nothing.
     */
    @Override
    public void deleteFeed(BinderFeed feed, boolean withFiles) {
        if (feed == null) {
            return;
        }
        if (feedsInteractor != null) {
            feedsInteractor.deleteFeed(feed, withFiles, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteFeed errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Chooses withFiles from the resource name: a non-empty name such as "plan.pdf" deletes with
     * files, while null or "" deletes the feed only.
     */
    @Override
    public void deletePageFeed(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        String fileName = feed.getResourceName();
        if (fileName != null && fileName.length() > 0) {
            deleteFeed(feed, true);
        } else {
            deleteFeed(feed, false);
        }
    }

    /**
     * Enabled unless the tag map holds this key with a value other than "1": no map, no key or the
     * value "1" give true. With tags {Allow_CopyMove_AnotherBinder: "0"} the result is false.
     */
    @Override
    public boolean hasCopyMoveToAnotherBinder() {
        return featureFlags == null || !featureFlags.containsKey("Allow_CopyMove_AnotherBinder") || featureFlags.get("Allow_CopyMove_AnotherBinder").equals("1");
    }

    /**
     * Same rule as hasCopyMoveToAnotherBinder, for the Show_Share key.
     */
    @Override
    public boolean hasShareOption() {
        return featureFlags == null || !featureFlags.containsKey("Show_Share") || featureFlags.get("Show_Share").equals("1");
    }

    /**
     * Same rule, for the Show_Todo key.
     */
    @Override
    public boolean hasTodo() {
        return featureFlags == null || !featureFlags.containsKey("Show_Todo") || featureFlags.get("Show_Todo").equals("1");
    }

    /**
     * Same rule, for the Show_Add_File key.
     */
    @Override
    public boolean hasAddFile() {
        return featureFlags == null || !featureFlags.containsKey("Show_Add_File") || featureFlags.get("Show_Add_File").equals("1");
    }

    @Override
    public void createTodo(String title, String text, List<String> resources) {
        if (feedsInteractor != null) {
            feedsInteractor.createTodo(title, text, resources, new Interactor.Callback<BinderTodo>() {
                @Override
                public void onCompleted(BinderTodo response) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "createTodo errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void addToDoWithFeedResource(BinderFeed feed, String title, List<String> resources) {
        final List<EntityBase> references = new ArrayList<>();
        BinderResource feedResoure = feed.getResource();
        if (feedResoure != null) {
            BinderFile file = feedResoure.getFile();
            if (file != null) {
                references.add(file);
            }
        }
        if (references.isEmpty()) {
            BinderPage page = feed.getFirstPage();
            if (page != null) {
                references.add(page);
            }
        }
        if (references.isEmpty()) {
            Log.e(TAG, "addToDoWithFeedResource: Can not create todo if without resource.");
            return;
        }
        if (feedsInteractor != null) {
            feedsInteractor.createTodo(title, null, resources, new Interactor.Callback<BinderTodo>() {
                @Override
                public void onCompleted(BinderTodo todo) {
                    final TodoProfileInteractor interactor = new TodoProfileInteractorImpl();
                    interactor.init(todo, null);
                    interactor.createReferences(references, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void response) {
                            Log.i(TAG, "onCompleted called with: response = {}", response);
                            interactor.cleanup();
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "onError called with: errorCode = {}, message = {}", errorCode,
                                    errorMessage);
                            interactor.cleanup();
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "createTodo errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Delegates to createTodo with no text.
     */
    @Override
    public void createBinderTodoWithMessage(String title, List<String> resources) {
        createTodo(title, null, resources);
    }

    @Override
    public void cancelUploading(BinderFeed feed) {
        if (feedsInteractor != null) {
            feedsInteractor.cancelUploadingFeed(feed, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    Log.d(TAG, "cancelUploading(), success!");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "cancelUploading(), errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Passes the feed with file name, duration and persistent id to the feeds interactor; results
     * are only logged.
     */
    @Override
    public void sendVoiceMessage(BinderFeed voiceFeed, String filename, long duration, String persistentId) {
        if (feedsInteractor != null) {
            feedsInteractor.sendVoiceMessage(voiceFeed, filename, duration, persistentId,
                    new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void response) {
                            Log.d(TAG, "sendVoiceMessage success");
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "sendVoiceMessage errorCode = {}, message = {}", errorCode,
                                    errorMessage);
                        }
                    });
        }
    }

    /**
     * Sends a text message in two forms: each BBCode filter pattern from BBCodeMaps is applied
     * with replaceAll to get the plain text, and the original goes along as bbcode only when
     * filtering changed it; otherwise bbcode is null. If a filter strips a tag pair, "[b]hi[/b]"
     * is sent as "hi" with that bbcode, while plain "hi" goes with bbcode null. replaceAll treats
     * each key as a regular expression.
     */
    @Override
    public void createCommentOffline(String content, String nameSpace, long msgId, String annotationId,
            List<String> resources, String urlPreviewJson) {

        if (feedsInteractor != null) {
            Map<String, String> filterMap = BBCodeMaps.getFilterMap();
            String replacedString = content;
            // Filters run in the map's iteration order, each on the result of the previous one.
            for (Map.Entry<String, String> map : filterMap.entrySet()) {
                replacedString = replacedString.replaceAll(map.getKey().toString(), map.getValue().toString());
            }
            String bbcode = content;
            if (replacedString.equals(content)) {
                bbcode = null;
            }

            Log.e(TAG, "Create comment offline, and urlPreview is " + urlPreviewJson);

            // After a successful send, a URL preview whose title and subtitle are both empty is
            // filled in by parsing its URL and writing the result back onto the sent feed.
            feedsInteractor.sendTextMessage(replacedString, bbcode, resources, urlPreviewJson,
                    new Interactor.Callback<BinderFeed>() {
                        @Override
                        public void onCompleted(BinderFeed response) {

                            Log.e(TAG, "Create comment offline done");
                            // The preview is processed only when StringUtils2.isEmpty returns false for
                            // urlPreviewJson.
                            if (!StringUtils2.isEmpty(urlPreviewJson)) {
                                try {
                                    // The JSON is read into URLPreviewData through Gson's fromJson; any
                                    // exception is caught below, so a bad preview cannot undo the
                                    // send.
                                    Gson gson = new Gson();
                                    URLPreviewUtil.URLPreviewData data = gson.fromJson(urlPreviewJson,
                                            URLPreviewUtil.URLPreviewData.class);
                                    if (data != null) {
                                        // A preview that already has a title or subtitle is kept
                                        // as sent; only an empty one triggers parseURL.
                                        if (TextUtils.isEmpty(data.getTitle()) && TextUtils
                                                .isEmpty(data.getSubtitle())) {
                                            Log.e(TAG, "Create comment offline parseURL");
                                            URLPreviewUtil.parseURL(data.getUrl(),
                                                    new URLPreviewUtil.ParseURLListener() {
                                                        @Override
                                                        public void onParseSuccess(
                                                                URLPreviewUtil.URLPreviewData data) {
                                                            try {
                                                                Log.e(TAG,
                                                                        "Create comment offline parseURL success");
                                                                // The parsed data is turned back into a string
                                                                // through toJson and stored on the feed; a failure here
                                                                // is logged, not rethrown.
                                                                Gson gson = new Gson();
                                                                String json = gson.toJson(data);
                                                                feedsInteractor.updateURLPreview(response, json,
                                                                        null);
                                                            } catch (Exception e2) {
                                                                Log.e(TAG, "parse url preview error");
                                                            }
                                                        }

                                                        @Override
                                                        public void onParseError() {
                                                            Log.e(TAG,
                                                                    "Create comment offline parseURL error!");
                                                        }
                                                    });
                                        }
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "sendTextMessage errorCode = {}, message = {}", errorCode, errorMessage);
                        }
                    });
        }
    }

    /**
     * Same filtering as createCommentOffline, but unchanged text sends an empty-string bbcode
     * rather than null, and the existing feed is updated instead of a new one sent.
     */
    @Override
    public void updateCommentOffline(BinderFeed feed, String content, List<String> resources, boolean isPdfFile,
            String urlPreviewJson) {

        if (feedsInteractor != null) {
            Map<String, String> filterMap = BBCodeMaps.getFilterMap();
            String replacedString = content;
            for (Map.Entry<String, String> map : filterMap.entrySet()) {
                replacedString = replacedString.replaceAll(map.getKey().toString(), map.getValue().toString());
            }

            String bbcode = content;
            if (replacedString.equals(content)) {
                bbcode = "";
            }

            // The preview step matches createCommentOffline but targets the passed feed, and parse
            // errors are dropped without a log.
            feedsInteractor.updateTextMessage(feed, replacedString, bbcode, resources, isPdfFile,
                    urlPreviewJson, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void response) {
                            if (!StringUtils2.isEmpty(urlPreviewJson)) {
                                try {
                                    Gson gson = new Gson();
                                    URLPreviewUtil.URLPreviewData data = gson.fromJson(urlPreviewJson,
                                            URLPreviewUtil.URLPreviewData.class);
                                    if (data != null) {
                                        if (TextUtils.isEmpty(data.getTitle()) && TextUtils
                                                .isEmpty(data.getSubtitle())) {
                                            URLPreviewUtil.parseURL(data.getUrl(),
                                                    new URLPreviewUtil.ParseURLListener() {
                                                        @Override
                                                        public void onParseSuccess(
                                                                URLPreviewUtil.URLPreviewData data) {
                                                            try {
                                                                Gson gson = new Gson();
                                                                String json = gson.toJson(data);
                                                                feedsInteractor.updateURLPreview(feed, json,
                                                                        null);
                                                            } catch (Exception e) {
                                                                Log.e(TAG, "parse url preview error");
                                                            }
                                                        }

                                                        @Override
                                                        public void onParseError() {

                                                        }
                                                    });
                                        }
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "updateCommentOffline errorCode = {}, message = {}", errorCode, errorMessage);
                        }
                    });
        }
    }

    /**
     * Both download calls go to the HttpsDownloadUtil singleton; cancelDownload passes no argument
     * naming a download.
     */
    @Override
    public void download(String downloadSubUrl, String targetPath, String fileName,
            HttpsDownloadUtil.OnDownloadListener downloadListener) {
        HttpsDownloadUtil.get().download(downloadSubUrl, targetPath, fileName, downloadListener);
    }

    @Override
    public void cancelDownload() {
        HttpsDownloadUtil.get().cancelDownload();
    }

    @Override
    public void setForwardTodo(BinderTodo todo) {
        this.forwardTodo = todo;
    }

    /**
     * Event 119 copies this feed's resource to the chosen binder and clears it.
     */
    @Override
    public void setCopiedFeed(BinderFeed feed) {
        this.copiedFeed = feed;
    }

    /**
     * Event 118 copies these pages to the chosen binder and clears them.
     */
    @Override
    public void setCopiedPages(List<BinderPage> pages) {
        this.copiedPages = pages;
    }

    /**
     * Event 124 copies these files to the chosen binder and clears them.
     */
    @Override
    public void setCopiedFiles(List<BinderFile> files) {
        this.copiedFiles = files;
    }

    /**
     * True for the binder owner, or when binderObject shows the current user as a delegate, first
     * as binder member and then as team member; the checks stop at the first hit.
     */
    @Override
    public boolean isDelegateOrOwner() {
        if (binder != null && binder.isOwner()) {
            return true;
        }

        if (binderObject != null) {
            if (binderObject.getMyselfInBinder() != null && binderObject.getMyselfInBinder().isDelegate()) {
                return true;
            }
            if (binderObject.getMyselfInTeam() != null && binderObject.getMyselfInTeam().isDelegate()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Exit order: a chat-delete listener on the chat controller gets a null event and ends it;
     * otherwise only a ChatFragment hosted in a BinderActivity navigates to the timeline, and any
     * other host does nothing. Without a view nothing happens.
     */
    private void exitChatIfRemoved() {
        if (mView == null) {
            return;
        }
        if (chatController != null && chatController.getOnChatDeleteEventListener() != null) {
            chatController.getOnChatDeleteEventListener().onEvent(null);
            return;
        }
        if (mView instanceof ChatFragment) {
            ChatFragment chatFragment = (ChatFragment) mView;
            Activity activity = chatFragment.getActivity();
            if (activity instanceof BinderActivity) {
                ((ChatView) mView).navigateToTimeLine();
            }
        }
    }

    /**
     * Reads canWrite straight from binderInteractor without a null check; its callers are the
     * load-success and member-update callbacks.
     */
    private void refreshSendUi() {
        if (mView != null) {
            boolean canWrite = binderInteractor.canWrite();
            ((ChatView) mView).refreshSendChatUI(canWrite);
            ((ChatView) mView).notifyListDataChanged();
        }
    }

    /**
     * Hands sharing to the chat controller's share listener when one exists, packing url and
     * downloadUrl into ShareData; publicUrl is not forwarded. Returns false when there is no
     * binder, controller or listener.
     */
    @Override
    public boolean handleShareResource(String url, String publicUrl, String downloadUrl) {
        if (binder != null && chatController != null && chatController.getShareActionListener() != null) {
            chatController.getShareActionListener().onAction(null, new ShareData(url, downloadUrl));
            return true;
        }
        return false;
    }

    /**
     * Reports the failure to the share callback from MXUICustomizer when one is set; true means it
     * was delivered.
     */
    @Override
    public boolean handleShareResourceFailed(int errorCode, String errorMessage) {
        ShareResourceCallback shareResourceCallback = MXUICustomizer.getShareResourceCallback();
        if (shareResourceCallback != null) {
            shareResourceCallback.shareResourceFailed(errorCode, errorMessage);
            return true;
        }
        return false;
    }

    /**
     * Delivers an avatar click to the controller's listener wrapped in UserImpl; any missing
     * piece, including a null member, returns false.
     */
    @Override
    public boolean handleUserProfile(BinderMember member) {
        if (member != null && binder != null && chatController != null
                && chatController.getMemberAvatarClickedActionListener() != null) {
            chatController.getMemberAvatarClickedActionListener().onAction(null, new UserImpl(member));
            return true;
        }
        return false;
    }

    /**
     * Second owner-cap fetch, this time reading the three privilege masks; a missing key keeps the
     * old value. On error, fixed masks are installed, so a failed fetch still leaves all three
     * fields set, and in both cases the view is told to show privileges.
     */
    @Override
    public void fetchBinderMemberPrivileges() {
        if (binderInteractor != null) {
            binderInteractor.fetchOwnerCap(new Interactor.Callback<Map<String,Object>>() {
                @Override
                public void onCompleted(Map<String,Object> response) {
                    if (response.containsKey("board_owner_privileges")) {
                        ownerPrivileges = (BinderMemberPrivileges) response.get("board_owner_privileges");
                    }
                    if (response.containsKey("board_editor_privileges")) {
                        editorPrivileges = (BinderMemberPrivileges) response.get("board_editor_privileges");
                    }
                    if (response.containsKey("board_viewer_privileges")) {
                        viewerPrivileges = (BinderMemberPrivileges) response.get("board_viewer_privileges");
                    }
                    if (mView != null) {
                        ((ChatView) mView).showBinderMemberPrivileges();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "fetchBinderMemberPrivileges errorCode = {}, message = {}", errorCode,
                            errorMessage);
                    // Fallback bit masks: every bit of the editor mask 16364 and of the viewer
                    // mask 12288 is also set in the owner mask 16380, and the editor mask lacks
                    // exactly one owner bit (16380 − 16364 = 16).
                    ownerPrivileges = new BinderMemberPrivileges(16380L);
                    editorPrivileges = new BinderMemberPrivileges(16364L);
                    viewerPrivileges = new BinderMemberPrivileges(12288L);
                    if (mView != null) {
                        ((ChatView) mView).showBinderMemberPrivileges();
                    }
                }
            });
        }
    }

    /**
     * Picks by binderObject's access type: 300 returns the owner set, 200 the editor set, and
     * every other value the viewer set. Until fetchBinderMemberPrivileges completes, the chosen
     * field may still be null.
     */
    @Override
    public BinderMemberPrivileges getBinderMemberPrivileges() {
        if (binderObject != null) {
            if (binderObject.getAccessType() == 300) {
                return ownerPrivileges;
            } else if (binderObject.getAccessType() == 200) {
                return editorPrivileges;
            } else {
                return viewerPrivileges;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean ownerHasDelegate() {
        return hasOwnerDelegate;
    }

    /**
     * Stores the file in shareFile for the later email step (event 112, type 1), then asks a
     * one-off interactor for its public URL and returns the URLs with the pages to the view;
     * progress is hidden in either callback.
     */
    @Override
    public void requestFilePublicViewUrlForShare(BinderFile file, List<BinderPage> pages) {
        if (file == null) {
            return;
        }
        if (mView != null) {
            ((ChatView) mView).showProgress();
        }

        shareFile = file;
        BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.requestPublicViewUrl(Arrays.asList(file), pages, new OnRequestPublicViewUrlCallback() {
            @Override
            public void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
                Log.e(TAG, "requestPublicViewUrl(), code={}, message={}", errorCode, errorMessage);
                interactor.cleanup();

                if (mView != null) {
                    ((ChatView) mView).hideProgress();
                    ((ChatView) mView).onPageRequestPublicViewUrlFailed(errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestPublicViewUrlSuccess(String publicUrl, String picUrl, String downloadUrl) {
                if (mView != null) {
                    ((ChatView) mView).hideProgress();
                    ((ChatView) mView).onPageRequestPublicViewUrlSuccess(file, pages, publicUrl, picUrl,
                            downloadUrl);
                }
                interactor.cleanup();
            }
        });
    }

    /**
     * Stores the resource for event 112 with type 2 and fetches its public URL through the shared
     * binder interactor; after cleanup nothing happens at all.
     */
    @Override
    public void fetchPublicViewUrlForShare(BinderFeed feed, BinderResource resource) {
        if (binderInteractor != null) {
            publicViewResource = resource;
            showProgress();
            binderInteractor.fetchPublicViewUrl(resource, new OnRequestPublicViewUrlCallback() {
                @Override
                public void onRequestPublicViewUrlSuccess(String publicUrl, String picUrl, String downloadUrl) {
                    Log.d(TAG, "fetchPublicViewUrlForShare viewUrl {} pictureUrl {} downloadUrl {}", publicUrl,
                            picUrl, downloadUrl);
                    if (mView != null) {
                        ((ChatView) mView).onResourceRequestPublicViewUrlSuccess(feed, publicUrl, picUrl,
                                downloadUrl);
                    }
                    hideProgress();
                }

                @Override
                public void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
                    Log.e(TAG, "fetchPublicViewUrlForShare errorCode = {}, message = {}", errorCode, errorMessage);
                    if (mView != null) {
                        ((ChatView) mView).onResourceRequestPublicViewUrlFailed(errorCode, errorMessage);
                    }
                    hideProgress();
                }
            });
        }
    }

    /**
     * The recording lookup needs chatBinder loaded in its own interactor, so MeetRecordSharer
     * loads it and continues from its callbacks.
     */
    @Override
    public void fetchMeetRecordUrlForShare(BinderFeed feed, UserBinder chatBinder, long sessionKey) {
        new MeetRecordSharer(feed, sessionKey).loadBinder(chatBinder);
    }

    /**
     * Does nothing while LiveMeetManager reports a meeting in progress; otherwise shows progress
     * and navigates to the URL once the meeting starts. On failure progress is hidden and nothing
     * else is shown.
     */
    @Override
    public void startScheduledMeet(final UserBinder chatBinder) {
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "startScheduledMeet(), meet already started!");
            return;
        }

        showProgress();

        // If we are not in the meet, start scheduled meet.
        LiveMeetManager.getInst().startScheduledMeet(chatBinder, null, new LiveMeetManager.OnMeetStartCallback() {
            @Override
            public void onMeetStarted(String url) {
                if (mView != null) {
                    ((ChatView) mView).navigateToMeet(url);
                }
                hideProgress();
            }

            @Override
            public void onMeetStartFailed(int errorCode, String errorMessage) {
                hideProgress();
            }
        }, null);
    }

    /**
     * Joins by the binder's session key; a meeting already in progress or an empty key stops it
     * before progress is shown. Personal-room joins are ignored, and the warning log reuses the
     * startScheduledMeet wording.
     */
    @Override
    public void joinMeet(final UserBinder chatBinder) {
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "startScheduledMeet(), meet already started!");
            return;
        }

        final String meetId = chatBinder.getSessionKey();
        Log.d(TAG, "joinMeet meetId {}", meetId);
        if (TextUtils.isEmpty(meetId)) {
            return;
        }
        showProgress();
        LiveMeetManager.getInst().joinMeet(meetId, new LiveMeetManager.OnMeetJoinCallback() {
            @Override
            public void onMeetJoined(String url) {
                if (mView != null) {
                    ((ChatView) mView).navigateToMeet(url);
                }
                hideProgress();
            }

            @Override
            public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo roomInfo) {

            }

            @Override
            public void onMeetJoinFailed(int errorCode, String errorMessage) {
                hideProgress();
            }
        }, null);
    }

    /**
     * Uses a one-off import interactor bound to binderObject, with false as the fourth argument;
     * the created file is discarded and only errors are logged.
     */
    @Override
    public void createUrlFile(String name, BinderFolder folder, String url) {
        FileImportInteractor import2BinderInteractor = new FileImportInteractorImpl();
        import2BinderInteractor.init(binderObject);
        import2BinderInteractor.createUrlFile(folder, name, url, false, new Interactor.Callback<BinderFile>() {
            @Override
            public void onCompleted(BinderFile response) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "createUrlFile errorCode = {}, message = {}", errorCode, errorMessage);
            }
        });
    }

    /**
     * The feed is created synchronously and handed to the view to start recording; after cleanup
     * nothing happens.
     */
    @Override
    public void createVoiceMessageFeed(String type) {
        if (feedsInteractor != null) {
            BinderFeed feed = feedsInteractor.createVoiceMessageFeed(type);
            if (mView != null) {
                ((ChatView) mView).startRecording(feed);
            }
        }
    }

    /**
     * On success the returned string goes to the view's bot link navigation; progress is hidden in
     * both outcomes.
     */
    @Override
    public void createWebAppToken(BinderFeed feed) {
        showProgress();
        if (feedsInteractor != null) {
            feedsInteractor.createWebAppToken(feed, new Interactor.Callback<String>() {
                @Override
                public void onCompleted(String response) {
                    hideProgress();
                    if (mView != null) {
                        ((ChatView) mView).navigateToBotAutoLink(response);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    hideProgress();
                }
            });
        }
    }

    /**
     * Shows progress and hands the work, together with the current view, to a new BotPostBackTask.
     */
    @Override
    public void botPostBack(BinderFeed feed, String target, String action, String payload, String text) {
        showProgress();
        new BotPostBackTask(feed, target, action, payload, text, mView).execute();
    }

    /**
     * Locates comment and page as deletePageComment does, then updates through a one-off page
     * interactor that is cleaned up in both outcomes; the text is sent without BBCode filtering.
     */
    @Override
    public void updatePageComment(BinderFeed feed, String comment, List<String> resources) {
        if (feed == null) {
            return;
        }
        BinderComment feedComment;
        BinderPage feedPage;
        if (feed.isPositionCommentFeed()) {
            feedComment = feed.getPositionComment();
            feedPage = feedComment.getPage();
        } else {
            feedComment = feed.getPageComment();
            feedPage = feed.getFirstPage();
        }
        if (feedComment == null || feedPage == null) {
            return;
        }
        final PageProfileInteractor interactor = new PageProfileInteractorImpl();
        interactor.init(feedPage, null);
        interactor.updateComment(feedComment, comment, resources, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "PAGE updateComment(), completed.");
                if (interactor != null) {
                    interactor.cleanup();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "PAGE updateComment(), errorCode={}, message={}", errorCode, errorMessage);
                if (interactor != null) {
                    interactor.cleanup();
                }
            }
        });
    }

    /**
     * Filters the text with the BBCode map like createCommentOffline: the filtered text is sent,
     * and the original goes as bbcode only if filtering changed it, else null. A feed without a
     * flow stops early.
     */
    @Override
    public void updateFlowComment(BinderFeed feed, String comment, List<String> resources) {
        if (feed == null) {
            return;
        }
        BinderFlow flow = feed.getFlow();
        if (flow == null) {
            return;
        }
        BinderComment flowComment = feed.getFlowComment();
        BinderFlowInteractor interactor = new BinderFlowInteractorImpl();
        interactor.init(flow, null, null, null, null);
        Map<String, String> filterMap = BBCodeMaps.getFilterMap();
        String originalComment = comment;
        for (Map.Entry<String, String> map : filterMap.entrySet()) {
            originalComment = originalComment.replaceAll(map.getKey().toString(), map.getValue().toString());
        }
        interactor.updateTextMessage(flowComment, originalComment,
                originalComment.equals(comment) ? null : comment, resources, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        interactor.cleanup();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG, "sendTextMessage errorCode = {}, message = {}", errorCode, errorMessage);
                        interactor.cleanup();
                    }
                });
    }

    @Override
    public void updateTodoComment(BinderFeed feed, String comment, List<String> resources) {
        if (feed == null) {
            return;
        }
        BinderTodo todo = feed.getTodo();
        if (todo == null || todo.isDeleted()) {
            return;
        }
        final TodoProfileInteractor interactor = new TodoProfileInteractorImpl();
        interactor.init(todo, null);
        interactor.updateComment(feed.getTodoComment(), comment, resources, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "Todo updateTodoComment(), completed.");
                if (interactor != null) {
                    interactor.cleanup();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "Todo updateTodoComment(), errorCode={}, message={}", errorCode, errorMessage);
                if (interactor != null) {
                    interactor.cleanup();
                }
            }
        });
    }

    /**
     * Builds the header line from the owner's name and the feed timestamp formatted with date and
     * year; a missing name becomes an empty string.
     */
    @Override
    public String getBinderDescription(BinderFeed feed) {
        String creatorName = null;
        if (binderObject.getOwner() != null) {
            creatorName = binderObject.getOwner().getName();
        }

        long timeStamp = feed.getTimestamp();
        String formatDateTime = DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(),
                timeStamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        return ApplicationDelegate.getString(R.string.This_conversation_was_initiated_by,
                TextUtils.isEmpty(creatorName) ? "" : creatorName, formatDateTime);
    }

    /**
     * Turns a feed type code into a localized one-line description, usually starting with the
     * actor's name. Types 200 and 201 without the failure subtype give null, and unmatched types
     * give "". The codes in the final else branch return directly, and any of them that falls
     * through also ends with "".
     */
    @Override
    public String getFeedContentText(BinderFeed feed) {
        String actorName = BinderFeedUtil.getActorName(feed);
        int type = feed.getType();
        String content;
        // Types 200 and 201 only produce text when the page-create subtype is 6; then the resource
        // name is inserted if there is one, otherwise a generic message is used.
        if (type == 200 || type == 201) {
            if (BinderFeedUtil.getFeedPageCreateSubType(feed) == 6) {
                BinderResource resource = feed.getResource();
                content = resource != null && !TextUtils.isEmpty(resource.getName())
                        ? ApplicationDelegate.getString(R.string.failed_to_generate_preview_pages, resource.getName())
                        : ApplicationDelegate.getString(R.string.failed_to_generate_preview_page_for_this_file);
            } else {
                content = null;
            }
        } else if (type == 500) {
            // Three cases: actor and affected user both present with StringUtils2.isEqual returning false for
            // their ids, and login type 100, give Msg_Add_Bot; the same condition with another
            // login type gives the invite text with the affected full names; anything else gives
            // the joined text.
            UserObject actor = feed.getActor();
            UserObject effectedUser = feed.getEffectedUser();
            if (actor != null && effectedUser != null
                    && !StringUtils2.isEqual(actor.getUserId(), effectedUser.getUserId())) {
                if (effectedUser.getLoginType() == 100) {
                    content = ApplicationDelegate.getString(R.string.Msg_Add_Bot, actorName,
                            BinderFeedUtil.getEffectUserName(feed));
                } else {
                    String userNames = StringUtils2.join(BinderFeedUtil.getEffectedUsersWithFullName(feed), ", ");
                    content = ApplicationDelegate.getString(R.string.Msg_Invite_Binder_Member, actorName, userNames);
                }
            } else {
                content = ApplicationDelegate.getString(R.string.joined, actorName);
            }
        } else if (type == 501) {
            content = ApplicationDelegate.getString(R.string.Msg_Leave_Binder, actorName,
                    BinderUtil.getDisplayTitle(binder));
        } else if (type == 502) {
            // Affected names go through StringUtils2.join with ", "; when the result is empty the generic
            // Member string stands in, unless the affected user has login type 100, which selects
            // the bot text.
            String userNames = StringUtils2.join(BinderFeedUtil.getEffectedUsersWithFullName(feed), ", ");
            UserObject effectedUser = feed.getEffectedUser();
            if (effectedUser != null && effectedUser.getLoginType() == 100) {
                content = ApplicationDelegate.getString(R.string.Msg_Add_Bot, actorName, userNames);
            } else {
                String members = TextUtils.isEmpty(userNames) ? ApplicationDelegate.getString(R.string.Member)
                        : userNames;
                content = ApplicationDelegate.getString(R.string.Msg_Invite_Binder_Member, actorName, members);
            }
        } else if (type == 503) {
            content = ApplicationDelegate.getString(R.string.declined_to_join, actorName);
        } else if (type == 504 || type == 505) {
            // Login type 100 on the affected user selects the bot removal text; any other or
            // missing user gets the member removal text.
            UserObject effectedUser = feed.getEffectedUser();
            content = effectedUser != null && effectedUser.getLoginType() == 100
                    ? ApplicationDelegate.getString(R.string.feed_relationship_remove_bot, actorName,
                    BinderFeedUtil.getEffectUserName(feed))
                    : ApplicationDelegate.getString(R.string.feed_relationship_remove, actorName,
                    BinderFeedUtil.getEffectUserName(feed));
        } else if (type == 506) {
            // Checked in order: viewer, then editor (a delegate editor gets the delegate text),
            // then a generic role-change text for any other role or a missing user.
            BinderMember effectedUser = feed.getEffectedUser();
            if (effectedUser != null && effectedUser.isViewer()) {
                content = ApplicationDelegate.getString(R.string.x_changed_role_to_viewer, actorName,
                        BinderFeedUtil.getEffectUserName(feed));
            } else if (effectedUser != null && effectedUser.isEditor()) {
                content = ApplicationDelegate.getString(effectedUser.isDelegate()
                        ? R.string.x_changed_role_to_delegate : R.string.x_changed_role_to_editor, actorName,
                        BinderFeedUtil.getEffectUserName(feed));
            } else {
                content = ApplicationDelegate.getString(R.string.x_changed_role, actorName,
                        BinderFeedUtil.getEffectUserName(feed));
            }
        } else if (type == 250) {
            // Every file name of the feed is collected and passed to StringUtils2.join with " , " before
            // being inserted.
            List<BinderFile> files = feed.getFiles();
            List<String> fileNames = new ArrayList<>();
            for (BinderFile file : files) {
                fileNames.add(file.getName());
            }
            String joinedNames = StringUtils2.join(fileNames, " , ");
            content = ApplicationDelegate.getString(R.string.feed_pages_delete, actorName, joinedNames);
        } else if (type == 101) {
            content = ApplicationDelegate.getString(R.string.renamed_this_binder_to, actorName);
        } else if (type == 100) {
            content = ApplicationDelegate.getString(R.string.Msg_Create_Binder, actorName);
        } else if (type == 240) {
            // More than one page uses the count form, so 3 pages give viewed_pages with 3; 0 or 1
            // page uses the single-page text.
            content = feed.getPageCount() > 1
                    ? ApplicationDelegate.getString(R.string.viewed_pages, feed.getPageCount())
                    : ApplicationDelegate.getString(R.string.viewed_a_page);
        } else if (type == 700) {
            String folderName = feed.getFolderName();
            content = ApplicationDelegate.getString(R.string.created_a_folder_, actorName, folderName);
        } else if (type == 701) {
            String folderName = feed.getFolderName();
            content = ApplicationDelegate.getString(R.string.renamed_a_folder_to, actorName, folderName);
        } else if (type == 703) {
            String folderName = feed.getFolderName();
            content = ApplicationDelegate.getString(R.string.deleted_a_folder_, folderName);
        } else if (type == 270) {
            String feedFileName = feed.getFeedFileName();
            content = ApplicationDelegate.getString(R.string.renamed_a_file_, actorName, feedFileName);
        } else if (type == 272) {
            String fileName = feed.getFileName();
            content = !TextUtils.isEmpty(fileName)
                    ? ApplicationDelegate.getString(R.string.moved_a_file_, fileName)
                    : ApplicationDelegate.getString(R.string.moved_a_file);
        } else {
            // Statuses 10, 20 and 30 select the waiting, approved and rejected texts; any other
            // status falls through to "". A null delegate name, or one for which StringUtils2.isEmpty returns
            // true, becomes "" before formatting.
            if (type == 1110) {
                String userNames = StringUtils2.join(BinderFeedUtil.getEffectedUsersWithFullName(feed), ", ");
                BinderMember delegate = feed.getDelegate();
                String delegateName = null;
                if (delegate != null) {
                    delegateName = UserNameUtil.getActorFullName(delegate);
                }
                if (StringUtils2.isEmpty(delegateName)) {
                    delegateName = "";
                }
                int status = feed.getStatus();
                if (status == 10) {
                    return ApplicationDelegate.getString(R.string.FR_remove_waiting_approval, actorName, userNames,
                            BinderUtil.getDisplayTitle(binder));
                }
                if (status == 20) {
                    return ApplicationDelegate.getString(R.string.FR_remove_approved, actorName, userNames,
                            BinderUtil.getDisplayTitle(binder), delegateName);
                }
                if (status == 30) {
                    return ApplicationDelegate.getString(R.string.FR_remove_rejected, actorName, userNames,
                            BinderUtil.getDisplayTitle(binder), delegateName);
                }
            } else if (type == 1100) {
                // Same status handling as type 1110, with the invite texts.
                String userNames = StringUtils2.join(BinderFeedUtil.getEffectedUsersWithFullName(feed), ", ");
                BinderMember delegate = feed.getDelegate();
                String delegateName = null;
                if (delegate != null) {
                    delegateName = UserNameUtil.getActorFullName(delegate);
                }
                if (StringUtils2.isEmpty(delegateName)) {
                    delegateName = "";
                }
                int status = feed.getStatus();
                if (status == 10) {
                    return ApplicationDelegate.getString(R.string.FR_invite_waiting_approval, actorName, userNames,
                            BinderUtil.getDisplayTitle(binder));
                }
                if (status == 20) {
                    return ApplicationDelegate.getString(R.string.FR_invite_approved, actorName, userNames,
                            BinderUtil.getDisplayTitle(binder), delegateName);
                }
                if (status == 30) {
                    return ApplicationDelegate.getString(R.string.FR_invite_rejected, actorName, userNames,
                            BinderUtil.getDisplayTitle(binder), delegateName);
                }
            } else {
                if (type == 1210) {
                    UserObject botUser = feed.getBotUser();
                    // Login type 100 on the bot user selects the bot wording; anything else,
                    // including a null bot user, gets the integration wording.
                    return botUser != null && botUser.getLoginType() == 100
                            ? ApplicationDelegate.getString(R.string.feed_bot_create, actorName)
                            : ApplicationDelegate.getString(R.string.feed_integration_create, actorName);
                }
                if (type == 1211) {
                    UserObject botUser = feed.getBotUser();
                    return botUser != null && botUser.getLoginType() == 100
                            ? ApplicationDelegate.getString(R.string.feed_bot_delete, actorName)
                            : ApplicationDelegate.getString(R.string.feed_integration_delete, actorName);
                }
                if (type == 701) {
                    String folderName = feed.getFolderName();
                    return ApplicationDelegate.getString(R.string.renamed_a_folder_to, actorName, folderName);
                }
                if (type == 703) {
                    String folderName = feed.getFolderName();
                    return ApplicationDelegate.getString(R.string.deleted_a_folder_, actorName, folderName);
                }
                if (type == 1201) {
                    String signatureFileName = SignUtils.getSignatureFileName(feed);
                    return ApplicationDelegate.getString(R.string.deleted, actorName, signatureFileName);
                }
                if (type == 1202) {
                    String feedSignatureFileName = feed.getFeedSignatureFileName();
                    return ApplicationDelegate.getString(R.string.x_renamed_a_file_, actorName,
                            feedSignatureFileName);
                }
                if (type == 104) {
                    // The recall flag from Flaggr chooses between the recalled and the deleted
                    // wording.
                    return Flaggr.getInstance().isEnabled(R.bool.enable_recall)
                            ? ApplicationDelegate.getString(R.string.recalled_a_message, actorName)
                            : ApplicationDelegate.getString(R.string.deleted_a_message_, actorName);
                }
                if (type == 606) {
                    String fileName = BinderReferenceUtil.getFileName(feed.getTodoReference());
                    return ApplicationDelegate.getString(R.string.x_removed_an_attachment_file_name, actorName,
                            fileName);
                }
            }
            // Reached by types in this branch that did not return and by every unknown type.
            content = "";
        }
        return content;
    }

    /**
     * Finishes the pending copy, forward and share actions and reacts to navigation events,
     * reading source, tag and arguments differently per event id. Copy cases act only when
     * action_module is 2, and a null destination binder just drops the pending item.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        switch (event.getId()) {
            // Copies copiedFiles into the chosen binder and folder through the shared file/folder
            // interactor, with the suppress-feed setting read from Flaggr. On success the view
            // learns through matchesBinder whether the destination is this chat. copiedFiles is
            // reset in both outcomes, so one selection is copied once.
            case 124: {
                int action_module = event.getArguments().getInt("action_module");
                if (action_module == 2) {
                    // The folder arrives as a parcelled BinderFolderVO unwrapped with Parcels;
                    // without one, destinationFolder stays null.
                    BinderFolderVO parcelable = Parcels.unwrap(event.getArguments().getParcelable(
                            "BinderFolderVO"));
                    // 1. Get the destination BinderFolder
                    BinderFolder destinationFolder = (parcelable != null ? parcelable.toBinderFolder() : null);
                    // 2. Get the destination UserBinder
                    UserBinder destBinder = (UserBinder) event.getSource();

                    if (destBinder == null) {
                        copiedFiles = null;
                    } else {
                        if (fileFolderInteractor != null && copiedFiles != null) {
                            boolean suppressFeed = Flaggr.getInstance().isEnabled(
                                    R.bool.enable_suppress_feed_for_copy_file);
                            fileFolderInteractor.copyFiles(copiedFiles, destBinder, destinationFolder, suppressFeed, false,
                                    new Interactor.Callback<List<BinderFile>>() {
                                        @Override
                                        public void onCompleted(List<BinderFile> files) {
                                            if (mView != null) {
                                                ((ChatView) mView).onCopyFeedResourceSuccess(destBinder,
                                                        matchesBinder(destBinder));
                                            }
                                            copiedFiles = null;
                                        }

                                        @Override
                                        public void onError(int errorCode, String errorMsg) {
                                            Log.e(TAG, "copyFeedResource errorCode = {}, message = {}", errorCode,
                                                    errorMsg);
                                            if (mView != null) {
                                                ((ChatView) mView).onCopyFeedResourceFailed();
                                            }
                                            copiedFiles = null;
                                        }
                                    });
                        }
                    }
                }
            }
            break;
            // Same pattern for copiedPages through a one-off interactor bound to binderObject,
            // with true and false as the two flags; unlike case 124, the whole case is skipped
            // when copiedPages or binderObject is null.
            case 118: {
                int action_module = event.getArguments().getInt("action_module");
                if (action_module == 2 && binderObject != null && copiedPages != null) {
                    BinderFolderVO parcelable = Parcels.unwrap(event.getArguments().getParcelable(
                            "BinderFolderVO"));
                    // 1. Get the destination BinderFolder
                    BinderFolder destinationFolder = (parcelable != null ? parcelable.toBinderFolder() : null);
                    // 2. Get the destination UserBinder
                    UserBinder destBinder = (UserBinder) event.getSource();

                    if (destBinder == null) {
                        copiedPages = null;
                    } else {
                        final BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
                        interactor.init(binderObject, null, null);
                        interactor.copyPages(copiedPages, destBinder, destinationFolder, true, false,
                                new Interactor.Callback<Void>() {
                                    @Override
                                    public void onCompleted(Void response) {
                                        if (mView != null) {
                                            ((ChatView) mView).onCopyFeedResourceSuccess(destBinder,
                                                    matchesBinder(destBinder));
                                        }
                                        copiedPages = null;
                                        interactor.cleanup();
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        Log.e(TAG, "copyPages errorCode = {}, message = {}", errorCode,
                                                errorMessage);
                                        if (mView != null) {
                                            ((ChatView) mView).onCopyFeedResourceFailed();
                                        }
                                        copiedPages = null;
                                        interactor.cleanup();
                                    }
                                });
                    }
                }
            }
            break;
            // Copies copiedFeed's resource through the shared feeds interactor; skipped when that
            // interactor or copiedFeed is null, and copiedFeed is reset in both outcomes.
            case 119: {
                int action_module = event.getArguments().getInt("action_module");
                if (action_module == 2 && feedsInteractor != null && copiedFeed != null) {
                    BinderFolderVO parcelable = Parcels.unwrap(event.getArguments().getParcelable(
                            "BinderFolderVO"));
                    // 1. Get the destination BinderFolder
                    BinderFolder destinationFolder = (parcelable != null ? parcelable.toBinderFolder() : null);
                    // 2. Get the destination UserBinder
                    UserBinder destBinder = (UserBinder) event.getSource();

                    if (destBinder == null) {
                        copiedFeed = null;
                    } else {
                        feedsInteractor.copyFeedResource(copiedFeed, destBinder, destinationFolder,
                                new Interactor.Callback<Void>() {
                                    @Override
                                    public void onCompleted(Void response) {
                                        if (mView != null) {
                                            ((ChatView) mView).onCopyFeedResourceSuccess(destBinder,
                                                    matchesBinder(destBinder));
                                        }
                                        copiedFeed = null;
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        Log.e(TAG, "copyFeedResource errorCode = {}, message = {}", errorCode,
                                                errorMessage);
                                        if (mView != null) {
                                            ((ChatView) mView).onCopyFeedResourceFailed();
                                        }
                                        copiedFeed = null;
                                    }
                                });
                    }
                }
            }
            break;
            // Forwards text from the event's tag bundle into the binder given as source, through
            // local interactors that hide the fields of the same names. "data" holds the text and
            // "url_preview" the preview.
            case 114: {
                UserBinder binder = (UserBinder) event.getSource();
                Bundle data = (Bundle) event.getTag();
                String text = null, urlPreview = "";

                if (data != null) {
                    text = data.getString("data");
                    urlPreview = data.getString("url_preview");
                }

                if (TextUtils.isEmpty(text)) {
                    // The return leaves the whole handler, which here has the same effect as break
                    // because nothing follows the switch.
                    return;
                }

                Log.d(TAG, "chat copy \"{}\" to binder {}:", text, binder.getName());

                // The feeds interactor sends into a new BinderObject holding only the destination
                // id.
                BinderObject destObject = new BinderObject();
                destObject.setObjectId(binder.getBinderId());
                BinderInteractor binderInteractor = new BinderInteractorImpl();
                // The separate load is started and then cleaned up right after the forward is
                // issued, without waiting for either result.
                binderInteractor.init(null);
                // fetch the binder with specified id
                binderInteractor.load(binder.getBinderId(), null);

                BinderFeedsInteractor feedsInteractor = new BinderFeedsInteractorImpl();
                feedsInteractor.init(destObject, null);

                showProgress();
                feedsInteractor.forwardTextMessage(text, null, urlPreview, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        hideProgress();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG, "forwardTextMessage errorCode = {}, message = {}", errorCode, errorMessage);
                        hideProgress();
                    }
                });
                binderInteractor.cleanup();

            }
            break;

            // Copies forwardTodo into the event's binder; a null forwardTodo makes the case do
            // nothing, and the field is cleared in both callbacks.
            case 115: {
                UserBinder binder = (UserBinder) event.getSource();
                Log.d(TAG, "todo copy to binder: {}", binder.getName());
                if (forwardTodo != null) {
                    showProgress();
                    final TodoProfileInteractor todoInteractor = new TodoProfileInteractorImpl();
                    todoInteractor.init(forwardTodo, null);
                    todoInteractor.copyTodo(binder, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void response) {
                            forwardTodo = null;
                            hideProgress();
                            todoInteractor.cleanup();
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "copyTodo errorCode = {}, message = {}", errorCode, errorMessage);
                            forwardTodo = null;
                            hideProgress();
                            todoInteractor.cleanup();
                        }
                    });
                }

            }
            break;
            // Only arguments with REQUEST_FROM set to "CHAT", the marker sendPagesToChat uses,
            // make the view call addPageButtonClicked.
            case 120: {
                Bundle arguments = event.getArguments();
                if (arguments != null && "CHAT".equals(arguments.getString("REQUEST_FROM"))) {
                    if (mView != null) {
                        ((ChatView) mView).addPageButtonClicked();
                    }
                }
            }
            // falls through: scroll to the event's feed
            case 128: {
                // Shared by 120 and 128: the event source is the feed to scroll to, and a null
                // source does nothing.
                BinderFeed feed = (BinderFeed) event.getSource();
                if (feed != null) {
                    if (mView != null) {
                        ((ChatView) mView).scrollToFeed(feed);
                    }
                }
            }
            break;
            // Emails a public link to the chosen contacts: type 2 uses publicViewResource from
            // fetchPublicViewUrlForShare, type 1 uses shareFile from
            // requestFilePublicViewUrlForShare. Each contact adds its getEmail2 value, and the
            // pending item is cleared whether the email succeeds or fails.
            case 112: {
                final int type = event.getArguments().getInt("email_public_link_type");
                List<ContactListItem> contacts = (List<ContactListItem>) event.getSource();
                event.getArguments().getString("email_public_link_url");

                List<String> emails = new ArrayList<String>();
                if (contacts != null) {
                    for (ContactListItem item : contacts)
                        emails.add(item.getEmail2());
                }
                if (type == 2) {
                    if (binderInteractor != null && publicViewResource != null) {
                        binderInteractor.emailPublicViewUrl(publicViewResource, emails, null,
                                new Interactor.Callback<Void>() {
                                    @Override
                                    public void onCompleted(Void response) {
                                        Log.d(TAG, "emailPublicViewUrl onCompleted");
                                        publicViewResource = null;
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        Log.e(TAG, "emailPublicViewUrl errorCode = {}, message = {}", errorCode,
                                                errorMessage);
                                        publicViewResource = null;
                                    }
                                });
                    }
                } else if (type == 1) {
                    // Without a stored file there is nothing to send, and the return leaves the
                    // handler.
                    if (shareFile == null) {
                        return;
                    }
                    BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
                    interactor.init(binderObject, null, null);
                    List<BinderFile> files = new ArrayList<>();
                    files.add(shareFile);
                    interactor.emailPublicViewUrl(null, files, null, emails, null, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void response) {
                            Log.d(TAG, "emailPublicViewUrl onCompleted");
                            shareFile = null;
                            interactor.cleanup();
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "emailPublicViewUrl errorCode = {}, message = {}", errorCode, errorMessage);
                            shareFile = null;
                            interactor.cleanup();
                        }
                    });
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Uses the URIs the application was opened with, but only when they were aimed at this same
     * binder. A string StringUtils.isWeblink accepts becomes a URL file, any other
     * Patterns.WEB_URL match becomes a chat message, and everything else is turned into a local
     * path. Collected paths go out in one sendPagesToChat event, and the stored URIs are then
     * cleared so they are handled once.
     */
    @Override
    public void uploadOpenInFiles(UserBinder binder) {
        if (binder == null) {
            return;
        }

        UserBinder openInBinder = ApplicationDelegate.getInstance().getOpenedBinder();
        List<Uri> openInUris = ApplicationDelegate.getInstance().getOpenInUris();
        if (openInUris != null && !openInUris.isEmpty() && openInBinder != null &&
                BinderUtil.isSameUserBinder(binder, openInBinder)) {
            ArrayList<String> filePaths = new ArrayList<>();
            ContentResolver cr = ApplicationDelegate.getContentResolver();
            if (cr != null) {
                for (Uri uri : openInUris) {
                    String filepath = null;
                    if (StringUtils.isWeblink(uri.toString())) {
                        createUrlFile(uri.toString(), null, uri.toString());
                    } else if (Patterns.WEB_URL.matcher(uri.toString()).matches()) {
                        createCommentOffline(uri.toString(), null, 0, null, null, null);
                    } else {
                        // file URIs are used in place; any other scheme is copied into the cache
                        // directory first, so sendPagesToChat always receives a local path.
                        if (uri.getScheme().equals("file")) {
                            filepath = uri.getPath();
                        } else {
                            try {
                                // The display name is cut to its last segment, so a provider name
                                // "a/b/report.pdf" gives "report.pdf" and the copy lands directly
                                // in the cache directory.
                                String displayName = lastNameSegment(queryDisplayName(cr, uri));
                                File file;
                                File parentFile = ApplicationDelegate.getContext().getCacheDir();
                                if (!TextUtils.isEmpty(displayName)) {
                                    file = new File(parentFile, displayName);
                                } else {
                                    // Without a usable name, a temp file starting with "share" is
                                    // created, with the extension taken from the URI's MIME type,
                                    // so image/png gives ".png".
                                    String extension = MimeTypeMap.getSingleton()
                                            .getExtensionFromMimeType(cr.getType(uri));
                                    file = File.createTempFile("share", "." + extension, parentFile);
                                }
                                // The stream opened on the URI is copied into the target file.
                                FileUtils.copyInputStreamToFile(cr.openInputStream(uri), file);
                                filepath = file.getAbsolutePath();
                            } catch (IOException e) {
                                // A failed copy is logged and leaves filepath null, so that URI is
                                // skipped.
                                Log.e(TAG, "Error when create temp file", e);
                            }
                        }
                        if (!TextUtils.isEmpty(filepath)) {
                            filePaths.add(filepath);
                        }
                    }
                }
            }

            if (!filePaths.isEmpty()) {
                sendPagesToChat(filePaths);
            }
            // Cleared even when no path was collected or the resolver was null.
            ApplicationDelegate.getInstance().setOpenInUris(null);
        }
    }

    /**
     * Keeps only the final segment through File.getName: "x/../y.txt" gives "y.txt" and "docs/"
     * gives "docs", while "." and ".." give "", which the caller treats as no name; null passes
     * through.
     */
    private static String lastNameSegment(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    /**
     * Reads DISPLAY_NAME from the first row; no row, no such column or any exception gives "", and
     * a null column value comes back as null.
     */
    private String queryDisplayName(ContentResolver contentResolver, Uri uri) {
        Cursor metadataCursor = contentResolver.query(uri, null, null, null, null);
        try {
            if (metadataCursor.moveToFirst()) {
                int index = metadataCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index == -1)
                    return "";
                return metadataCursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (metadataCursor != null) {
                metadataCursor.close();
            }
        }
        return "";
    }

    /**
     * An identity match is checked first, then BinderUtil.isSameUserBinder for distinct objects;
     * null never matches.
     */
    private boolean matchesBinder(UserBinder targetBinder) {
        if (targetBinder == null) {
            return false;
        }
        if (targetBinder == binder) {
            return true;
        }
        return BinderUtil.isSameUserBinder(binder, targetBinder);
    }

    /**
     * The user counts as removed unless some member in the binder interactor's current list is the
     * user, so an empty list also counts as removed. Does nothing after cleanup.
     */
    private void checkSelfRemoved() {
        if (binderInteractor == null) {
            return;
        }
        List<BinderMember> members = binderInteractor.getBinder().getMembers();
        boolean isRemoved = true;
        for (BinderMember item : members) {
            if (item.isMyself()) {
                isRemoved = false;
                break;
            }
        }

        if (isRemoved) {
            exitChatIfRemoved();
        }
    }

    /**
     * Counts signature files with sign status 20 whose current signee's actor is the current user;
     * three files, two at status 20 and only one of those waiting on the user, give a badge of 1.
     * Both branches pass the same count, zero included.
     */
    private void refreshPendingDocuments() {
        List<SignatureFile> pendingDocuments = new ArrayList<>();
        if (signatureFiles != null) {
            for (SignatureFile signatureFile : signatureFiles) {
                if (signatureFile.getSignStatus() == 20 && signatureFile.getCurrentSignee() != null
                        && signatureFile.getCurrentSignee().getActor().isMyself()) {
                    pendingDocuments.add(signatureFile);
                }
            }
        }

        if (mView == null) {
            return;
        }
        if (pendingDocuments.size() > 0) {
            ((ChatView) mView).showPendingDocuments(pendingDocuments.size());
        } else {
            ((ChatView) mView).showPendingDocuments(0);
        }
    }

    /**
     * Only the owner or a delegate sees the real pending-invite count; other members, or a user
     * not found in the binder, get 0.
     */
    private void refreshPendingInvites() {
        if (binderObject != null) {
            BinderMember binderMember = binderObject.getMyselfInBinder();
            if (mView != null) {
                ((ChatView) mView).showPendingInvites(
                        (binderMember != null && (binderMember.isDelegate() || binderMember.isOwner())) ? binderObject
                                .getPendingInvitesCount() : 0);
            }
        }
    }

    /**
     * Counts non-null transactions assigned to the current user that have not expired; a null list
     * gives 0.
     */
    private void refreshPendingTransactions() {
        List<BinderTransaction> pendingTrans = new ArrayList<>();
        if (transactions != null) {
            for (BinderTransaction tran : transactions) {
                if (tran != null && tran.isAssignedToMe()
                        && !tran.isExpired()) {
                    pendingTrans.add(tran);
                }
            }
        }

        if (mView == null) {
            return;
        }
        if (pendingTrans.size() > 0) {
            ((ChatView) mView).showPendingTransactions(pendingTrans.size());
        } else {
            ((ChatView) mView).showPendingTransactions(0);
        }
    }

    /**
     * Loads a given binder in its own interactor, finds the meeting recording for a session value
     * and fetches its public URL for the view. fetchMeetRecordUrl runs from both the load-success
     * and the up-to-date callback, and releaseInteractor cleans the interactor when no recording
     * is found or when the fetch ends.
     */
    public class MeetRecordSharer {
        private final BinderFeed feed;
        private final long sessionTime;
        private final BinderInteractor binderInteractor;
        private boolean fetched;

        /**
         * The interactor is created and initialized here, but nothing loads until loadBinder is
         * called; every other callback is ignored.
         */
        public MeetRecordSharer(BinderFeed feed, long sessionTime) {
            this.feed = feed;
            this.sessionTime = sessionTime;
            binderInteractor = new BinderInteractorImpl();
            binderInteractor.init(new BinderInteractor.OnBinderCallback() {
                @Override
                public void onBinderLoadSuccess(boolean response) {
                    fetchMeetRecordUrl();
                }

                @Override
                public void onBinderLoadError(int errorCode, String message) {
                }

                @Override
                public void onBinderLoadFailed(int errorCode, String message) {
                    releaseInteractor();
                }

                @Override
                public void onBinderUpToDate() {
                    fetchMeetRecordUrl();
                }

                @Override
                public void onBinderUpToDateFailed(int errorCode, String message) {
                }

                @Override
                public void onBinderUpdated() {
                }

                @Override
                public void onBinderMembersCreated(List<BinderMember> response) {

                }

                @Override
                public void onBinderMembersUpdated(List<BinderMember> response) {
                }

                @Override
                public void onBinderMembersDeleted(List<BinderMember> response) {

                }

                @Override
                public void onBinderDeleted() {

                }

                @Override
                public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
                }

                @Override
                public void onBinderMemberTyping(BinderMember member, long timeStamp) {

                }

                @Override
                public void onBinderThumbnailUpdated() {
                }
            });
        }

        private void loadBinder(UserBinder newBinder) {
            binderInteractor.load(newBinder, null);
        }

        /**
         * A null recording for sessionTime ends early with the interactor released and no progress
         * shown.
         */
        private void fetchMeetRecordUrl() {
            if (fetched) {
                return;
            }
            fetched = true;
            BinderResource resource = binderInteractor.getMeetRecordResource(sessionTime);
            if (resource == null) {
                releaseInteractor();
                return;
            }

            // Uses the outer presenter's progress; it is hidden, and the interactor released, in
            // both fetch outcomes.
            showProgress();

            binderInteractor.fetchPublicViewUrl(resource, new OnRequestPublicViewUrlCallback() {
                @Override
                public void onRequestPublicViewUrlSuccess(String publicUrl, String picUrl, String downloadUrl) {
                    Log.d(TAG, "fetchPublicViewUrlForShare viewUrl {} pictureUrl {} downloadUrl {}", publicUrl,
                            picUrl, downloadUrl);
                    if (mView != null) {
                        ((ChatView) mView).onResourceRequestPublicViewUrlSuccess(feed, publicUrl, picUrl,
                                downloadUrl);
                    }
                    hideProgress();
                    releaseInteractor();
                }

                @Override
                public void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
                    Log.e(TAG, "fetchPublicViewUrlForShare errorCode = {}, message = {}", errorCode, errorMessage);
                    if (mView != null) {
                        ((ChatView) mView).onResourceRequestPublicViewUrlFailed(errorCode, errorMessage);
                    }
                    hideProgress();
                    releaseInteractor();
                }
            });
        }

        private void releaseInteractor() {
            binderInteractor.cleanup();
        }
    }
}
