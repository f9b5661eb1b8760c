/*
 * Presents one binder page as an image with vector elements drawn on top: it loads the page
 * background, keeps a local cache of the page's elements, and turns view requests to create,
 * update or delete elements into interactor calls. Call initialize first, since it builds the
 * interactor every other method uses, then onViewCreate, which subscribes to elements and position
 * comments; cleanup ends the interactor. Interactor events arrive through the OnBinderPageCallback
 * methods and update the two id-keyed maps before reaching the view. Signature elements follow the
 * sign stage held by AnnotationDataMgr, and their creation runs on through SignatureCreateCallback
 * and the callbacks it spawns.
 */
package com.belrazo.binder.ui.page.image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.Interactor.Callback;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ImagePagePresenterImpl implements ImagePagePresenter, PageProfileInteractor.OnBinderPageCallback {
    private static final String TAG = "ImagePagePresenter";
    /**
     * Set by onViewCreate and cleared by onViewDestroy; async callbacks check it for null because
     * their results can arrive after the view is gone.
     */
    private ImagePageView view;

    /**
     * Read only by isWifiConnected, so setContext must be called before a GIF background is
     * loaded; cleanup drops it.
     */
    private Context context;

    /**
     * Local file path of the last downloaded background or original image, kept so onPageUpdated
     * can redraw with a new rotation without downloading again.
     */
    private String backgroundPath;
    /**
     * Element cache keyed by server element id; update, delete and resource lookups read it, and
     * the OnBinderPageCallback events keep it current.
     */
    private Map<String, BinderPageElement> elements = new HashMap<>();
    /**
     * Last known SVG tag for each element id, compared in onPageElementsUpdated to drop update
     * events whose tag did not change.
     */
    private Map<String, String> svgTags = new HashMap<>();

    private PageProfileInteractor interactor;
    private BinderPage page;

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors let the signature callback classes in this package reach the private
     * view, interactor and error path without being inner classes.
     */
    public static ImagePageView getView(ImagePagePresenterImpl presenter) {
        return presenter.view;
    }

    public static PageProfileInteractor getInteractor(ImagePagePresenterImpl presenter) {
        return presenter.interactor;
    }

    /**
     * Routes through showError, so nothing is reported, not even to the callback, once the view is
     * gone.
     */
    public static void notifyError(ImagePagePresenterImpl presenter, int code, String msg, Callback<Void> callback) {
        presenter.showError(code, msg, callback);
    }

    /**
     * Ends the interactor and drops the element cache and context; afterwards calls that use the
     * interactor, such as createElement, cannot run, so this must be the last call.
     */
    @Override
    public void cleanup() {
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
        elements = null;
        context = null;
    }

    @Override
    public void createElement(final String id, final String svgTag, final int elementType, List<String> names, List<String> paths, final Callback<Void> callback) {
        Log.d(TAG, "createElement() called with: id = [" + id + "], svgTag = [" + svgTag + "], elementType = [" + elementType + "], names = [" + names + "], paths = [" + paths + "]");

        // The network check comes first so no interactor call is made offline; 3000 is the code
        // showError turns into the network-error display, and the caller's callback receives
        // onError with it. The view must be attached here.
        if (!view.isNetworkAvailable()) {
            showError(3000, null, callback);
            return;
        }

        // Signature elements take a separate path: the current assignee from AnnotationDataMgr is
        // copied into a fresh UserObject, and SignatureCreateCallback carries the client id,
        // names, paths and callback through assignment and signing.
        if (SignUtils.isSignElement(elementType)) {
            UserObject assignee = new UserObject();
            // If no assignee is set, the UserObject keeps no id, and SignatureCreateCallback then
            // stops at sign stage 1 after logging.
            if (AnnotationDataMgr.getInstance().getAssignee() != null) {
                assignee.setId(AnnotationDataMgr.getInstance().getAssignee().getId());
                assignee.setObjectId(AnnotationDataMgr.getInstance().getAssignee().getObjectId());
            }

            interactor.createSignatureElement(svgTag, elementType, new SignatureCreateCallback(
                    ImagePagePresenterImpl.this, id, assignee, names, svgTag, paths, callback));
        } else {

            // For plain elements, success only maps the caller's temporary id to the server id
            // through view.idMap; the callback is reached on failure through showError.
            interactor.createElement(svgTag, elementType, names, paths, new Callback<BinderPageElement>() {

                @Override
                public void onCompleted(BinderPageElement element) {
                    Log.i(TAG, "createElement() - onCompleted called with: response = {}", element);
                    if (view != null) {
                        view.idMap(id, element.getId());
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "createElement() - onError called with: errorCode = {}, message = {}", errorCode, errorMessage);
                    showError(errorCode, errorMessage, callback);
                }
            });

        }
    }

    /**
     * Ids missing from the element cache are ignored without touching the callback. Signature
     * elements are deleted through deleteSignatureElement and plain elements through
     * interactor.deleteElement.
     */
    @Override
    public void deleteElement(String id, int elementType, final Callback<Void> callback) {
        Log.i(TAG, "deleteElement() called with: id = {}, elementType = {}", id, elementType);

        if (!view.isNetworkAvailable()) {
            showError(3000, null, callback);
            return;
        }

        if (elements.containsKey(id)) {
            if (SignUtils.isSignElement(elementType)) {
                // At sign stage 1 the assignment is removed first and deletion starts only from
                // its success, so a failed unassign leaves the element in place and reports the
                // error.
                if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
                    interactor.unassignSignatureElement(elements.get(id), new Interactor.Callback() {
                        @Override
                        public void onCompleted(Object object) {
                            Log.i(TAG, "unassignSignatureElement - onCompleted() called with: response = {}", object);
                            deleteSignatureElement(elements.get(id), callback);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "unassignSignatureElement - onError() called with: errorCode = {}, message = {}", errorCode, message);
                            showError(errorCode, message, callback);
                        }
                    });
                } else {
                    deleteSignatureElement(elements.get(id), callback);
                }
            } else {
                interactor.deleteElement(elements.get(id), new Callback<Void>() {

                    @Override
                    public void onCompleted(Void response) {
                        Log.i(TAG, "deleteElement() - onCompleted called with: response = {}", response);

                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "deleteElement() - onError called with: errorCode = {}, message = {}", errorCode, message);
                        showError(errorCode, message, callback);
                    }
                });
            }
        }
    }

    /**
     * Chooses how the page background appears: type 0 pages get the whiteboard background, GIFs go
     * through the original image, and every other page downloads its background file. Requires
     * initialize to have set the page.
     */
    @Override
    public void downloadBackgroundPath() {
        if (page.getType() == 0) {
            if (view != null) {
                view.showWhiteBoardBackground();
            }
        } else if (page.isGif()) {
            // A GIF is not fetched automatically when Wi-Fi is off, no original is stored locally
            // and the original resource exceeds 2 * 1024 * 1024 = 2,097,152 bytes; the view shows
            // a play button instead. For example a 3 MB GIF on mobile data waits, while a 1 MB one
            // downloads at once.
            if (!isWifiConnected() && !page.existOriginalImage() && page.getOriginalResource() != null && page.getOriginalResource().getContentLength() > 2 * 1024 * 1024) {
                if(view != null) {
                    view.showPlayButton(true);
                }
            } else {
                if(view != null) {
                    view.showPlayButton(false);
                }
                // downloadOriginalPath stores the path and draws the background itself when the
                // download completes.
                downloadOriginalPath();
            }

        } else {
            // Progress is shown before the download and hidden on both success and error.
            view.showProgress();
            page.downloadBackgroundPath(new EntityBase.OnDownloadListener() {
                @Override
                public void onProgressUpdate(String s, long l, long l1) {

                }

                @Override
                public void onComplete(String s, String path) {
                    // Stored so onPageUpdated can redraw without another download.
                    backgroundPath = path;
                    if (view != null) {
                        // Rotation is reduced modulo 360 before the int cast, so a stored 450
                        // becomes 90; the trailing flag is false here and true in
                        // downloadOriginalPath.
                        view.showBackground(path, (int) (page.getRotation() % 360), page.isGif(), false);
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(String s, int errorCode, String errorMessage) {
                    Log.e(TAG, "onError() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "]");
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Downloads the page's original image and draws it with the trailing flag set to true. Returns
     * without action when no page is set; on a download error the listener hides the progress.
     */
    @Override
    public void downloadOriginalPath() {
        if (page == null)
            return;
        if (null != view) {
            view.showProgress();
        }
        page.downloadOriginalImage(new EntityBase.OnDownloadListener() {
            @Override
            public void onProgressUpdate(String s, long l, long l1) {

            }

            @Override
            public void onComplete(String s1, String path) {
                // Overwrites backgroundPath, so later page updates redraw the original image.
                backgroundPath = path;
                if (view != null) {
                    view.showBackground(path, (int) (page.getRotation() % 360), page.isGif(), true);
                    view.hideProgress();
                }
            }

            @Override
            public void onError(String s, int i, String s1) {
                Log.e(TAG, "downloadOriginalImage - onError() called with: errorCode = [" + i + "], errorMessage = [" + s1 + "]");
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Asks the cached element for the local path of the resource named by token and relays the
     * result or error unchanged; the id must already be in the element cache.
     */
    @Override
    public void getResourcePath(String id, String token, final Callback<String> callback) {
        Log.d(TAG, "fetchResourcePath() called with: id = [" + id + "], name = [" + token + "]");
        elements.get(id).fetchResourcePath(token, new Callback<String>() {
            @Override
            public void onCompleted(String response) {
                callback.onCompleted(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "fetchResourcePath: onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * Stores the page, substituting an empty BinderPage for null so the field is never null, then
     * builds and subscribes a new interactor with this presenter as its event listener. Must run
     * before onViewCreate and any element call.
     */
    @Override
    public void initialize(BinderPage page) {
        this.page = page;
        if (this.page == null) {
            this.page = new BinderPage();
        }
        interactor = new PageProfileInteractorImpl();
        interactor.init(this.page, this);
        interactor.subscribe();

    }

    /**
     * Reports only the Wi-Fi network's connection state; a null NetworkInfo counts as not
     * connected. Uses the context from setContext.
     */
    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null)
            return networkInfo.isConnected();
        else
            return false;
    }

    @Override
    public void onPageElementsCreated(List<BinderPageElement> elements) {
        Log.i(TAG, "onPageElementsCreated called with: elements = {}", elements);
        for (BinderPageElement e : elements) {
            this.elements.put(e.getId(), e);
            svgTags.put(e.getId(), e.getSvgTag());
        }

        if (view != null) {
            view.addElements(elements);
        }
    }

    @Override
    public void onPageElementsDeleted(List<BinderPageElement> elements) {
        Log.i(TAG, "onPageElementsDeleted called with: elements = {}", elements);
        for (BinderPageElement e : elements) {
            this.elements.remove(e.getId());
            svgTags.remove(e.getId());
        }
        if (view != null) {
            view.deleteElements(elements);
        }
    }

    /**
     * Forwards only elements whose SVG tag differs from the cached one and records the new tag.
     * For example, cached tag A with an incoming A is dropped with a warning, an incoming B is
     * forwarded and cached, and an unknown id is always forwarded. The view is called only when at
     * least one element remains.
     */
    @Override
    public void onPageElementsUpdated(List<BinderPageElement> elements) {
        Log.i(TAG, "onPageElementsUpdated called with: elements = {}", elements);
        List<BinderPageElement> updated = new ArrayList<>();
        for (BinderPageElement e : elements) {
            if (svgTags.containsKey(e.getId()) && svgTags.get(e.getId()).equals(e.getSvgTag())) {
                Log.w(TAG, "onPageElementsUpdated: the element svg tag was not updated {}", e.getId());
            } else {
                updated.add(e);
                svgTags.put(e.getId(), e.getSvgTag());
            }
        }

        if (view != null && !updated.isEmpty()) {
            view.updateElements(updated);
        }
    }

    @Override
    public void onPageDeleted() {

    }

    @Override
    public void onPageVectorUpdated() {

    }

    /**
     * Redraws the stored background, picking up a new rotation, only for non-whiteboard pages and
     * only at sign stage 0.
     */
    @Override
    public void onPageUpdated() {
        if (view != null) {
            if (page.getType() != 0) {
                if (AnnotationDataMgr.getInstance().getSignStage() == 0) {
                    view.showBackground(backgroundPath, (int) (page.getRotation() % 360), page.isGif(), false);
                }
            }
        }
    }

    @Override
    public void onPageCommentsCreated(List<BinderComment> comments) {

    }

    @Override
    public void onPageCommentsUpdated(List<BinderComment> comments) {

    }

    @Override
    public void onPageCommentsDeleted(List<BinderComment> comments) {

    }

    @Override
    public void onPageActivitiesCreated(List<BinderFeed> activities) {

    }

    @Override
    public void onPageActivitiesUpdated(List<BinderFeed> activities) {

    }

    @Override
    public void onPageActivitiesDeleted(List<BinderFeed> activities) {

    }

    /**
     * Each position-comment event, whatever it carries, resubscribes so the view receives the full
     * current list rather than the change alone.
     */
    @Override
    public void onPositionCommentsCreated(List<BinderPositionComment> comments) {
        subscribePositionComments();
    }

    @Override
    public void onPositionCommentsDeleted(List<BinderPositionComment> comments) {
        subscribePositionComments();
    }

    @Override
    public void onPositionCommentsUpdated(List<BinderPositionComment> comments) {
        subscribePositionComments();
    }

    /**
     * Empties the element cache and drops the view; the interactor stays subscribed, and callbacks
     * that arrive later skip the view through their null checks.
     */
    @Override
    public void onViewDestroy() {
        elements.clear();
        view = null;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Sends an element change to the interactor. Plain elements and signature elements at sign
     * stage 1 get the filtered names and paths; stages 2 and 4 sign the element with the first
     * unfiltered name and path, offline or online; any other stage sends nothing and leaves the
     * callback uncalled.
     */
    @Override
    public void updateElement(final String id, final String svgTag, final int elementType, List<String> names, List<String> paths, final Callback<Void> callback) {
        Log.i(TAG, "updateElement() called with: id = {}, svgTag = {}, elementType = {}, names = {}, paths = {}", id, svgTag, elementType, names, paths);

        if (!view.isNetworkAvailable()) {
            showError(3000, null, callback);
            return;
        }

        // Skip binder data paths that are not in the resource temp folder
        List<String> updateNames = new ArrayList<>();
        List<String> updatePaths = new ArrayList<>();
        // Filtering keeps names and paths in step by index: paths containing binder.data are
        // dropped unless they also contain the SDK's resource temp folder. For example, paths
        // [p/binder.data/a.png, t.png] with names [a, t] become names [t] and paths [t.png] when
        // the first path lacks the temp folder. If either list is null or empty, both outputs stay
        // empty.
        if (paths != null && !paths.isEmpty() && names != null && !names.isEmpty()) {
            for (ListIterator<String> it = paths.listIterator(); it.hasNext();) {
                // nextIndex is read before next so the index matches the item just taken, letting
                // the name at the same position be kept with it.
                int index = it.nextIndex();
                String item = it.next();
                if (item.contains("binder.data") && !item.contains(SdkFactory.getBinderSdk().getResourceTempFolder())) {
                    continue;
                }

                updatePaths.add(item);
                updateNames.add(names.get(index));
            }
        }
        Log.i(TAG, "After remove unnecessary resources: updateElement called with: id = {}, svgTag = {}, names = {}, paths = {}", id, svgTag, updateNames, updatePaths);

        if (SignUtils.isSignElement(elementType)) {
            if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
                interactor.updateSignatureElement(elements.get(id), svgTag, updateNames, updatePaths, new Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        Log.i(TAG, "updateSignatureElement() - onCompleted called with: response = {}", response);
                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "updateSignatureElement() - onError called with: errorCode = {}, message = {}", errorCode, message);
                        showError(errorCode, message, callback);
                    }
                });
            } else if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
                // The cached element is converted to its signature form and marked with the
                // local-sign status that AnnotationDataMgr keeps for this id.
                final BinderSignatureElement element = elements.get(id).toSignatureElement();
                element.setLocalSigned(AnnotationDataMgr.getInstance().isLocalSignStatus(id));
                // With a resource, only the first name and path are sent, and after success the
                // view reloads the element's resource; without one, nulls are passed and no reload
                // happens.
                if (names != null && names.size() > 0) {
                    interactor.signElementOffline(element, svgTag, names.get(0), paths.get(0), new Callback<Void>() {
                        @Override
                        public void onCompleted(Void aVoid) {
                            Log.i(TAG, "signElementOffline - onCompleted() called with: response = {}", aVoid);
                            if (view != null) {
                                view.loadResourceForElement(element.getId());
                            }
                            if (callback != null) {
                                callback.onCompleted(null);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "signElementOffline - onError() called with: errorCode = {}, message = {}", errorCode, message);
                            showError(errorCode, message, callback);
                        }
                    });
                } else {
                    interactor.signElementOffline(element, svgTag, null, null, new Callback<Void>() {
                        @Override
                        public void onCompleted(Void aVoid) {
                            Log.i(TAG, "signElementOffline - onCompleted() called with: response = {}", aVoid);
							if (callback != null) {
                                callback.onCompleted(null);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "signElementOffline - onError() called with: errorCode = {}, message = {}", errorCode, message);
                            showError(errorCode, message, callback);
                        }
                    });
                }
            } else if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
                // Stage 4 mirrors stage 2 but calls signElement instead of signElementOffline.
                final BinderSignatureElement element = elements.get(id).toSignatureElement();
                element.setLocalSigned(AnnotationDataMgr.getInstance().isLocalSignStatus(id));
                if (names != null && names.size() > 0) {
                    interactor.signElement(element, svgTag, names.get(0), paths.get(0), new Callback<Void>() {
                        @Override
                        public void onCompleted(Void aVoid) {
                            Log.i(TAG, "signElement - onCompleted() called with: response = {}", aVoid);
                            if (view != null) {
                                view.loadResourceForElement(element.getId());
                            }
							if (callback != null) {
                                callback.onCompleted(null);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "signElement - onError() called with: errorCode = {}, message = {}", errorCode, message);
                            showError(errorCode, message, callback);
                        }
                    });
                } else {
                    interactor.signElement(element, svgTag, null, null, new Callback<Void>() {
                        @Override
                        public void onCompleted(Void aVoid) {
                            Log.i(TAG, "signElement - onCompleted() called with: response = {}", aVoid);

                            if (callback != null) {
                                callback.onCompleted(null);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "signElement - onError() called with: errorCode = {}, message = {}", errorCode, message);
                            showError(errorCode, message, callback);
                        }
                    });
                }
            }
        } else {
            interactor.updateElement(elements.get(id), svgTag, updateNames, updatePaths, new Callback<BinderPageElement>() {

                @Override
                public void onCompleted(BinderPageElement response) {
                    Log.i(TAG, "updateElement() - onCompleted called with: response = {}", response);
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "updateElement() - onError called with: errorCode = {}, message = {}", errorCode, message);
                    showError(errorCode, message, callback);
                }
            });
        }
    }

    /**
     * Subscribes to the page's position comments and shows the list each result carries; errors
     * are only logged, leaving the view unchanged.
     */
    private void subscribePositionComments() {
        interactor.subscribePositionComments(new Callback<List<BinderPositionComment>>() {
            @Override
            public void onCompleted(List<BinderPositionComment> pagePositionComments) {
                Log.d(TAG, "onCompleted() called with: response = {}", pagePositionComments);
                if (view != null) {
                    view.showPositionComments(pagePositionComments);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "subscribeComments - onError() called with: errorCode = {}, message = {}", errorCode, message);
            }
        });
    }

    /**
     * Attaches the view, subscribes to elements, fills both maps and shows them when any exist,
     * then loads position comments. initialize must have run, since the interactor is used here.
     */
    @Override
    public void onViewCreate(ImagePageView view) {
        this.view = view;
        interactor.subscribeElements(new Callback<List<BinderPageElement>>() {
            @Override
            public void onCompleted(List<BinderPageElement> elements) {
                Log.i(TAG, "onCompleted called with: response = {}", elements);
                for (BinderPageElement e : elements) {
                    ImagePagePresenterImpl.this.elements.put(e.getId(), e);
                    svgTags.put(e.getId(), e.getSvgTag());
                }

                if (ImagePagePresenterImpl.this.view != null) {
                    if (!elements.isEmpty()) {
                        ImagePagePresenterImpl.this.view.showElements(elements);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "subscribeElements - onError called with: errorCode = {}, message = {}", errorCode, message);
            }
        });

        subscribePositionComments();
    }

    /**
     * Wraps the single element in a list because the interactor's signature delete takes a list,
     * then relays success or failure to the caller's callback.
     */
    private void deleteSignatureElement(BinderPageElement element, final Callback<Void> callback) {

        List<BinderPageElement> deleteElements = new ArrayList<>(1);
        deleteElements.add(element);

        interactor.deleteSignatureElements(deleteElements, new Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "deleteSignatureElements() - onCompleted called with: response = {}", response);

                if (callback != null) {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "deleteSignatureElements() - onError called with: errorCode = {}, message = {}", errorCode, message);
                showError(errorCode, message, callback);
            }
        });
    }

    /**
     * Chooses the network-error display for code 3000 and the generic one for any other code, then
     * forwards the code and message to the callback. All of this, including the callback, is
     * skipped when the view is null.
     */
    private void showError(int code, String msg, Callback<Void> callback) {
        if (view != null) {
            if (code == 3000) {
                view.showNetworkError();
            } else {
                view.showGenericError();
            }

            if (callback != null) {
                callback.onError(code, msg);
            }
        }
    }

}
