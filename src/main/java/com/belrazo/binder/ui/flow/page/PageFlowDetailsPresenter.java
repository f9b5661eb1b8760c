/*
 * Presents the detail view of a single binder page, reusing the file-flow presenter with the page
 * as its base object. Binder change callbacks are narrowed to the page itself or its underlying
 * file, and a match tells the view to refresh or to show the page as deleted; folder and
 * page-order events are ignored. Once the binder has loaded, a page profile interactor is created
 * for that page and handles all comment work: creating text or voice comments, updating and
 * deleting them, with results only logged. An action event copies the page's file into another
 * binder, showing progress until the copy finishes or fails.
 */
package com.belrazo.binder.ui.flow.page;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.checklist.FileFlowDetailsPresenter;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class PageFlowDetailsPresenter extends FileFlowDetailsPresenter {
    public static final String TAG = "b";
    /**
     * Page-scoped interactor used for comments. It is null until onBinderLoadSuccess runs and null
     * again after cleanup, which is why the send methods check it first.
     */
    private PageProfileInteractor interactor;

    @Override
    public void cleanup() {
        super.cleanup();
        // Releasing the interactor after the superclass cleanup and nulling it makes later send
        // calls do nothing.
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    public void sharePage2(BinderPage binderPage) {
        sharePage(binderPage);
    }

    @Override
    public void onEntityUpdate(EntityBase data) {
        // The base entity is cast to a page, so any other entity type passed here fails the cast.
        BinderPage page = (BinderPage) data;
        sharePage2(page);
    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> binderFolderList) {

    }

    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> binderFolderList) {

    }

    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> binderFolderList) {

    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> binderFileList) {
        Log.i(TAG, "onBinderFilesCreated");
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> binderFileList) {
        Log.i(TAG, "onBinderFilesUpdated");
        for (BinderFile file : binderFileList) {
            // Files are matched by id, not by reference. If the page has no file, nothing can
            // match and the method returns at once. Only the first match notifies the view, so a
            // list holding the file twice triggers one refresh.
            BinderFile page_file = ((BinderPage) baseObject).getFile();
            if (page_file == null)
                return;
            if (TextUtils.equals(file.getId(), page_file.getId())) {
                // The view may already be detached, so a null view is skipped.
                FileFlowDetailsView view = (FileFlowDetailsView) mView;
                if (view != null) {
                    view.notifyBaseObjectUpdate();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> binderFileList) {
        Log.i(TAG, "onBinderFilesDeleted");
        for (BinderFile file : binderFileList) {
            BinderFile page_file = ((BinderPage) baseObject).getFile();
            if (page_file == null)
                return;
            if (TextUtils.equals(file.getId(), page_file.getId())) {
                FileFlowDetailsView view = (FileFlowDetailsView) mView;
                if (view != null) {
                    view.notifyBaseObjectDelete();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> binderPageList) {
        Log.i(TAG, "onBinderPagesCreated");
    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> binderPageList) {
        Log.i(TAG, "onBinderPagesUpdated");
        for (BinderPage page : binderPageList) {
            // Pages are matched by id against the base page, and only the first match notifies the
            // view.
            if (TextUtils.equals(page.getId(), ((BinderPage) baseObject).getId())) {
                FileFlowDetailsView view = (FileFlowDetailsView) mView;
                if (view != null) {
                    view.notifyBaseObjectUpdate();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> binderPageList) {
        Log.i(TAG, "onBinderPagesDeleted");
        for (BinderPage page : binderPageList) {
            if (TextUtils.equals(page.getId(), ((BinderPage) baseObject).getId())) {
                FileFlowDetailsView view = (FileFlowDetailsView) mView;
                if (view != null) {
                    view.notifyBaseObjectDelete();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderPageOrderUpdated() {

    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder binderFolder) {
        Log.i(TAG, "onBinderFileOrderUpdated");
    }

    @Override
    public void onBinderLoadSuccess(boolean isUpdateBase) {
        super.onBinderLoadSuccess(isUpdateBase);
        // Comment operations need the loaded binder, so the interactor is built only here and
        // bound to the base page.
        interactor = new PageProfileInteractorImpl();
        interactor.init((BinderPage) baseObject, null);
    }

    @Override
    public void initInteractor() {
        super.initInteractor();
        // Subscribes to the folder that holds the page's file, so file events reach the callbacks
        // above. A page with no file subscribes with a null folder.
        if (null != baseObject) {
            BinderFile binderFile = ((BinderPage) baseObject).getFile();
            BinderFolder folder = (binderFile != null) ? binderFile.getParent() : null;
            fileFolderInteractor.subscribeSubFiles(folder, null);
        } else {
            Log.w(TAG, "subscribeFileCallback: no base object!");
        }
    }

    /**
     * Removes the comment carried by a feed entry. A null feed or a feed without a page comment is
     * ignored. The outcome is only logged and the view is not told.
     */
    public void deletePageComment(BinderFeed feed) {
        if (feed == null) {
            return;
        }

        BinderComment comment = feed.getPageComment();
        if (comment == null || interactor == null) {
            return;
        }

        interactor.deleteComment(comment, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                Log.i(TAG, "PAGE deleteComment(), completed.");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "PAGE deleteComment(), errorCode={}, message={}", errorCode, errorMsg);
            }
        });
    }

    /**
     * Edits the feed's page comment text and mentions the same way. Null input is ignored and the
     * result is only logged.
     */
    public void updatePageComment(BinderFeed feed, String text, List mentionUserList) {
        if (feed == null) {
            return;
        }

        BinderComment comment = feed.getPageComment();
        if (comment == null || interactor == null) {
            return;
        }

        interactor.updateComment(comment, text, mentionUserList, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                Log.i(TAG, "PAGE updateComment(), completed.");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "PAGE updateComment(), errorCode={}, message={}", errorCode, errorMsg);
            }
        });
    }

    @Override
    public void sendTextMessage(String text, List mentions) {
        if (interactor != null) {
            // A text comment is created with no audio path and zero length. It is dropped when the
            // interactor does not exist yet.
            interactor.createComment(text, mentions, null, 0, new Interactor.Callback<BinderComment>() {
                @Override
                public void onCompleted(BinderComment binderComment) {
                    Log.i(TAG, "PAGE createComment(), completed.");
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "PAGE createComment(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public void sendVoiceMessage2(String filePath, long lengthInSeconds, String note) {
        if (interactor != null) {
            // A voice comment reuses createComment, with the note as its text, no mentions, and
            // the audio path with its length in seconds.
            interactor.createComment(note, null, filePath, lengthInSeconds, new Interactor.Callback<BinderComment>() {
                @Override
                public void onCompleted(BinderComment binderComment) {
                    Log.i(TAG, "PAGE sendVoiceMessage(), completed.");
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "PAGE sendVoiceMessage errorCode = {}, message = {}", errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Reacts only to event id 118 with action_module 3; every other event passes through
        // untouched.
        if (event.getId() == 118 && event.getArguments().getInt("action_module") == 3) {
            // The target folder arrives as a parcel-wrapped BinderFolderVO. When it is missing,
            // the folder stays null and copyFiles receives null.
            Object object = Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));

            BinderFolder folder;
            if (null != object) {
                folder = ((BinderFolderVO) object).toBinderFolder();
            } else {
                folder = null;
            }
            // The event source is the destination binder. Without it, nothing is copied and no
            // progress is shown.
            UserBinder binder = (UserBinder) event.getSource();
            if (null == binder) {
                return;
            }

            showProgress();
            List<BinderFile> files = new ArrayList<>();
            // Only the page's own file is copied.
            files.add(((BinderPage) baseObject).getFile());

            showProgress();
            // A feature flag, read at copy time, decides whether the copy suppresses its feed
            // entry.
            boolean isSuppressFeed = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
            fileFolderInteractor.copyFiles(files, binder, folder, isSuppressFeed, false, new Interactor.Callback() {
                @Override
                public void onCompleted(Object fileVOList) {
                    // Both callbacks end by hiding the progress indicator.
                    addVideoFile(PageFlowDetailsPresenter.this);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "copyFeedResource errorCode = {}, message = {}", errorCode, errorMsg);
                    hideProgressAfterDueDateError(PageFlowDetailsPresenter.this);
                }
            });
        }
    }

    /**
     * Hides progress on the given presenter; the copy's success path calls it.
     */
    public static void addVideoFile(PageFlowDetailsPresenter presenter) {
        presenter.hideProgress();
    }

    /**
     * Has the same effect, and is reached on the copy's error path after the error is logged.
     */
    public static void hideProgressAfterDueDateError(PageFlowDetailsPresenter presenter) {
        presenter.hideProgress();
    }
}
