/*
 * Presenter for a file flow's details screen that deletes files, builds share and download links,
 * emails public view links and loads page elements for a binder. When the binder finishes loading,
 * it creates a file/folder interactor, and every later file action goes through that interactor. A
 * page shared through sharePage is kept in the pages field, and a later contact-selection event
 * emails the public link for that page. Download links are built by joining this binder's board
 * path with the token taken from the server's download URL.
 */
package com.belrazo.checklist;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.ShareResourceCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.feed.ContactListItem;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import util.StringUtils2;
import text.AccountTextFormatter;

/**
 * Abstract: subclasses must supply onEntityUpdate, and they get the binderObject, binderInteractor
 * and mView fields from BinderFlowPresenter.
 */
public abstract class FileFlowDetailsPresenter extends BinderFlowPresenter implements BinderFileFolderInteractor.OnBinderFileFolderCallback, PageElementsDataProvider {

    /**
     * Holds the page from the last successful sharePage until the email request for event 112
     * completes or fails. While it is null, that email step does nothing.
     */
    private List pages = null;
    /**
     * The interactor whose element subscription getPageElements reads; replaced on each call.
     */
    private PageProfileInteractor pageProfileInteractor;

    /**
     * The interactor needs binderObject, so it is created only after the superclass has handled
     * the load.
     */
    @Override
    public void onBinderLoadSuccess(boolean result) {
        super.onBinderLoadSuccess(result);
        initInteractor();
    }

    public void initInteractor() {
        // Each call replaces the interactor without cleaning up the old one, so it should run once
        // per load.
        fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(binderObject, this, null);
    }

    private static final String TAG = "a";

    /**
     * Null until initInteractor runs and again after cleanup; deleteFile, both page-based URL
     * requests and sharePage dereference it without a check.
     */
    public BinderFileFolderInteractor fileFolderInteractor;

    @Override
    public void cleanup() {
        super.cleanup();
        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }
        if (pageProfileInteractor != null) {
            pageProfileInteractor.cleanup();
            pageProfileInteractor = null;
        }
    }

    public void deleteFile(final BinderFile file) {
        if (file == null) {
            Log.w(TAG, "< file> cannot be null!");
            return;
        }

        // The result is only logged, so the view receives no success or failure notice from this
        // method.
        fileFolderInteractor.deleteFiles(Arrays.asList(file), new Interactor.Callback<Void>() {

            @Override
            public void onCompleted(Void aVoid) {
                Log.e(TAG, "deleteFile(), success!");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "deleteFile(), errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        switch (event.getId()) {
            case 112: {
                // The link type comes from the event's arguments and the contacts from its source;
                // a null contact list gives an empty email list.
                final int type = event.getArguments().getInt("email_public_link_type");
                List<ContactListItem> contacts = (List<ContactListItem>) event.getSource();
                event.getArguments().getString("email_public_link_url");
                List<String> emails = new ArrayList<>();
                if (contacts != null) {
                    for (ContactListItem contact : contacts) {
                        emails.add(contact.getEmail2());
                    }
                }
                // Only type 1 is handled, and only when sharePage has stored a page; any other
                // type does nothing.
                if (type == 1) {
                    if (pages == null) {
                        return;
                    }
                    fileFolderInteractor.emailPublicViewUrl(null, null, pages, emails, null, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void aVoid) {
                            Log.d(TAG, "emailPublicViewUrl onCompleted");
                            // Clearing pages on both outcomes means each shared page is emailed at
                            // most once.
                            pages = null;
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.e(TAG, "emailPublicViewUrl errorCode = {}, message = {}", errorCode, errorMsg);
                            pages = null;
                        }
                    });
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Only the first page's file and type decide the download name; all the pages are sent in the
     * URL request.
     */
    public void requestDownloadUrl(final String path, List<BinderPage> pages, final boolean pdf) {
        if (pages == null || pages.isEmpty()) {
            return;
        }
        BinderPage binderPage = pages.get(0);
        BinderFile file = binderPage.getFile();
        String name = null;
        if (file != null) {
            name = file.getName();
        }
        // If the file has no name, the page sequence is used, e.g. sequence 3 gives "3".
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(binderPage.getSequence());
        }
        // Pages of type 70 get ".mp4" appended, e.g. "clip" becomes "clip.mp4".
        if (binderPage.getType() == 70) {
            name = AccountTextFormatter.concat(name, ".mp4");
        }
        // When pdf is false, everything from the last dot onward is replaced with ".pdf", e.g.
        // "report.v2.docx" becomes "report.v2.pdf" and "clip.mp4" becomes "clip.pdf".
        if (!pdf) {
            int index = name.lastIndexOf(".");
            if (name.contains(".")) {
                name = name.substring(0, index);
            }
            name = AccountTextFormatter.concat(name, ".pdf");
        }
        if (mView != null) {
            ((FileFlowDetailsView) mView).showProgress();
        }
        // The anonymous callback needs an effectively final copy of the computed name.
        final String finalName = name;
        fileFolderInteractor.requestPublicViewUrl(null, pages, new OnRequestPublicViewUrlCallback() {
            @Override
            public void onRequestPublicViewUrlFailed(int code, String message) {
                Log.e(TAG, "requestPublicViewUrl(), code={}, message={}", code, message);
                if (mView != null) {
                    ((FileFlowDetailsView) mView).hideProgress();
                    ((FileFlowDetailsView) mView).onRequestDownloadUrlFailed(code, message);
                }
            }

            @Override
            public void onRequestPublicViewUrlSuccess(String viewUrl, String pictureUrl, String downloadUrl) {
                Log.d(TAG, "requestPublicViewUrl viewUrl {} pictureUrl {} downloadUrl {}", viewUrl, pictureUrl, downloadUrl);
                String url = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + binderObject.getObjectId() + path;
                // Reuse the access token part of the download URL
                String token = downloadUrl.substring(downloadUrl.lastIndexOf("&t="), downloadUrl.length());
                String shareUrl = AccountTextFormatter.concat(url, token);
                if (mView != null) {
                    ((FileFlowDetailsView) mView).hideProgress();
                    ((FileFlowDetailsView) mView).onRequestDownloadUrlSuccess(shareUrl, finalName);
                }
            }
        });
    }

    /**
     * Returns this page's subscription result if the callback has already run, otherwise an empty
     * list. Each call creates a new PageProfileInteractor
     * and cleans up the previous one.
     */
    @Override
    public List getPageElements(BinderPage binderPage) {
        final AtomicReference<List> requested = new AtomicReference<>();
        if (pageProfileInteractor != null) {
            pageProfileInteractor.cleanup();
        }
        pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(binderPage, null);
        pageProfileInteractor.subscribeElements(new Interactor.Callback() {
            @Override
            public void onCompleted(Object pageElements) {
                requested.set((List) pageElements);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "subscribeElements(), errorCode={}, message={}", errorCode, message);
            }
        });
        List list = requested.get();
        return list != null ? list : new ArrayList();
    }

    /**
     * Shows progress, requests a public view URL for one page and passes the URLs to the view.
     */
    public void sharePage(final BinderPage page) {
        if (mView != null) {
            ((FileFlowDetailsView) mView).showProgress();
        }
        List<BinderPage> binderPages = null;
        List<BinderFile> binderFiles = null;
        // GIF pages are requested as their file, other pages as the page itself; the unused list
        // stays null.
        if (page.isGif()) {
            binderFiles = Arrays.asList((BinderFile) page.getFile());
        } else {
            binderPages = Arrays.asList(page);
        }
        fileFolderInteractor.requestPublicViewUrl(binderFiles, binderPages, new OnRequestPublicViewUrlCallback() {
            @Override
            public void onRequestPublicViewUrlFailed(int code, String message) {
                if (mView != null) {
                    ((FileFlowDetailsView) mView).hideProgress();
                    ((FileFlowDetailsView) mView).onPagePublicViewUrlRequestFailed(code, message);
                }

            }

            @Override
            public void onRequestPublicViewUrlSuccess(String viewUrl, String pictureUrl, String downloadUrl) {
                if (mView != null) {
                    ((FileFlowDetailsView) mView).hideProgress();
                    ((FileFlowDetailsView) mView).onPagePublicViewUrlRequestSuccess(page, viewUrl, pictureUrl, downloadUrl);
                }
                // Remembers the page only on success, so event 112 can later email its link.
                pages = Arrays.asList(page);
            }
        });
    }

    /**
     * Resource variant: uses the superclass binderInteractor instead of fileFolderInteractor and
     * names the download after the resource. If binderInteractor is null, nothing happens and no
     * progress is shown.
     */
    public void requestDownloadUrl(final String path, final BinderResource resource) {
        if (resource == null) {
            return;
        }
        final String downloadName = resource.getName();
        if (binderInteractor != null) {
            if (mView != null) {
                ((FileFlowDetailsView) mView).showProgress();
            }
            binderInteractor.fetchPublicViewUrl(resource, new OnRequestPublicViewUrlCallback() {
                @Override
                public void onRequestPublicViewUrlSuccess(String viewUrl, String pictureUrl, String downloadUrl) {
                    Log.d(TAG, "fetchPublicViewUrlForShare viewUrl {} pictureUrl {} downloadUrl {}", viewUrl, pictureUrl, downloadUrl);
                    String url = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + binderObject.getObjectId() + path;
                    // The token is extracted the same way as in the page-based requestDownloadUrl.
                    String token = downloadUrl.substring(downloadUrl.lastIndexOf("&t="), downloadUrl.length());
                    String shareUrl = AccountTextFormatter.concat(url, token);
                    if (mView != null) {
                        ((FileFlowDetailsView) mView).onRequestDownloadUrlSuccess(shareUrl, downloadName);
                        ((FileFlowDetailsView) mView).hideProgress();
                    }
                }

                @Override
                public void onRequestPublicViewUrlFailed(int errorCode, String errorMsg) {
                    Log.e(TAG, "fetchPublicViewUrlForShare errorCode = {}, message = {}", errorCode, errorMsg);
                    if (mView != null) {
                        ((FileFlowDetailsView) mView).onRequestDownloadUrlFailed(errorCode, errorMsg);
                        ((FileFlowDetailsView) mView).hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Both methods act on the single instance returned by HttpsDownloadUtil.get(), not on a
     * download owned by this presenter.
     */
    public void cancelDownload() {
        HttpsDownloadUtil.get().cancelDownload();
    }

    public void download(String url, String fileName, String name, HttpsDownloadUtil.OnDownloadListener listener) {
        HttpsDownloadUtil.get().download(url, fileName, name, listener);
    }

    public abstract void onEntityUpdate(EntityBase entityBase);

    /**
     * Always returns false; the arguments are not read here.
     */
    public boolean handleShareResource(String path, String path2, String name) {
        return false;
    }

    /**
     * Returns true only when a ShareResourceCallback is registered with MXUICustomizer, after
     * passing it the error code and message.
     */
    public boolean handleShareResourceFailed(int errorCode, String message) {
        ShareResourceCallback callback = MXUICustomizer.getShareResourceCallback();
        if (callback != null) {
            callback.shareResourceFailed(errorCode, message);
            return true;
        }
        return false;
    }
}
