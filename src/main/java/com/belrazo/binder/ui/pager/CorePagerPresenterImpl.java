package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTransactionInteractor;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageViewInteractor;
import com.belrazo.binder.model.interactor.PageViewInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as the listener for the binder, file/folder, flow and transaction interactors,
 * so many callbacks land here; those with empty bodies are deliberately ignored events.
 */
public class CorePagerPresenterImpl implements CorePagerPresenter, BinderInteractor.OnBinderCallback, BinderFileFolderInteractor.OnBinderFilePageCallback, BinderFileFolderInteractor.OnBinderFileFolderCallback, BinderFlowInteractor.OnBinderFlowCallback, BinderFlowInteractor.OnFlowActivityCallback, BinderTransactionInteractor.OnBinderTransactionCallback {
    private static final String TAG = CorePagerPresenterImpl.class.getSimpleName();
    /**
     * Set by onViewCreate and cleared by onViewDestroy; every notification path tests it for null
     * first.
     */
    public CorePagerView mView;
    // binder information
    public BinderObject mBinder;
    // pager
    public PageViewInteractor mInteractor;
    public BinderFolder mOpenedFolder; // opened binder/folder
    /**
     * When this holds a BinderFile, resolveOpenedPage swaps it for that file's first page if one
     * exists, so jumpTo normally receives a page.
     */
    public EntityBase mOpenedPage; // opened page
    private boolean openedFileOnly;
    private BinderTransaction transaction; // transaction attachments, will ignore opened folder
    private BinderFlow flow; // flow attachments
    private BinderTodo todo; // todo attachments
    private BinderFlowInteractor flowInteractor;
    private TodoProfileInteractor todoProfileInteractor;
    private BinderTransactionInteractor transactionInteractor;
    private BinderFileFolderInteractor fileFolderInteractor;
    public BinderInteractor mBinderInteractor;

    private boolean autoReload = true; // cleared by disableAutoReload(), skips loading and reloading

    @Override
    public void cleanup() {
        Log.w(TAG, "cleanup");
        if (mInteractor != null) {
            mInteractor.cleanup();
            mInteractor = null;
        }
        if (flowInteractor != null) {
            flowInteractor.cleanup();
            flowInteractor = null;
        }

        if (transactionInteractor != null) {
            transactionInteractor.cleanup();
            transactionInteractor = null;
        }
        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }
        if (mBinderInteractor != null) {
            mBinderInteractor.cleanup();
            mBinderInteractor = null;
        }
        if (todoProfileInteractor != null) {
            todoProfileInteractor.cleanup();
            todoProfileInteractor = null;
        }
    }

    @Override
    public void disableAutoReload() {
        autoReload = false;
    }

    /**
     * Copies the VO's fields into the presenter, so later setter calls on the VO have no effect
     * here. It must run before onViewCreate, which reads mBinder and mBinderInteractor. Resolving
     * the opened page right away turns an opened file into its first page before any reload.
     */
    @Override
    public void initialize(CorePagerVO value) {
        Log.w(TAG, "initialize value=" + value);
        mBinder = value.getBinder();
        mOpenedFolder = value.getOpenedFolder();
        mOpenedPage = value.getOpenedPage();
        resolveOpenedPage();

        transaction = value.getTransaction();
        flow = value.getFlow();
        todo = value.getTodo();
        openedFileOnly = value.isOpenedFileOnly();

        mBinderInteractor = new BinderInteractorImpl();
        mBinderInteractor.init(this);
        fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(mBinder, this, null);
    }

    @Override
    public void onActivitiesCreated(List<BinderFeed> feedList) {
        if (feedList != null && !feedList.isEmpty()) {
            for (BinderFeed feed : feedList) {
                int type = feed.getType();
                // 606: todo attachment feed; 640-647 and 720-726: flow attachment feeds
                if (type == 606) {
                    if (mView != null && !feed.isTodoAttachmentDeleted()) {
                        mView.notifyItemsCreated(null);
                    }
                } else if ((type >= 640 && type <= 647) || (type >= 720 && type <= 726)) {
                    if (mView != null && !feed.isFlowAttachmentDeleted()) {
                        mView.notifyItemsCreated(null);
                    }
                }
            }
        }
    }

    @Override
    public void onActivitiesDeleted(List<BinderFeed> feedList) {
        // activity deleted
        if (feedList != null && !feedList.isEmpty()) {
            for (BinderFeed feed : feedList) {
                int type = feed.getType();
                if (type == 606) {
                    if (mView != null && (feed.isTodoAttachmentDeleted() || isFeedAttachmentDeleted(feed))) {
                        mView.notifyItemsDeleted(null);
                    }
                } else if ((type >= 640 && type <= 647) || (type >= 720 && type <= 726)) {
                    if (mView != null && (feed.isFlowAttachmentDeleted() || isFeedAttachmentDeleted(feed))) {
                        mView.notifyItemsDeleted(null);
                    }
                }
            }
        }
    }

    @Override
    public void onActivitiesUpdated(List<BinderFeed> activities) {

    }

    /**
     * The references are not forwarded; the view is signalled with null, as it is for the deleted
     * and updated attachment callbacks below.
     */
    @Override
    public void onAttachmentsCreated(List<BinderReference> references) {
        if (mView != null) {
            mView.notifyItemsCreated(null);
        }
    }

    @Override
    public void onAttachmentsDeleted(List<BinderReference> references) {
        if (mView != null) {
            mView.notifyItemsDeleted(null);
        }
    }

    @Override
    public void onAttachmentsUpdated(List<BinderReference> references) {
        if (mView != null) {
            mView.notifyItemsCreated(null);
        }
    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder folder) {
        if (mView != null) {
            mView.notifyItemsOrderUpdated();
        }
    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> files) {
        if (mView != null) {
            mView.notifyItemsCreated(files);
        }
    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> files) {
        if (mView != null) {
            mView.notifyItemsDeleted(files);
        }
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> files) {
        if (mView != null) {
            mView.notifyItemsUpdated(files);
        }
    }

    @Override
    public void onBinderFlowDeleted() {

    }

    @Override
    public void onBinderFlowUpdated() {

    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> folders) {

    }

    /**
     * Deletions matter only when one of them is the opened folder, matched by object id. The loop
     * breaks on the first match, so the view is told once and receives the whole deleted list.
     * Nothing happens when no folder is open.
     */
    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> folders) {
        if (folders != null && mOpenedFolder != null) {
            for (BinderFolder folder : folders) {
                if (folder.getObjectId().equals(mOpenedFolder.getObjectId())) {
                    if (mView != null) {
                        mView.notifyItemsDeleted(folders);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> folders) {

    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMsg) {

    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMsg) {

    }

    /**
     * Runs after the load started in onViewCreate. It subscribes to the root's sub folders with a
     * callback that only logs, then loads the item list through reload.
     */
    @Override
    public void onBinderLoadSuccess(boolean isTeam) {
        if (!autoReload) {
            return;
        }
        fileFolderInteractor.subscribeSubFolders(null, new Interactor.Callback<List<BinderFolder>>() {
            @Override
            public void onCompleted(List<BinderFolder> folders) {
                Log.e(TAG, "subscribeSubFolders: completed!");
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "subscribeSubFolders: errorCode={}, message={}", errorCode, message);
            }
        });
        reload(new Interactor.Callback<List<EntityBase>>() {
            @Override
            public void onCompleted(List<EntityBase> response) {
                // Checked again because disableAutoReload may be called while the reload is in
                // flight; the late result is then dropped and progress is left shown.
                if (!autoReload) {
                    return;
                }
                Log.i(TAG, "reload - onCompleted called with: response = {}", response);
                if (mView != null) {
                    mView.hideProgress();
                    mView.setListItems(response);
                    // find opened page and jump to it
                    resolveOpenedPage();
                    if (mOpenedPage != null) {
                        mView.jumpTo(mOpenedPage);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "reload - onError called with: errorCode = {}, message = {}", errorCode, message);
                // On failure only the progress is hidden; the list stays as it was.
                if (mView != null) {
                    mView.hideProgress();
                }
            }
        });
    }

    @Override
    public void onBinderMemberTyping(BinderMember user, long time) {

    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> members) {

    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> members) {

    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> members) {

    }

    @Override
    public void onBinderPageOrderUpdated() {
        if (mView != null) {
            mView.notifyItemsOrderUpdated();
        }
    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> pages) {
        if (mView != null) {
            mView.notifyItemsCreated(pages);
        }
    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> pages) {
        if (mView != null) {
            mView.notifyItemsDeleted(pages);
        }
    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> filePages) {
        if (mView != null) {
            mView.notifyItemsUpdated(filePages);
        }
    }

    @Override
    public void onBinderThumbnailUpdated() {

    }

    @Override
    public void onBinderUpToDate() {

    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMsg) {

    }

    @Override
    public void onBinderUpdated() {

    }

    @Override
    public void onFlowAttachmentsCreated(List<FlowReference> references) {

    }

    @Override
    public void onFlowAttachmentsDeleted(List<FlowReference> references) {

    }

    @Override
    public void onFlowAttachmentsUpdated(List<FlowReference> references) {

    }

    @Override
    public void onFlowTodoUpdated() {

    }

    @Override
    public void onTransStepsCreated(List<BinderTransaction.Step> steps) {

    }

    @Override
    public void onTransStepsDeleted(List<BinderTransaction.Step> steps) {

    }

    @Override
    public void onTransStepsUpdated(List<BinderTransaction.Step> steps) {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

    }

    /**
     * Needs initialize to have run, since it reads mBinder and uses mBinderInteractor. With an
     * empty object id no load starts, onBinderLoadSuccess never runs and the progress shown here
     * stays up.
     */
    @Override
    public void onViewCreate(CorePagerView view) {
        mView = view;
        mView.showProgress();
        // start load binder
        if (!TextUtils.isEmpty(mBinder.getObjectId())) {
            mBinderInteractor.load(mBinder.getObjectId(), null);
        }
    }

    @Override
    public void onViewDestroy() {
        // Only the view reference is dropped; subscriptions stay active until cleanup.
        mView = null;
    }

    @Override
    public void reload(final com.belrazo.binder.model.interactor.Interactor.Callback<List<EntityBase>> callback) {
        Log.i(TAG, "reload: mReload={}, mFlow={}", autoReload, flow);
        if (!autoReload) {
            return;
        }
        if (openedFileOnly && mOpenedPage != null) {
            Log.i(TAG, "reload: only show opened page or file");
            if (fileFolderInteractor != null) {
                // Subscribed with no callback so file changes in the opened folder still reach
                // this presenter's file callbacks.
                fileFolderInteractor.subscribeSubFiles(mOpenedFolder, null);
            }
            if (mInteractor == null) {
                mInteractor = new PageViewInteractorImpl();
                mInteractor.init(mBinder, this);
            }
            // Anything that is not a BinderFile is cast to BinderPage, so mOpenedPage must be one
            // of the two here.
            BinderFile file = null;
            if (mOpenedPage instanceof BinderFile) {
                file = (BinderFile) mOpenedPage;
            } else {
                file = ((BinderPage) mOpenedPage).getFile();
            }
            mInteractor.subscribeFilePages(file, callback);
        } else if (transaction != null) {
            if (transactionInteractor == null) {
                transactionInteractor = new BinderTransactionInteractorImpl();
            }
            // init runs on every reload even when the interactor is reused, binding it to the
            // current transaction and listener.
            transactionInteractor.init(transaction, this);
            transactionInteractor.subscribeReferences(new com.belrazo.binder.model.interactor.Interactor.Callback<List<BinderReference>>() {
                @Override
                public void onCompleted(List<BinderReference> references) {
                    // References whose original file is deleted are skipped and the rest are
                    // expanded into pages. For example, reference A pointing to a 3-page file plus
                    // reference B with a deleted original gives a 3-item list.
                    List<EntityBase> files = new ArrayList<>();
                    if (references != null) {
                        for (BinderReference reference : references) {
                            if (reference.isOriginalFileDeleted()) {
                                continue;
                            }
                            files.addAll(getReferencePages(reference));
                        }
                    }
                    if (callback != null) {
                        callback.onCompleted(files);
                    }
                    // open first file parent folder
                    if (!files.isEmpty()) {
                        BinderFolder parent = null;
                        Object object = files.get(0);
                        if (object instanceof BinderFile) {
                            parent = ((BinderFile) object).getParent();
                        } else if (object instanceof BinderPage) {
                            parent = ((BinderPage) object).getFile().getParent();
                        }
                        if (parent != null) {
                            if (mInteractor == null) {
                                mInteractor = new PageViewInteractorImpl();
                                mInteractor.init(mBinder, CorePagerPresenterImpl.this);
                            }
                            mInteractor.subscribePages(parent, null);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (callback != null) {
                        callback.onError(errorCode, message);
                    }
                }
            });

        } else if (flow != null) {
            Log.i(TAG, "reload: show flow attachments");
            if (flowInteractor == null) {
                flowInteractor = new BinderFlowInteractorImpl();
            }
            // The presenter is passed as both the flow callback and the flow activity callback;
            // init repeats on every reload.
            flowInteractor.init(flow, this, this, null, null);
            // get flow attachment list
            flowInteractor.subscribe(new com.belrazo.binder.model.interactor.Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    loadFlowActivities(callback);
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (callback != null) {
                        callback.onError(errorCode, message);
                    }
                }
            });
        } else if (todo != null) {
            Log.i(TAG, "reload: show todo attachments");
            if (todoProfileInteractor == null) {
                todoProfileInteractor = new TodoProfileInteractorImpl();
            }
            todoProfileInteractor.init(todo, new TodoProfileInteractor.OnTodoProfileCallback() {
                @Override
                public void onTodoDeleted() {

                }

                @Override
                public void onActivitiesCreated(List<BinderFeed> activities) {

                }

                @Override
                public void onActivitiesDeleted(List<BinderFeed> activities) {
                    CorePagerPresenterImpl.this.onActivitiesDeleted(activities);
                }

                @Override
                public void onActivitiesUpdated(List<BinderFeed> activities) {

                }

                @Override
                public void onCommentsCreated(List comments) {

                }

                @Override
                public void onCommentsDeleted(List comments) {

                }

                @Override
                public void onCommentsUpdated(List comments) {

                }

                @Override
                public void onAttachmentsCreated(List<BinderReference> references) {

                }

                @Override
                public void onAttachmentsDeleted(List<BinderReference> references) {

                }

                @Override
                public void onAttachmentsUpdated(List<BinderReference> references) {

                }

                @Override
                public void onTodoUpdated() {

                }

                @Override
                public void onTodoReminderUpdated() {

                }
            });
            // Subscribed without a callback, so that activity deletions start reaching the
            // listener above.
            todoProfileInteractor.subscribeActivities(null);
            todoProfileInteractor.subscribeReferences(new com.belrazo.binder.model.interactor.Interactor.Callback<List<BinderReference>>() {
                @Override
                public void onCompleted(List<BinderReference> references) {
                    // Same filtering and expansion as the transaction branch, but no parent folder
                    // is subscribed afterwards.
                    List<EntityBase> files = new ArrayList<>();
                    if (references != null) {
                        for (BinderReference reference : references) {
                            if (reference.isOriginalFileDeleted()) {
                                continue;
                            }
                            files.addAll(getReferencePages(reference));
                        }
                    }
                    if (callback != null) {
                        callback.onCompleted(files);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (callback != null) {
                        callback.onError(errorCode, message);
                    }
                }
            });
        } else if (mOpenedPage != null) {
            Log.i(TAG, "reload: show normal pages");
            if (mInteractor == null) {
                mInteractor = new PageViewInteractorImpl();
                mInteractor.init(mBinder, this);
            }
            // Lists the pages of the opened folder; the jump to mOpenedPage happens in the
            // caller's completion.
            mInteractor.subscribePages(mOpenedFolder, callback);
        } else {
            // The callback is not called here, so a caller waiting on it, such as
            // onBinderLoadSuccess's progress handling, gets no answer.
            Log.w(TAG, "reload: no opened page!");
        }
    }

    /**
     * Replaces an opened file with its first page and keeps the file when it has none. Once
     * mOpenedPage is a page, further calls change nothing, so calling it repeatedly is harmless.
     */
    private void resolveOpenedPage() {
        if (mOpenedPage instanceof BinderFile) {
            // get first page instead
            BinderPage firstPage = ((BinderFile) mOpenedPage).getFirstPage();
            if (firstPage != null) {
                mOpenedPage = firstPage;
            }
        }
    }

    /**
     * Does nothing when flowInteractor is null; the callback is then never called.
     */
    private void loadFlowActivities(final Interactor.Callback<List<EntityBase>> callback) {
        if (flowInteractor != null) {
            flowInteractor.subscribeActivities(new com.belrazo.binder.model.interactor.Interactor.Callback<List<BinderFeed>>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onCompleted(List<BinderFeed> activities) {
                    List<EntityBase> files = new ArrayList<>();
                    if (activities != null) {
                        for (BinderFeed activity : activities) {
                            BinderFeed feed = activity;
                            int type = feed.getType();
                            if (type == 606) {
                                if (!feed.isTodoAttachmentDeleted()) {
                                    BinderReference ref = feed.getTodoReference();
                                    files.addAll(getReferencePages(ref));
                                }
                            } else if ((type >= 640 && type <= 647) || (type >= 720 && type <= 726)) {
                                if (!feed.isFlowAttachmentDeleted()) {
                                    FlowReference ref = feed.getFlowReference();
                                    files.addAll(getFlowReferencePages(ref));
                                }
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onCompleted(files);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (callback != null) {
                        callback.onError(errorCode, message);
                    }
                }
            });
        }
    }

    /**
     * Looks only at the first entry of the reference's files. A file expands into its pages, or
     * into the file itself when it has no pages. A page is added alone, and any other type adds
     * nothing. For example, a file with pages p1 and p2 gives [p1, p2], and a file with no pages
     * gives [file]. A null or deleted reference gives an empty list.
     */
    private List getReferencePages(BinderReference ref) {
        // Raw list, so the result mixes BinderPage and BinderFile entries; callers add it to an
        // EntityBase list.
        List pageList = new ArrayList();
        if (ref != null && !ref.isDeleted()) {
            List<EntityBase> refFileList = ref.getFiles();
            if (refFileList != null && !refFileList.isEmpty()) {
                EntityBase f = refFileList.get(0);
                if (f instanceof BinderFile) {
                    List<BinderPage> refPageList = ((BinderFile) f).getPages();
                    if (refPageList != null && !refPageList.isEmpty()) {
                        pageList.addAll(refPageList);
                    } else {
                        pageList.add(f);
                    }
                } else if (f instanceof BinderPage) {
                    pageList.add(f);
                }
            }
        }
        return pageList;
    }

    /**
     * Applies the same first-entry expansion as getReferencePages, but to a FlowReference.
     */
    private List getFlowReferencePages(FlowReference flowReference) {
        List pageList = new ArrayList();
        if (flowReference != null && !flowReference.isDeleted()) {
            List<EntityBase> refFileList = flowReference.getFiles();
            if (refFileList != null && !refFileList.isEmpty()) {
                EntityBase f = refFileList.get(0);
                if (f instanceof BinderFile) {
                    List<BinderPage> refPageList = ((BinderFile) f).getPages();
                    if (refPageList != null && !refPageList.isEmpty()) {
                        pageList.addAll(refPageList);
                    } else {
                        pageList.add(f);
                    }
                } else if (f instanceof BinderPage) {
                    pageList.add(f);
                }
            }
        }
        return pageList;
    }

    private boolean isFeedAttachmentDeleted(BinderFeed feed) {
        BinderReference ref = feed.getTodoReference();
        if (ref != null) {
            return ref.isOriginalFileDeleted();
        }
        FlowReference flowRef = feed.getFlowReference();
        if (flowRef != null) {
            return flowRef.isOriginalFileDeleted();
        }
        return false;
    }
}
