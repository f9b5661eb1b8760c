/*
 * Presenter behind a paged document viewer for a binder: it turns view actions (share, rename,
 * rotate, delete, copy, bookmark, comment, web-note editing, to-dos) into interactor calls and
 * reports the outcomes back through PagerView. It also runs the signature workflow, meaning it
 * creates or loads a SignatureFile, collects the current user's sign elements page by page, steps
 * through them, and submits, declines or finalizes the file. Callers must call initialize before
 * onViewCreate, because onViewCreate uses the BinderInteractor that initialize creates and then
 * loads the binder. Loading results come back through the OnBinderCallback and file-folder
 * callbacks that this class implements. Events from the shared Otto bus arrive in
 * onSubscribeEvent. Almost every asynchronous callback checks the view for null, because
 * onViewDestroy clears it while requests may still be in flight.
 */
package com.belrazo.pager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.interactor.PageViewInteractor;
import com.belrazo.binder.model.interactor.PageViewInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.ShareResourceCallback;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.binder.ui.pageview.PagerPresenter;
import com.belrazo.binder.ui.pageview.PagerView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.feed.ContactListItem;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import app.util.ListIndexHelpers;

import util.StringUtils2;

import org.parceler.Parcels;

import text.AccountTextFormatter;

/**
 * Acts as the callback target for its own BinderInteractor (binder load, members, pages) and its
 * BinderFileFolderInteractor (signature-file changes), so binder events and UI requests meet in
 * one object. Several interactors for one-off requests are created locally and are not kept in
 * fields.
 */
public class PagerPresenterImpl implements PagerPresenter, BinderFileFolderInteractor.OnBinderFilePageCallback, PageElementsDataProvider, BinderFileFolderInteractor.OnSignatureFileCallback, BinderInteractor.OnBinderCallback {

    /**
     * Log tag passed to every Log call.
     */
    private static final String TAG = "d";

    /**
     * Page types that allow clipping. isClipSupported tests against this array, and selectClipFile
     * sends the same values to the file selector as its white list, so both checks stay in step.
     */
    private static final Integer[] clipPageTypes = new Integer[] { 0, 10, 20, 50, 60 };

    private PagerView view;
    private String binderId;
    private BinderObject binderObject;
    /**
     * Raw map taken from the "tags" entry of the owner-capability response in onBinderUpToDate. It
     * stays null until that response arrives, and every has* flag query treats null as "enabled".
     */
    private Map featureFlags;

    /**
     * Filled by fetchBinderMemberPrivileges, from the server or from fixed fallback masks on
     * error. getBinderMemberPrivileges picks one of the three by the binder's access type, and all
     * three are null before the first fetch finishes.
     */
    private BinderMemberPrivileges ownerPrivileges;
    private BinderMemberPrivileges editorPrivileges;
    private BinderMemberPrivileges viewerPrivileges;
    /**
     * Set from "has_board_owner_delegate" in onBinderUpToDate, and false until that response
     * arrives.
     */
    private boolean ownerHasDelegate;

    private BinderInteractor binderInteractor;
    private BinderFileFolderInteractor binderFileFolderInteractor;
    private PageViewInteractor pageViewInteractor;
    private PageProfileInteractor pageProfileInteractor;
    private BinderFlowInteractor binderFlowInteractor;

    /**
     * Set by shareFile for signature files and used by the type-2 branch of the email-public-link
     * event. That branch clears it after the email request succeeds or fails.
     */
    private BinderResource publicViewResource = null; // converted PDF of the shared signature file
    /**
     * Set by sharePage after a successful URL request and used by the type-1 email branch, which
     * clears it after either outcome.
     */
    private List<BinderPage> publicViewFiles = null; // the pages of the last shared page public view URL

    /**
     * Replaced with the single shared file when a non-signature file's public URL request
     * succeeds. The type-3 email branch sends it and never clears it.
     */
    private List<BinderFile> selectedFiles = new ArrayList<>(); // files for email public view URL

    /**
     * The signature file that the sign workflow is working on. It is set by initSign or
     * reloadPages, read by most sign methods, and cleared by cleanup. When it is null, the
     * assignee events create a new signature file instead of adding a signee.
     */
    private SignatureFile signFile;
    /**
     * The current user's sign elements, rebuilt by startMySign from every page's element
     * subscription. getNextSignElement and getPrevSignElement walk this list in the order the
     * callbacks added the elements.
     */
    private List<BinderSignatureElement> signElements;
    /**
     * Maps each of the user's sign elements to the page it came from, so getPageByElement can find
     * the page for an element. startMySign fills it at the same time as signElements.
     */
    private Map<BinderSignatureElement, BinderPage> elementPageMap;
    private BinderFile lockedFile;
    /**
     * Set by startSignWithAnnotation and passed to createSignatureFile when the signature file is
     * created.
     */
    private boolean signWithAnnotation;
    /**
     * Callback given to initSign. startMySign calls it with null once it has issued the element
     * subscriptions.
     */
    private Interactor.Callback signCallback;
    /**
     * These two flags are fields rather than locals because the stage-4 branch of
     * isAllElementSigned updates them from inside anonymous callbacks, which cannot assign local
     * variables.
     */
    private boolean hasSignElement = false;
    private boolean allElementsSigned = false;
    /**
     * True while this client's submitSignatureFile request is pending. During that time
     * onSignatureFilesUpdated does not treat a status change as a signature made on another
     * client.
     */
    private boolean signSubmitted = false;
    /**
     * Remembers a signature file this presenter itself is deleting, so onSignatureFilesDeleted
     * does not show the "file was deleted" error for it. It is cleared only after the delete
     * succeeds.
     */
    private SignatureFile pendingDeleteSignFile;
    /**
     * Becomes true after a complete load or the first up-to-date event. startMySign refuses to run
     * while it is false, unless the binder is anonymous.
     */
    private boolean binderLoaded = false;

    // The signature-file callbacks of this package read the presenter's view, tag and file
    // through these.
    static PagerView getView(PagerPresenterImpl presenter) {
        return presenter.view;
    }

    static String getTag() {
        return TAG;
    }

    static SignatureFile getSignFile(PagerPresenterImpl presenter) {
        return presenter.signFile;
    }

    static void setSignFile(PagerPresenterImpl presenter, SignatureFile signFile) {
        presenter.signFile = signFile;
    }

    /**
     * Keeps the view and starts loading the binder with this presenter as the load callback. It
     * depends on initialize having set binderInteractor and binderId; otherwise it fails on a null
     * interactor.
     */
    @Override
    public void onViewCreate(PagerView view) {
        this.view = view;
        binderInteractor.init(this);
        binderInteractor.load(binderId, null);
    }

    /**
     * Creates the page-view, binder and file-folder interactors for the given binder and registers
     * this presenter on the event bus. Because it stores the binder id that onViewCreate loads, it
     * must run first.
     */
    @Override
    public void initialize(BinderObject binderObject) {
        this.binderObject = binderObject;
        this.pageViewInteractor = new PageViewInteractorImpl();
        this.pageViewInteractor.init(binderObject, this);
        this.binderInteractor = new BinderInteractorImpl();
        this.binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
        this.binderFileFolderInteractor.init(this.binderObject, null, this);
        this.binderId = binderObject.getObjectId();
        BusProvider.getInstance().register(this);
    }

    /**
     * Passes the flag to the page-view interactor. Both outcomes are only logged, and the view
     * hears nothing.
     */
    @Override
    public void setLocalMode(boolean localMode) {
        pageViewInteractor.setLocalMode(localMode, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "setLocalMode(), completed!");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.i(TAG, "setLocalMode(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    /**
     * Releases every interactor held in a field, resets the sign and share state and unregisters
     * from the bus. It neither clears the view nor cleans pageProfileInteractor; onViewDestroy
     * does both.
     */
    @Override
    public void cleanup() {
        if (pageViewInteractor != null) {
            pageViewInteractor.cleanup();
            pageViewInteractor = null;
        }

        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }

        if (binderFileFolderInteractor != null) {
            binderFileFolderInteractor.cleanup();
            binderFileFolderInteractor = null;
        }

        if (binderFlowInteractor != null) {
            binderFlowInteractor.cleanup();
            binderFlowInteractor = null;
        }

        lockedFile = null;
        signFile = null;
        signCallback = null;
        binderLoaded = false;
        publicViewResource = null;
        publicViewFiles = null;

        BusProvider.getInstance().unregister(this);
    }

    /**
     * Returns false when cleanup has already dropped the binder interactor.
     */
    @Override
    public boolean canWrite() {
        return binderInteractor == null ? false : binderInteractor.canWrite();
    }

    /**
     * Fetches the flow attached to the page and marks the bookmark control active only when that
     * flow exists and is bookmarked. If the flow comes back null, the control is shown as not
     * bookmarked.
     */
    @Override
    public void checkBookmarkFlag(EntityBase page) {
        Log.i(TAG, "checkBookmarkFlag: page={}", page);

        if (binderInteractor == null) {
            return;
        }

        if (page == null) {
            return;
        }

        binderInteractor.fetchFlow(page, new Interactor.Callback<BinderFlow>() {
            @Override
            public void onCompleted(BinderFlow flow) {
                Log.i(TAG, "checkBookmarkFlag: completed");
                if (view != null) {
                    view.setBookmarkActivated(flow != null && flow.isBookmarked());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "checkBookmarkFlag: errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    /**
     * Reacts only when the file equals lockedFile and a view exists. The invalid-password prompt
     * appears only when the server convert status is 80, and lockedFile is cleared in either case
     * so the check fires once per locked file.
     */
    @Override
    public void checkLockedFile(BinderFile file) {
        if (view != null && lockedFile != null && lockedFile.equals(file)) {
            if (file.getServerConvertStatus() == 80) {
                view.showInvalidPassword(file);
            }
            lockedFile = null;
        }
    }

    /**
     * Replaces the shared pageProfileInteractor with one bound to this page and creates the
     * comment at the given point. The result is only logged, so the view depends on its own data
     * updates to show the new comment.
     */
    @Override
    public void createPositionComments(BinderPage page, int x, int y, String text, String assigneeId, long expireAt, List footMarks) {
        initPageInteractor(page);
        pageProfileInteractor.createPositionComment(x, y, text, assigneeId, expireAt, footMarks,
                new Interactor.Callback<BinderPositionComment>() {
                    @Override
                    public void onCompleted(BinderPositionComment response) {
                        Log.i(TAG, "onCompleted() called with: response = {}", response);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG, "onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                    }
                });
    }

    /**
     * Float coordinates are cast to int, which truncates toward zero, so 12.9 becomes 12. Text and
     * assignee are passed as null, and both callbacks ignore the outcome.
     */
    @Override
    public void updatePositionComment(BinderPage page, BinderPositionComment comment, float x, float y) {
        initPageInteractor(page);
        pageProfileInteractor.updateComment(comment, (int) x, (int) y, null, null, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Resolves the target file from either a file or a page; any other entity leaves it null. The
     * request runs only while a view exists, because the progress indicator it shows is hidden by
     * SignatureFileCallback, which also receives the assignee and the sign-now flag.
     */
    @Override
    public void createSignFile(EntityBase entity, boolean immediately, UserObject assignee) {
        Log.i(TAG, "createSignFile() called with: file = {}, signNow = {}", entity, immediately);
        BinderFile file = null;
        if (entity instanceof BinderFile) {
            file = (BinderFile) entity;
        } else if (entity instanceof BinderPage) {
            file = ((BinderPage) entity).getFile();
        }

        if (view != null) {
            view.showProgress();
            binderInteractor.createSignatureFile(file, signWithAnnotation,
                    new SignatureFileCallback(this, assignee, immediately));
        }
    }

    /**
     * Does nothing when no signature file is loaded, and only logs the result. Unlike deleteFile,
     * it does not set pendingDeleteSignFile, so the deletion event can still trigger the
     * deleted-file error in stage 2 or 3.
     */
    @Override
    public void deleteSignFile() {
        if (signFile != null) {
            binderInteractor.deleteSignatureFile(signFile, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    Log.i(TAG, "deleteSignatureFile() - onCompleted() called with: response = {}", response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteSignatureFile() - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Shows progress, sends the decline with the reason, and closes the view on success. An error
     * with code 400 and the exact message "item object not found" is reported as a deleted file;
     * every other error gets the generic message.
     */
    @Override
    public void declineSign(SignatureFile signatureFile, String reason) {
        Log.i(TAG, "declineSign() called with: signatureFile = {}, reason = {}", signatureFile, reason);
        if (view != null) {
            view.showProgress();
        }

        binderInteractor.declineSignatureFile(signatureFile, reason, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "declineSignatureFile - onCompleted() called with: response = {}", response);
                if (view != null) {
                    view.hideProgress();
                    view.closeView();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "declineSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                if (view != null) {
                    view.hideProgress();
                }
                if (view != null) {
                    if (errorCode == 400 && "item object not found".equals(errorMessage)) {
                        view.showFileWasDeletedError(null);
                    } else {
                        view.showGenericError();
                    }
                }
            }
        });
    }

    /**
     * Signature files go through the binder interactor and close the view when deleted.
     * pendingDeleteSignFile is set first so the resulting delete event is recognised as this
     * client's own. Any other file is deleted through a new file-folder interactor whose result is
     * only logged.
     */
    @Override
    public void deleteFile(BinderFile file) {
        if (file == null) {
            Log.w(TAG, "< file> cannot be null!");
            return;
        }

        if (file instanceof SignatureFile) {
            pendingDeleteSignFile = (SignatureFile) file;
            binderInteractor.deleteSignatureFile(file, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    pendingDeleteSignFile = null;
                    if (view != null) {
                        view.closeView();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "deleteSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
            return;
        }

        BinderFileFolderInteractor binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
        binderFileFolderInteractor.init(binderObject, null, null);
        binderFileFolderInteractor.deleteFiles(Arrays.asList(file), new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.e(TAG, "deleteFile(), success!");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "deleteFile(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    /**
     * Builds the new name from the user's text and the file's current extension, then renames
     * through a fresh interactor and refreshes the title on success. An extension ending in
     * digits, such as "mp3", fails the regex test, so the typed name is used unchanged. An empty
     * extension is also left off.
     */
    @Override
    public void renameFile(BinderFile file, String name) {
        if (file == null) {
            Log.w(TAG, "< file> cannot be null!");
            return;
        }

        // keep the original extension unless it is missing or ends with digits
        String newName = !StringUtils2.isEmpty(file.getExtension()) && !Pattern.compile("\\d+$").matcher(file.getExtension()).find()
                ? new StringBuilder().append(name).append(".").append(file.getExtension()).toString() : name;
        BinderFileFolderInteractor binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
        binderFileFolderInteractor.init(binderObject, null, null);
        binderFileFolderInteractor.renameFile(file, newName, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "renameFile(), success!");
                if (view != null) {
                    view.refreshTitle();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "renameFile(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    /**
     * Renames a single page through a fresh page interactor and refreshes the title on success.
     * Failures are only logged.
     */
    @Override
    public void renamePage(BinderPage page, String name) {
        if (page == null) {
            Log.w(TAG, "<page> cannot be null!");
            return;
        }

        PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, null);
        pageProfileInteractor.rename(name, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "rename(), success!");
                if (view != null) {
                    view.refreshTitle();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "rename(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    /**
     * A page that BinderPageUtil says cannot rotate is skipped. A page carrying elements or
     * position comments needs user confirmation first, because rotation may affect them; the view
     * later calls rotatePageConfirmed. A bare page rotates at once.
     */
    @Override
    public void rotatePage(BinderPage page) {
        if (page == null) {
            Log.w(TAG, "<page> cannot be null!");
            return;
        }

        if (!BinderPageUtil.canRotate(page)) {
            Log.w(TAG, "The page cannot be rotated!");
            return;
        }

        if (page.getElementCount() > 0 || page.getPositionCommentCount() > 0) {
            if (view != null) {
                view.showRotatePageConfirm(page);
            }

            return;
        }

        rotatePageConfirmed(page);
    }

    /**
     * Always rotates by 90 per call, so reaching a half turn takes two confirmations. The result
     * is only logged.
     */
    @Override
    public void rotatePageConfirmed(BinderPage page) {
        if (page == null) {
            Log.w(TAG, "<page> cannot be null!");
            return;
        }

        PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, null);
        pageProfileInteractor.rotate(90, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "rotate() success!");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "rotate(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    /**
     * Linear scan of clipPageTypes. A null page is not clippable.
     */
    @Override
    public boolean isClipSupported(BinderPage page) {
        if (page == null) {
            return false;
        }

        int pageType = page.getType();
        for (Integer type : clipPageTypes) {
            if (pageType == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * Opens the file selector with action id 1100, the same id that onSubscribeEvent handles when
     * the chosen files come back. The page-type white list limits the choice to clippable types,
     * and uploading_select is set to true.
     */
    @Override
    public void selectClipFile() {
        if (view != null) {
            Bundle args = new Bundle();
            UserBinderVO userBinderVO = new UserBinderVO();
            userBinderVO.copyFrom(binderObject.getUserBinder());

            args.putInt("action_id", 1100);
            args.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
            args.putString("binder_id", binderObject.getUserBinder().getBinderId());
            args.putBoolean("uploading_select", true);
            args.putIntegerArrayList("page_type_white_list", new ArrayList<>(Arrays.asList(clipPageTypes)));
            view.navigateToFileSelector(args);
        }
    }

    /**
     * Needs write access first. Type 0 is accepted before the thumbnail check. Any other type
     * needs a thumbnail and must not be one of the excluded types. A GIF page is also rejected, so
     * for example a type-10 page with a thumbnail that is not a GIF returns true. Entities that
     * are not pages always return false.
     */
    @Override
    public boolean isSignSupported(EntityBase page) {
        if (!binderObject.canWrite()) {
            return false;
        }

        if (page instanceof BinderPage) {
            if (((BinderPage) page).getType() == 0) {
                return true;
            }

            if (!((BinderPage) page).hasThumbnail()) {
                return false;
            }

            int type = ((BinderPage) page).getType();
            return (type != 60) &&
                    (type != 20) &&
                    (type != 70) &&
                    (type != 30) &&
                    (type != 40) &&
                    (type != 90) &&
                    (type != 999) &&
                    type != 1 &&
                    (type != 80 && !((BinderPage) page).isGif());
        }

        return false;
    }

    /**
     * Fetches the page's flow, then sets the bookmark through a new flow interactor bound to that
     * flow. Both steps only log their outcome, so the view's bookmark state is not updated here.
     */
    @Override
    public void setBookmark(EntityBase page, boolean activated) {
        Log.i(TAG, "setBookmark: page={}, activated={}", page, activated);

        if (binderInteractor == null) {
            return;
        }

        if (page == null) {
            return;
        }

        binderInteractor.fetchFlow(page, new Interactor.Callback<BinderFlow>() {
            @Override
            public void onCompleted(BinderFlow flow) {
                Log.i(TAG, "setBookmark: completed");
                BinderFlowInteractor flowInteractor = new BinderFlowInteractorImpl();
                flowInteractor.init(flow, null, null, null, null);
                flowInteractor.setBookmarked(activated, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        Log.i(TAG, "setBookmarked: completed");
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG, "setBookmarked: errorCode={}, message={}", errorCode, errorMessage);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "setBookmark: errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    /**
     * Access type 300 returns the owner set, 200 the editor set, and any other value the viewer
     * set. The result may be null before fetchBinderMemberPrivileges completes, and it is always
     * null when no binder object is set.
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
        }
        return null;
    }

    /**
     * Checks the user's binder membership first and then team membership. Being delegate or owner
     * in either one is enough.
     */
    @Override
    public boolean isDelegateOrOwner() {
        if (binderObject != null) {
            if (binderObject.getMyselfInBinder() != null
                    && (binderObject.getMyselfInBinder().isDelegate() || binderObject.getMyselfInBinder().isOwner())) {
                return true;
            }

            if (binderObject.getMyselfInTeam() != null
                    && (binderObject.getMyselfInTeam().isDelegate() || binderObject.getMyselfInTeam().isOwner())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies each privilege set present in the owner-capability map. A key that is missing leaves
     * the previous value in place. On error it falls back to fixed privilege masks so the view
     * always has three sets to show, and it notifies the view either way.
     */
    public void fetchBinderMemberPrivileges() {
        if (binderInteractor != null) {
            binderInteractor.fetchOwnerCap(new Interactor.Callback<Map<String, Object>>() {
                @Override
                public void onCompleted(Map<String, Object> objects) {
                    if (objects.containsKey("board_owner_privileges")) {
                        ownerPrivileges = (BinderMemberPrivileges) objects.get("board_owner_privileges");
                    }

                    if (objects.containsKey("board_editor_privileges")) {
                        editorPrivileges = (BinderMemberPrivileges) objects.get("board_editor_privileges");
                    }

                    if (objects.containsKey("board_viewer_privileges")) {
                        viewerPrivileges = (BinderMemberPrivileges) objects.get("board_viewer_privileges");
                    }

                    if (view != null) {
                        view.showBinderMemberPrivileges();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "fetchBinderMemberPrivileges errorCode = {}, message = {}", errorCode, message);
                    ownerPrivileges = new BinderMemberPrivileges(16380L);
                    editorPrivileges = new BinderMemberPrivileges(16364L);
                    viewerPrivileges = new BinderMemberPrivileges(12288L);

                    if (view != null) {
                        view.showBinderMemberPrivileges();
                    }
                }
            });
        }
    }

    /**
     * A GIF page is shared as its whole file, and any other page as the single page. Only one of
     * the two lists is non-null. On success the page is kept in publicViewFiles so a later type-1
     * email event can send the same link.
     */
    @Override
    public void sharePage(BinderPage page) {
        if (view != null) {
            view.showProgress();
        }

        List<BinderFile> files = null;
        List<BinderPage> pages = null;
        if (page.isGif()) {
            files = Arrays.asList(page.getFile());
        } else {
            pages = Arrays.asList(page);
        }
        final BinderPage page4Share = page;

        BinderFileFolderInteractor binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
        binderFileFolderInteractor.init(binderObject, null, null);
        binderFileFolderInteractor.requestPublicViewUrl(files, pages, new OnRequestPublicViewUrlCallback() {

            @Override
            public void onRequestPublicViewUrlSuccess(String url, String pdfPassword, String viewPassword) {
                if (view != null) {
                    view.hideProgress();
                    view.onPagePublicViewUrlRequestSuccess(page4Share, url, pdfPassword, viewPassword);
                }
                publicViewFiles = Arrays.asList(page4Share);
            }

            @Override
            public void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
                if (view != null) {
                    view.hideProgress();
                    view.onPagePublicViewUrlRequestFailed(errorCode, errorMessage);
                }
            }
        });

    }

    /**
     * Signature files share their converted PDF resource through the binder interactor. No
     * progress is shown for them, and failures are only logged. The resource stays in
     * publicViewResource for a later type-2 email. Other files use a file-folder interactor bound
     * to the loaded binder, and on success selectedFiles is narrowed to this one file for the
     * type-3 email branch.
     */
    @Override
    public void shareFile(BinderFile file) {
        if (file instanceof SignatureFile) {
            publicViewResource = ((SignatureFile) file).getConvertedPdf();
            binderInteractor.fetchPublicViewUrl(publicViewResource, new OnRequestPublicViewUrlCallback() {

                @Override
                public void onRequestPublicViewUrlSuccess(String url, String pdfPassword, String viewPassword) {
                    if (view != null) {
                        view.onResourcePublicViewUrlRequestSuccess(file, url, pdfPassword, viewPassword);
                    }

                }

                @Override
                public void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
                    Log.e(TAG, "onRequestPublicViewUrlFailed() called with: code = {}, message = {}", errorCode, errorMessage);
                }
            });
            return;
        }
        if (view != null) {
            view.showProgress();
        }
        BinderFileFolderInteractor binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
        binderFileFolderInteractor.init(binderInteractor.getBinder(), null, null);
        binderFileFolderInteractor.requestPublicViewUrl(file, new OnRequestPublicViewUrlCallback() {

            @Override
            public void onRequestPublicViewUrlSuccess(String url, String pdfPassword, String viewPassword) {
                if (view != null) {
                    view.hideProgress();
                    selectedFiles.clear();
                    selectedFiles.add(file);
                    view.onResourcePublicViewUrlRequestSuccess(file, url, pdfPassword, viewPassword);
                }
            }

            @Override
            public void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
                Log.e(TAG, "requestPublicViewUrl(), code={}, message={}", errorCode, errorMessage);
                if (view != null) {
                    view.hideProgress();
                    view.onResourcePublicViewUrlRequestFailed(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Names the download after the first page's file, or after the page sequence number when the
     * file has no name. Type-70 pages get ".mp4". Unless keepOriginalName is set, everything from
     * the last dot onward is cut off and ".pdf" is added, so "report.v2.docx" keeps
     * "report.v2". The URL is the domain URL, "/board/", the binder object id and the link, joined in
     * that order.
     */
    @Override
    public void requestDownloadUrl(String link, List<BinderPage> pages, boolean keepOriginalName) {
        if (pages == null || pages.isEmpty()) {
            return;
        }
        BinderPage page = pages.get(0);
        String fileName = null;
        BinderFile file = page.getFile();
        if (file != null) {
            fileName = file.getName();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(page.getSequence());
        }
        if (page.getType() == 70) {
            fileName = AccountTextFormatter.concat(fileName, ".mp4");
        }
        if (!keepOriginalName) {
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
            fileName = AccountTextFormatter.concat(fileName, ".pdf");
        }
        String downloadUrl = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + binderObject.getObjectId() + link;
        if (view != null) {
            view.onRequestDownloadUrlSuccess(downloadUrl, fileName);
        }
    }

    /**
     * Uses the resource's own name for the file. The URL is built the same way as in the page
     * variant, but only while the binder interactor is still alive.
     */
    @Override
    public void requestDownloadUrl(String link, BinderResource binderResource) {
        if (binderResource == null) {
            return;
        }
        String fileName = binderResource.getName();
        if (binderInteractor != null) {
            String downloadUrl = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + binderObject.getObjectId() + link;
            if (view != null) {
                view.onRequestDownloadUrlSuccess(downloadUrl, fileName);
            }
        }
    }

    /**
     * Originals named ".eml" or ".html" are never opened in the editor, and neither are pages with
     * no original name. Otherwise it downloads the page's vector file, reads it as text and hands
     * the content to the web editor. A failed download only hides the progress.
     */
    @Override
    public void editWebNote(BinderPage page) {
        if (page != null) {
            String fileName = page.getOriginalDocumentName();
            if (fileName != null) {
                if (fileName.endsWith(".eml") || fileName.endsWith(".html")) {
                    return;
                }

                if (view != null) {
                    view.showProgress();
                }

                page.downloadVectorPath(new EntityBase.OnDownloadListener() {

                    @Override
                    public void onError(String requestId, int errorCode, String errorMessage) {
                        Log.e(TAG, "downloadVectorPath(), errorCode={}, errorMessage={}", errorCode, errorMessage);
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete(String requestId, String result) {
                        Log.i(TAG, "downloadVectorPath(), result={}", result);
                        if (view != null) {
                            view.hideProgress();
                            String htmlContent = readWebContent4(result);
                            view.openWebEditor(page, htmlContent);
                        }
                    }

                    @Override
                    public void onProgressUpdate(String requestId, long current, long total) {
                    }
                });
            }
        }
    }

    /**
     * Uploads edited HTML as the page vector, passing true as the second argument. Empty content
     * or a null page is refused with a warning, and the upload result is only logged.
     */
    @Override
    public void updateWebNote(BinderPage page, String htmlContent) {
        if (page != null && !StringUtils2.isEmpty(htmlContent)) {
            PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
            pageProfileInteractor.init(page, null);
            pageProfileInteractor.updateVector(htmlContent, true, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    Log.i(TAG, "updateVector(), completed!");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "updateVector(), errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        } else {
            Log.w(TAG, "updateWebNote(), <page> or <path> cannot be null!");
        }
    }

    /**
     * Locking asks to become the page editor and reports success or failure to the view together
     * with the path. Unlocking removes the editor role and only logs the result.
     */
    @Override
    public void lockWebEditor(BinderPage page, String path, boolean isLock) {
        if (page == null) {
            Log.w(TAG, "lockWebEditor(), <page> cannot be null!");
            return;
        }

        PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, null);
        if (isLock) {
            pageProfileInteractor.requestPageEditor(new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    Log.i(TAG, "requestPageEditor(), completed!");
                    if (view != null) {
                        view.onLockWebEditorSuccess(page, path);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "requestPageEditor(), errorCode={}, message={}", errorCode, errorMessage);
                    if (view != null) {
                        view.onLockWebEditorFailed(errorCode, errorMessage);
                    }
                }
            });
        } else {
            pageProfileInteractor.removePageEditor(new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    Log.i(TAG, "removePageEditor(), completed!");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "removePageEditor(), errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The meaning depends on the sign stage held by AnnotationDataMgr. Stage 1 asks whether any
     * signee has at least one element assigned. Stage 4 scans every page's sign elements through
     * subscriptions. Any other stage checks only the current user's elements. A missing signature
     * file always gives false.
     */
    @Override
    public boolean isAllElementSigned(String excludeId) {
        if (signFile == null) {
            return false;
        }

        if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
            List<BinderSignee> signees = signFile.getOrderedSigneesToSign();
            for (BinderSignee signee : signees) {
                if (signee.getElements().size() > 0) {
                    return true;
                }
            }
            return false;
        }

        // Resets both flags and lets each page callback set hasSignElement or clear
        // allElementsSigned. The flags are read right after the subscribe calls return, so the
        // answer covers only the callbacks that have run by then. An element whose id matches
        // excludeId counts as signed.
        if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
            hasSignElement = false;
            allElementsSigned = true;
            List<BinderPage> pages = signFile.getPages();
            for (BinderPage page : pages) {
                PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
                pageProfileInteractor.init(page, null);
                pageProfileInteractor.subscribeElements(new Interactor.Callback<List<BinderPageElement>>() {
                    @Override
                    public void onCompleted(List<BinderPageElement> elements) {
                        for (BinderPageElement element : elements) {
                            if (SignUtils.isSignElement(element.getType())) {
                                hasSignElement = true;
                                BinderSignatureElement signatureElement = element.toSignatureElement();
                                if (!signatureElement.getId().equals(excludeId) && !signatureElement.isSigned()) {
                                    allElementsSigned = false;
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG, "onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                    }
                });
            }
            if (!hasSignElement) {
                return false;
            } else {
                return allElementsSigned;
            }
        } else {
            List<BinderSignatureElement> signees = signFile.mySignee().getElements();
            for (BinderSignatureElement element : signees) {
                if (!element.getId().equals(excludeId) && !element.isSigned() && !element.isLocalSigned()) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public SignatureFile getCurrentSignFile() {
        return signFile;
    }

    /**
     * Subscribes to the page's elements and returns this page's list if the callback has already
     * run, otherwise an empty list.
     */
    @Override
    public List getPageElements(BinderPage page) {
        final AtomicReference<List<BinderPageElement>> requested = new AtomicReference<>();
        PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, null);
        pageProfileInteractor.subscribeElements(new Interactor.Callback<List<BinderPageElement>>() {
            @Override
            public void onCompleted(List<BinderPageElement> elements) {
                requested.set(elements);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "subscribeElements(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });

        List<BinderPageElement> list = requested.get();
        return list != null ? list : new ArrayList<BinderPageElement>();
    }

    /**
     * Sends the new signee order for the current signature file. Success continues the
     * assign-fields flow in the view, and an error shows the server message.
     */
    @Override
    public void reorderSignees(List<BinderSignee> signees) {
        Log.i(TAG, "reorderSignees() called with: signees = {}", signees);

        binderInteractor.reorderSignees(signees, signFile, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "reorderSignees - onCompleted() called with: response = {}", response);

                if (view != null) {
                    view.doneAssignFieldsConfirmed();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "reorderSignees - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                if (view != null) {
                    view.showError(errorMessage);
                }
            }
        });
    }

    /**
     * Downloads the file's original resource and passes the local path and the password to the
     * view for PDF password checking. When the file has no original resource, nothing happens and
     * no progress is shown.
     */
    @Override
    public void validatePassword(BinderFile file, String pwd) {
        Log.i(TAG, "validatePassword");
        if (file == null) {
            Log.w(TAG, "validatePassword: no file object!");
            return;
        }

        final BinderResource rsc = file.getOriginalResource();
        Log.i(TAG, "validatePassword: rsc={}", rsc);
        if (rsc != null) {
            if (view != null) {
                view.showValidatingPassword(file); // Show progress
            }

            // Download the file
            rsc.download(new EntityBase.OnDownloadListener() {
                @Override
                public void onError(String requestId, int errorCode, String errorMessage) {
                    Log.e(TAG, "validatePassword: errorCode={}, errorMessage={}", errorCode, errorMessage);
                    if (view != null) {
                        view.hideProgress();
                    }
                }

                @Override
                public void onComplete(String requestId, String filePath) {
                    Log.i(TAG, "validatePassword: file path={}", filePath);
                    if (view != null) {
                        view.hideProgress();
                        view.validatePdfPwd(file, filePath, pwd);
                    }
                }

                @Override
                public void onProgressUpdate(String requestId, long current, long total) {

                }
            });
        }
    }

    /**
     * Acts only when the current signee is the user. For each of the user's elements it calls
     * signElementOffline with null for the three value arguments, using one interactor bound to
     * the first page for every element.
     */
    @Override
    public void resetSignedElements() {
        Log.i(TAG, "resetSignedElements() called");
        if (signFile == null) {
            return;
        }

        BinderSignee me = signFile.getCurrentSignee();
        if (me != null && me.getActor().isMyself()) {
            PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
            pageProfileInteractor.init(signFile.getFirstPage(), null);

            for (BinderSignatureElement signatureElement : me.getElements()) {
                pageProfileInteractor.signElementOffline(signatureElement, null, null, null, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG, "onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                    }
                });
            }
        }
    }

    /**
     * Stores the annotation choice for the next createSignatureFile call and asks the view to show
     * the sign options.
     */
    @Override
    public void startSignWithAnnotation(EntityBase entity, boolean enableAnnotation) {
        Log.i(TAG, "startSignWithAnnotation() called with: file = {}, withAnnotation = {}", entity, enableAnnotation);
        signWithAnnotation = enableAnnotation;
        if (view != null) {
            view.showSignOptionMenu();
        }
    }

    /**
     * A position comment with an empty id has no flow on the server yet, so the view opens a new
     * empty BinderFlow instead of fetching one. Fetch errors, and flows that come back null, are
     * silently dropped.
     */
    @Override
    public void preNavigateToFlow(EntityBase entityBase, Bundle extra, boolean isStackEmpty) {
        if (binderInteractor != null) {
            if (entityBase instanceof BinderPositionComment && TextUtils.isEmpty(entityBase.getId())) {
                if (view != null) {
                    view.navigateToFlow(new BinderFlow(), extra, isStackEmpty);
                }
                return;
            }

            binderInteractor.fetchFlow(entityBase, new Interactor.Callback<BinderFlow>() {
                @Override
                public void onCompleted(BinderFlow flow) {
                    if (view != null && flow != null) {
                        view.navigateToFlow(flow, extra, isStackEmpty);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });
        }
    }

    /**
     * Shows the flow's current comment count and then binds the flow, so later activity changes
     * keep the count up to date. bindFlow runs even when no view exists.
     */
    @Override
    public void preShowCommentCount(EntityBase entityBase) {
        if (binderInteractor != null) {
            binderInteractor.fetchFlow(entityBase, new Interactor.Callback<BinderFlow>() {
                @Override
                public void onCompleted(BinderFlow flow) {
                    if (view != null && flow != null) {
                        view.setCommentCount(flow.getCommentCount());
                    }
                    bindFlow(flow);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });
        }
    }

    /**
     * Fetches members with false as the first argument and reloads the view's member list. Errors
     * are ignored.
     */
    @Override
    public void reloadMentionList() {
        if (binderInteractor != null) {
            binderInteractor.retrieveMembers(false, new Interactor.Callback<List<BinderMember>>() {
                @Override
                public void onCompleted(List<BinderMember> members) {
                    if (view != null) {
                        view.reloadBinderMembers(members);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });
        }
    }

    /**
     * Makes the given file the current signature file and subscribes to its pages. If the file has
     * been deleted by the time pages arrive, the deleted-file error is shown instead of the pages.
     * The list is copied before it is handed to the view.
     */
    @Override
    public void reloadPages(SignatureFile signatureFile) {
        Log.i(TAG, "reloadPages() called with: signatureFile = {}", signatureFile);
        this.signFile = signatureFile;
        if (view != null) {
            view.showProgress();
        }

        pageViewInteractor.subscribePages(signatureFile, new Interactor.Callback<List<EntityBase>>() {
            @Override
            public void onCompleted(List<EntityBase> response) {
                Log.i(TAG, "subscribePages - onCompleted() called with: response = {}", response);
                if (view != null) {
                    view.hideProgress();

                    if (signFile != null && signFile.isDeleted()) {
                        view.showFileWasDeletedError(signFile);
                    } else {
                        List<EntityBase> pages = new ArrayList<>();
                        pages.addAll(response);
                        view.showPagesForSign(pages);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "subscribePages - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                if (view != null) {
                    view.hideProgress();
                    view.showError(errorMessage);
                    if (signFile != null && signFile.isDeleted()) {
                        view.showFileWasDeletedError(signFile);
                    }
                }
            }
        });
    }

    /**
     * Stores the file and callback, then tries to start signing. If the binder is not loaded yet,
     * startMySign returns early. It runs again from onBinderLoadSuccess (complete) or the first
     * onBinderUpToDate, because signFile is set by then.
     */
    @Override
    public void initSign(SignatureFile file, Interactor.Callback callback) {
        Log.i(TAG, "initSign: signatureFile={}", file);
        this.signFile = file;
        this.signCallback = callback;
        startMySign();
    }

    /**
     * Anonymous binders use the path kept by AnnotationDataMgr. Otherwise the profile signature is
     * used. Inline base64 data is swapped for the temp PNG path that startMySign writes, so the
     * returned path is valid only after that step has run. The chosen path is also cached in
     * AnnotationDataMgr.
     */
    @Override
    public String getMySignature() {
        if (binderObject.isAnonymousBinder()) {
            return AnnotationDataMgr.getInstance().getMySignaturePath();
        }

        if (MyProfileInteractorImpl.getInstance().hasSignature()) {
            String sign = MyProfileInteractorImpl.getInstance().getSignature();
            if (sign.contains("base64")) { // base64 image data, saved to the temp folder by startMySign()
                sign = ApplicationDelegate.getTempFolder() + "/mysignature.png";
            }
            AnnotationDataMgr.getInstance().setMySignaturePath(sign);
            return sign;
        }
        return null;
    }

    /**
     * Same lookup order as getMySignature, but the initials value is used as the path with no
     * base64 handling.
     */
    @Override
    public String getMyInitials() {
        if (binderObject.isAnonymousBinder()) {
            return AnnotationDataMgr.getInstance().getMyInitialPath();
        }

        if (MyProfileInteractorImpl.getInstance().hasInitials()) {
            String path = MyProfileInteractorImpl.getInstance().getInitials();
            AnnotationDataMgr.getInstance().setMyInitialPath(path);
            return path;
        }
        return null;
    }

    @Override
    public List getAssigneeList() {
        if (signFile != null) {
            return signFile.getOrderedSigneesToSign();
        }
        return null;
    }

    /**
     * Walks signElements backwards, remembering the last element seen before the current id, which
     * is the element right after it. For [A, B, C]: current B gives C, and current C finds no
     * candidate and wraps to A. A null id, or an id not in the list, also returns A. signElements
     * must have been built by startMySign.
     */
    @Override
    public BinderSignatureElement getNextSignElement(String currentElement) {
        if (signFile == null || signElements.size() == 0) {
            return null;
        }

        if (currentElement == null) {
            return signElements.get(0);
        }

        BinderSignatureElement candidate = null;
        ListIterator<BinderSignatureElement> it = signElements.listIterator(signElements.size());
        while (it.hasPrevious()) {
            BinderSignatureElement element = it.previous();
            if (element.getId().equals(currentElement)) {
                break;
            }
            candidate = element;
        }

        if (candidate != null) {
            return candidate;
        } else {
            return signElements.get(0);
        }
    }

    /**
     * Mirror of getNextSignElement walking forward, so for [A, B, C] current B gives A. An id that
     * is not found leaves the candidate at the last element. A null id, or the first element as
     * current, falls back to ListIndexHelpers.getFromEnd with -1.
     */
    @Override
    public BinderSignatureElement getPrevSignElement(String currentElement) {
        if (signFile == null || signElements.size() == 0) {
            return null;
        }

        if (currentElement == null) {
            return (BinderSignatureElement) ListIndexHelpers.getFromEnd(signElements, -1);
        }

        BinderSignatureElement candidate = null;
        ListIterator<BinderSignatureElement> it = signElements.listIterator();
        while (it.hasNext()) {
            BinderSignatureElement element = it.next();
            if (element.getId().equals(currentElement)) {
                break;
            }
            candidate = element;
        }

        if (candidate != null) {
            return candidate;
        } else {
            return (BinderSignatureElement) ListIndexHelpers.getFromEnd(signElements, -1);
        }
    }

    /**
     * Looks up the page recorded for the element by startMySign. Unknown elements give null.
     */
    @Override
    public BinderPage getPageByElement(BinderSignatureElement element) {
        if (elementPageMap.containsKey(element)) {
            return elementPageMap.get(element);
        }
        return null;
    }

    @Override
    public boolean ownerHasDelegate() {
        return ownerHasDelegate;
    }

    /**
     * Each feature flag below is enabled when no flags have arrived yet, when the key is absent,
     * or when its value equals "1". For example, {"Show_Share": "0"} disables sharing, while an
     * empty map enables it.
     */
    @Override
    public boolean hasShareOption() {
        return featureFlags == null || !featureFlags.containsKey("Show_Share") || featureFlags.get("Show_Share").equals("1");
    }

    @Override
    public boolean hasAddFile() {
        return featureFlags == null || !featureFlags.containsKey("Show_Add_File") || featureFlags.get("Show_Add_File").equals("1");
    }

    @Override
    public boolean hasCopyMoveToAnotherBinder() {
        return featureFlags == null || !featureFlags.containsKey("Allow_CopyMove_AnotherBinder") || featureFlags.get("Allow_CopyMove_AnotherBinder").equals("1");
    }

    @Override
    public boolean hasTodo() {
        return featureFlags == null || !featureFlags.containsKey("Show_Todo") || featureFlags.get("Show_Todo").equals("1");
    }

    /**
     * Refreshes the owner-delegate flag and the feature-flag map from the owner-capability
     * response, and ignores errors. The first call also marks the binder as loaded and starts a
     * sign session that initSign left waiting.
     */
    @Override
    public void onBinderUpToDate() {
        if (binderInteractor != null) {
            binderInteractor.fetchOwnerCap(new Interactor.Callback<Map<String, Object>>() {
                @Override
                public void onCompleted(Map<String, Object> objects) {
                    if (objects.containsKey("has_board_owner_delegate")) {
                        ownerHasDelegate = (Boolean) objects.get("has_board_owner_delegate");
                    }

                    if (objects.containsKey("tags")) {
                        featureFlags = (Map) objects.get("tags");
                    }
                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
        }

        if (!binderLoaded) {
            binderLoaded = true;
            if (signFile != null) {
                startMySign();
            }
        }
    }

    @Override
    public void onSignatureFilesCreated(List<SignatureFile> files) {

    }

    /**
     * Stage 2 means the user is signing. If this client has not submitted and the file's status is
     * not 20, the signing happened elsewhere, so the view moves to the signed-file screen.
     * Otherwise, for example, 3 assigned elements with 3 signed locally enables completion,
     * because assignedCount <= signedCount.
     */
    @Override
    public void onSignatureFilesUpdated(List<SignatureFile> files) {
        if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            if (signFile != null && files.contains(signFile)) {
                if (view != null) {
                    if (!signSubmitted && signFile.getSignStatus() != 20) {
                        Log.w(TAG, "onSignatureFilesUpdated: Signed on another client.");
                        view.navigateToViewSignFileAfterAssignField(signFile);
                        return;
                    }

                    int assignedCount = signFile.mySignee().getElementCount();
                    int signedCount = 0;
                    List<BinderSignatureElement> elements = signFile.mySignee().getElements();
                    for (BinderSignatureElement element : elements) {
                        if (AnnotationDataMgr.getInstance().isLocalSignStatus(element.getId())) {
                            signedCount++;
                        }
                    }
                    view.updateUIForSign(assignedCount <= signedCount);
                }
            }
        }

        // In stage 3 any update to the current signature file moves the view to the signed-file
        // screen.
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            if (signFile != null && files.contains(signFile)) {
                if (view != null) {
                    view.navigateToViewSignFileAfterAssignField(signFile);
                }
            }
        }
    }

    /**
     * Reports deletion of the current signature file only during stages 2 and 3, and only when the
     * deleted file is not the one this presenter is removing through deleteFile.
     */
    @Override
    public void onSignatureFilesDeleted(List<SignatureFile> files) {
        if (signFile != null &&
                (AnnotationDataMgr.getInstance().getSignStage() == 2 ||
                        AnnotationDataMgr.getInstance().getSignStage() == 3)) {
            if (files != null && files.contains(signFile)) {
                if (!signFile.equals(pendingDeleteSignFile)) {
                    if (view != null) {
                        view.showFileWasDeletedError(signFile);
                    }
                }
            }
        }
    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> files) {

    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> files) {

    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> files) {

    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder folder) {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> binderMembers) {

    }

    /**
     * Member changes can change the user's role, so the view refreshes any role-dependent
     * controls.
     */
    @Override
    public void onBinderMembersUpdated(List<BinderMember> binderMembers) {
        if (view != null) {
            view.updateViewsAfterRoleChange();
        }
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> binderMembers) {

    }

    @Override
    public void onBinderMemberTyping(BinderMember binderMember, long time) {

    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> binderPages) {

    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> binderPages) {

    }

    @Override
    public void onBinderPageOrderUpdated() {

    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> binderPages) {

    }

    @Override
    public void onBinderUpdated() {

    }

    @Override
    public void onBinderThumbnailUpdated() {

    }

    /**
     * The binder is gone, so the pager closes.
     */
    @Override
    public void onBinderDeleted() {
        if (view != null) {
            view.closeView();
        }
    }

    /**
     * Runs on every load callback. It fetches privileges, subscribes to signature-file, member and
     * bot updates, and sends each list to the view. Only a complete load marks the binder as
     * loaded and starts a waiting sign session; an incomplete one leaves that to onBinderUpToDate.
     */
    @Override
    public void onBinderLoadSuccess(boolean complete) {
        Log.i(TAG, "onBinderLoadSuccess: upToDate={}", complete);

        fetchBinderMemberPrivileges();

        if (binderFileFolderInteractor != null) {
            binderFileFolderInteractor.subscribeSignatureFiles(null);
        }

        if (binderInteractor != null) {
            binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                @Override
                public void onCompleted(List<BinderMember> members) {
                    if (view != null) {
                        view.reloadBinderMembers(members);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });

            binderInteractor.fetchBots(new Interactor.Callback<List<Bot>>() {
                @Override
                public void onCompleted(List<Bot> bots) {
                    if (view != null) {
                        view.reloadBots(bots);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });
        }

        if (complete) {
            binderLoaded = true;
            if (signFile != null) {
                startMySign();
            }
        }
    }

    /**
     * Load failures are only logged, and the view is not told.
     */
    @Override
    public void onBinderLoadFailed(int errorCode, String errorMessage) {
        Log.d(TAG, "onBinderLoadFailed==" + errorMessage);
    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMessage) {
        Log.d(TAG, "onBinderUpToDateFailed==" + errorMessage);
    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMessage) {
        Log.d(TAG, "onBinderLoadError==" + errorMessage);
    }

    /**
     * Clears the view so pending callbacks skip their UI updates, and releases the comment
     * interactor created by initPageInteractor.
     */
    @Override
    public void onViewDestroy() {
        if (pageProfileInteractor != null) {
            pageProfileInteractor.cleanup();
            pageProfileInteractor = null;
        }
        view = null;
    }

    /**
     * Replaces the shared pageProfileInteractor with one bound to the given page. The page
     * callback is required by init, but every event in it is ignored, so this interactor exists
     * only to send comment requests.
     */
    private void initPageInteractor(BinderPage page) {
        pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, new PageProfileInteractor.OnBinderPageCallback() {
            @Override
            public void onPageCommentsCreated(List binderComments) {

            }

            @Override
            public void onPageCommentsUpdated(List binderComments) {

            }

            @Override
            public void onPageCommentsDeleted(List binderComments) {

            }

            @Override
            public void onPositionCommentsCreated(List<BinderPositionComment> binderPositionComments) {

            }

            @Override
            public void onPositionCommentsUpdated(List<BinderPositionComment> binderPositionComments) {

            }

            @Override
            public void onPositionCommentsDeleted(List<BinderPositionComment> binderPositionComments) {

            }

            @Override
            public void onPageActivitiesCreated(List activities) {

            }

            @Override
            public void onPageActivitiesUpdated(List activities) {

            }

            @Override
            public void onPageActivitiesDeleted(List activities) {

            }

            @Override
            public void onPageUpdated() {

            }

            @Override
            public void onPageDeleted() {

            }

            @Override
            public void onPageVectorUpdated() {

            }

            @Override
            public void onPageElementsCreated(List<BinderPageElement> elementList) {

            }

            @Override
            public void onPageElementsUpdated(List<BinderPageElement> elementList) {

            }

            @Override
            public void onPageElementsDeleted(List<BinderPageElement> elementList) {

            }
        });
    }

    /**
     * Keeps exactly one flow interactor alive by cleaning the previous one before binding the new
     * flow. Activity creations and updates then push the flow's comment count to the view, and
     * deletions are ignored.
     */
    private void bindFlow(BinderFlow flow) {
        if (binderFlowInteractor != null) {
            binderFlowInteractor.cleanup();
            binderFlowInteractor = null;
        }
        binderFlowInteractor = new BinderFlowInteractorImpl();
        binderFlowInteractor.init(flow, null,
                new BinderFlowInteractor.OnFlowActivityCallback() {

                    @Override
                    public void onActivitiesCreated(List activities) {
                        if (view != null) {
                            view.setCommentCount(flow.getCommentCount());
                        }
                    }

                    @Override
                    public void onActivitiesUpdated(List activities) {
                        if (view != null) {
                            view.setCommentCount(flow.getCommentCount());
                        }
                    }

                    @Override
                    public void onActivitiesDeleted(List activities) {

                    }
                }, null, null);
        binderFlowInteractor.subscribeActivities(null);
    }

    /**
     * Handles events posted on the shared bus while registered, between initialize and cleanup.
     * The event id selects the action, and the source or arguments carry the payload for that id.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        switch (event.getId()) {
            case 141:
                handleSharePageEvent(event);
                break;

            case 118:
                handleCopyPageEvent(event);
                break;

            case 169:
                BinderPage page = (BinderPage) event.getSource();
                if (view != null) {
                    view.jumpToPage(page);
                }
                break;

            case 168:
                if (view != null) {
                    view.hideCommentsView();
                }
                break;

            // Result of the selector opened by selectClipFile. An empty selection is only logged;
            // otherwise each decorated file's source is unwrapped to a BinderFile and shown.
            case 1100:
                List<DecoratedFile> files = (List<DecoratedFile>) event.getSource();
                int count = files.size();
                if (count == 0) {
                    Log.w(TAG, "Unexpected file number({}) selected for clip!", count);
                } else {
                    if (view != null) {
                        ArrayList<BinderFile> clips = new ArrayList<BinderFile>();
                        for (DecoratedFile file : files) {
                            clips.add((BinderFile) file.getSource());
                        }

                        view.showFile(clips);
                    } else {
                        Log.w(TAG, "file selected for clip, but no view exists!");
                    }
                }
                break;

            // Assignee picked as a user. With no signature file yet, the first assignee creates
            // one from the current page. Later assignees are added as signees through an
            // interactor bound to the file's first page.
            case 163:
                UserObject assignee = (UserObject) event.getSource();
                AnnotationDataMgr.getInstance().setAssignee(assignee);
                if (view != null) {
                    if (signFile == null) { // First assignee, create sign object
                        createSignFile(view.getCurrentPage(), false, assignee);
                    } else { // Not first assignee
                        view.showProgress();
                        PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
                        pageProfileInteractor.init(signFile.getFirstPage(), null);
                        pageProfileInteractor.createSignee(assignee, new Interactor.Callback<BinderSignee>() {
                            @Override
                            public void onCompleted(BinderSignee response) {
                                Log.i(TAG, "createSignee - onCompleted() called with: response = {}", response);
                                if (view != null) {
                                    view.hideProgress();
                                    view.updateSigner();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                Log.i(TAG, "createSignee - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                                if (view != null) {
                                    view.hideProgress();
                                    view.showError(errorMessage);
                                }
                            }
                        });
                    }
                }
                break;

            // Same flow as the user assignee, keyed by email. Because the assignee is only an
            // address until the server answers, the actor from the created signee is stored as the
            // assignee on success.
            case 182:
                String assigneeEmail = (String) event.getSource();
                AnnotationDataMgr.getInstance().setAssigneeEnail(assigneeEmail);
                if (view != null) {
                    if (signFile == null) { // First assignee, create sign object
                        createSignFileForAssignee(view.getCurrentPage(), false, assigneeEmail);
                    } else { // Not first assignee
                        view.showProgress();
                        PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
                        pageProfileInteractor.init(signFile.getFirstPage(), null);
                        pageProfileInteractor.createSignee(assigneeEmail, new Interactor.Callback<BinderSignee>() {
                            @Override
                            public void onCompleted(BinderSignee response) {
                                AnnotationDataMgr.getInstance().setAssignee(response.getActor());
                                Log.i(TAG, "createSignee - onCompleted() called with: response = {}", response);
                                if (view != null) {
                                    view.hideProgress();
                                    view.updateSigner();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                Log.i(TAG, "createSignee - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                                if (view != null) {
                                    view.hideProgress();
                                    view.showError(errorMessage);
                                }
                            }
                        });
                    }
                }
                break;

            case 124:
                handleCopyFileEvent(event);
                break;

            // Collects the recipients' emails and sends the link kept by the matching share call.
            // Type 2 uses the signature PDF resource, type 1 the last shared page, and type 3
            // selectedFiles. Types 1 and 2 return from the whole method when nothing was shared,
            // and they clear their stored value after either outcome, so a repeat email needs a
            // new share.
            case 112:
                int publicLinkType = event.getArguments().getInt("email_public_link_type");
                List userList = (List) event.getSource();
                event.getArguments().getString("email_public_link_url");
                List<String> users = new ArrayList();
                if (userList != null) {
                    for (ContactListItem item : (List<ContactListItem>) userList) {
                        users.add(item.getEmail2());
                    }
                }
                if (publicLinkType == 2) {
                    if (publicViewResource == null) {
                        return;
                    }
                    BinderInteractor binderInteractor = new BinderInteractorImpl();
                    binderInteractor.init(null);
                    binderInteractor.emailPublicViewUrl(publicViewResource, users, null, new Interactor.Callback<Void>() {

                        @Override
                        public void onCompleted(Void response) {
                            Log.d(TAG, "emailPublicViewUrl onCompleted");
                            publicViewResource = null;
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "emailPublicViewUrl errorCode = {}, message = {}", errorCode, errorMessage);
                            publicViewResource = null;
                        }
                    });
                } else if (publicLinkType == 1) {
                    if (publicViewFiles == null) {
                        return;
                    }
                    BinderFileFolderInteractor binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
                    binderFileFolderInteractor.init(binderObject, null, null);
                    binderFileFolderInteractor.emailPublicViewUrl(null, null, publicViewFiles, users, null, new Interactor.Callback<Void>() {

                        @Override
                        public void onCompleted(Void response) {
                            Log.d(TAG, "emailPublicViewUrl onCompleted");
                            publicViewFiles = null;

                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "emailPublicViewUrl errorCode = {}, message = {}", errorCode, errorMessage);
                            publicViewFiles = null;
                        }
                    });
                }
                if (publicLinkType == 3) {
                    BinderFileFolderInteractor binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
                    binderFileFolderInteractor.init(binderObject, null, null);
                    binderFileFolderInteractor.emailPublicViewUrl(null, selectedFiles, null, users, null, new Interactor.Callback<Void>() {

                        @Override
                        public void onCompleted(Void response) {
                            Log.d(TAG, "emailPublicViewUrl onCompleted");
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "emailPublicViewUrl errorCode = {}, message = {}", errorCode, errorMessage);
                        }
                    });
                }
                break;
        }
    }

    /**
     * The entity comes from the event tag, not its source, and the view performs the actual share.
     */
    private void handleSharePageEvent(ActionEvent event) {
        EntityBase entityBase = (EntityBase) event.getTag();
        if (view != null) {
            view.sharePage(entityBase);
        }
    }

    /**
     * Runs only for action module 0. It copies a single page rebuilt from the VO's item id and
     * object id into the target binder taken from the event source, optionally into the folder
     * carried in the arguments, and passes true, false as the copy flags.
     */
    private void handleCopyPageEvent(ActionEvent event) {
        final Bundle bundle = event.getArguments();
        if (bundle == null || bundle.getInt("action_module") != 0) {
            return;
        }

        Object v = Parcels.unwrap(bundle.getParcelable("entity"));
        if (v instanceof BinderPageVO) {
            BinderPage page = new BinderPage();
            page.setId(((EntityVO) v).getItemId());
            page.setObjectId(((EntityVO) v).getObjectId());
            BinderFolderVO binderFolderVO = Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
            final BinderFolder folder = binderFolderVO != null ? binderFolderVO.toBinderFolder() : null;

            final UserBinder userBinder = (UserBinder) event.getSource();
            BinderFileFolderInteractor folderInteractor = new BinderFileFolderInteractorImpl();
            folderInteractor.init(binderObject, null, null);
            folderInteractor.copyPages(Arrays.asList(page), userBinder, folder, true, false, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    if (view != null) {
                        view.onBinderPageCopyRequestSuccess(userBinder);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                    if (view != null) {
                        view.onBinderPageCopyRequestFailed(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * File counterpart of handleCopyPageEvent. Whether the copy suppresses the feed entry comes
     * from the Flaggr feature flag rather than a fixed true.
     */
    private void handleCopyFileEvent(ActionEvent event) {
        Bundle args = event.getArguments();
        if (args == null || args.getInt("action_module") != 0) {
            return;
        }

        Object v = Parcels.unwrap(args.getParcelable("entity"));
        if (v instanceof BinderFileVO) {
            BinderFile file = new BinderFile();
            file.setId(((EntityVO) v).getItemId());
            file.setObjectId(((EntityVO) v).getObjectId());

            BinderFolderVO binderFolderVO = Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
            final BinderFolder folder = binderFolderVO != null ? binderFolderVO.toBinderFolder() : null;
            final UserBinder userBinder = (UserBinder) event.getSource();
            boolean suppressFeed = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
            BinderFileFolderInteractor folderInteractor = new BinderFileFolderInteractorImpl();
            folderInteractor.init(binderObject, null, null);
            folderInteractor.copyFiles(Arrays.asList(file), userBinder, folder, suppressFeed , false, new Interactor.Callback<List<BinderFile>>() {
                @Override
                public void onCompleted(List<BinderFile> response) {
                    if (view != null) {
                        view.onBinderFileCopyRequestSuccess(userBinder);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                    if (view != null) {
                        view.onBinderFileCopyRequestFailed(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Creates the to-do against the page's file. When there is no page or the page has no file,
     * nothing is created.
     */
    @Override
    public void createTodo(String name, List<String> assignees, BinderPage page) {
        Log.i(TAG, "createTodo: title={}, page={}", name, page);
        if (page != null) {
            BinderFile file = page.getFile();
            Log.i(TAG, "createTodo: file={}", file);
            if (file != null) {
                createTodo(name, assignees, file);
            }
        }
    }

    /**
     * Creates the to-do and then attaches the file as a reference through a short-lived interactor
     * that is cleaned up after either outcome. The view is told of success as soon as the to-do
     * exists, without waiting for the attachment. Nothing happens after cleanup, because
     * pageViewInteractor is null then.
     */
    @Override
    public void createTodo(String name, List<String> assignees, BinderFile file) {
        if (pageViewInteractor != null) {
            pageViewInteractor.createTodo(name, assignees, new Interactor.Callback<BinderTodo>() {
                @Override
                public void onCompleted(BinderTodo todo) {
                    if (todo != null) {
                        TodoProfileInteractor interactor = new TodoProfileInteractorImpl();
                        interactor.init(todo, null);

                        ArrayList attachments = new ArrayList<>();
                        attachments.add(file);
                        interactor.createReferences(attachments, new Interactor.Callback<Void>() {
                            @Override
                            public void onCompleted(Void response) {
                                Log.i(TAG, "addTodoAttachments: success");
                                interactor.cleanup();
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                Log.e(TAG, "createReferences(), errorCode={}, message={}", errorCode, errorMessage);
                                interactor.cleanup();
                            }
                        });
                    }

                    if (view != null) {
                        view.onBinderTodoRequestSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "createTodo(), errorCode={}, message={}", errorCode, errorMessage);
                    if (view != null) {
                        view.onBinderTodoRequestFailed(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Refuses to submit unless every element checks as signed, using no exclusion. signSubmitted
     * is raised before the request and lowered on both outcomes, so the update this submission
     * causes is not read as signing on another client.
     */
    @Override
    public void onSignConfirm(BinderFile file) {
        Log.i(TAG, "onSignConfirm() called with: file = {}", file);
        if (!isAllElementSigned(null)) {
            Log.e(TAG, "onSignConfirm: not all elements signed");
            if (view != null) {
                view.showGenericError();
            }
            return;
        }

        signSubmitted = true;
        binderInteractor.submitSignatureFile(file, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "submitSignatureFile - onCompleted() called with: response = {}", response);
                signSubmitted = false;
                if (view != null) {
                    view.doneSign();
                    view.navigateToViewSignFileAfterAssignField(signFile);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.i(TAG, "submitSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                signSubmitted = false;
                if (view != null) {
                    view.showGenericError();
                }
            }
        });
    }

    /**
     * Finalizes the assigned fields of the current signature file and moves to the signed-file
     * view on success, or shows the server error.
     */
    @Override
    public void doneAssignField() {
        Log.i(TAG, "doneAssignField() called");
        if (view != null) {
            view.showProgress();
        }

        if (signFile != null) {
            binderInteractor.finalizeSignatureFile(signFile, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    Log.i(TAG, "finalizeSignatureFile - onCompleted() called with: response = {}", response);
                    if (view != null) {
                        view.hideProgress();
                        view.navigateToViewSignFileAfterAssignField(signFile);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "finalizeSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                    if (view != null) {
                        view.hideProgress();
                        view.showError(errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Both download methods go to the shared HttpsDownloadUtil instance, so cancelDownload stops
     * whatever download that instance is running.
     */
    @Override
    public void download(String vectorDataUrl, String homeFolder, String ownerID, HttpsDownloadUtil.OnDownloadListener listener) {
        HttpsDownloadUtil.get().download(vectorDataUrl, homeFolder, ownerID, listener);
    }

    @Override
    public void cancelDownload() {
        HttpsDownloadUtil.get().cancelDownload();
    }

    /**
     * Fetches the profile initials so a later lookup finds a non-empty value. The result is only
     * logged.
     */
    @Override
    public void downloadMyInitials() {
        MyProfileInteractorImpl.getInstance().downloadUserInitials(new EntityBase.OnDownloadListener() {
            @Override
            public void onComplete(String requestId, String result) {
                Log.i(TAG, "onComplete() called with: requestId = {}, result = {}", requestId, result);
            }

            @Override
            public void onError(String requestId, int errorCode, String errorMessage) {
                Log.e(TAG, "onError() called with: requestId = {}, errorCode = {}, errorMessage = {}", requestId, errorCode, errorMessage);
            }

            @Override
            public void onProgressUpdate(String requestId, long current, long total) {
            }
        });
    }

    @Override
    public void downloadMySignature() {
        MyProfileInteractorImpl.getInstance().downloadUserSignature(new EntityBase.OnDownloadListener() {
            @Override
            public void onComplete(String requestId, String result) {
                Log.i(TAG, "onComplete() called with: requestId = {}, result = {}", requestId, result);
            }

            @Override
            public void onError(String requestId, int errorCode, String errorMessage) {
                Log.e(TAG, "onError() called with: requestId = {}, errorCode = {}, errorMessage = {}", requestId, errorCode, errorMessage);
            }

            @Override
            public void onProgressUpdate(String requestId, long current, long total) {
            }
        });
    }

    /**
     * Prepares the user's signature and initials, then rebuilds the element list and page map from
     * every page of signFile. It must not run before the binder is loaded unless the binder is
     * anonymous, and signFile must be set. The sign callback fires right after the subscriptions
     * are issued, so the elements may still be arriving.
     */
    private void startMySign() {
        Log.i(TAG, "startMySign: mIsBinderLoaded={}", binderLoaded);

        if (!binderLoaded && !binderObject.isAnonymousBinder()) {
            Log.w(TAG, "startMySign: the binder is not loaded!");
            return;
        }

        // A missing signature value is downloaded. An inline base64 value is decoded and saved as
        // the temp PNG whose path getMySignature returns.
        if (MyProfileInteractorImpl.getInstance().hasSignature()) {
            if (TextUtils.isEmpty(MyProfileInteractorImpl.getInstance().getSignature())) {
                downloadMySignature();
            } else if (MyProfileInteractorImpl.getInstance().getSignature().contains("base64")) { // base64 image data
                Bitmap bmSign = AndroidUtils.base64Decode(MyProfileInteractorImpl.getInstance().getSignature());// convert to bm
                String signPath = ApplicationDelegate.getTempFolder() + "/mysignature.png";// save to temp
                AndroidUtils.saveBitmapToPng(bmSign, new File(signPath));
            }
        }

        if (MyProfileInteractorImpl.getInstance().hasInitials()) {
            if (TextUtils.isEmpty(MyProfileInteractorImpl.getInstance().getInitials())) {
                downloadMyInitials();
            }
        }

        // Reuses the existing collections so references handed out earlier see the rebuilt
        // contents.
        if (signElements == null) {
            signElements = new ArrayList<>();
        } else {
            signElements.clear();
        }

        if (elementPageMap == null) {
            elementPageMap = new HashMap<>();
        } else {
            elementPageMap.clear();
        }

        List<BinderPage> pages = signFile.getPages();
        for (BinderPage page : pages) {
            final BinderPage tempPage = page;
            PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
            pageProfileInteractor.init(page, null);
            // Every sign element's signee is registered with AnnotationDataMgr, but only elements
            // whose signee id matches the current signee go into signElements and elementPageMap.
            // Elements that cannot be converted or have no signee are skipped with a warning.
            pageProfileInteractor.subscribeElements(new Interactor.Callback<List<BinderPageElement>>() {
                @Override
                public void onCompleted(List<BinderPageElement> elements) {
                    EntityBase mySignee = signFile.getCurrentSignee();
                    for (BinderPageElement element : elements) {
                        if (SignUtils.isSignElement(element.getType())) {
                            BinderSignatureElement signatureElement = element.toSignatureElement();
                            if (signatureElement == null) {
                                Log.w(TAG, "startMySign: cannot convert to signature element!");
                                continue;
                            }

                            BinderSignee signee = signatureElement.getSignee();
                            if (signee == null) {
                                Log.w(TAG, "startMySign: cannot get signee from element!");
                                continue;
                            }

                            AnnotationDataMgr.getInstance().setSignee(signatureElement.getId(), signee.getActor());

                            // cache if it is my element
                            if (mySignee != null && StringUtils2.areEqual(signee.getId(), mySignee.getId())) {
                                signElements.add(signatureElement);
                                elementPageMap.put(signatureElement, tempPage);
                            }
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "subscribeElements - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                }
            });
        }

        if (signCallback != null) {
            signCallback.onCompleted(null);
        }
    }

    /**
     * Reads the file as UTF-8 and joins the lines without separators, because readLine drops them,
     * so "a\nb" becomes "ab". An empty path gives null. An IOException returns whatever was read
     * before it, and the finally block closes the reader even on failure.
     */
    private String readWebContent4(String vectorPath) {
        if (StringUtils2.isEmpty(vectorPath)) {
            Log.w(TAG, "readWebContent(), <vectorPath> is empty!");
            return null;
        }

        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(vectorPath), "UTF-8"));
            String line = reader.readLine();
            while (line != null) {
                builder.append(line);
                line = reader.readLine();
            }

            reader.close();
        } catch (IOException e) {
            Log.e(TAG, "readWebContent()", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    /**
     * Passes the failure to the share callback registered with MXUICustomizer, if any, and returns
     * whether one was registered to handle it.
     */
    @Override
    public boolean handleShareResourceFailed(int error, String message) {
        ShareResourceCallback callback = MXUICustomizer.getShareResourceCallback();
        if (callback != null) {
            callback.shareResourceFailed(error, message);
            return true;
        }

        return false;
    }

    /**
     * Always reports the resource as not handled.
     */
    @Override
    public boolean handleShareResource(String audioFile, String gifFile, String jsonFile) {
        return false;
    }

    /**
     * True when any page of the page's file has an annotation. Entities that are not pages always
     * give false.
     */
    @Override
    public boolean hasAnnotationOnFile(EntityBase entityBase) {
        if (entityBase instanceof BinderPage) {
            BinderPage page = (BinderPage) entityBase;
            List<BinderPage> pageList = page.getFile().getPages();
            for (BinderPage p : pageList) {
                if (p.hasAnnotation()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Email-assignee counterpart of createSignFile. The address goes to SignatureFileEmailCallback
     * along with the sign-now flag, and the call runs only while a view exists to show progress.
     */
    public void createSignFileForAssignee(EntityBase entity, boolean immediately, String assignee) {
        Log.i(TAG, "createSignFile() called with: file = {}, signNow = {}", entity, immediately);
        BinderFile file = null;
        if (entity instanceof BinderFile) {
            file = (BinderFile) entity;
        } else if (entity instanceof BinderPage) {
            file = ((BinderPage) entity).getFile();
        }

        if (view != null) {
            view.showProgress();
            binderInteractor.createSignatureFile(file, signWithAnnotation,
                    new SignatureFileEmailCallback(this, assignee, immediately));
        }
    }

}
