/*
 * Presents web clip creation: it turns a URL, or an image with its thumbnail, size, name and
 * source, into a new file in a binder folder through a file import interactor. It then posts each
 * created file on the shared event bus. initialize must run first with a non-null binder, since it
 * builds the interactor that both create methods use; until then they only log and return. Results
 * come back through interactor callbacks into postFileEvent.
 */
package com.belrazo.webclip;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.webclip.WebClipPresenter;
import com.belrazo.binder.ui.webclip.WebClipView;
import com.belrazo.util.Log;

import util.StringUtils2;

public class WebClipPresenterImpl extends MvpPresenterBase<WebClipView, UserBinder> implements WebClipPresenter {
    private static final String TAG = "a";

    private BinderObject binderObject;
    private FileImportInteractor importInteractor;

    @Override
    public void cleanup() {
        super.cleanup();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void initialize(UserBinder binder) {
        // This bus call comes before the null check, so it runs even when binder is null and no
        // interactor is created.
        BusProvider.getInstance().register(this);
        if (binder == null) {
            return;
        }
        // Only the binder id is copied into a new BinderObject, and that object is what the
        // interactor is initialized with.
        binderObject = new BinderObject();
        binderObject.setObjectId(binder.getBinderId());
        importInteractor = new FileImportInteractorImpl();
        importInteractor.init(binderObject);
    }

    @Override
    public void onViewCreate(WebClipView view) {
        super.onViewCreate(view);
    }

    @Override
    public void createUrlFile(String url, BinderFolder folder, String name) {
        if (importInteractor == null) {
            Log.e(TAG, "createUrlFile mInteractor is null");
            return;
        }

        // An empty URL stops here before any request reaches the interactor.
        if (StringUtils2.isEmpty(url)) {
            Log.w(TAG, "createUrlFile(), <url> must not be empty!");
            return;
        }

        importInteractor.createUrlFile(folder, url, name, false, new Interactor.Callback() {
            public void publish(final BinderFile file) {
                postFileEvent(file);
            }

            @Override
            public void onCompleted(Object data) {
                // The callback data is cast straight to BinderFile, so any other result type would
                // throw ClassCastException here.
                publish((BinderFile) data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Failures are only logged, and no event is posted for them.
                Log.e(TAG, "createUrlFile errorCode = {}, message = {}", errorCode, msg);
            }
        });
    }

    @Override
    public void createImageFile(BinderFolder folder, String thumbnail, String url, long width, long height, String name, String source) {
        if (importInteractor == null) {
            Log.e(TAG, "createImageFile mInteractor is null");
            return;
        }

        importInteractor.createImageFile(folder, thumbnail, url, width, height, name, source, false, new Interactor.Callback() {
            public void publish(final BinderFile file) {
                postFileEvent(file);
            }

            @Override
            public void onCompleted(Object data) {
                publish((BinderFile) data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.e(TAG, "createImageFile errorCode = {}, message = {}", errorCode, msg);
            }
        });
    }

    /**
     * Sets the created file as the tag of an action event, so bus subscribers can read it back
     * from the event.
     */
    private void postFileEvent(BinderFile file) {
        // 122: the web clip file event
        ActionEvent event = new ActionEvent(122);
        event.setTag(file);
        BusProvider.getInstance().post(event);
    }
}
