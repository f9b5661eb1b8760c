/*
 * Presents a binder's folders, files, pages and signature files to a FilesView and carries out the
 * user's actions on them. initialize builds the interactors and registers on the event bus, and
 * onViewCreate then loads the binder and, once it has loaded, opens the current folder. Opening a
 * folder subscribes to its sub-folders and files and hands them to the view. Change callbacks from
 * the long-lived file-folder interactor are filtered to the open folder before being forwarded.
 * Share, copy and move selections are kept in fields until a later bus event consumes them, and
 * cleanup releases the interactors, drops that state and unregisters from the bus.
 */
package com.belrazo.files;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.ShareResourceCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.FilesDataProvider;
import com.belrazo.binder.ui.files.FilesPresenter;
import com.belrazo.binder.ui.files.FilesView;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.feed.ContactListItem;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.parceler.Parcels;

import util.StringUtils2;

/**
 * Acts as the view's presenter and also as the folder/file and signature-file listener of its own
 * fileFolderInteractor, because initialize passes this for both callback roles. Most file and page
 * actions build a short-lived BinderFileFolderInteractorImpl bound to the loaded binder with no
 * listeners, so their changes come back only through that long-lived interactor's callbacks.
 */
public class FilesPresenterImpl extends MvpPresenterBase<FilesView, BinderObject> implements FilesPresenter, PageElementsDataProvider, FilesDataProvider, BinderFileFolderInteractor.OnBinderFileFolderCallback, BinderFileFolderInteractor.OnSignatureFileCallback {
    private static final String TAG = "a";
    /**
     * Object id taken from the binder in initialize; onViewCreate loads the binder by it and the
     * download URLs embed it. cleanup sets it to null.
     */
    private String binderId;
    /**
     * The binder handed to initialize; the role and access checks read it, and event 112 binds its
     * share-by-email interactor to it.
     */
    private BinderObject binder;
    /**
     * Null before onViewCreate and after onViewDestroy, which is why the asynchronous callbacks
     * test it before touching the view.
     */
    private FilesView view;
    /**
     * Null stands for the binder's root; openFolder sets it and cleanup clears it, and the change
     * callbacks compare parents against it.
     */
    private BinderFolder currentFolder;
    private BinderInteractor binderInteractor;
    /**
     * These three lists hold the last selection that got a public view URL. Each successful share
     * clears all three and fills exactly one; event 112 with link type 3 emails them and then
     * clears them again.
     */
    private List sharedFolders = new ArrayList<>();
    private List sharedFiles = new ArrayList<>();
    private List sharedPages = new ArrayList<>();
    /**
     * Pending selection set by the view before a move event arrives; the move handler clears it
     * after one attempt, whether it succeeded, failed or was not started.
     */
    private List movedFiles;
    private List movedPages;
    /**
     * Latest lists delivered for the open folder; openFolder resets both to null before
     * subscribing, so a previous folder's contents never reach setListItems.
     */
    private AtomicReference<List<BinderFolder>> subFolders = new AtomicReference<>();
    private AtomicReference<List<BinderFile>> subFiles = new AtomicReference<>();
    /**
     * Used only at the root: set when any signature file has a sign status other than 10, then
     * passed to setListItems.
     */
    private boolean hasMoreFiles;
    /**
     * Used only at the root: set when a signature file with status 20 has the current user as its
     * current signee.
     */
    private boolean hasMoreFolders;
    /**
     * Stays false until the owner capabilities returned by fetchOwnerCap include the delegate key.
     */
    private boolean boardOwnerHasDelegate;
    /**
     * Null until owner capabilities arrive with a tags entry; while it is null every
     * hasShareOption-style check returns true.
     */
    private Map tags;
    /**
     * Created in initialize with this presenter as its callbacks; it drives folder navigation and
     * change notifications, and cleanup releases it and sets it to null.
     */
    private BinderFileFolderInteractor fileFolderInteractor;
    /**
     * Files and pages chosen for copying; the copy handlers consume them on events 125 and 134 and
     * clear them afterwards.
     */
    private List copiedFiles;
    private List copiedPages;
    /**
     * Newest updated time among the signature files scanned at the root, reset to 0 on every
     * openFolder.
     */
    private long lastSignatureUpdate;
    /**
     * Converted PDF of the last signature file passed to shareFile; event 112 with link type 2
     * emails it and then sets it back to null.
     */
    private BinderResource sharedResource;

    /**
     * Keeps the view, shows progress and loads the binder. The progress shown here is hidden by
     * openFolder, which runs from the load-success callback.
     */
    @Override
    public void onViewCreate(FilesView filesView) {
        this.view = filesView;
        filesView.showProgress();
        this.binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderLoadSuccess(boolean b) {
                // cleanup can set binderInteractor to null before the load callback fires, so the
                // follow-up requests and the folder opening below are skipped then.
                if (FilesPresenterImpl.this.binderInteractor != null) {
                    FilesPresenterImpl.this.binderInteractor.fetchOwnerCap(new Interactor.Callback<Map<String,Object>>() {
                        @Override
                        public void onCompleted(Map<String,Object> result) {
                            // Only keys present in the result are applied; a missing key leaves
                            // the earlier value in place (false for the delegate flag, null for
                            // tags).
                            if (result.containsKey("has_board_owner_delegate")) {
                                boardOwnerHasDelegate = (Boolean) result.get("has_board_owner_delegate");
                            }

                            if (result.containsKey("tags")) {
                                tags = (Map) result.get("tags");
                            }

                        }

                        public void onError(int errorCode, String errorMsg) {
                        }
                    });
                    FilesPresenterImpl.this.binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                        @Override
                        public void onCompleted(List<BinderMember> result) {
                            if (view != null) {
                                view.reloadBinderMembers(result);
                            }

                        }

                        public void onError(int errorCode, String errorMsg) {
                        }
                    });
                    FilesPresenterImpl.this.binderInteractor.fetchBots(new Interactor.Callback<List<Bot>>() {
                        @Override
                        public void onCompleted(List<Bot> result) {
                            if (view != null) {
                                view.reloadBots(result);
                            }

                        }

                        public void onError(int errorCode, String errorMsg) {
                        }
                    });
                }

                // currentFolder is null on the first load, so the binder's root is opened; this is
                // what fills the view and hides the progress shown in onViewCreate.
                if (FilesPresenterImpl.this.fileFolderInteractor != null) {
                    FilesPresenterImpl.this.openFolder(FilesPresenterImpl.this.currentFolder);
                }
            }

            public void onBinderLoadFailed(int errorCode, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.showGenericError();
                }
            }

            public void onBinderDeleted() {
            }

            public void onBinderLoadError(int errorCode, String errorMsg) {
            }

            public void onBinderUpdated() {
            }

            public void onBinderUpToDate() {
            }

            public void onBinderUpToDateFailed(int errorCode, String errorMsg) {
            }

            public void onBinderMemberTyping(BinderMember member, long time) {
            }

            // Role changes can change what the view offers, so the view re-evaluates them on every
            // member update.
            public void onBinderMembersUpdated(List<BinderMember> binderMembers) {
                if (view != null) {
                    view.updateViewsAfterRoleChange();
                }

                // Inside a sign folder the list depends on who is signing, so the folder is
                // reloaded once, and only when the current user is among the updated members;
                // break stops a second reload.
                if (currentFolder != null && currentFolder.isSignFolder()) {
                    Iterator iterator = binderMembers.iterator();

                    while (iterator.hasNext()) {
                        BinderMember bm = (BinderMember) iterator.next();
                        if (bm.isMyself()) {
                            reloadCurrentFolder();
                            break;
                        }
                    }
                }

            }

            public void onBinderMembersCreated(List<BinderMember> binderMembers) {
            }

            public void onBinderMembersDeleted(List<BinderMember> binderMembers) {
            }

            public void onBinderThumbnailUpdated() {
            }

            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
            }
        });
        // Uses the object id saved by initialize, so initialize must run before the view is
        // created.
        this.binderInteractor.load(binderId, null);
    }

    public boolean ownerHasDelegate() {
        return this.boardOwnerHasDelegate;
    }

    public void onViewDestroy() {
        this.view = null;
    }

    /**
     * True unless tags holds the key with a value other than "1". For example, tags
     * {"Show_Share":"0"} gives false, {"Show_Share":"1"} gives true, and no tags or no key gives
     * true.
     */
    public boolean hasShareOption() {
        return this.tags == null || !this.tags.containsKey("Show_Share") || this.tags.get("Show_Share").equals("1");
    }

    public boolean hasTodo() {
        return this.tags == null || !this.tags.containsKey("Show_Todo") || this.tags.get("Show_Todo").equals("1");
    }

    /**
     * Same rule as hasShareOption, applied to the key for copying or moving to another binder.
     */
    public boolean hasCopyMoveToAnotherBinder() {
        return this.tags == null || !this.tags.containsKey("Allow_CopyMove_AnotherBinder") || this.tags.get("Allow_CopyMove_AnotherBinder").equals("1");
    }

    /**
     * True when the current user is owner or delegate either as a binder member or as a team
     * member; false when no binder has been given.
     */
    public boolean isDelegateOrOwner() {
        if (this.binder != null) {
            if (this.binder.getMyselfInBinder() != null && (this.binder.getMyselfInBinder().isDelegate() || this.binder.getMyselfInBinder().isOwner())) {
                return true;
            }

            if (this.binder.getMyselfInTeam() != null && (this.binder.getMyselfInTeam().isDelegate() || this.binder.getMyselfInTeam().isOwner())) {
                return true;
            }
        }

        return false;
    }

    public void addTodoItem(String name, List files, final Interactor.Callback<BinderTodo> callback) {
        BinderTodoListInteractor binderTodoListInteractor = new BinderTodoListInteractorImpl();
        binderTodoListInteractor.init(this.binderInteractor.getBinder(), null);
        binderTodoListInteractor.createTodo(name, null, files, callback);
    }

    /**
     * The interactor lives only for this one request; cleanup runs on both success and failure so
     * it is released either way.
     */
    public void addTodoAttachments(BinderTodo todo, List pages) {
        final TodoProfileInteractor todoProfileInteractor = new TodoProfileInteractorImpl();
        todoProfileInteractor.init(todo, null);
        todoProfileInteractor.createReferences(pages, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                todoProfileInteractor.cleanup();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "createReferences(), errorCode={}, message={}", errorCode, errorMsg);
                todoProfileInteractor.cleanup();
            }
        });
    }

    /**
     * Progress is shown before the request and hidden on both outcomes; only the error path
     * reports to the view.
     */
    public void declineSign(SignatureFile signatureFile, String reason) {
        Log.i(TAG, "declineSign() called with: signatureFile = {}, reason = {}", signatureFile, reason);
        this.showProgress();
        this.binderInteractor.declineSignatureFile(signatureFile, reason, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(TAG, "declineSignatureFile - onCompleted() called with: response = {}", result);
                hideProgress();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "declineSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, errorMsg);
                hideProgress();
                if (view != null) {
                    // A 400 whose message is exactly "item object not found" is shown as a deleted
                    // file; any other error gets the generic message.
                    if (errorCode == 400 && "item object not found".equals(errorMsg)) {
                        view.showFileWasDeletedError();
                    } else {
                        view.showGenericError();
                    }
                }
            }
        });
    }

    /**
     * Removes, in place, folders whose parent is not the open folder, so the caller's list is
     * changed. The view is notified even when every entry was removed and the list ends up empty.
     */
    public void onBinderFoldersCreated(List binderFolders) {
        if (binderFolders != null && !binderFolders.isEmpty()) {
            Iterator iterator = binderFolders.iterator();

            while (iterator.hasNext()) {
                BinderFolder folder = (BinderFolder) iterator.next();
                if (!this.isFolderInCurrentFolder(folder)) {
                    iterator.remove();
                }
            }

            if (this.view != null) {
                this.view.notifyFolderItemsAdded(binderFolders);
            }

        }
    }

    /**
     * Scanning stops at the first deleted folder equal to the open folder. In that case the parent
     * is opened instead of the list being updated, so the view does not keep showing a deleted
     * folder.
     */
    public void onBinderFoldersDeleted(List binderFolders) {
        if (binderFolders != null && !binderFolders.isEmpty()) {
            boolean isCurrentDeleted = false;
            Iterator iterator = binderFolders.iterator();

            while (iterator.hasNext()) {
                BinderFolder bf = (BinderFolder) iterator.next();
                if (bf != null && bf.equals(this.currentFolder)) {
                    isCurrentDeleted = true;
                    break;
                }

                this.isFolderInCurrentFolder(bf);
            }

            if (isCurrentDeleted) {
                if (this.currentFolder != null) {
                    this.openFolder(this.currentFolder.getParent());
                }
            } else if (this.view != null) {
                this.view.notifyFolderItemsDeleted(binderFolders);
            }

        }
    }

    /**
     * Same in-place filtering as onBinderFoldersCreated, forwarding the surviving updates.
     */
    public void onBinderFoldersUpdated(List binderFolders) {
        if (binderFolders != null && !binderFolders.isEmpty()) {
            Iterator iterator = binderFolders.iterator();

            while (iterator.hasNext()) {
                BinderFolder folder = (BinderFolder) iterator.next();
                if (!this.isFolderInCurrentFolder(folder)) {
                    iterator.remove();
                }
            }

            if (this.view != null) {
                this.view.notifyFolderItemsUpdated(binderFolders);
            }

        }
    }

    /**
     * Reorders are passed on only for the open folder; a null folder is ignored even when the root
     * is open.
     */
    public void onBinderFileOrderUpdated(BinderFolder binderFolder) {
        if (binderFolder != null && binderFolder.equals(this.currentFolder) && this.view != null) {
            this.view.notifyFilesOrderUpdated();
        }

    }

    /**
     * Keeps only files whose parent is the open folder, removing the others from the caller's
     * list, then notifies the view, even with an empty list.
     */
    public void onBinderFilesCreated(List binderFiles) {
        if (binderFiles != null && !binderFiles.isEmpty()) {
            Iterator iterator = binderFiles.iterator();

            while (iterator.hasNext()) {
                BinderFile file = (BinderFile) iterator.next();
                if (!this.isFileInCurrentFolder(file)) {
                    iterator.remove();
                }
            }

            if (this.view != null) {
                this.view.notifyFilesItemsAdded(binderFiles);
            }

        }
    }

    /**
     * Deletions are forwarded unfiltered; it is left to the view to ignore files it does not show.
     */
    public void onBinderFilesDeleted(List binderFiles) {
        if (binderFiles != null && !binderFiles.isEmpty()) {
            if (this.view != null) {
                this.view.notifyFilesItemsDeleted(binderFiles);
            }

        }
    }

    public void onBinderFilesUpdated(List binderFiles) {
        if (binderFiles != null && !binderFiles.isEmpty()) {
            Iterator iterator = binderFiles.iterator();

            while (iterator.hasNext()) {
                BinderFile file = (BinderFile) iterator.next();
                if (!this.isFileInCurrentFolder(file)) {
                    iterator.remove();
                }
            }

            if (this.view != null) {
                this.view.notifyFilesItemsUpdated(binderFiles);
            }

        }
    }

    /**
     * At the root or inside a sign folder, reopening re-runs the signature subscription, which
     * rebuilds the list and recomputes the root's signature flags and newest update time.
     */
    public void onSignatureFilesCreated(List binderFiles) {
        if (this.currentFolder == null || this.currentFolder.isSignFolder()) {
            this.openFolder(this.currentFolder);
        }

    }

    /**
     * The view hears of the deletion regardless of which folder is open; only the reload depends
     * on the folder.
     */
    public void onSignatureFilesDeleted(List binderFiles) {
        if (this.currentFolder == null || this.currentFolder.isSignFolder()) {
            this.openFolder(this.currentFolder);
        }

        if (this.view != null) {
            this.view.onSignatureFilesDeleted(binderFiles);
        }

    }

    public void onSignatureFilesUpdated(List binderFiles) {
        if (this.currentFolder == null || this.currentFolder.isSignFolder()) {
            this.openFolder(this.currentFolder);
        }

    }

    /**
     * Passed straight through, including a null list.
     */
    public void onBinderPagesDeleted(List binderPages) {
        if (this.view != null) {
            this.view.notifyPagesItemsDeleted(binderPages);
        }

    }

    public void onBinderPageOrderUpdated() {
    }

    public void onBinderPagesCreated(List binderPages) {
    }

    /**
     * Pages are mapped to their files and routed through onBinderFilesUpdated, which keeps only
     * files in the open folder. No duplicates are removed, so two updated pages of one file
     * forward that file twice.
     */
    public void onBinderPagesUpdated(List binderPages) {
        if (binderPages != null && !binderPages.isEmpty()) {
            ArrayList files = new ArrayList<>();
            Iterator iterator = binderPages.iterator();

            while (iterator.hasNext()) {
                BinderPage page = (BinderPage) iterator.next();
                if (page != null) {
                    BinderFile file = page.getFile();
                    if (file != null) {
                        files.add(file);
                    }
                }
            }

            this.onBinderFilesUpdated(files);
        }
    }

    /**
     * Otto bus handler for action events; it receives events only between register in initialize
     * and unregister in cleanup.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        BinderFolder folder;
        BinderFolderVO vo;
        switch (event.getId()) {
            // Collects one email per selected contact and closes the view's selection mode before
            // sending; the link type in the arguments selects which stored share is emailed.
            case 112:
                int linkType = event.getArguments().getInt("email_public_link_type");
                List contacts = (List) event.getSource();
                ArrayList emails = new ArrayList<>();
                if (contacts != null) {
                    Iterator iterator = contacts.iterator();

                    while (iterator.hasNext()) {
                        ContactListItem item = (ContactListItem) iterator.next();
                        emails.add(item.getEmail2());
                    }
                }

                if (this.view != null) {
                    this.view.cancelButtonPressed();
                }

                // Emails the stored folder, file and page selection through a fresh interactor;
                // the three lists are cleared on both outcomes so the same selection is not sent
                // twice.
                if (linkType == 3) {
                    if (this.sharedFolders.size() != 0 || this.sharedFiles.size() != 0 || this.sharedPages.size() != 0) {
                        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
                        fileFolderInteractor.init(this.binder, null, null);
                        fileFolderInteractor.emailPublicViewUrl(this.sharedFolders, this.sharedFiles, this.sharedPages, emails, null, new Interactor.Callback<Void>() {
                            @Override
                            public void onCompleted(Void result) {
                                Log.d(TAG, "emailPublicViewUrl onCompleted");
                                sharedFiles.clear();
                                sharedFolders.clear();
                                sharedPages.clear();
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                sharedFiles.clear();
                                sharedFolders.clear();
                                sharedPages.clear();
                                Log.e(TAG, "emailPublicViewUrl errorCode = {}, message = {}", errorCode, errorMsg);
                            }
                        });
                    }
                } else if (linkType == 2 && this.sharedResource != null) {
                    // Emails the signature PDF stored by shareFile and clears it on both outcomes.
                    this.binderInteractor.emailPublicViewUrl(this.sharedResource, emails, null, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void result) {
                            Log.d(TAG, "emailPublicViewUrl onCompleted");
                            sharedResource = null;
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.e(TAG, "emailPublicViewUrl errorCode = {}, message = {}", errorCode, errorMsg);
                            sharedResource = null;
                        }
                    });
                }
            // 112 falls through to this shared break, so these ids and any unlisted id do nothing.
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 121:
            case 122:
            case 123:
            case 124:
            case 127:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            default:
                break;
            // Reacts only when the request came from "FILES"; a missing bundle or any other source
            // is ignored.
            case 120:
                Bundle bd = event.getArguments();
                if (bd != null) {
                    String type = bd.getString("REQUEST_FROM");
                    if ("FILES".equals(type) && this.view != null) {
                        this.view.addPageButtonClicked();
                    }
                }
                break;
            // The target folder arrives as a Parceler-wrapped BinderFolderVO and the target binder
            // as the event source. A missing VO leaves the folder null, which is passed on
            // unchanged.
            case 125:
                folder = null;
                vo = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                if (vo != null) {
                    folder = vo.toBinderFolder();
                }

                this.copyFilesToFolder((UserBinder) event.getSource(), folder);
                break;
            // Same unwrapping as 125, but it moves the pending files.
            case 126:
                folder = null;
                vo = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                if (vo != null) {
                    folder = vo.toBinderFolder();
                }

                this.moveFilesToFolder((UserBinder) event.getSource(), folder);
                break;
            // Same unwrapping, moving the pending pages.
            case 133:
                folder = null;
                vo = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                if (vo != null) {
                    folder = vo.toBinderFolder();
                }

                this.movePagesToFolder((UserBinder) event.getSource(), folder);
                break;
            // Same unwrapping, copying the pending pages.
            case 134:
                folder = null;
                vo = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                if (vo != null) {
                    folder = vo.toBinderFolder();
                }

                this.copyPagesToFolder((UserBinder) event.getSource(), folder);
        }

    }

    public BinderFolder getCurrentFolder() {
        return this.currentFolder;
    }

    /**
     * At the root there is no parent, so nothing happens.
     */
    public void backToParentFolder() {
        if (this.currentFolder != null) {
            this.openFolder(this.currentFolder.getParent());
        }

    }

    /**
     * Reopening the same folder resets the lists and flags and subscribes again, which refreshes
     * the view.
     */
    public void reloadCurrentFolder() {
        this.openFolder(this.currentFolder);
    }

    /**
     * Swaps in the new folder, tells the view, subscribes to its contents and pushes them to the
     * view. The lists are read straight after the subscribe calls, so setListItems receives only
     * what the callbacks have stored before that point, or null.
     */
    public void openFolder(BinderFolder binderFolder) {
        BinderFolder oldFolder = this.currentFolder;
        this.currentFolder = binderFolder;
        if (this.view != null) {
            this.view.navigateTo(binderFolder);
            this.view.notifyFolderChanged(oldFolder, this.currentFolder);
        }

        // Cleared before subscribing so that an empty result is never mixed up with the previous
        // folder's lists.
        this.subFolders.set(null);
        this.subFiles.set(null);
        // A sign folder hides the footer and lists signature files, leaving out those whose sign
        // status is 10.
        if (binderFolder != null && binderFolder.isSignFolder()) {
            if (this.view != null) {
                this.view.showFooter(false);
                this.view.beforeFolderOpened(binderFolder);
            }
            this.fileFolderInteractor.subscribeSignatureFiles(new Interactor.Callback<List<SignatureFile>>() {
                @Override
                public void onCompleted(List<SignatureFile> result) {
                    ArrayList filtered = new ArrayList<>();
                    Iterator iterator = result.iterator();

                    while (iterator.hasNext()) {
                        SignatureFile file = (SignatureFile) iterator.next();
                        if (file.getSignStatus() != 10) {
                            filtered.add(file);
                        }
                    }

                    subFiles.set(filtered);
                }

                public void onError(int errorCode, String errorMsg) {
                    Log.e(FilesPresenterImpl.TAG, "subscribeSignatureFiles - onError() called with: errorCode = {}, message = {}", errorCode, errorMsg);
                }
            });
        } else {
            // The footer shows at the root and in any folder whose type is not 20.
            boolean showFooter = binderFolder == null || binderFolder.getType() != 20;
            if (this.view != null) {
                this.view.showFooter(showFooter);
                this.view.beforeFolderOpened(null);
            }
            this.fileFolderInteractor.subscribeSubFolders(this.currentFolder, new Interactor.Callback<List<BinderFolder>>() {
                @Override
                public void onCompleted(List<BinderFolder> result) {
                    subFolders.set(result);
                }

                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "subscribeSubFolders(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
            this.fileFolderInteractor.subscribeSubFiles(this.currentFolder, new Interactor.Callback<List<BinderFile>>() {
                @Override
                public void onCompleted(List<BinderFile> result) {
                    subFiles.set(result);
                }

                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "subscribeSubFiles(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
        }

        // Reset before the root scan below so its callback starts from false and 0, not from an
        // earlier folder's values.
        this.hasMoreFiles = false;
        this.hasMoreFolders = false;
        this.lastSignatureUpdate = 0L;
        // At the root, signature files set the flags. For example, statuses [10 at time 5, 20 at
        // time 9 with the current user signing]: the first entry sets lastSignatureUpdate to 5
        // only; the second sets it to 9, sets hasMoreFiles and hasMoreFolders, and stops the scan.
        if (binderFolder == null) {
            this.fileFolderInteractor.subscribeSignatureFiles(new Interactor.Callback<List<SignatureFile>>() {
                @Override
                public void onCompleted(List<SignatureFile> signatureFiles) {
                    if (signatureFiles != null && !signatureFiles.isEmpty()) {
                        Iterator iterator = signatureFiles.iterator();

                        while (iterator.hasNext()) {
                            SignatureFile r = (SignatureFile) iterator.next();
                            if (r.getUpdatedTime() > lastSignatureUpdate) {
                                lastSignatureUpdate = r.getUpdatedTime();
                            }

                            if (r.getSignStatus() != 10) {
                                hasMoreFiles = true;
                            }
                            // break ends the scan at the first file awaiting the current user, so
                            // files after it do not count toward lastSignatureUpdate.
                            if (r.getSignStatus() == 20 && r.getCurrentSignee() != null && r.getCurrentSignee().getActor().isMyself()) {
                                hasMoreFolders = true;
                                break;
                            }
                        }

                    }
                }

                public void onError(int errorCode, String errorMsg) {
                }
            });
        }

        if (this.view != null) {
            this.view.hideProgress();
            // An empty sign folder falls back to the root. The nested openFolder(null) cannot come
            // back here, because currentFolder is then null.
            if (this.currentFolder != null && this.currentFolder.isSignFolder() && (this.subFiles.get() == null || this.subFiles.get().isEmpty())) {
                this.openFolder(null);
            } else {
                this.view.setListItems(this.subFolders.get(), this.subFiles.get(), this.hasMoreFiles, this.hasMoreFolders, this.lastSignatureUpdate);
            }
        }

    }

    /**
     * Releases both interactors and drops all folder, selection and share state, then leaves the
     * bus. After this, the shared lists are null and the interactors must not be used until
     * initialize runs again.
     */
    public void cleanup() {
        if (this.fileFolderInteractor != null) {
            this.fileFolderInteractor.cleanup();
            this.fileFolderInteractor = null;
        }

        if (this.binderInteractor != null) {
            this.binderInteractor.cleanup();
            this.binderInteractor = null;
        }

        this.currentFolder = null;
        this.binderId = null;
        this.subFolders.set(null);
        this.subFiles.set(null);
        this.copiedFiles = null;
        this.copiedPages = null;
        this.movedFiles = null;
        this.movedPages = null;
        this.sharedFiles = null;
        this.sharedPages = null;
        this.sharedFolders = null;
        // Pairs with the register call in initialize.
        BusProvider.getInstance().unregister(this);
    }

    public boolean handleShareResource(String email, String resource, String file) {
        return false;
    }

    /**
     * The binder's access type must be at least 200: 200 or more gives true, 100 gives false, and
     * no binder gives false.
     */
    public boolean canWrite() {
        if (this.binder == null) {
            return false;
        } else {
            return this.binder.getAccessType() >= 200;
        }
    }

    /**
     * Does nothing once cleanup has released the interactor; the outcome is only logged.
     */
    public void cancelUploadingFile(BinderFile file) {
        if (this.fileFolderInteractor != null) {
            this.fileFolderInteractor.cancelUploadingFile(file, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "cancelUploadingFile(), success!");
                }

                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "cancelUploadingFile(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
        }

    }

    /**
     * Held until event 125 copies them to the chosen folder.
     */
    public void setCopiedFiles(List copiedFiles) {
        this.copiedFiles = copiedFiles;
    }

    /**
     * Held until event 134 copies them.
     */
    public void setCopiedPages(List copiedPages) {
        this.copiedPages = copiedPages;
    }

    /**
     * Rotates each file by 90 through a single throwaway interactor; a null list rotates nothing.
     */
    public void rotateFiles(List binderFiles) {
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        if (binderFiles != null) {
            Iterator iterator = binderFiles.iterator();

            while (iterator.hasNext()) {
                BinderFile bf = (BinderFile) iterator.next();
                fileFolderInteractor.rotateFile(bf, 90L);
            }
        }

    }

    /**
     * Rotates one file by 90 through a throwaway interactor.
     */
    public void rotateFile(BinderFile binderFile) {
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.rotateFile(binderFile, 90L);
    }

    /**
     * The whole page list goes in one rotatePages call, each page by 90.
     */
    public void rotatePages(List binderPages) {
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.rotatePages(binderPages, 90L);
    }

    /**
     * The outcome reaches the view only through the long-lived interactor's folder callbacks;
     * errors are logged.
     */
    public void renameFolder(BinderFolder binderFolder, String newName) {
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.renameFolder(binderFolder, newName, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "renameFolder(), errorCode={}, message={}", errorCode, errorMsg);
            }
        });
    }

    /**
     * Re-adds the file's extension to the name typed by the user: "report" with extension "pdf"
     * becomes "report.pdf". With an empty extension the name is used as typed.
     */
    public void renameFile(BinderFile binderFile, String newName) {
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        String eName = binderFile.getExtension();
        if (!StringUtils2.isEmpty(eName)) {
            newName = newName + "." + eName;
        }

        fileFolderInteractor.renameFile(binderFile, newName, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "renameFile(), errorCode={}, message={}", errorCode, errorMsg);
            }
        });
    }

    /**
     * Creates the folder inside the open folder and opens it on success; on failure only the
     * progress is hidden. Does nothing once cleanup has run.
     */
    public void createFolder(String name) {
        if (this.fileFolderInteractor != null) {
            if (this.view != null) {
                this.view.showProgress();
            }

            this.fileFolderInteractor.createFolder(name, this.currentFolder, new Interactor.Callback<BinderFolder>() {
                @Override
                public void onCompleted(BinderFolder result) {
                    if (view != null) {
                        view.hideProgress();
                    }

                    openFolder(result);
                }

                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError(), errorCode={}, message={}", errorCode, errorMsg);
                    if (view != null) {
                        view.hideProgress();
                    }

                }
            });
        }
    }

    /**
     * Leaves selection mode first; the merged file reaches the view through the long-lived
     * interactor's file callbacks.
     */
    public void mergeFiles(List binderFiles, String newFileName) {
        if (this.view != null) {
            this.view.cancelButtonPressed();
        }

        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.mergeFiles(binderFiles, newFileName, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "mergeFiles(), errorCode={}, message={}", errorCode, errorMsg);
            }
        });
    }

    /**
     * Merges the pages into a new file; errors are dropped without logging.
     */
    public void mergePages(List binderPages, String newFileName) {
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.mergePages(binderPages, newFileName, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * The result reaches the view through onBinderFoldersDeleted on the long-lived interactor.
     */
    public void deleteFolder(BinderFolder folder) {
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.deleteFolder(folder, true, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "deleteFolder(), errorCode={}, message={}", errorCode, errorMsg);
            }
        });
    }

    /**
     * Only the first element decides the path. If it is a SignatureFile, just that element is
     * deleted through the binder interactor; otherwise the whole list goes to deleteFiles.
     */
    public void deleteFiles(List files) {
        if (files != null && files.get(0) instanceof SignatureFile) {
            this.binderInteractor.deleteSignatureFile((BinderFile) files.get(0), new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                }

                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "deleteSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, errorMsg);
                }

            });
        } else {
            BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
            fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
            fileFolderInteractor.deleteFiles(files, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                }

                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "deleteFiles(), errorCode={}, message={}", errorCode, errorMsg);
                }

            });
        }
    }

    public void deletePages(List pages) {
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.deletePages(pages, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "deleteFiles(), errorCode={}, message={}", errorCode, errorMsg);
            }

        });
    }

    /**
     * Builds the file name from the first page: its file's name, or else its sequence number, plus
     * ".mp4" for type 70. Without addFullQueryString everything from the last dot is replaced by
     * ".pdf": "a.b.docx" becomes "a.b.pdf", and sequence 3 of type 70 goes "3.mp4" to "3.pdf".
     */
    public void requestDownloadUrl(String binderId, List pages, boolean addFullQueryString) {
        if (pages != null && !pages.isEmpty()) {
            BinderPage page = (BinderPage) pages.get(0);
            String name = null;
            BinderFile file = page.getFile();
            if (file != null) {
                name = file.getName();
            }

            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(page.getSequence());
            }

            if (page.getType() == 70) {
                name = name + ".mp4";
            }

            // The URL is the domain, then "/board/", then the stored binder id directly followed
            // by the argument.
            String shareUrl = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + this.binderId + binderId;
            if (!addFullQueryString) {
                if (name.contains(".")) {
                    name = name.substring(0, name.lastIndexOf("."));
                }

                name = name + ".pdf";
            }

            if (this.view != null) {
                this.view.onRequestDownloadUrlSuccess(shareUrl, name);
            }
        }

    }

    /**
     * Reports the resource's own name with the same URL form, and only while the binder interactor
     * exists, that is, before cleanup.
     */
    public void requestDownloadUrl(String binderId, BinderResource binderFile) {
        if (binderFile != null) {
            String name = binderFile.getName();
            if (this.binderInteractor != null) {
                String shareUrl = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + this.binderId + binderId;
                if (this.view != null) {
                    this.view.onRequestDownloadUrlSuccess(shareUrl, name);
                }
            }

        }
    }

    /**
     * Delegates to the shared HttpsDownloadUtil instance; cancelDownload below cancels through
     * that same instance.
     */
    public void download(String dlUrl, String fileName, String mimeType, HttpsDownloadUtil.OnDownloadListener onDownloadListener) {
        HttpsDownloadUtil.get().download(dlUrl, fileName, mimeType, onDownloadListener);
    }

    public void cancelDownload() {
        HttpsDownloadUtil.get().cancelDownload();
    }

    /**
     * Held until event 126 moves them.
     */
    public void setMovedFiles(List binderFiles) {
        this.movedFiles = binderFiles;
    }

    /**
     * Held until event 133 moves them.
     */
    public void setMovedPages(List binderPages) {
        this.movedPages = binderPages;
    }

    /**
     * On success the selection becomes the only stored share, so a later event 112 with link type
     * 3 emails exactly these files. The store is updated only while a view is attached.
     */
    public void shareFiles(List binderFiles) {
        if (this.view != null) {
            this.view.showProgress();
        }

        final List files = binderFiles;
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.requestPublicViewUrl(files, null, new OnRequestPublicViewUrlCallback() {
            @Override
            public void onRequestPublicViewUrlSuccess(String viewUrl, String originalUrl, String accessCode) {
                if (view != null) {
                    view.hideProgress();
                    sharedFolders.clear();
                    sharedFiles.clear();
                    sharedPages.clear();
                    sharedFiles.addAll(files);
                    view.onFileFolderRequestPublicViewUrlSuccess(files, viewUrl, originalUrl, accessCode);
                }

            }

            public void onRequestPublicViewUrlFailed(int errorCode, String message) {
                Log.e(TAG, "requestPublicViewUrl(), code={}, message={}", errorCode, message);
                if (view != null) {
                    view.hideProgress();
                    view.onFileFolderRequestPublicViewUrlFailed(files, errorCode, message);
                }

            }
        });
    }

    /**
     * Same flow as shareFiles, storing the pages instead.
     */
    public void sharePages(List binderPages) {
        if (this.view != null) {
            this.view.showProgress();
        }

        final List pages = binderPages;
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.requestPublicViewUrl(null, pages, new OnRequestPublicViewUrlCallback() {
            @Override
            public void onRequestPublicViewUrlSuccess(String viewUrl, String originalUrl, String accessCode) {
                if (view != null) {
                    view.hideProgress();
                    sharedFolders.clear();
                    sharedFiles.clear();
                    sharedPages.clear();
                    sharedPages.addAll(pages);
                    view.onFileFolderRequestPublicViewUrlSuccess(pages, viewUrl, originalUrl, accessCode);
                }

            }

            public void onRequestPublicViewUrlFailed(int errorCode, String message) {
                Log.e(TAG, "requestPublicViewUrl(), code={}, message={}", errorCode, message);
                if (view != null) {
                    view.hideProgress();
                    view.onFileFolderRequestPublicViewUrlFailed(pages, errorCode, message);
                }

            }
        });
    }

    /**
     * Same flow, storing the single folder as the share.
     */
    public void shareFolder(BinderFolder folder) {
        if (this.view != null) {
            this.view.showProgress();
        }

        final BinderFolder shareFolder = folder;
        BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
        fileFolderInteractor.requestPublicViewUrl(folder, new OnRequestPublicViewUrlCallback() {
            @Override
            public void onRequestPublicViewUrlSuccess(String viewUrl, String originalUrl, String accessCode) {
                if (view != null) {
                    view.hideProgress();
                    sharedFolders.clear();
                    sharedFiles.clear();
                    sharedPages.clear();
                    sharedFolders.add(shareFolder);
                    view.onFileFolderRequestPublicViewUrlSuccess(shareFolder, viewUrl, originalUrl, accessCode);
                }

            }

            public void onRequestPublicViewUrlFailed(int errorCode, String message) {
                Log.e(TAG, "requestPublicViewUrl(), code={}, message={}", errorCode, message);
                if (view != null) {
                    view.hideProgress();
                    view.onFileFolderRequestPublicViewUrlFailed(shareFolder, errorCode, message);
                }

            }
        });
    }

    /**
     * A signature file shares its converted PDF through the binder interactor, with no progress
     * indicator. The resource is stored before the request, whatever its outcome, for event 112
     * with link type 2.
     */
    public void shareFile(BinderFile binderFile) {
        if (binderFile instanceof SignatureFile) {
            BinderResource resource = ((SignatureFile) binderFile).getConvertedPdf();
            this.sharedResource = resource;
            final BinderFile file = binderFile;
            this.binderInteractor.fetchPublicViewUrl(resource, new OnRequestPublicViewUrlCallback() {
                @Override
                public void onRequestPublicViewUrlSuccess(String viewUrl, String originalUrl, String accessCode) {
                    if (view != null) {
                        view.onFileFolderRequestPublicViewUrlSuccess(file, viewUrl, originalUrl, accessCode);
                    }
                }

                public void onRequestPublicViewUrlFailed(int errorCode, String message) {
                    Log.e(TAG, "onRequestPublicViewUrlFailed() called with: code = {}, message = {}", errorCode, message);
                }

            });
        } else {
            // Any other file uses a throwaway interactor and, on success, becomes the only stored
            // share.
            if (this.view != null) {
                this.view.showProgress();
            }

            final BinderFile file = binderFile;
            BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
            fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
            fileFolderInteractor.requestPublicViewUrl(file, new OnRequestPublicViewUrlCallback() {
                @Override
                public void onRequestPublicViewUrlSuccess(String viewUrl, String originalUrl, String accessCode) {
                    if (view != null) {
                        view.hideProgress();
                        sharedFolders.clear();
                        sharedFiles.clear();
                        sharedPages.clear();
                        sharedFiles.add(file);
                        view.onFileFolderRequestPublicViewUrlSuccess(file, viewUrl, originalUrl, accessCode);
                    }

                }

                public void onRequestPublicViewUrlFailed(int errorCode, String message) {
                    Log.e(TAG, "requestPublicViewUrl(), code={}, message={}", errorCode, message);
                    if (view != null) {
                        view.hideProgress();
                        view.onFileFolderRequestPublicViewUrlFailed(file, errorCode, message);
                    }

                }
            });
        }
    }

    /**
     * Must run before onViewCreate: it registers on the bus and creates both interactors. The
     * binder interactor is only created here, and onViewCreate is where it is initialised and told
     * to load.
     */
    public void initialize(BinderObject binder) {
        BusProvider.getInstance().register(this);
        this.binder = binder;
        this.fileFolderInteractor = new BinderFileFolderInteractorImpl();
        this.fileFolderInteractor.init(binder, this, this);
        this.binderInteractor = new BinderInteractorImpl();
        this.binderId = binder.getObjectId();
    }

    /**
     * Subscribes to the page's elements and returns this page's elements if the callback has
     * already run, otherwise an empty list.
     */
    public List getPageElements(BinderPage page) {
        final AtomicReference<List<BinderPageElement>> requested = new AtomicReference<>();
        PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, null);
        pageProfileInteractor.subscribeElements(new Interactor.Callback<List<BinderPageElement>>() {
            @Override
            public void onCompleted(List<BinderPageElement> result) {
                requested.set(result);
            }

            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "subscribeElements(), errorCode={}, message={}", errorCode, errorMsg);
            }
        });
        List<BinderPageElement> list = requested.get();
        return list != null ? list : new ArrayList<BinderPageElement>();
    }

    /**
     * Needs a target binder, a pending selection and a live binder interactor; otherwise the
     * selection is dropped. The pending list is cleared on both outcomes so a later event cannot
     * repeat the move.
     */
    private void movePagesToFolder(final UserBinder binder, BinderFolder folder) {
        if (binder != null && this.movedPages != null && this.binderInteractor != null) {
            if (this.view != null) {
                this.view.cancelButtonPressed();
            }

            // The first page's file name is passed as the merged name.
            String mergedName = ((BinderPage) this.movedPages.get(0)).getFile().getName();
            this.showProgress();
            BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
            fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
            fileFolderInteractor.movePages(this.movedPages, folder, binder, true, false, mergedName, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    movedPages = null;
                    hideProgress();
                    if (view != null) {
                        view.onFileMoveSuccess(binder);
                    }

                }

                public void onError(int errorCode, String errorMsg) {
                    movedPages = null;
                    hideProgress();
                    if (view != null) {
                        view.onFileMoveFailed();
                    }

                    Log.e(TAG, "Error when moveFiles: errorCode = {}, message = {}", errorCode, errorMsg);
                }
            });
        } else {
            this.movedPages = null;
        }
    }

    /**
     * Copies the pending pages to the target binder and folder and clears them on both outcomes;
     * without a target binder or a selection the selection is dropped.
     */
    private void copyPagesToFolder(final UserBinder binder, BinderFolder folder) {
        if (binder != null && this.copiedPages != null) {
            BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
            fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
            fileFolderInteractor.copyPages(this.copiedPages, binder, folder, true, false, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    if (view != null) {
                        view.onFileCopySuccess(binder);
                    }

                    hideProgress();
                    copiedPages = null;
                }

                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "copyPages errorCode = {}, message = {}", errorCode, errorMsg);
                    if (view != null) {
                        view.onFileCopyFailed();
                    }

                    hideProgress();
                    copiedPages = null;
                }
            });
        } else {
            this.copiedPages = null;
        }

    }

    /**
     * Leaves selection mode and shows progress, then moves the pending files; they are cleared on
     * success, failure, or when the binder or selection is missing.
     */
    private void moveFilesToFolder(final UserBinder binder, BinderFolder folder) {
        if (binder != null && this.movedFiles != null) {
            if (this.view != null) {
                this.view.cancelButtonPressed();
            }

            this.showProgress();
            BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
            fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
            fileFolderInteractor.moveFiles(this.movedFiles, folder, binder, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    movedFiles = null;
                    hideProgress();
                    if (view != null) {
                        view.onFileMoveSuccess(binder);
                    }

                }

                public void onError(int errorCode, String errorMsg) {
                    movedFiles = null;
                    hideProgress();
                    if (view != null) {
                        view.onFileMoveFailed();
                    }

                    Log.e(TAG, "Error when moveFiles: errorCode = {}, message = {}", errorCode, errorMsg);
                }
            });
        } else {
            this.movedFiles = null;
        }

    }

    /**
     * Copies the pending files and clears them after one attempt, whatever its outcome.
     */
    private void copyFilesToFolder(final UserBinder binder, BinderFolder folder) {
        if (binder != null && this.copiedFiles != null) {
            this.showProgress();
            BinderFileFolderInteractor fileFolderInteractor = new BinderFileFolderInteractorImpl();
            // The flag's value is passed straight through as sendSystemMessage.
            boolean sendSystemMessage = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
            fileFolderInteractor.init(this.binderInteractor.getBinder(), null, null);
            fileFolderInteractor.copyFiles(this.copiedFiles, binder, folder, sendSystemMessage, false, new Interactor.Callback<List<BinderFile>>() {
                @Override
                public void onCompleted(List<BinderFile> result) {
                    copiedFiles = null;
                    hideProgress();
                    if (view != null) {
                        view.onFileCopySuccess(binder);
                    }

                }

                public void onError(int errorCode, String errorMsg) {
                    copiedFiles = null;
                    hideProgress();
                    if (view != null) {
                        view.onFileCopyFailed();
                    }

                    Log.e(TAG, "Error when copyFiles: errorCode = {}, message = {}", errorCode, errorMsg);
                }
            });
        } else {
            this.copiedFiles = null;
        }

    }

    /**
     * Identity is checked first, so a root-level folder (null parent) matches while the root is
     * open (currentFolder null). Otherwise the parent must equal the open folder; for example, a
     * folder under "A" matches only while "A" is open.
     */
    private boolean isFolderInCurrentFolder(BinderFolder folder) {
        if (folder == null) {
            return false;
        } else {
            EntityBase parent = folder.getParent();
            if (this.currentFolder == parent) {
                return true;
            } else {
                return parent != null && parent.equals(this.currentFolder);
            }
        }
    }

    /**
     * Same rule as isFolderInCurrentFolder, applied to a file's parent.
     */
    private boolean isFileInCurrentFolder(BinderFile file) {
        if (file == null) {
            return false;
        } else {
            EntityBase parent = file.getParent();
            if (this.currentFolder == parent) {
                return true;
            } else {
                return parent != null && parent.equals(this.currentFolder);
            }
        }
    }

    /**
     * Returns true only when a share-resource callback is registered with MXUICustomizer and the
     * failure was handed to it.
     */
    public boolean handleShareResourceFailed(int status, String errorMsg) {
        ShareResourceCallback callback = MXUICustomizer.getShareResourceCallback();
        if (callback != null) {
            callback.shareResourceFailed(status, errorMsg);
            return true;
        } else {
            return false;
        }
    }
}
